/*
 * Builds MainActivity with location permissions granted and checks two things. The pager shows
 * four pages and opens on the first. Its start then leads to a User.getAddrsByLL request reaching
 * the server replacement.
 */
package com.example.txjfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;


import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: MainActivity with its four tabs, and the home tab asking the server for its page. */
public class MainActivityTest extends ServerTestBase {

    @Test
    public void startsWithFourTabsAndHomeAsksTheServer() throws Exception {
        // The permissions are granted before setup() runs onCreate through onResume, so any check
        // made during start-up already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        // waitFor idles the main looper between checks, so a request sent from posted work is also
        // counted; any matching request passes, and none within 10 s fails.
        waitFor(() -> {
            for (Map<String, String> request : server.requests()) {
                if ("User.getAddrsByLL".equals(request.get("method"))) {
                    return true;
                }
            }
            return false;
        });
    }
}

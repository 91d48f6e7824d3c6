package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.flagship.FlagshipFixture.grantLocation;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.MainActivity;
import com.example.txjfc.Main_Fragment.shouye_Fragment;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;

import org.junit.After;
import org.robolectric.Robolectric;


/** The flagship tests' start: the mall reached from the home tab, and following started screens. */
abstract class FlagshipTestBase extends ServerTestBase {

    /**
     * Lets the requests still running finish and their replies reach the screens while this
     * test's server is up, so that none arrives in the next test.
     */
    @After
    public void settleRequests() throws Exception {
        okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user does, and lets the main looper run what the tap posted. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Opens the app, taps the flagship tile of the home tab and returns the mall. */
    MainQJDActivity openMall() throws Exception {
        grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shouye_Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof shouye_Fragment) {
                home = (shouye_Fragment) f;
            }
        }
        ListView list = home.getView().findViewById(R.id.list_shouye_zong);
        waitFor(() -> count(list) > 0);
        row(list, 0).findViewById(R.id.shouye_mk_yi).performClick();
        return (MainQJDActivity) go(main);
    }

    /**
     * Builds (through onResume) the screen the app started last, like next(), passing over
     * system intents (permission requests) that name no screen.
     */
    Activity go(Activity from) throws Exception {
        Intent last = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                last = i;
            }
        }
        if (last == null) {
            fail("no screen started from " + from.getClass().getSimpleName());
        }
        Class<? extends Activity> type =
                Class.forName(last.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, last).setup().get();
    }

    /** Builds a screen as its starter would (the hand-off is in the ACache). */
    <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Forgets the screens started so far. */
    void forget(Activity a) {
        shadowOf(a).clearNextStartedActivities();
    }

    /** The screen a started last, or "" (system intents are skipped; the queue is emptied). */
    String lastStarted(Activity a) {
        Intent last = lastIntent(a);
        return last == null ? "" : last.getComponent().getClassName();
    }

    /** The intent of the screen a started last, or null (system intents are skipped; the queue is emptied). */
    Intent lastIntent(Activity a) {
        Intent last = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                last = i;
            }
        }
        return last;
    }
}

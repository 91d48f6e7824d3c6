package com.example.txjfc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.txjfc.utils.KeyConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import shopserver.ShopServer;

/**
 * Base of the job tests: each test gets a fresh server replacement on a free port of 127.0.0.1,
 * and the app's endpoint setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ShopServer server;

    /** A condition a test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    @Before
    public void startServer() {
        if (Boolean.getBoolean("txjfc.log")) {
            ShadowLog.stream = System.out;
        }
        server = ShopServer.start(0);
        KeyConstants.str_common_url = server.url();
        String host = server.url().substring(0, server.url().length() - "/api".length());
        KeyConstants.wd_str_agreement_url = host + "/page/agreement";
        KeyConstants.old_str_agreement_url = host + "/page/old_agreement";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (where replies are delivered) until the condition holds. */
    protected void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }
}

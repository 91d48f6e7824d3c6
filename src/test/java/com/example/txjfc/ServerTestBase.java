package com.example.txjfc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import shopserver.ShopServer;

/**
 * Base of the job tests: each test gets a fresh server replacement on a free port of 127.0.0.1,
 * and the app's endpoint setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /** The user that the server's seed data holds. */
    public static final String SEEDED_MOBILE = "13800000000";
    public static final String SEEDED_PASSWORD = "test1234";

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

    /**
     * Logs in through LoginActivity, as a user would: phone and password typed, the login button
     * tapped; returns once the stored login holds the session the server gave.
     */
    protected void logIn(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtext_user_name_login)).setText(mobile);
        ((EditText) login.findViewById(R.id.editext_pwd_login)).setText(password);
        login.findViewById(R.id.button_go_login).performClick();
        waitFor(() -> HawkUtil.getInstance().getUserMessage() != null);
    }

    /** Logs in as the seeded user (13800000000). */
    protected void logIn() throws Exception {
        logIn(SEEDED_MOBILE, SEEDED_PASSWORD);
    }

    /** Builds (through onResume) the activity that {@code from} started last, with its Intent. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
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

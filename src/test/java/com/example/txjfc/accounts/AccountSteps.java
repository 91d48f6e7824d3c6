package com.example.txjfc.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.example.txjfc.MainActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the 我的 tab, typing into fields, counting requests. */
abstract class AccountSteps extends ServerTestBase {

    /** Starts the program (MainActivity) and taps the bottom tab 我的. */
    protected ActivityController<MainActivity> openMyTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.zhu_gerenzhongxin).performClick();
        return main;
    }

    /**
     * Taps the view, then lets the main looper run what the tap posted (ButterKnife's click
     * handler blocks further clicks until its posted re-enable has run).
     */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the screen tells the user that the SMS code was sent, and returns the code the
     * user would read on the phone of mobile.
     */
    protected String smsCodeSentTo(String mobile) throws Exception {
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return server.lastSmsCode(mobile);
    }

    /** How many requests of the operation the server has received. */
    protected int sent(String method) {
        int n = 0;
        for (Map<String, String> request : server.requests()) {
            if (method.equals(request.get("method"))) {
                n++;
            }
        }
        return n;
    }
}

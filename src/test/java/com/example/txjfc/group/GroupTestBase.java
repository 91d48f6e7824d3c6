package com.example.txjfc.group;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Activity;

import com.example.txjfc.ServerTestBase;

import org.junit.After;

/** Base of the group-buy tests. */
public abstract class GroupTestBase extends ServerTestBase {

    /** Taps a view and lets the main looper run what the tap posted. */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run what the last taps posted (ButterKnife re-enables clicks, app-wide,
     * in a posted task), so that the next test's taps count.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

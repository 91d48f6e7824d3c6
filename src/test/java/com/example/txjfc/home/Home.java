package com.example.txjfc.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.example.txjfc.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home part's test steps: the app's start with location allowed, and reading list rows. */
final class Home {
    private Home() {
    }

    /** The user allows location and opens the app (the home tab, located in Jinan). */
    static MainActivity start() {
        return startController().get();
    }

    /** Like start(), keeping the controller to pause and resume the app later. */
    static ActivityController<MainActivity> startController() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The requests the server received for an operation, oldest first. */
    static List<Map<String, String>> requests(List<Map<String, String>> all, String method) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : all) {
            if (method.equals(r.get("method"))) {
                list.add(r);
            }
        }
        return list;
    }
}

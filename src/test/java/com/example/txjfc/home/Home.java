package com.example.txjfc.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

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

    /** The list's own adapter (without the refresh header / footer). */
    static ListAdapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return (ListAdapter) a;
    }

    /** The row the adapter builds for a position (with its click listeners), as the list shows it. */
    static View row(AdapterView<?> list, int position) {
        return adapter(list).getView(position, null, (ViewGroup) list);
    }

    /** The count of rows of the list's own adapter; 0 without one. */
    static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : adapter(list).getCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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

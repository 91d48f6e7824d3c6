package com.example.txjfc.orders;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.txjfc.MainActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the order tests: the launcher, order cards, the confirmation popup, requests. */
abstract class OrdersTestBase extends ServerTestBase {

    /** Taps the view as a user does, and lets the main looper run what the tap posted. */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** How many orders the seeded user has in the server (e.g. group orders) besides a test's own. */
    int earlier() {
        int n = 0;
        for (shopserver.Order o : server.store().orders) {
            if ("1".equals(o.userId) && !o.userDeleted) {
                n++;
            }
        }
        return n;
    }

    /** Whether from started an activity of that class (among all it started). */
    static boolean started(Activity from, Class<?> type) {
        for (android.content.Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The program's start: MainActivity with the location the host grants. */
    MainActivity start() {
        return launch().get();
    }

    /** The program's start, with the controller that leaves MainActivity and comes back to it. */
    ActivityController<MainActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** MainActivity with the bottom "订单" tab tapped. */
    MainActivity ordersTab() {
        MainActivity main = start();
        tap(main, R.id.bottom_order);
        return main;
    }

    /** The adapter of a pull-to-refresh order list without its header and footer rows. */
    static ListAdapter cards(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(Activity a, int listId) {
        ListView list = (ListView) a.findViewById(listId);
        return list == null || cards(list) == null ? -1 : cards(list).getCount();
    }

    /** The card (row view) at position i of the list. */
    static View card(Activity a, int listId, int i) {
        ListView list = (ListView) a.findViewById(listId);
        return cards(list).getView(i, null, list);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a view of the latest popup window. */
    static void tapInPopup(int id) {
        tap(popup().getContentView().findViewById(id));
    }

    /** The requests of that method received so far. */
    List<Map<String, String>> requests(String method) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : server.requests()) {
            if (method.equals(r.get("method"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** Pulls a pull-to-refresh list down (its refresh listener fires, as on release). */
    static void pullDown(ListView list) throws Exception {
        Field f = com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView.class.getDeclaredField("mRefreshListener");
        f.setAccessible(true);
        ((com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView.OnRefreshListener) f.get(list)).onRefresh();
    }

    /** Taps the load-more footer of a pull-to-refresh list. */
    static void tapLoadMore(ListView list) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        android.view.ViewGroup row = (android.view.ViewGroup) a.getView(a.getCount() - 1, null, list);
        tap(row.getChildAt(0));
    }
}

package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.adapter;
import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.txjfc.utils.ACache;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Address;
import shopserver.FlagshipCartLine;
import shopserver.FlagshipGoods;
import shopserver.Order;
import shopserver.Store;

/** Server state the flagship tests start from, and reading what the app's screens show. */
final class FlagshipFixture {
    /** The seeded user's id. */
    static final String USER = "1";

    private FlagshipFixture() {
    }

    static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    static void grantLocation() {
        System.setProperty("txjfc.location.lat", "36.6512");
        System.setProperty("txjfc.location.lng", "117.1201");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Puts goods into the seeded user's flagship cart (selected), as "add to cart" would. */
    static FlagshipCartLine inCart(Store store, String goodsId, String specId, int number) {
        synchronized (store) {
            FlagshipCartLine l = new FlagshipCartLine();
            l.id = store.nextId();
            l.userId = USER;
            l.goodsId = goodsId;
            l.specId = specId;
            l.number = number;
            store.flagshipCart.add(l);
            return l;
        }
    }

    /**
     * Adds n more goods to a store, like its first goods (category, image, recommended or not), as
     * the store's back office would.
     */
    static void moreGoods(Store store, String flagshipId, int n) {
        synchronized (store) {
            FlagshipGoods first = null;
            for (FlagshipGoods g : store.flagshipGoods) {
                if (first == null && flagshipId.equals(g.flagshipId)) {
                    first = g;
                }
            }
            for (int i = 1; i <= n; i++) {
                FlagshipGoods g = new FlagshipGoods();
                g.id = store.nextId();
                g.flagshipId = flagshipId;
                g.cateId = first.cateId;
                g.shopCateId = first.shopCateId;
                g.title = first.title + " 第" + i + "款";
                g.thumb = first.thumb;
                g.price = first.price + i;
                g.isRec = first.isRec;
                store.flagshipGoods.add(g);
            }
        }
    }

    /** Gives the seeded user an address, as the address screen would. */
    static Address address(Store store, String name) {
        synchronized (store) {
            Address a = new Address();
            a.id = store.nextId();
            a.userId = USER;
            a.name = name;
            a.mobile = "13800000000";
            a.provinceName = "山东省";
            a.cityName = "济南市";
            a.areaName = "历下区";
            a.addr = "山东省济南市历下区泉城广场";
            a.address = "3号楼2单元";
            a.lng = 117.1201;
            a.lat = 36.6512;
            store.addresses.add(a);
            return a;
        }
    }

    /** The user's flagship orders, oldest first. */
    static List<Order> flagshipOrders(Store store) {
        synchronized (store) {
            List<Order> list = new ArrayList<>();
            for (Order o : store.orders) {
                if (Order.MODEL_FLAGSHIP.equals(o.model)) {
                    list.add(o);
                }
            }
            return list;
        }
    }

    /**
     * Posts method with the logged-in user's session and the fields, as the app would; the
     * reply, which must have code 0.
     */
    static com.google.gson.JsonObject call(shopserver.ShopServer server, String method, String... fields) throws Exception {
        com.google.gson.JsonObject reply = new com.google.gson.JsonParser()
                .parse(com.example.txjfc.ServerTestBase.post(server, method, fields)).getAsJsonObject();
        if (!"0".equals(reply.get("code").getAsString())) {
            throw new AssertionError(method + ": " + reply);
        }
        return reply;
    }

    /** An unpaid flagship order of the goods (one each), made as the order page does; its id. */
    static String flagshipOrder(shopserver.ShopServer server, String... goodsIds) throws Exception {
        Address a = address(server.store(), "张三");
        for (String g : goodsIds) {
            call(server, "FlagshipCart.cartAdd", "goodsId", g, "number", "1");
        }
        return call(server, "FlagshipOrder.create", "payType", "1", "userAddressId", a.id, "msg", "{}")
                .getAsJsonObject("data").get("orderId").getAsString();
    }

    static Order order(Store store, String id) {
        synchronized (store) {
            for (Order o : store.orders) {
                if (o.id.equals(id)) {
                    return o;
                }
            }
            return null;
        }
    }

    /** The requests of one method, oldest first. */
    static List<Map<String, String>> requests(List<Map<String, String>> all, String method) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : all) {
            if (method.equals(r.get("method"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The last request of one method, or an empty map. */
    static Map<String, String> last(List<Map<String, String>> all, String method) {
        List<Map<String, String>> list = requests(all, method);
        return list.isEmpty() ? new java.util.HashMap<>() : list.get(list.size() - 1);
    }

    /** The row a RecyclerView's adapter builds for a position (with its click listeners). */
    @SuppressWarnings("unchecked")
    static View rvRow(android.support.v7.widget.RecyclerView rv, int position) {
        android.support.v7.widget.RecyclerView.Adapter a = rv.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /**
     * The row shown at adapter position pos once the RecyclerView has laid out its rows (as on a
     * screen), so that taps report their positions.
     */
    static View shownRow(android.support.v7.widget.RecyclerView rv, int pos) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY);
        rv.measure(w, h);
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Flings a RecyclerView whose rows are all laid out (as on a screen tall enough to show its
     * last row), as a user's finger does at the end of the list.
     */
    static void scrollToTheEnd(android.support.v7.widget.RecyclerView rv) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY);
        rv.measure(w, h);
        rv.layout(0, 0, 1080, 100000);
        rv.fling(0, 8000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls a pull-to-refresh scroll view to its bottom and pulls it up, as a user's finger does. */
    static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshScrollView v) {
        android.widget.ScrollView scroll = v.getRefreshableView();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Row i of an XRecyclerView's list (after its refresh header). */
    static View xrvRow(android.support.v7.widget.RecyclerView rv, int i) {
        return rvRow(rv, i + 1);
    }

    /** The rows of an XRecyclerView's list (without its refresh header); 0 without an adapter. */
    static int xrvCount(android.support.v7.widget.RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 1;
    }

    /** The first row of the list that holds a view of that id, or null. */
    static View rowWith(AdapterView<?> list, int id) {
        for (int i = 0; i < count(list); i++) {
            View v = row(list, i);
            if (v.findViewById(id) != null) {
                return v;
            }
        }
        return null;
    }

    /** The rows of the list that hold a view of that id. */
    static List<View> rowsWith(AdapterView<?> list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View v = row(list, i);
            if (v.findViewById(id) != null) {
                rows.add(v);
            }
        }
        return rows;
    }

    /** The first descendant of that type, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The resource a view's background was last set from. */
    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the activity that a started last ("" for none); it stays on the queue. */
    static String started(Activity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? "" : i.getComponent().getClassName();
    }
}

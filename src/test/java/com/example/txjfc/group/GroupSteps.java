package com.example.txjfc.group;

import static com.example.txjfc.ListRows.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.txjfc.ListRows;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.utils.ACache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** The group-buy tests' steps: opening the section as the home tile does, and reading list rows. */
final class GroupSteps {
    private GroupSteps() {
    }

    /** The user allows location (the home tab asks for it). */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** GroupMainActivity as the home tile starts it (tab "首页" stored first), or on another stored tab. */
    static GroupMainActivity groupMain(String tab) {
        ACache.get(RuntimeEnvironment.getApplication()).put("pintuan_shouye", tab);
        return Robolectric.buildActivity(GroupMainActivity.class).setup().get();
    }

    static String text(Activity activity, int id) {
        return ListRows.text(activity.getWindow().getDecorView(), id);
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

    /** All texts shown inside a view, joined with "|". */
    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    /**
     * A request the logged-in user's app makes elsewhere (to set up state another test walks
     * through): method and key, value... with the stored session; returns the reply's data.
     */
    static JSONObject call(ShopServer server, String method, String... keysAndValues) throws Exception {
        JSONObject reply = new JSONObject(ServerTestBase.post(server, method, keysAndValues));
        if (!"0".equals(reply.getString("code"))) {
            throw new AssertionError(method + ": " + reply);
        }
        return reply.optJSONObject("data");
    }

    /**
     * The state left by opening a group and submitting its order: an address, the user's group of this period and an unpaid
     * order of 302 in it; returns the group id.
     */
    static String unpaidGroupOrder(ShopServer server) throws Exception {
        String addrId = call(server, "User.addressCreate", "name", "张三", "mobile", "13800000000",
                "address", "3号楼501", "lng", "117.0213", "lat", "36.6682").getString("id");
        String draft = call(server, "Group.createTempOrder", "goodsId", "302").getString("orderId");
        call(server, "Group.submitOrder", "orderId", draft, "addrId", addrId, "number", "1");
        return server.store().groups.get(server.store().groups.size() - 1).id;
    }
}

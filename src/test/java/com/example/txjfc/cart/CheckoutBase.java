package com.example.txjfc.cart;

import static com.example.txjfc.ListRows.count;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_MainActivity;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Tongcheng_Fragment;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Ziqu_Fragment;
import com.example.txjfc.utils.ACache;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The order screen as the cart's "结算" opens it (ACache isZt, dingdan_dizhi "", dianpu_id; no
 * extras; the walk there is CartTabTest#checkoutOpensTheOrderScreen), for a logged-in seeded
 * user whose phone is where the test puts it.
 */
abstract class CheckoutBase extends ServerTestBase {
    protected ActivityController<Dingdan_MainActivity> screen;
    protected Dingdan_MainActivity order;

    static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    /** Puts the phone at that point (the location stand-in reads these properties). */
    static void phoneAt(double lat, double lng) {
        System.setProperty("txjfc.location.lat", String.valueOf(lat));
        System.setProperty("txjfc.location.lng", String.valueOf(lng));
    }

    @After
    public void forgetPhone() {
        System.clearProperty("txjfc.location.lat");
        System.clearProperty("txjfc.location.lng");
    }

    /** Opens the order screen for the shop's selected cart items, as the cart's checkout does. */
    protected Dingdan_MainActivity openOrder(String shopId, String isZt) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        cache().put("isZt", isZt);
        cache().put("dingdan_dizhi", "");
        cache().put("dianpu_id", shopId);
        screen = Robolectric.buildActivity(Dingdan_MainActivity.class).setup();
        order = screen.get();
        return order;
    }

    protected <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The delivery page's list once its preview holds that many rows (header, goods, footer). */
    protected ListView delivery(int rows) throws Exception {
        ListView list = page(Tongcheng_Fragment.class).getView().findViewById(R.id.list_tongcheng_liebiao);
        waitFor(() -> count(list) == rows);
        return list;
    }

    /** The pickup page's list once its preview holds that many rows. */
    protected ListView pickup(int rows) throws Exception {
        ListView list = page(Ziqu_Fragment.class).getView().findViewById(R.id.list_ziqu_liebiao);
        waitFor(() -> count(list) == rows);
        return list;
    }

    /** The popup shown last. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the order screen to start the next screen, and returns its Intent. */
    protected Intent started() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null);
        return next[0];
    }
}

/*
 * Covers the steps after a pickup order is submitted: the setup logs in, fills the cart, submits
 * the pickup page and keeps the order the fake server stored last. One test loads the payment
 * page, reads the HTML it points to and calls its JavaScript bridge the way the page does. Another
 * checks that a cached flag is consumed when the page starts and changes where that same bridge
 * call leads. The last opens the detail screen of the paid order and follows its route link into
 * the map page.
 */
package com.example.txjfc.cart;

import static com.example.txjfc.cart.CartFixture.inCart;
import static com.example.txjfc.cart.CartFixture.last;
import static com.example.txjfc.cart.CartFixture.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdOrderDetialActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialShouhuoActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Ziqu_Fragment;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.daohang.daohang_Activity;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Order;

/** The payment page and the route to a pickup shop, after a pickup order is placed. */
public class PaymentTest extends CheckoutBase {
    /**
     * The order the server stored for the setup's submission; its id and pay URL link the payment
     * and detail screens back to it.
     */
    private Order placed;

    /** Places a pickup order through the order screen (as PickupOrderTest#placingAPickupOrderOpensThePaymentPage does). */
    @Before
    public void placePickupOrder() throws Exception {
        logIn();
        phoneAt(36.6691, 117.0231);
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        order.findViewById(R.id.dingdan_ziqu).performClick();
        pickup(3);
        page(Ziqu_Fragment.class).getView().findViewById(R.id.dingdan_tijiao).performClick();
        // The payment screen must have started before the order is read, so a refused submission
        // fails here instead of surfacing later as a wrong or missing order.
        assertEquals(zhifu_MainActivity.class.getName(), started().getComponent().getClassName());
        placed = last(server.store().orders);
    }

    /** The payment page's bridge, called the way the page's buttons call it. */
    private static void bridge(zhifu_MainActivity pay, String json) {
        // The bridge object is looked up on the shadow WebView under the name "android", the same
        // name the page's script uses in android.init_init.
        WebView web = pay.findViewById(R.id.zhifu_web);
        ((zhifu_MainActivity.JSBridge) shadowOf(web).getJavascriptInterface("android")).init_init(json);
    }

    @Test
    public void thePaymentPageShowsTheOrderAndLeadsToItsDetail() throws Exception {
        zhifu_MainActivity pay = Robolectric.buildActivity(zhifu_MainActivity.class).setup().get();
        String url = shadowOf((WebView) pay.findViewById(R.id.zhifu_web)).getLastLoadedUrl();
        assertEquals(placed.payUrl, url);
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter matches only at the start of input, so the whole stream becomes
            // one token and next() returns the full page body.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page.contains("¥39.80"));
            assertTrue(page.contains("android.init_init"));
        }
        // The order is marked paid on the server before the bridge call, so the detail screen
        // opened next deals with a paid order.
        assertTrue(server.markPaid(placed.id));
        bridge(pay, "{\"type\":1,\"page\":\"orderInfo\",\"orderId\":\"" + placed.id + "\"}");

        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(DetialShouhuoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(placed.id, detail.getStringExtra("order_id"));
        // After handing off to the detail screen, the payment page finishes itself, so it is not
        // left on the back stack.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aFlagshipPaymentIsReadOnceAndLeadsToTheFlagshipOrder() throws Exception {
        cache().put("zhifujiemian_qubie", "1");
        zhifu_MainActivity pay = Robolectric.buildActivity(zhifu_MainActivity.class).setup().get();
        // Creating the payment page empties the flag, so it applies to this one payment only; the
        // bridge call below still leads to the flagship order detail, so the value read at start
        // is what decides the target.
        assertEquals("", cache().getAsString("zhifujiemian_qubie"));
        bridge(pay, "{\"type\":1,\"page\":\"orderInfo\",\"orderId\":\"" + placed.id + "\"}");

        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(QjdOrderDetialActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aPaidPickupOrderShowsTheRouteToTheShop() throws Exception {
        assertTrue(server.markPaid(placed.id));
        cache().put("is_zt", "no");
        Intent intent = new Intent().putExtra("order_id", placed.id);
        Activity detail = Robolectric.buildActivity(DetialShouhuoActivity.class, intent).setup().get();
        // The detail screen asks the server for the order asynchronously, so the test first waits
        // for that request. It then clicks the route button repeatedly until a click starts an
        // activity, which allows for the reply being handled some time later.
        waitFor(() -> !requests(server.requests(), "User.orderInfo").isEmpty());
        waitFor(() -> {
            detail.findViewById(R.id.ziqu_dizhi_daohang).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });

        Activity route = next(detail);
        assertTrue(route instanceof daohang_Activity);
        WebView web = route.findViewById(R.id.daohang_web);
        String gdUrl = shadowOf(web).getLastLoadedUrl();
        // The URL doubles as the failure message; the route must carry shop 1's coordinates as
        // "lng,lat", longitude first.
        assertTrue(gdUrl, gdUrl.contains(server.store().shopById("1").lng + "," + server.store().shopById("1").lat));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A link with the androidamap scheme, opened inside the route page, is not loaded in the
        // WebView but started as an intent with the same URI, which the next line reads back.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "androidamap://route?dlat=36.66821");
        assertEquals("androidamap://route?dlat=36.66821", shadowOf(route).getNextStartedActivity().getDataString());
    }
}

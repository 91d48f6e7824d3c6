/*
 * Starts order screens directly with intents, as an outside caller could, after placing real
 * orders through Checkout on the test server. Tests set an order's state on the server with
 * markPaid or by writing its status, then open the detail screen, which pickupDetail holds back
 * until the order number is shown. The assertions check the action button's label for each state
 * and what tapping it does, the dial intent, and how back behaves on the card-payment web page
 * depending on the WebView's history.
 */
package com.example.txjfc.orders;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.txjfc.NewUI.Gerenzhongxin.order.JiaoyiSuccesssOrderActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.ZhiFuCardActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DtialziquActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Order;

/** The screens nothing in the app starts, started by the host as the manifest allows. */
public class HostStartedScreensTest extends OrdersTestBase {

    /**
     * A linear scan of the store's orders; it returns null for an unknown id, so callers pass only
     * ids that Checkout has just created.
     */
    private Order order(String id) {
        for (Order o : server.store().orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private DtialziquActivity pickupDetail(String id) throws Exception {
        // The order to show is passed only as the "order_id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DtialziquActivity.class).putExtra("order_id", id);
        DtialziquActivity detail = Robolectric.buildActivity(DtialziquActivity.class, intent).setup().get();
        // Waits until the screen's number equals the stored orderSn, so the order's details have
        // arrived before any assertion.
        waitFor(() -> order(id).orderSn.equals(shown(detail, R.id.daifu_detial_order_number)));
        return detail;
    }

    @Test
    public void pickupDetailConfirmsThePickup() throws Exception {
        logIn();
        String id = new Checkout(server).pickupOrder();
        // Marked paid before the screen opens, so the button offers to confirm the pickup; the
        // unpaid order in the next test offers payment instead.
        server.markPaid(id);
        DtialziquActivity detail = pickupDetail(id);
        assertEquals("确定取货", shown(detail, R.id.daifu_deial_go_zhifu));
        tap(detail, R.id.daifu_deial_go_zhifu);
        waitFor(() -> "订单已确认".equals(shown(detail, R.id.daifu_detial_count_down_time)));
        assertEquals("去评价", shown(detail, R.id.daifu_deial_go_zhifu));
        // Confirming moves the order to TO_REVIEW on the server, and the button then offers a
        // review.
        assertEquals(Order.TO_REVIEW, order(id).status);
    }

    @Test
    public void pickupDetailOpensThePaymentPage() throws Exception {
        logIn();
        String id = new Checkout(server).pickupOrder();
        DtialziquActivity detail = pickupDetail(id);
        assertEquals("去支付", shown(detail, R.id.daifu_deial_go_zhifu));
        tap(detail, R.id.daifu_deial_go_zhifu);
        assertTrue(started(detail, zhifu_MainActivity.class));
        // The payment screen is given the order's payUrl through the "zhifujiemian_url" cache
        // entry.
        assertEquals(order(id).payUrl, ACache.get(detail).getAsString("zhifujiemian_url"));
    }

    @Test
    public void anAcceptedOrderIsOrderedAgainFromItsShop() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        server.markPaid(id);
        // A paid delivery order whose status is then set to ACCEPTED directly, so the button
        // offers ordering again.
        order(id).status = Order.ACCEPTED;
        DtialziquActivity detail = pickupDetail(id);
        assertEquals("再来一单", shown(detail, R.id.daifu_deial_go_zhifu));
        tap(detail, R.id.daifu_deial_go_zhifu);
        assertTrue(started(detail, Dianpu_MainActivity.class));
        // Ordering again opens the shop page with the order's shop 1 left in the cache.
        assertEquals("1", ACache.get(detail).getAsString("dianpu_id"));
    }

    @Test
    public void pickupDetailCallsTheShop() throws Exception {
        logIn();
        String id = new Checkout(server).pickupOrder();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        DtialziquActivity detail = pickupDetail(id);
        tap(detail, R.id.daifu_detial_tel_distriment);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number shown is shop 1's phone from the server's data.
        assertEquals("tel:0531-86001001", dial.getData().toString());
    }

    @Test
    public void plainTradeSuccessPageGoesBack() throws Exception {
        // Built with no extras; the page needs nothing from its caller.
        Activity page = Robolectric.buildActivity(JiaoyiSuccesssOrderActivity.class).setup().get();
        assertEquals("交易成功", shown(page, R.id.txjf_titile_content));
        tap(page, R.id.txjf_fanhui_xiugai);
        assertTrue(page.isFinishing());
    }

    private ZhiFuCardActivity payPage(String payUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiFuCardActivity.class).putExtra("pay_url", payUrl);
        return Robolectric.buildActivity(ZhiFuCardActivity.class, intent).setup().get();
    }

    @Test
    public void cardPaymentPageShowsThePageAndStepsBackInIt() throws Exception {
        logIn();
        // The page gets a real order's payUrl, handed over through the "pay_url" extra.
        String payUrl = order(new Checkout(server).shopOrder(1)).payUrl;
        ZhiFuCardActivity page = payPage(payUrl);
        assertEquals("支付", shown(page, R.id.txjf_titile_content));
        WebView web = (WebView) page.findViewById(R.id.band_y_h_card_webview);
        assertEquals(payUrl, shadowOf(web).getLastLoadedUrl());
        // a link followed inside the page, then back: the page steps back in its history
        String link = server.url().replace("/api", "/page/agreement");
        // Two history entries end with the followed link, so the WebView can go back, and back
        // steps within it instead of closing the page.
        shadowOf(web).pushEntryToHistory(payUrl);
        shadowOf(web).pushEntryToHistory(link);
        web.loadUrl(link);
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }

    @Test
    public void backOnThePaymentPageItselfLeaves() throws Exception {
        logIn();
        String payUrl = order(new Checkout(server).shopOrder(1)).payUrl;
        ZhiFuCardActivity page = payPage(payUrl);
        WebView web = (WebView) page.findViewById(R.id.band_y_h_card_webview);
        // the page was reached again after a detour: there is history, but this is the pay page
        shadowOf(web).pushEntryToHistory("about:blank");
        shadowOf(web).pushEntryToHistory(payUrl);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}

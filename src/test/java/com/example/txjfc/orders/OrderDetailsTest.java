/*
 * Opens each order-detail activity directly, the way an order card starts it: with an order_id
 * extra plus ACache flags. It then checks what the screen shows and what its buttons do against
 * the test server. Each test first places and moves an order on the server, through Checkout,
 * markPaid or orderStatusSetting calls, and seeds the cache flags the screen reads. The test then
 * opens the screen with open() and waits for a field that only the server's reply fills before it
 * asserts anything. order() reads back the stored order to compare numbers and status, and swipe()
 * runs the pull-to-refresh path.
 */
package com.example.txjfc.orders;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.txjfc.NewUI.Gerenzhongxin.order.JiaoyiSuccessActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.PingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialConmmentActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialFinsihedActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialShouhuoActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DtialDaifuActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.PingTaiMiaoShaWLDetialActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;

/**
 * The order detail screens, built as the order cards start them (the order id
 * extra and the ACache flags the card sets; the card path is walked in OrderCardsTest).
 */
public class OrderDetailsTest extends OrdersTestBase {

    /**
     * A linear search of the server's stored orders. It returns null for an unknown id, so a field
     * access on the result would throw NullPointerException.
     */
    private Order order(String id) {
        for (Order o : server.store().orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /**
     * setup() takes the activity through create, start and resume before returning. Replies arrive
     * later, which is why tests wait on a field the reply fills.
     */
    private <T extends Activity> T open(Class<T> type, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("order_id", orderId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Writes to the application-wide ACache that the detail screens read. Tests call it before
     * open(), so the flags are in place when the screen starts.
     */
    private static void cache(String key, String value) {
        ACache.get(RuntimeEnvironment.getApplication()).put(key, value);
    }

    /**
     * Reads a text from the whole decor view, so a view is found whichever container holds it.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void unpaidDetailShowsTheOrderAndPays() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        // The order number comes only from the reply. Once it matches the stored orderSn, the
        // detail has loaded.
        waitFor(() -> order(id).orderSn.equals(shown(detail, R.id.daifu_detial_order_number)));
        assertEquals("订单详情", shown(detail, R.id.txjf_titile_content));
        assertEquals("待付款", shown(detail, R.id.blck_tv_conntent_daifu));
        assertEquals("¥35.80", shown(detail, R.id.daifu_detial_total_money));
        assertEquals("¥3.00", shown(detail, R.id.daifu_detial_peisong_monery));
        // Only the prefix is checked, because the remaining time changes every second.
        assertTrue(shown(detail, R.id.daifu_detial_count_down_time).startsWith("剩余支付时间"));
        assertEquals("去支付", shown(detail, R.id.daifu_deial_go_zhifu));
        tap(detail, R.id.daifu_deial_go_zhifu);
        assertTrue(started(detail, zhifu_MainActivity.class));
        // As on the card, the pay page's address goes through ACache, so the cached value must
        // equal the order's payUrl.
        assertEquals(order(id).payUrl, ACache.get(detail).getAsString("zhifujiemian_url"));
    }

    @Test
    public void anOverdueOrderIsClosedAndCanBeDeleted() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        // Expiry is in epoch seconds. Setting it one second in the past makes the order overdue
        // when the detail asks for it, and the stored order ends up CLOSED.
        order(id).expireTime = System.currentTimeMillis() / 1000 - 1;
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        // The same button is relabelled 删除订单. Its text alone tells the pay state from the delete
        // state.
        waitFor(() -> "删除订单".equals(shown(detail, R.id.daifu_deial_go_zhifu)));
        assertEquals(Order.CLOSED, order(id).status);
        tap(detail, R.id.daifu_deial_go_zhifu);
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The screen finishing is not enough on its own; userDeleted on the stored order shows the
        // server recorded the delete.
        assertTrue(order(id).userDeleted);
    }

    @Test
    public void inProgressDetailShowsTheRiderAndConfirms() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        server.markPaid(id);
        // Flags a card writes for an order in receipt that is not a pickup order.
        cache("daishou", "2");
        cache("is_zt", "no");
        DetialShouhuoActivity detail = open(DetialShouhuoActivity.class, id);
        waitFor(() -> shown(detail, R.id.tv_kd_name).endsWith("师傅"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_kuaidixiaoge).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.map_view).getVisibility());
        assertEquals("确定收货", shown(detail, R.id.daishou_detial_go_zhifu));
        // Tapping the map refresh sends User.orderPostInfo. The wait passes once that request is
        // recorded.
        tap(detail, R.id.iv_dd_map_shuxin);
        waitFor(() -> !requests("User.orderPostInfo").isEmpty());
        tap(detail, R.id.daishou_detial_go_zhifu);
        waitFor(detail::isFinishing);
        // Confirming receipt finishes the detail, starts the trade-success page and moves the
        // order to TO_REVIEW.
        assertTrue(started(detail, JiaoyiSuccessActivity.class));
        assertEquals(Order.TO_REVIEW, order(id).status);
    }

    @Test
    public void noCourierPhoneBeforeAParcelIsShipped() throws Exception {
        logIn();
        // An express order that is paid but never shipped, so no courier phone is known yet.
        String id = new Checkout(server).expressOrder();
        server.markPaid(id);
        cache("daishou", "2");
        cache("is_zt", "no");
        DetialShouhuoActivity detail = open(DetialShouhuoActivity.class, id);
        waitFor(() -> "确定收货".equals(shown(detail, R.id.daishou_detial_go_zhifu)));
        // Both waits pass only once the reply has filled the screen, so the toast below comes from
        // the loaded state.
        waitFor(() -> "平台秒杀".equals(shown(detail, R.id.daishou_detial_tv_company_name_tv)));
        tap(detail, R.id.ll_kuaidixiaoge);
        assertEquals("暂无配送电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toReviewDetailGoesToTheReview() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        server.markPaid(id);
        // "sh" moves the paid order on, so the detail opens in its review state.
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "sh");
        DetialConmmentActivity detail = open(DetialConmmentActivity.class, id);
        waitFor(() -> order(id).orderSn.equals(shown(detail, R.id.ddetial_comment_order_number)));
        assertEquals("去评价", shown(detail, R.id.detial_comment_go_zhifu));
        tap(detail, R.id.detial_comment_go_zhifu);
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(PingJiaActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(id, review.getStringExtra("order_id"));
        // The detail finishes itself as it hands over to the review page.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void closedDetailDeletesTheOrder() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        // "qx" closes the order. The finish_gb flag "gb" is what a card writes for such an order.
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "qx");
        cache("finish_gb", "gb");
        DetialFinsihedActivity detail = open(DetialFinsihedActivity.class, id);
        waitFor(() -> "交易关闭".equals(shown(detail, R.id.tv_gb_or_finish)));
        assertEquals("删除订单", shown(detail, R.id.detial_finish_go_zhifu));
        tap(detail, R.id.detial_finish_go_zhifu);
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order(id).userDeleted);
    }

    @Test
    public void aDeliveryOrderHasNoNavigation() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "qx");
        cache("finish_gb", "gb");
        DetialFinsihedActivity detail = open(DetialFinsihedActivity.class, id);
        waitFor(() -> "交易关闭".equals(shown(detail, R.id.tv_gb_or_finish)));
        // A delivery order has no pickup shop to navigate to, so tapping navigation starts
        // nothing.
        tap(detail, R.id.ziti_shigoushi_daohang);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void trackingShowsTheOrdersHistory() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        server.markPaid(id);
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        waitFor(() -> order(id).orderSn.equals(shown(detail, R.id.daifu_detial_order_number)));
        tap(detail, R.id.daifu_deial_order_gz);
        PopupWindow popup = popup();
        RecyclerView trace = (RecyclerView) popup.getContentView().findViewById(R.id.pop_xv);
        // The adapter is set only when the tracking reply arrives. For example, an order with two
        // tracks gives three items.
        waitFor(() -> trace.getAdapter() != null);
        // the list sits below XRecyclerView's refresh header row
        assertEquals(order(id).tracks.size() + 1, trace.getAdapter().getItemCount());
        tap(popup.getContentView().findViewById(R.id.rr_order_gz_x_click));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aRefundedOrderShowsTheRefundReason() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        server.markPaid(id);
        // refundOrder reports whether the server accepted the refund. The reason given here is the
        // text the popup must repeat.
        assertTrue(server.refundOrder(id, "商品缺货"));
        cache("finish_gb", "gb");
        DetialFinsihedActivity detail = open(DetialFinsihedActivity.class, id);
        // the refund button is shown until the reply decides
        waitFor(() -> order(id).statusText().equals(shown(detail, R.id.tv_gb_or_finish)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tuikuan_comment_2).getVisibility());
        tap(detail, R.id.tuikuan_comment_2);
        // The popup shows the server's reason followed by its own fixed text.
        assertEquals("商品缺货，货款已原路退回", text(popup().getContentView(), R.id.tv_content_reback));
        tap(popup().getContentView().findViewById(R.id.rr_order_gz_x_click_tuikuan));
        // popup() is read again after the close tap, and that window must no longer be showing.
        assertFalse(popup().isShowing());
    }

    @Test
    public void anOrderWithoutRefundHidesTheRefundButton() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "qx");
        cache("finish_gb", "gb");
        DetialFinsihedActivity detail = open(DetialFinsihedActivity.class, id);
        waitFor(() -> "交易关闭".equals(shown(detail, R.id.tv_gb_or_finish)));
        // A cancelled order carries no refund, so the reply hides the button that the layout shows
        // at first.
        assertEquals(View.GONE, detail.findViewById(R.id.tuikuan_comment_2).getVisibility());
    }

    @Test
    public void callTheShop() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        // CALL_PHONE is granted to the application before the screen starts, so the tap runs with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        waitFor(() -> order(id).orderSn.equals(shown(detail, R.id.daifu_detial_order_number)));
        tap(detail, R.id.daifu_detial_tel_distriment);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the shop's phone as stored on the test server.
        assertEquals("tel:0531-86001001", dial.getData().toString());
    }

    @Test
    public void navigateToThePickupShop() throws Exception {
        logIn();
        String id = new Checkout(server).pickupOrder();
        server.markPaid(id);
        cache("daishou", "2");
        cache("is_zt", "yes");
        DetialShouhuoActivity detail = open(DetialShouhuoActivity.class, id);
        // the cached is_zt already labels the button; the reply relabels the address row
        waitFor(() -> "自取地址".equals(shown(detail, R.id.shouhuo_address_daipeisong1111)));
        assertEquals("确认取货", shown(detail, R.id.daishou_detial_go_zhifu));
        tap(detail, R.id.ziqu_dizhi_daohang);
        assertTrue(started(detail, com.example.txjfc.UI.Gouwuche.dingdanjiemian.daohang.daohang_Activity.class));
        // Navigation passes its target through ACache as daohang_url. Only the start, which
        // carries the shop's position, is compared.
        assertTrue(ACache.get(detail).getAsString("daohang_url").startsWith("https://uri.amap.com/marker?position=117.02135,36.66821"));
    }

    @Test
    public void expandTheGoodsAndOpenOne() throws Exception {
        logIn();
        // Three goods make the list longer than its collapsed form.
        String id = new Checkout(server).shopOrderOf("101", "102", "103");
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        ListView goods = (ListView) detail.findViewById(R.id.daifu_detial_custom_listview);
        // Collapsed, the adapter gives two of the three goods and the expand row is shown.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.daifu_deial_ll_click_zhankai).getVisibility());
        tap(detail, R.id.daifu_deial_tv_click_zhankai);
        assertEquals("收起全部", shown(detail, R.id.daifu_deial_tv_click_zhankai));
        // Expanding relabels the toggle and lets the adapter count all three goods.
        assertEquals(3, goods.getAdapter().getCount());
        // getView builds row 2 straight from the adapter, so the third item can be tapped without
        // scrolling or laying out the list.
        View row = goods.getAdapter().getView(2, null, goods);
        tap(row.findViewById(R.id.ll_daifu_detial_order));
        assertTrue(started(detail, Shangpin_xiangqing_MainActivity.class));
        assertEquals("1", ACache.get(detail).getAsString("shangpin_qubie"));
        // The goods page reads its mode and goods id from ACache. The id must be that of the third
        // item, at index 2.
        assertEquals(order(id).items.get(2).goodsId, ACache.get(detail).getAsString("shangpin_ID"));
    }

    @Test
    public void aShortGoodsListHasNoExpandRow() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        ListView goods = (ListView) detail.findViewById(R.id.daifu_detial_custom_listview);
        // With a single item the adapter counts one row and the expand row is hidden.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.daifu_deial_ll_click_zhankai).getVisibility());
    }

    @Test
    public void flashSaleLogistics() throws Exception {
        logIn();
        String id = new Checkout(server).expressOrder();
        server.markPaid(id);
        // shipOrder gives the order a postSn, which the detail shows in its parcel row.
        assertTrue(server.shipOrder(id));
        cache("daishou", "2");
        cache("is_zt", "no");
        DetialShouhuoActivity detail = open(DetialShouhuoActivity.class, id);
        // the parcel row is shown until the reply decides
        waitFor(() -> order(id).postSn.equals(shown(detail, R.id.shouhuo_wl_order_tv_number_sn)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.shouhuo_wl_order_ll).getVisibility());
        tap(detail, R.id.shouhuo_wl_order_ll);
        // The logistics screen is the activity started by the parcel-row tap.
        Activity logistics = next(detail);
        assertTrue(logistics instanceof PingTaiMiaoShaWLDetialActivity);
        waitFor(() -> ("快递单号：" + order(id).postSn).equals(shown(logistics, R.id.tv_post_sn)));
        assertEquals("物流详情", shown(logistics, R.id.qjd_txjf_titile_content));
        // The logistics request names the flash sale with skillId "3". anUnshippedParcelHasNoTrace
        // passes the same value as an extra.
        assertEquals("3", requests("skill.getLogisticsInfo").get(0).get("skillId"));
        RecyclerView trace = (RecyclerView) logistics.findViewById(R.id.rv_wl_messages);
        // The adapter holds a single trace entry for this shipped parcel.
        assertEquals(1, trace.getAdapter().getItemCount());
    }

    @Test
    public void anUnshippedParcelHasNoTrace() throws Exception {
        logIn();
        String id = new Checkout(server).expressOrder();
        server.markPaid(id);
        // Started directly, with the extras the parcel row would pass. Note the key is orderId
        // here, not order_id as on the detail screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingTaiMiaoShaWLDetialActivity.class)
                .putExtra("skillId", "3").putExtra("orderId", id);
        Activity logistics = Robolectric.buildActivity(PingTaiMiaoShaWLDetialActivity.class, intent).setup().get();
        // the "nothing" text is laid out shown; the reply fills the order number and decides
        waitFor(() -> ("订单编号： " + order(id).orderSn).equals(shown(logistics, R.id.tv_order_sn)));
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.qjd_tv_qjd_wl_detial_nothing).getVisibility());
        // Without a trace, the RecyclerView never receives an adapter.
        assertNull(((RecyclerView) logistics.findViewById(R.id.rv_wl_messages)).getAdapter());
    }

    /** Pulls a SwipeRefreshLayout down: its listener fires; the screen asks again after 2 s. */
    private static void swipe(SwipeRefreshLayout layout) throws Exception {
        // Calling onRefresh through the private mListener field skips the pull gesture. If the
        // field is renamed, getDeclaredField throws NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        // Advances the main looper's clock by 2 s, so the delayed second request is sent within
        // this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void refreshShowsTheNewState() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        waitFor(() -> "待付款".equals(shown(detail, R.id.blck_tv_conntent_daifu)));
        // The order is paid only after the first load, so 待收货 can appear only through the refresh.
        server.markPaid(id);
        swipe((SwipeRefreshLayout) detail.findViewById(R.id.swip_daifu));
        waitFor(() -> "待收货".equals(shown(detail, R.id.blck_tv_conntent_daifu)));
    }

    @Test
    public void aFailedRefreshLeavesThePage() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        DtialDaifuActivity detail = open(DtialDaifuActivity.class, id);
        waitFor(() -> order(id).orderSn.equals(shown(detail, R.id.daifu_detial_order_number)));
        // Cancelled and then deleted on the server, so the refresh's reply is a refusal.
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "qx");
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "userDel");
        swipe((SwipeRefreshLayout) detail.findViewById(R.id.swip_daifu));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the order number already on screen in place; the page is not cleared.
        assertEquals(order(id).orderSn, shown(detail, R.id.daifu_detial_order_number));
    }
}

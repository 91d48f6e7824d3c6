/*
 * Drives the tap areas and action buttons on the cards of the main screen's all-orders list, and
 * checks both what the app shows or starts and what the test server stores. Each test logs in,
 * places orders through Checkout, and then calls listed(). That call returns only after the list
 * holds every order and both first-page replies have landed, so card 0 is the newest order when
 * the test starts tapping. Confirmation popups are reached through confirm(). order() reads the
 * server's own copy of an order, so a test can check its status, pay URL or coupon afterwards.
 */
package com.example.txjfc.orders;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.JiaoyiSuccessActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialShouhuoActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DtialDaifuActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.utils.ACache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;

/** The actions on an order card of the 订单 tab (all orders). */
public class OrderCardsTest extends OrdersTestBase {
    /**
     * The all-orders ListView. Every test in this class reads its cards from it.
     */
    private static final int LIST = R.id.list_quanbu_view;

    /** The 订单 tab once its list shows the test's orders (newest first, at the top). */
    private MainActivity listed() throws Exception {
        // The count is taken after the test has placed its orders, so the expected row count
        // already includes them.
        int all = earlier();
        MainActivity main = ordersTab();
        // Waiting for the full count keeps a test from tapping a card of a half-filled list.
        waitFor(() -> count(main, LIST) == all);
        // the tab asks for its first page twice (on create and on resume): both replies are in
        waitForReplies();
        return main;
    }

    /**
     * The confirmation popup of the all-orders tab (the home tab may open its own ad popup at any
     * time, so the latest popup window is not necessarily this one).
     */
    private static android.widget.PopupWindow confirm(MainActivity main) throws Exception {
        // This walks the fragment tree instead of taking the latest popup window. The all-orders
        // fragment is a child of the OrderFragment, and its popup is read from that fragment.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.example.txjfc.NewUI.Gerenzhongxin.order.OrderFragment) {
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof com.example.txjfc.NewUI.Gerenzhongxin.order.quanbuFragment) {
                        // The popup is held in a private field, read by reflection under the name
                        // given here. If the field is renamed, getDeclaredField throws
                        // NoSuchFieldException and the test fails.
                        java.lang.reflect.Field w = c.getClass().getDeclaredField("getmPopupWindowDetial");
                        w.setAccessible(true);
                        return (android.widget.PopupWindow) w.get(c);
                    }
                }
            }
        }
        // Reached when no OrderFragment holds an all-orders child, for example when the 订单 tab was
        // never opened.
        throw new AssertionError("no all-orders tab");
    }

    private static void tapInConfirm(MainActivity main, int id) throws Exception {
        // The button is looked up in the popup's own content view, because a popup window is not
        // part of the activity's view tree.
        tap(confirm(main).getContentView().findViewById(id));
    }

    /**
     * A linear search of the server's stored orders. It returns null for an unknown id, so a field
     * access on the result would then throw NullPointerException.
     */
    private Order order(String id) {
        for (Order o : server.store().orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void payOpensThePayPage() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        MainActivity main = listed();
        tap(card(main, LIST, 0).findViewById(R.id.daifu_fukuan_1111));
        assertTrue(started(main, zhifu_MainActivity.class));
        // The pay page gets its address through ACache, not through the intent. So the check
        // compares the cached value with the server's payUrl for this order.
        assertEquals(order(id).payUrl, ACache.get(main).getAsString("zhifujiemian_url"));
    }

    @Test
    public void cancelClosesTheOrderAndGivesTheCouponBack() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String coupon = checkout.claim("201");
        // The coupon claimed with "201" is bound to this order. Cancelling the order must release
        // it again.
        String id = checkout.shopOrder(1, coupon);
        MainActivity main = listed();
        tap(card(main, LIST, 0).findViewById(R.id.daifu_shanchu));
        assertEquals("确定要取消该订单吗", text(confirm(main).getContentView(), R.id.tv_order_tishi));
        tapInConfirm(main, R.id.tuichu_queding_refund_sure);
        // The toast marks the server's reply. The card is read only after it, when the row has
        // been redrawn.
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        View card = card(main, LIST, 0);
        assertEquals("交易关闭", text(card, R.id.dingdan_gonggong_youshangjiao));
        assertEquals(View.VISIBLE, card.findViewById(R.id.list_wu_jioayi_shut_up).getVisibility());
        assertEquals(Order.CLOSED, order(id).status);
        // userCoupons.get(0) is the coupon claimed above. An empty orderId means it is no longer
        // tied to any order.
        assertEquals("", server.store().userCoupons.get(0).orderId);
    }

    @Test
    public void cancellingAFlagshipOrderRemovesItsCard() throws Exception {
        logIn();
        String id = new Checkout(server).flagshipOrder();
        MainActivity main = listed();
        // Counted once the list is full, so the wait below expects exactly one card fewer.
        int all = count(main, LIST);
        View card = card(main, LIST, 0);
        assertEquals("茅台官方旗舰店", text(card, R.id.list_dingdan_gongsiming));
        assertEquals(View.VISIBLE, card.findViewById(R.id.bottom_is_qjd_img).getVisibility());
        tap(card.findViewById(R.id.daifu_shanchu));
        tapInConfirm(main, R.id.tuichu_queding_refund_sure);
        waitFor(() -> count(main, LIST) == all - 1);
        // A flagship order is cancelled through FlagshipOrder.statusSetting with type "1", not
        // through User.orderStatusSetting.
        assertEquals("1", requests("FlagshipOrder.statusSetting").get(0).get("type"));
        assertEquals(Order.CLOSED, order(id).status);
    }

    @Test
    public void cancelInThePopupSendsNothing() throws Exception {
        logIn();
        new Checkout(server).shopOrder(1);
        MainActivity main = listed();
        tap(card(main, LIST, 0).findViewById(R.id.daifu_shanchu));
        tapInConfirm(main, R.id.tuichu_quxiao_refund_cancle);
        // Cancel only dismisses the popup. The next check shows that no status request reached the
        // server.
        assertFalse(confirm(main).isShowing());
        assertTrue(requests("User.orderStatusSetting").isEmpty());
    }

    @Test
    public void deleteRemovesAClosedOrderForGood() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        // The order is closed on the server before the list loads, so card 0 shows the delete
        // control of a closed order.
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "qx");
        MainActivity main = listed();
        int all = count(main, LIST);
        tap(card(main, LIST, 0).findViewById(R.id.jiaoy_shut_up_cancle_order));
        tapInConfirm(main, R.id.tuichu_queding_refund_sure);
        waitFor(() -> count(main, LIST) == all - 1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A pull-down reloads page one. Waiting for both the new request and its reply shows the
        // order is gone on the server too, not just dropped from the adapter.
        int before = requests("User.orderList").size();
        pullDown((ListView) main.findViewById(LIST));
        waitFor(() -> requests("User.orderList").size() > before);
        waitForReplies();
        assertEquals(all - 1, count(main, LIST));
    }

    @Test
    public void aRefusedDeleteKeepsTheCard() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "qx");
        MainActivity main = listed();
        int all = count(main, LIST);
        // deleted meanwhile on another phone
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "userDel");
        tap(card(main, LIST, 0).findViewById(R.id.jiaoy_shut_up_cancle_order));
        tapInConfirm(main, R.id.tuichu_queding_refund_sure);
        // The server refuses with 订单不存在. The card must stay, so the row count is unchanged.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, count(main, LIST));
    }

    @Test
    public void confirmReceiptOpensTradeSuccess() throws Exception {
        logIn();
        String id = new Checkout(server).shopOrder(1);
        // The paid order's card shows the receipt button in place of pay.
        server.markPaid(id);
        MainActivity main = listed();
        View card = card(main, LIST, 0);
        assertEquals("确认收货", text(card, R.id.daishou_queren));
        tap(card.findViewById(R.id.daishou_queren));
        assertEquals("确认收货吗", text(confirm(main).getContentView(), R.id.tv_order_tishi));
        tapInConfirm(main, R.id.tuichu_queding_refund_sure);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity hands out started intents oldest first and removes each one it
        // returns.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JiaoyiSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("order_id"));
        assertEquals(Order.TO_REVIEW, order(id).status);
        // The card is fetched again because the list redraws its rows after the status change.
        assertEquals("待评价", text(card(main, LIST, 0), R.id.dingdan_gonggong_youshangjiao));
    }

    @Test
    public void aPickupFlashSaleAsksToConfirmPickupAndStays() throws Exception {
        logIn();
        String id = new Checkout(server).pickupOrder();
        server.markPaid(id);
        MainActivity main = listed();
        tap(card(main, LIST, 0).findViewById(R.id.daishou_queren));
        assertEquals("确认取货吗", text(confirm(main).getContentView(), R.id.tv_order_tishi));
        tapInConfirm(main, R.id.tuichu_queding_refund_sure);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A pickup order confirms with its own wording. Unlike a shop order, it opens no
        // trade-success page and the list stays on screen.
        assertFalse(started(main, JiaoyiSuccessActivity.class));
        assertEquals(Order.TO_REVIEW, order(id).status);
    }

    @Test
    public void theCardHeaderOpensTheShop() throws Exception {
        logIn();
        new Checkout(server).shopOrder(1);
        MainActivity main = listed();
        tap(card(main, LIST, 0).findViewById(R.id.list_yi));
        assertTrue(started(main, Dianpu_MainActivity.class));
        // The shop page reads its id from ACache. "1" is the shop of orders placed with shopOrder.
        assertEquals("1", ACache.get(main).getAsString("dianpu_id"));
    }

    @Test
    public void aFlashSaleCardOpensTheFlashSales() throws Exception {
        logIn();
        new Checkout(server).pickupOrder();
        MainActivity main = listed();
        tap(card(main, LIST, 0).findViewById(R.id.list_yi));
        // On a flash-sale card the same header opens the flash-sale page, not a shop page.
        assertTrue(started(main, Miaosha_MainActivity.class));
    }

    @Test
    public void theCardBodyOpensTheDetailOfItsStatus() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String paid = checkout.shopOrder(1);
        server.markPaid(paid);
        // The unpaid order is placed last, so it is card 0 and the paid one is card 1. Each card
        // body opens the detail that matches its own status.
        String unpaid = checkout.shopOrder(1);
        MainActivity main = listed();
        tap(card(main, LIST, 0).findViewById(R.id.list_er));
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(DtialDaifuActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(unpaid, first.getStringExtra("order_id"));
        tap(card(main, LIST, 1).findViewById(R.id.list_er));
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(DetialShouhuoActivity.class.getName(), second.getComponent().getClassName());
        // The to-receive detail takes its mode from ACache flags written by the card: daishou "2",
        // and is_zt "no" for this shop order.
        assertEquals("2", ACache.get(main).getAsString("daishou"));
        assertEquals("no", ACache.get(main).getAsString("is_zt"));
    }
}

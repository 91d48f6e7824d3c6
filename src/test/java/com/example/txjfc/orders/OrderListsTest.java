/*
 * Checks the order lists: the all-orders list of the 订单 tab, its status tabs, and the lists opened
 * from 我的 and from OldAlcoholActivity, all against the test server. Tests place orders with
 * Checkout and move them on with markPaid or orderStatusSetting. Each then opens a list and waits
 * until its row count matches before checking the cards. Tests also check the User.orderList
 * requests that requests() recorded, including type, page and number. shownControls and
 * firstShownPicture walk a card's view tree the way a user sees it. aReturnPagesFromTheStart
 * drives load-more across a pause and resume, to check that paging restarts from page one.
 */
package com.example.txjfc.orders;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.ZXF.OldAlcoholActivity;
import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.AllOrdersActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.DaiziquListActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DtialDaifuActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The order lists of the 订单 tab and of "我的", their status tabs, refresh and paging. */
public class OrderListsTest extends OrdersTestBase {

    @Test
    public void ordersTabShowsACardPerOrder() throws Exception {
        logIn();
        // Counted before the two new orders are placed, so the list should end with earlier + 2
        // rows.
        int earlier = earlier();
        Checkout checkout = new Checkout(server);
        checkout.shopOrder(1);
        checkout.pickupOrder();
        MainActivity main = ordersTab();
        waitFor(() -> count(main, R.id.list_quanbu_view) == earlier + 2);

        // The pickup order was placed last, so it is card 0 and the shop order is card 1.
        View flash = card(main, R.id.list_quanbu_view, 0);
        assertEquals("平台秒杀", text(flash, R.id.list_dingdan_gongsiming));
        View shop = card(main, R.id.list_quanbu_view, 1);
        assertEquals("泉城便利店", text(shop, R.id.list_dingdan_gongsiming));
        assertEquals("待付款", text(shop, R.id.dingdan_gonggong_youshangjiao));
        assertEquals("共1件", text(shop, R.id.xianshi_jian));
        assertEquals("合计：¥35.80", text(shop, R.id.list_dingdan_heji_zhi));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.list_wu_daifu_111).getVisibility());
        // Only shown, clickable texts are collected, so the hidden buttons of other statuses do
        // not count.
        assertEquals(java.util.Arrays.asList("取消订单", "去付款"), shownControls(shop));
        // The all-orders list sends no type parameter.
        assertTrue(requests("User.orderList").get(0).get("type") == null);
    }

    /** The words of the tappable texts that a card shows (hidden bars and their buttons left out). */
    private static java.util.List<String> shownControls(View view) {
        java.util.List<String> words = new java.util.ArrayList<>();
        // A hidden view hides its whole subtree, so the walk stops there and returns an empty
        // list.
        if (view.getVisibility() != View.VISIBLE) {
            return words;
        }
        // Only clickable TextViews count as controls; plain labels are skipped.
        if (view instanceof android.widget.TextView && view.isClickable()) {
            words.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are visited in child order, which gives the order of the expected lists,
            // for example [取消订单, 去付款].
            for (int i = 0; i < group.getChildCount(); i++) {
                words.addAll(shownControls(group.getChildAt(i)));
            }
        }
        return words;
    }

    @Test
    public void ordersTabAsksToLogInForAStatusTab() throws Exception {
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daifu22);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // no list, the pickup list among them, asks for orders while logged out
        assertTrue(requests("User.orderList").isEmpty());
    }

    @Test
    public void allOrdersFromMyTab() throws Exception {
        logIn();
        int earlier = earlier();
        new Checkout(server).shopOrder(2);
        MainActivity main = start();
        tap(main, R.id.zhu_gerenzhongxin);
        // Requests sent before this tap are skipped, so the check below sees only those of the new
        // screen.
        int before = requests("User.orderList").size();
        tap(main, R.id.wo_dingdan_kuang);
        Activity all = next(main);
        assertTrue(all instanceof AllOrdersActivity);
        assertEquals("订单列表", text(all.getWindow().getDecorView(), R.id.txjf_titile_content));
        waitFor(() -> count(all, R.id.list_quanbu_view) == earlier + 1);
        assertEquals("共2件", text(card(all, R.id.list_quanbu_view, 0), R.id.xianshi_jian));
        // the list is asked for twice (on create, and on resume): either reply fills it
        waitForReplies();
        // At least one of its requests is unfiltered with number "4". number is the page size, as
        // the load-more test shows with "15".
        assertTrue(requests("User.orderList").subList(before, requests("User.orderList").size()).stream()
                .anyMatch(r -> r.get("type") == null && "4".equals(r.get("number"))));
    }

    @Test
    public void allOrdersFromTheOldLiquorZone() throws Exception {
        logIn();
        int earlier = earlier();
        new Checkout(server).shopOrder(1);
        // The zone activity is built on its own. Its order button opens the same all-orders
        // screen.
        Activity zone = Robolectric.buildActivity(OldAlcoholActivity.class).setup().get();
        tap(zone, R.id.bottom_order_qjd);
        Activity all = next(zone);
        assertTrue(all instanceof AllOrdersActivity);
        waitFor(() -> count(all, R.id.list_quanbu_view) == earlier + 1);
    }

    @Test
    public void myTabOpensLoginWhenLoggedOut() throws Exception {
        MainActivity main = start();
        tap(main, R.id.zhu_gerenzhongxin);
        tap(main, R.id.wo_dingdan_kuang);
        assertTrue(started(main, LoginActivity.class));
    }

    @Test
    public void unpaidTabListsOnlyUnpaidOrders() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Two orders, one of them paid. The unpaid tab must list only the other one.
        String paid = checkout.shopOrder(1);
        checkout.shopOrder(1);
        server.markPaid(paid);
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daifu22);
        waitFor(() -> count(main, R.id.fragment_daifu_list_quanbu_view) == 1);
        View card = card(main, R.id.fragment_daifu_list_quanbu_view, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.list_wu_daifu_111).getVisibility());
        assertEquals(java.util.Arrays.asList("取消订单", "去付款"), shownControls(card));
        // Takes the first request with type "1". If the tab never sent one, get() throws
        // NoSuchElementException.
        assertEquals("1", requests("User.orderList").stream()
                .filter(r -> "1".equals(r.get("type"))).findFirst().get().get("type"));
    }

    /** On a 720×1280 screen a finger on a card's goods picture, or beside it, opens that order's detail. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTouchOnACardsGoodsPictureOpensItsOrder() throws Exception {
        // The qualifiers give 360×640 dp at xhdpi, where 1 dp is 2 px. That makes a 720×1280 px
        // window, the size the touch points below are measured on.
        logIn();
        String id = new Checkout(server).shopOrder(1);
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daifu22);
        waitFor(() -> count(main, R.id.fragment_daifu_list_quanbu_view) == 1);
        ListView list = main.findViewById(R.id.fragment_daifu_list_quanbu_view);
        // Clears intents started earlier, so the next one read is the one the touch started.
        shadowOf(main).clearNextStartedActivities();
        // The picture is searched for from the parent of the goods strip, and the first shown
        // ImageView under it is touched.
        touch(firstShownPicture((View) list.findViewById(R.id.rv_goods_heng).getParent()));
        android.content.Intent opened = shadowOf(main).getNextStartedActivity();
        // Comparing against null makes a missing start fail the assertion instead of throwing
        // NullPointerException.
        assertEquals(DtialDaifuActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("order_id"));

        // so does a finger on the blank part of the goods strip, right of the pictures
        View strip = list.findViewById(R.id.rv_goods_heng);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        // The point is 20 px inside the list's right edge, at the strip's vertical middle in
        // window coordinates. For example, a strip at y 600 with height 160 is touched at y 680.
        touchAt(main.getWindow().getDecorView(), list.getWidth() - 20, at[1] + strip.getHeight() / 2f);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(id, opened == null ? null : opened.getStringExtra("order_id"));
    }

    /** The first picture that a view shows, as a user reads it (hidden views left out). */
    private static View firstShownPicture(View view) {
        // A hidden view hides its whole subtree, so nothing below it is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first, so the first ImageView met wins, even when a sibling further
        // along is larger.
        if (view instanceof android.widget.ImageView) {
            return view;
        }
        // The loop condition also tests for ViewGroup, so a leaf that is not an ImageView falls
        // through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View picture = firstShownPicture(((android.view.ViewGroup) view).getChildAt(i));
            if (picture != null) {
                return picture;
            }
        }
        return null;
    }

    @Test
    public void toReceiveTabShowsConfirmReceiptOrPickup() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Both orders are paid. The pickup order is newer, so card 0 reads 确认取货 and card 1 reads
        // 确认收货.
        server.markPaid(checkout.shopOrder(1));
        server.markPaid(checkout.pickupOrder());
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daishou22);
        waitFor(() -> count(main, R.id.fragment_daishou_detial_list_quanbu_view) == 2);
        assertEquals("确认取货", text(card(main, R.id.fragment_daishou_detial_list_quanbu_view, 0), R.id.daishou_queren));
        assertEquals("确认收货", text(card(main, R.id.fragment_daishou_detial_list_quanbu_view, 1), R.id.daishou_queren));
    }

    @Test
    public void anEmptyListShowsTheEmptyLayout() throws Exception {
        logIn();
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daishou22);
        // Waiting for this tab's type "2" request first ties the visibility checks below to this
        // tab's reply.
        waitFor(() -> requests("User.orderList").stream().anyMatch(r -> "2".equals(r.get("type"))));
        // both are shown until the reply swaps the list for the empty layout
        waitFor(() -> main.findViewById(R.id.fragment_daishou_detial_list_quanbu_view).getVisibility() == View.GONE);
        // The view that takes the list's place stays shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.pull_refresh_scrollview_daishou).getVisibility());
    }

    @Test
    public void toReviewTabShowsReviewButton() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.shopOrder(1);
        server.markPaid(id);
        // "sh" moves the paid order on to the review stage.
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "sh");
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daipingjia22);
        waitFor(() -> count(main, R.id.fragment_pingjia_list_quanbu_view) == 1);
        View card = card(main, R.id.fragment_pingjia_list_quanbu_view, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.list_wu_pingjia).getVisibility());
        assertEquals("待评价", text(card, R.id.dingdan_gonggong_youshangjiao));
    }

    /** A flash-sale card of the 待评价 tab opens the flash sales, and no shop page besides. */
    @Test
    public void toReviewTabFlashSaleCardOpensOnlyTheFlashSales() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        String id = checkout.pickupOrder();
        server.markPaid(id);
        checkout.call("User.orderStatusSetting", "orderId", id, "type", "sh");
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daipingjia22);
        waitFor(() -> count(main, R.id.fragment_pingjia_list_quanbu_view) == 1);
        // Clears intents started earlier, so the first one read comes from the header tap.
        shadowOf(main).clearNextStartedActivities();
        tap(card(main, R.id.fragment_pingjia_list_quanbu_view, 0).findViewById(R.id.list_yi));
        android.content.Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Miaosha_MainActivity.class.getName(), opened.getComponent().getClassName());
        // The header tap opened the flash-sale page only, with no shop page started beside it.
        assertFalse(started(main, Dianpu_MainActivity.class));
    }

    /** The 待自取 tab shows a paid pickup order with its 确认取货 button. */
    @Test
    public void toPickUpTabShowsConfirmPickup() throws Exception {
        logIn();
        server.markPaid(new Checkout(server).pickupOrder());
        MainActivity main = ordersTab();
        tap(main, R.id.dj_daiziqu22);
        waitFor(() -> count(main, R.id.list_quanbu_view_ziqwu_framgent) == 1);
        View card = card(main, R.id.list_quanbu_view_ziqwu_framgent, 0);
        // Exactly one shown control: the pickup confirm.
        assertEquals(java.util.Arrays.asList("确认取货"), shownControls(card));
    }

    @Test
    public void pickupListFromMyTab() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        server.markPaid(checkout.pickupOrder());
        server.markPaid(checkout.shopOrder(1));
        MainActivity main = start();
        tap(main, R.id.zhu_gerenzhongxin);
        tap(main, R.id.ll_daiwancheng_geren);
        Activity list = next(main);
        assertTrue(list instanceof DaiziquListActivity);
        // Of the two paid orders, only the pickup one is listed.
        waitFor(() -> count(list, R.id.list_quanbu_view_ziqwu) == 1);
        View card = card(list, R.id.list_quanbu_view_ziqwu, 0);
        assertTrue(text(card, R.id.miaosha_ziqu_putong).startsWith("截至时间："));
        assertEquals(java.util.Arrays.asList("确认取货"), shownControls(card));
        // The pickup list asks with type "4" and a page size of six.
        assertEquals("6", requests("User.orderList").stream()
                .filter(r -> "4".equals(r.get("type"))).findFirst().get().get("number"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshRestarts() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Tops the account up to 16 orders, one more than the 15-row first page. For example, with
        // 3 orders already there, 13 are placed.
        for (int i = earlier(); i < 16; i++) {
            checkout.shopOrder(1);
        }
        MainActivity main = ordersTab();
        waitFor(() -> count(main, R.id.list_quanbu_view) == 15);
        ListView list = (ListView) main.findViewById(R.id.list_quanbu_view);
        tapLoadMore(list);
        waitFor(() -> count(main, R.id.list_quanbu_view) == 16);
        // The last recorded request is the load-more: page 2 at 15 a page.
        Map<String, String> more = requests("User.orderList").get(requests("User.orderList").size() - 1);
        assertEquals("2", more.get("page"));
        assertEquals("15", more.get("number"));

        int before = requests("User.orderList").size();
        // A pull-down asks for page 1 again, and the list drops back to 15 rows instead of keeping
        // page 2.
        pullDown(list);
        waitFor(() -> requests("User.orderList").size() > before);
        assertEquals("1", requests("User.orderList").get(before).get("page"));
        waitFor(() -> count(main, R.id.list_quanbu_view) == 15);
    }

    /**
     * With more orders in the list than two pages of perPage hold: load-more, a return to the
     * screen (which reloads the list) and load-more again show the first two pages, each order once.
     */
    private void aReturnPagesFromTheStart(ActivityController<? extends Activity> screen, int listId, int perPage) throws Exception {
        // Waits out the first-page replies before paging, so load-more cannot race them.
        waitForReplies();
        tapLoadMore((ListView) screen.get().findViewById(listId));
        waitForReplies();
        // Takes the activity through pause, stop, restart and resume; the list is reloaded on the
        // return.
        screen.pause().stop().restart().resume();
        waitForReplies();
        tapLoadMore((ListView) screen.get().findViewById(listId));
        waitForReplies();
        // With more orders than two pages hold, two pages give exactly 2 × perPage rows. A page
        // kept from before the return, or shown twice, would change the count; with perPage 15 the
        // list must show 30 of the 32 orders.
        assertEquals(2 * perPage, count(screen.get(), listId));
    }

    /** The 订单 tab's list (fifteen a page) shows every order once after a return and load-more. */
    @Test
    public void ordersTabPagesFromTheStartAfterAReturn() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Fills up to 32 orders, more than the 30 that two fifteen-row pages hold.
        for (int i = earlier(); i < 32; i++) {
            checkout.shopOrder(1);
        }
        ActivityController<MainActivity> main = launch();
        tap(main.get(), R.id.bottom_order);
        aReturnPagesFromTheStart(main, R.id.list_quanbu_view, 15);
    }

    /** The 待付款 list (fifteen a page) shows every order once after a return and load-more. */
    @Test
    public void unpaidListPagesFromTheStartAfterAReturn() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // 32 unpaid orders are placed, more than two fifteen-row pages.
        for (int i = 0; i < 32; i++) {
            checkout.shopOrder(1);
        }
        ActivityController<MainActivity> main = launch();
        tap(main.get(), R.id.bottom_order);
        tap(main.get(), R.id.dj_daifu22);
        aReturnPagesFromTheStart(main, R.id.fragment_daifu_list_quanbu_view, 15);
    }

    @Test
    public void toReceiveListPagesFromTheStartAfterAReturn() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Ten paid orders, more than two pages of four.
        for (int i = 0; i < 10; i++) {
            server.markPaid(checkout.shopOrder(1));
        }
        ActivityController<MainActivity> main = launch();
        tap(main.get(), R.id.bottom_order);
        tap(main.get(), R.id.dj_daishou22);
        aReturnPagesFromTheStart(main, R.id.fragment_daishou_detial_list_quanbu_view, 4);
    }

    @Test
    public void toReviewListPagesFromTheStartAfterAReturn() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Each order is paid and then moved on with "sh", so all ten belong in the 待评价 list.
        for (int i = 0; i < 10; i++) {
            String id = checkout.shopOrder(1);
            server.markPaid(id);
            checkout.call("User.orderStatusSetting", "orderId", id, "type", "sh");
        }
        ActivityController<MainActivity> main = launch();
        tap(main.get(), R.id.bottom_order);
        tap(main.get(), R.id.dj_daipingjia22);
        aReturnPagesFromTheStart(main, R.id.fragment_pingjia_list_quanbu_view, 4);
    }

    @Test
    public void allOrdersFromMyTabPageFromTheStartAfterAReturn() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Up to ten orders, more than two pages of four.
        for (int i = earlier(); i < 10; i++) {
            checkout.shopOrder(1);
        }
        MainActivity main = start();
        tap(main, R.id.zhu_gerenzhongxin);
        tap(main, R.id.wo_dingdan_kuang);
        // The intent started by the tap is built into an ActivityController, so the helper can
        // pause and resume that screen.
        aReturnPagesFromTheStart(Robolectric.buildActivity(AllOrdersActivity.class,
                shadowOf(main).getNextStartedActivity()).setup(), R.id.list_quanbu_view, 4);
    }

    @Test
    public void anEmptyLaterPageAddsNothing() throws Exception {
        logIn();
        new Checkout(server).shopOrder(1);
        // Counted after the single order is placed, so all is the full list length.
        int all = earlier();
        MainActivity main = ordersTab();
        waitFor(() -> count(main, R.id.list_quanbu_view) == all);
        int before = requests("User.orderList").size();
        // The second page comes back empty, and the row count must stay at all.
        tapLoadMore((ListView) main.findViewById(R.id.list_quanbu_view));
        waitFor(() -> requests("User.orderList").size() > before);
        waitForReplies();
        assertEquals(all, count(main, R.id.list_quanbu_view));
    }
}

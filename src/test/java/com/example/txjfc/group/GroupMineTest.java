/*
 * Tests the user's own group-buy pages: the 拼团 tab, a group's detail with its orders, the pay
 * page, order tracking and the courier web page. A group detail is opened by detail(), which puts
 * the group id in ACache under "pt_xq_id" and then builds MyGroupOrderDetial; orders() waits until
 * at least one order row has arrived. Unpaid orders come from GroupSteps.unpaidGroupOrder, which
 * returns a group id, and the newest order is the last entry in server.store().orders. Offline
 * tests clear the active network before the screen is built.
 */
package com.example.txjfc.group;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.group.GroupSteps.groupMain;
import static com.example.txjfc.group.GroupSteps.requests;
import static com.example.txjfc.group.GroupSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupKuaidiLookWeb;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.Spell_groupUI.ZXF.GroupWLDetialActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.GroupPayActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.MyGroupOrderDetial;
import com.example.txjfc.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.GroupBuy;
import shopserver.Order;

/** My groups: the list, a group's detail, paying and tracking its orders, the courier page. */
public class GroupMineTest extends GroupTestBase {

    /** The group of last week the seeded user led (seed history). */
    private GroupBuy.Group lastWeeksGroup() {
        // Index 0 of the store's groups is the group seeded from history, with a completed and
        // shipped order.
        return server.store().groups.get(0);
    }

    /** The group detail as the 拼团 tab opens it (group id handed over in ACache). */
    private MyGroupOrderDetial detail(String groupId) {
        // The id must be in the cache before setup() runs the screen's start, since that is when
        // the screen reads it.
        ACache.get(RuntimeEnvironment.getApplication()).put("pt_xq_id", groupId);
        return Robolectric.buildActivity(MyGroupOrderDetial.class).setup().get();
    }

    private ListView orders(MyGroupOrderDetial detail) throws Exception {
        ListView orders = (ListView) detail.findViewById(R.id.group_order_customlistview);
        // Any order row will do, so a count above zero is awaited.
        waitFor(() -> count(orders) > 0);
        return orders;
    }

    private static void offline() {
        // A null active network makes the screen's first network check fail.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void myGroupsTabListsInProgressAndFinished() throws Exception {
        logIn();
        GroupMainActivity group = groupMain("首页");
        tap(group, R.id.group_bottom_order);
        // The order tab moves the pager to page 1.
        assertEquals(1, group.viewPager.getCurrentItem());
        ListView list = (ListView) group.findViewById(R.id.pingtuan_wode_list);
        // The first tab's list ends hidden once the in-progress reply is handled, and group_zhong
        // shows in its place.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, group.findViewById(R.id.group_zhong).getVisibility());

        // The second tab sends Group.getMyGroupList with type "1" and lists the one finished
        // group.
        tap(group, R.id.li_er);
        waitFor(() -> count(list) == 1);
        assertEquals("1", requests(server.requests(), "Group.getMyGroupList").stream()
                .reduce((a, b) -> b).get().get("type"));
        View r = row(list, 0);
        assertEquals(lastWeeksGroup().id, text(r, R.id.new_pt_list_id));
        assertEquals("体验用户", text(r, R.id.new_tuanzhang));
        GridView goods = (GridView) r.findViewById(R.id.listview_item_gridview_group_goods);
        // The group's row shows its 3 goods in a grid, and cell 0 is built directly from the
        // grid's adapter to read its quantity "x2".
        assertEquals(3, goods.getAdapter().getCount());
        View cell = goods.getAdapter().getView(0, null, goods);
        assertEquals("x2", text(cell, R.id.new_tt_tixing));
        assertEquals("查看拼团", text(r, R.id.yaoqing_friends));
        // The 查看拼团 button stores the group id in ACache under "pt_xq_id" and then starts the
        // detail.
        r.findViewById(R.id.yaoqing_friends).performClick();
        assertEquals(lastWeeksGroup().id, ACache.get(group).getAsString("pt_xq_id"));
        assertEquals(MyGroupOrderDetial.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    // logged out, the tab leads to the login screen
    @Test
    public void myGroupsTabLoggedOutOpensLogin() throws Exception {
        GroupMainActivity group = groupMain("首页");
        tap(group, R.id.group_bottom_order);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    // logged out, a swipe to the 拼团 page leads to the login screen too
    @Test
    public void myGroupsPageSwipedToLoggedOutOpensLogin() throws Exception {
        GroupMainActivity group = groupMain("首页");
        // Moving the pager directly, without the tab, must still send a logged-out user to login.
        group.viewPager.setCurrentItem(1);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupDetailShowsMembersAndMyOrders() throws Exception {
        logIn();
        MyGroupOrderDetial detail = detail(lastWeeksGroup().id);
        View r = row(orders(detail), 0);
        // The member count text and the avatar list both show 3.
        assertEquals("3", text(detail, R.id.new_group_person_numbers));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.tt_touxiang_list)).getAdapter().getItemCount());
        assertEquals("金龙鱼 东北大米 5kg", text(r, R.id.group_deital_good_title));
        assertEquals("¥39.90", text(r, R.id.group_deital_price));
        assertEquals("x2", text(r, R.id.group_deital_number));
        // The name and phone number are separated by two spaces.
        assertEquals("体验用户  13800000000", text(r, R.id.group_order_name));
        assertTrue(text(r, R.id.group_order_sn).endsWith("交易完成"));
        assertEquals(View.VISIBLE, r.findViewById(R.id.group_order_look_kuaidi).getVisibility());
        // This group holds one order for the user, so exactly one row is listed.
        assertEquals(1, count((ListView) detail.findViewById(R.id.group_order_customlistview)));
    }

    /** On a 720×1280 screen a drag brings a group's 5th order and 联系TA on screen; a finger on 联系TA dials. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupDetailOfFiveOrdersScrollsToTheLastOrderAndContact() throws Exception {
        logIn();
        String groupId = null;
        // Five unpaid orders are created; groupId keeps the last id returned, and the count check
        // below expects all five orders in that group.
        for (int i = 0; i < 5; i++) {
            groupId = GroupSteps.unpaidGroupOrder(server);
        }
        // CALL_PHONE is granted up front so the contact touch goes on to the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyGroupOrderDetial detail = detail(groupId);
        ListView orders = orders(detail);
        assertEquals(5, count(orders));
        View contact = detail.findViewById(R.id.connected_group_detial_ll);
        // On the 720×1280 screen the fifth order starts off screen.
        assertFalse(onScreen(orders.getChildAt(4)));
        // Each drag runs on the root view from 1100 to 300; the loop stops once the contact view
        // is on screen, or after five drags.
        for (int i = 0; i < 5 && !onScreen(contact); i++) {
            drag(contact.getRootView(), 1100, 300);
        }
        assertTrue(onScreen(orders.getChildAt(4)));
        assertTrue(onScreen(contact));
        touch(contact);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // The contact touch must produce a dial intent for the shown number rather than place a
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }

    // offline, the user is told and nothing is asked
    @Test
    public void groupDetailOfflineSaysNoNetwork() throws Exception {
        offline();
        detail(lastWeeksGroup().id);
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        // The group request is never sent when offline.
        assertTrue(requests(server.requests(), "Group.getGroupInfo").isEmpty());
    }

    /** The pay page as an unpaid order's pay button opens it. */
    private GroupPayActivity payPage() throws Exception {
        // A new unpaid order is made for the logged-in user, so its row shows the pay button.
        logIn();
        MyGroupOrderDetial detail = detail(GroupSteps.unpaidGroupOrder(server));
        View r = row(orders(detail), 0);
        assertEquals(View.VISIBLE, r.findViewById(R.id.group_order_go_pay).getVisibility());
        r.findViewById(R.id.group_order_go_pay).performClick();
        GroupPayActivity pay = (GroupPayActivity) next(detail);
        // The wait covers both the alipay request and GroupPayActivity.APPID reaching the expected
        // value, so the pay taps below run after the pay reply is handled.
        waitFor(() -> !requests(server.requests(), "Pay.alipay").isEmpty() && "0000000000000000".equals(GroupPayActivity.APPID));
        return pay;
    }

    @Test
    public void payButtonOffersPaymentWithoutPaying() throws Exception {
        GroupPayActivity pay = payPage();
        // The unpaid order just made is the last one in the store.
        Order order = server.store().orders.get(server.store().orders.size() - 1);
        // The pay request names the order by its order number under "pay_sn".
        assertEquals(order.orderSn, requests(server.requests(), "Pay.alipay").get(0).get("pay_sn"));
        // With no box changed, confirming reports WeChat pay.
        tap(pay, R.id.sure_pay_kuajie);
        assertEquals("微信支付", ShadowToast.getTextOfLatestToast());
        // The order stays unpaid, so the confirm tap only shows the choice.
        assertEquals(Order.UNPAID, order.status);
    }

    // ticking one payment box unticks the other
    @Test
    public void paymentBoxesExcludeEachOther() throws Exception {
        GroupPayActivity pay = payPage();
        CheckBox alipay = (CheckBox) pay.findViewById(R.id.pay_zhifubao);
        // Ticking the Alipay box unticks WeChat, and confirming then reports Alipay.
        alipay.performClick();
        assertTrue(alipay.isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.pay_weixin)).isChecked());
        tap(pay, R.id.sure_pay_kuajie);
        assertEquals("支付宝支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shippedOrderShowsItsCourierAndTrace() throws Exception {
        logIn();
        MyGroupOrderDetial detail = detail(lastWeeksGroup().id);
        // The courier button on the shipped order opens the tracking screen.
        row(orders(detail), 0).findViewById(R.id.group_order_look_kuaidi).performClick();
        GroupWLDetialActivity track = (GroupWLDetialActivity) next(detail);
        // The courier name arrives with the tracking reply, so it is awaited before the other
        // fields are read.
        waitFor(() -> text(track, R.id.tv_kuaidi).length() > 0);
        Order order = server.store().orders.get(0);
        assertEquals("顺丰速运", text(track, R.id.tv_kuaidi));
        assertEquals("官方电话 95338", text(track, R.id.phone));
        // The waybill line uses "快递单号：" with no space, while the order line adds one after its
        // colon.
        assertEquals("快递单号：" + order.postSn, text(track, R.id.tv_post_sn));
        assertEquals("订单编号： " + order.orderSn, text(track, R.id.tv_order_sn));
        RecyclerView rows = (RecyclerView) track.findViewById(R.id.rv_wl_messages);
        // The shipped order has three trace entries.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    // an order not yet shipped has no trace rows
    @Test
    public void orderNotShippedShowsNothing() throws Exception {
        logIn();
        GroupSteps.unpaidGroupOrder(server);
        Order order = server.store().orders.get(server.store().orders.size() - 1);
        // Marking the order paid without shipping it leaves it with no courier trace.
        server.markPaid(order.id);
        // The order id is passed as the "order_id" extra, as the tracking screen expects it here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupWLDetialActivity.class)
                .putExtra("order_id", order.id);
        GroupWLDetialActivity track = Robolectric.buildActivity(GroupWLDetialActivity.class, intent).setup().get();
        // the "nothing" text is laid out shown; the reply fills the order number and decides
        waitFor(() -> ("订单编号： " + order.orderSn).equals(
                ((TextView) track.findViewById(R.id.tv_order_sn)).getText().toString()));
        // The empty-trace text stays shown, and the trace list never gets an adapter.
        assertEquals(View.VISIBLE, track.findViewById(R.id.qjd_tv_qjd_wl_detial_nothing).getVisibility());
        assertEquals(null, ((RecyclerView) track.findViewById(R.id.rv_wl_messages)).getAdapter());
    }

    /** The courier page, started by the host with the page address. */
    private GroupKuaidiLookWeb courierPage() {
        // The page address is the server's base with "/api" swapped for the courier page path and
        // the first order's id.
        String url = server.url().replace("/api", "/page/groupExpress?orderId=" + server.store().orders.get(0).id);
        // The address is passed in the "order_hao" extra, and the screen loads it as is.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupKuaidiLookWeb.class).putExtra("order_hao", url);
        return Robolectric.buildActivity(GroupKuaidiLookWeb.class, intent).setup().get();
    }

    @Test
    public void courierPageStepsBackThroughItsPages() throws Exception {
        GroupKuaidiLookWeb page = courierPage();
        assertEquals("快递查询", text(page, R.id.txjf_titile_content_group_detial));
        WebView web = (WebView) page.findViewById(R.id.webView_grooup_kuaidi);
        assertEquals(page.getIntent().getStringExtra("order_hao"), shadowOf(web).getLastLoadedUrl());
        // The shadow WebView records history only as entries are pushed, so each page load is
        // pushed by hand.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // a link on the page: the page keeps it in the same view, the view records the visit
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.sf-express.com/");
        // With a second entry pushed there is a page to go back to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // With two history entries, back steps the web view back once and the screen stays open.
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    // back on the first page closes the screen
    @Test
    public void courierPageBackOnFirstPageCloses() throws Exception {
        GroupKuaidiLookWeb page = courierPage();
        WebView web = (WebView) page.findViewById(R.id.webView_grooup_kuaidi);
        // With only one history entry there is nothing to go back to, so back closes the screen.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}

/*
 * Robolectric tests that drive the group-buy pages against the shop server kept by the base
 * classes: opening a group from a goods detail, the confirm page's quantity and total, submitting
 * an order, the payment web page and its JavaScript bridge, and inviting friends. Each test logs
 * in or seeds server and cache state, then builds an activity. It taps views through tap, which
 * idles the main looper, and waits with waitFor for replies that arrive asynchronously. Pages are
 * followed into the activity they start with next. The checks cover both the screen and the groups
 * and orders the server has stored.
 */
package com.example.txjfc.group;

import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.group.GroupSteps.call;
import static com.example.txjfc.group.GroupSteps.requests;
import static com.example.txjfc.group.GroupSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.Spell_groupUI.LHW.lhw.jiesuan.Group_jiesuanActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.NewSpellGoodsDetialActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.OpenSuccessActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.zhifu_MainActivity_Group;
import com.example.txjfc.utils.ACache;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.GroupBuy;
import shopserver.Order;

/** Opening a group, confirming and submitting its order, the payment page, inviting friends. */
public class GroupOrderTest extends GroupTestBase {

    /** The open-success page as the goods detail's button starts it for a non-leader. */
    private OpenSuccessActivity openGroup(String goodsId) throws Exception {
        // The goods id travels only as the "goodsId" extra. With an id the server does not know,
        // such as "999", the page shows a toast instead of the success text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenSuccessActivity.class)
                .putExtra("goodsId", goodsId);
        // setup() runs the lifecycle through resume, so the page has sent its request when this
        // returns, but callers still have to wait for the reply.
        return Robolectric.buildActivity(OpenSuccessActivity.class, intent).setup().get();
    }

    private String addAddress() throws Exception {
        // Goes through call, which throws an AssertionError unless the reply's code is "0". The
        // name and mobile are the ones the confirm page is expected to show.
        return call(server, "User.addressCreate", "name", "张三", "mobile", "13800000000",
                "address", "3号楼501", "lng", "117.0213", "lat", "36.6682").getString("id");
    }

    @Test
    public void nonLeaderOpensAGroup() throws Exception {
        logIn();
        // The detail page reads its goods id from the cache key "gp_id", the same key the search
        // list writes when a row is clicked.
        ACache.get(RuntimeEnvironment.getApplication()).put("gp_id", "302");
        NewSpellGoodsDetialActivity detail = Robolectric.buildActivity(NewSpellGoodsDetialActivity.class).setup().get();
        // The start button is tapped only after the goods name has loaded.
        waitFor(() -> text(detail, R.id.new_group_geoup_xiangqing_mingzi).length() > 0);
        tap(detail, R.id.new_start_group_tv);
        OpenSuccessActivity open = (OpenSuccessActivity) next(detail);
        waitFor(() -> "恭喜您，开团成功".equals(text(open, R.id.open_success_tv_result)));
        assertEquals("烟台红富士苹果 10斤装", text(open, R.id.open_title));
        // The newest group in the store is the one just opened; its goods id must match the cached
        // "302".
        GroupBuy.Group group = server.store().groups.get(server.store().groups.size() - 1);
        assertEquals("1", group.headId);
        assertEquals("302", group.goodsId);
    }

    // without an opened order, invite and contact do nothing
    @Test
    public void noOrderNoInviteNorCall() throws Exception {
        logIn();
        OpenSuccessActivity open = openGroup("999");
        // The unknown goods id makes the page toast instead of opening a group.
        waitFor(() -> "拼团商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(open, R.id.open_wellcom_join);
        tap(open, R.id.open_kefu);
        // The toast is still the same after both taps and no activity was started, so neither
        // button acted without an opened order.
        assertEquals("拼团商品不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(open).getNextStartedActivity());
    }

    @Test
    public void confirmAndSubmitAGroupOrder() throws Exception {
        logIn();
        addAddress();
        OpenSuccessActivity open = openGroup("302");
        waitFor(() -> "恭喜您，开团成功".equals(text(open, R.id.open_success_tv_result)));
        tap(open, R.id.open_one_more_order);
        Group_jiesuanActivity confirm = (Group_jiesuanActivity) next(open);
        // The title appears only once the order data has arrived; the fields below are read after
        // that.
        waitFor(() -> text(confirm, R.id.t_js_biaoti).length() > 0);
        assertEquals("烟台红富士苹果 10斤装", text(confirm, R.id.t_js_biaoti));
        assertEquals("¥59.00", text(confirm, R.id.pt_jiagedanwei));
        // The name and mobile are joined by two spaces.
        assertEquals("张三  13800000000", text(confirm, R.id.t_js_dizhi_yi));
        // The quantity starts at 1, and two taps of plus take it to 3, so the total is 3 × 59.00 =
        // 177.00.
        tap(confirm, R.id.pt_js_jiajia);
        tap(confirm, R.id.pt_js_jiajia);
        assertEquals("3", text(confirm, R.id.pt_js_shuliang));
        assertEquals("¥177.00", text(confirm, R.id.miaosha_hejixiasnhj));
        tap(confirm, R.id.t_js_dingdan_tijiao);
        // The confirm page finishes only after the server accepts the order, so the started intent
        // is read once finishing is seen.
        waitFor(confirm::isFinishing);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(zhifu_MainActivity_Group.class.getName(), pay.getComponent().getClassName());
        Order order = server.store().orders.get(server.store().orders.size() - 1);
        // The order's payUrl reaches the payment page as the "url" extra.
        assertEquals(order.payUrl, pay.getStringExtra("url"));
        assertEquals(3, order.items.get(0).number);
        // Amounts are doubles, so they are compared within 0.001.
        assertEquals(177.0, order.amount, 0.001);
        assertEquals(Order.UNPAID, order.status);
    }

    // no address blocks the submit; the quantity stays at least 1
    @Test
    public void noAddressNoSubmit() throws Exception {
        logIn();
        OpenSuccessActivity open = openGroup("302");
        waitFor(() -> "恭喜您，开团成功".equals(text(open, R.id.open_success_tv_result)));
        tap(open, R.id.open_one_more_order);
        Group_jiesuanActivity confirm = (Group_jiesuanActivity) next(open);
        waitFor(() -> text(confirm, R.id.t_js_biaoti).length() > 0);
        // Minus at quantity 1 leaves it at 1, so the total stays at one unit price.
        tap(confirm, R.id.pt_js_jianjian111);
        assertEquals("¥59.00", text(confirm, R.id.miaosha_hejixiasnhj));
        tap(confirm, R.id.t_js_dingdan_tijiao);
        // No address was added in this test, so submit only toasts, and no Group.submitOrder
        // request reaches the server.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "Group.submitOrder").isEmpty());
    }

    /** The payment page as the confirm page opens it after a submitted order. */
    private zhifu_MainActivity_Group payPage(Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), zhifu_MainActivity_Group.class)
                .putExtra("url", order.payUrl);
        return Robolectric.buildActivity(zhifu_MainActivity_Group.class, intent).setup().get();
    }

    @Test
    public void paymentPageReturnsToMyGroups() throws Exception {
        logIn();
        // Seeds an address, a draft for 302 and its submitted order with quantity 1.
        GroupSteps.unpaidGroupOrder(server);
        Order order = server.store().orders.get(server.store().orders.size() - 1);
        zhifu_MainActivity_Group pay = payPage(order);
        WebView web = (WebView) pay.findViewById(R.id.zhifu_web);
        assertEquals(order.payUrl, shadowOf(web).getLastLoadedUrl());
        // The page registers its bridge with the web view under the name "android", so the test
        // calls it as the page's script would.
        zhifu_MainActivity_Group.JSBridge bridge = (zhifu_MainActivity_Group.JSBridge) shadowOf(web).getJavascriptInterface("android");
        // A message of type 1 with page "orderInfo" finishes the payment page and opens the group
        // section on page index 1.
        bridge.init_init("{\"type\":1,\"page\":\"orderInfo\",\"orderId\":\"" + order.id + "\"}");
        assertTrue(pay.isFinishing());
        GroupMainActivity group = (GroupMainActivity) next(pay);
        assertEquals(1, group.viewPager.getCurrentItem());
        // Leaving the page changes nothing on the order; only server.markPaid moves it from UNPAID
        // to TO_RECEIVE.
        assertEquals(Order.UNPAID, order.status);
        assertTrue(server.markPaid(order.id));
        assertEquals(Order.TO_RECEIVE, order.status);
    }

    // a link no app can open is kept from crashing the page
    @Test
    public void linkNoAppOpensIsKept() throws Exception {
        logIn();
        GroupSteps.unpaidGroupOrder(server);
        zhifu_MainActivity_Group pay = payPage(server.store().orders.get(server.store().orders.size() - 1));
        // With activity checks on, starting an intent that no installed activity resolves throws,
        // as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = (WebView) pay.findViewById(R.id.zhifu_web);
        // The client returns true for the alipays link, so the web view does not load it itself,
        // and the page stays open instead of failing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertFalse(pay.isFinishing());
    }

    // the leader invites from his block on the group home
    @Test
    public void leaderInvitesFriends() throws Exception {
        logIn();
        // A draft order for 302 is enough to give the home tab the user's group block, counted as
        // one member.
        call(server, "Group.createTempOrder", "goodsId", "302");
        // Sharing to WEIXIN is set up here, and the test then asserts that the cancel toast does
        // not show. cancelledInviteIsReported, which skips this step, gets that toast.
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        GroupMainActivity group = GroupSteps.groupMain("首页");
        RecyclerView members = (RecyclerView) group.findViewById(R.id.new_group_shouye_gv);
        // Two items: the member block and the invite slot checked below.
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        assertTrue(text(group, R.id.new_group_tv_shouye).startsWith("我的拼团（1人）"));
        RecyclerView.Adapter adapter = members.getAdapter();
        // The holder is built by hand with view type 0 and bound at position 1, the second item,
        // whose rr_yaoqing view starts the invite.
        RecyclerView.ViewHolder invite = adapter.createViewHolder(members, 0);
        adapter.bindViewHolder(invite, 1);
        invite.itemView.findViewById(R.id.rr_yaoqing).performClick();
        // Waits until the share dialog the click opened has been dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("取消了", ShadowToast.getTextOfLatestToast());
    }

    // a share the user backs out of is reported
    @Test
    public void cancelledInviteIsReported() throws Exception {
        logIn();
        OpenSuccessActivity open = openGroup("302");
        waitFor(() -> "恭喜您，开团成功".equals(text(open, R.id.open_success_tv_result)));
        tap(open, R.id.open_wellcom_join);
        // With no share set up, the share comes back cancelled, and the page reports it with the
        // toast "取消了".
        waitFor(() -> "取消了".equals(ShadowToast.getTextOfLatestToast()));
    }
}

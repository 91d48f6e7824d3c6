/*
 * Tests the wallet tab of the group section and the pages it opens, against the server's seeded
 * data: balances, rebate and withdrawal lists, a withdrawal, the contact call, and how a refused
 * request or a lost session is handled. wallet opens the section on "首页", taps the wallet bottom
 * tab and waits for the withdrawable figure. withdrawPage goes one step further, to the withdrawal
 * page with its limit hint loaded. offline removes the active network so the pages' connectivity
 * check fails before any request, and logged-out and offline cases assert that the matching
 * request list on the server stays empty.
 */
package com.example.txjfc.group;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.group.GroupSteps.groupMain;
import static com.example.txjfc.group.GroupSteps.requests;
import static com.example.txjfc.group.GroupSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.Spell_groupUI.ZXF.GroupWLDetialActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.GroupTiXianActiviy;
import com.example.txjfc.Spell_groupUI.newSpellGroup.GroupTxXianRoad;
import com.example.txjfc.Spell_groupUI.newSpellGroup.NewSpellGoodsDetialActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.RebateActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.TradeActivity;
import com.example.txjfc.utils.ACache;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The group wallet: balances, rebate and withdrawal records, withdrawing, calling, signing in again. */
public class GroupWalletTest extends GroupTestBase {

    /** The wallet tab (bottom tab 3) of the group buys, with its figures loaded. */
    private GroupMainActivity wallet() throws Exception {
        GroupMainActivity group = groupMain("首页");
        tap(group, R.id.group_gerenzhongxin);
        // The figures arrive asynchronously, so the withdrawable amount is the signal that the
        // wallet has loaded.
        waitFor(() -> text(group, R.id.my_wallet_tv_can_ti2).length() > 0);
        return group;
    }

    private static void offline() {
        // A null active network makes the pages treat the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void walletShowsTheBalances() throws Exception {
        logIn();
        GroupMainActivity group = wallet();
        // The wallet is the third bottom tab, so the pager sits at index 2.
        assertEquals(2, group.viewPager.getCurrentItem());
        assertEquals("体验用户", text(group, R.id.wallet_tv));
        assertEquals("11.87", text(group, R.id.my_wallet_tv_can_ti2));
        assertEquals("已提现：¥5.00", text(group, R.id.my_wallet_tv_can_ti_had));
        assertEquals("未完成金额：¥0.00", text(group, R.id.my_wallet_tv_can_ti_not));
        // The total is the sum of the other figures: 11.87 withdrawable + 5.00 withdrawn + 0.00
        // unfinished = 16.87.
        assertEquals("总金额：¥16.87", text(group, R.id.my_wallet_tv_can_ti_totll));
    }

    // logged out, the wallet's links lead to the login screen
    @Test
    public void walletLinksLoggedOutOpenLogin() throws Exception {
        GroupMainActivity group = groupMain("首页");
        // Logged out, the wallet tab starts LoginActivity instead of loading figures.
        tap(group, R.id.group_gerenzhongxin);
        assertEquals(LoginActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        tap(group, R.id.new_group_wallet_rr_1);
        assertEquals(LoginActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        // Neither tap reached the server, so no getUserWallet request is recorded.
        assertTrue(requests(server.requests(), "Group.getUserWallet").isEmpty());
    }

    @Test
    public void rebateRecordsList() throws Exception {
        logIn();
        GroupMainActivity group = wallet();
        tap(group, R.id.new_group_wallet_rr_1);
        RebateActivity rebates = (RebateActivity) next(group);
        ListView list = (ListView) rebates.findViewById(R.id.list_view);
        // The seeded rebate records make three rows.
        waitFor(() -> count(list) == 3);
        assertEquals("体验用户", text(rebates, R.id.mengmeng_reback));
        // Row 0 carries the order number of the third stored order, so the list shows the newest
        // rebate first.
        String newest = server.store().orders.get(2).orderSn;
        assertEquals(newest + "\n(团员订单返利)", text(row(list, 0), R.id.rabate_1));
        assertEquals("2.99元", text(row(list, 0), R.id.rabate_2));
        assertEquals("已完成", text(row(list, 0), R.id.rabate_3));
        // The oldest rebate, 7.98, is the last of the three rows.
        assertEquals("7.98元", text(row(list, 2), R.id.rabate_2));
    }

    // offline, the user is told
    @Test
    public void rebateRecordsOfflineSayNoNetwork() throws Exception {
        logIn();
        offline();
        // Built directly rather than through the wallet. The offline toast is shown during setup,
        // so it can be checked without waiting.
        Robolectric.buildActivity(RebateActivity.class).setup();
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "Group.getRebate").isEmpty());
    }

    @Test
    public void withdrawalRecordsList() throws Exception {
        logIn();
        GroupMainActivity group = wallet();
        tap(group, R.id.new_group_wallet_rr_2);
        TradeActivity trades = (TradeActivity) next(group);
        ListView list = (ListView) trades.findViewById(R.id.trade_list_view);
        waitFor(() -> count(list) == 1);
        // The single seeded withdrawal is the 5.00 the wallet shows as already withdrawn.
        assertEquals("5.00元", text(row(list, 0), R.id.rabate_2));
        assertEquals("已到账", text(row(list, 0), R.id.rabate_3));
    }

    // offline, the user is told
    @Test
    public void withdrawalRecordsOfflineSayNoNetwork() throws Exception {
        logIn();
        offline();
        Robolectric.buildActivity(TradeActivity.class).setup();
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "Group.getExtract").isEmpty());
    }

    /** The withdrawal page, opened from the wallet, with its limits loaded. */
    private GroupTiXianActiviy withdrawPage() throws Exception {
        logIn();
        GroupMainActivity group = wallet();
        tap(group, R.id.wallet_tixian);
        GroupTiXianActiviy page = (GroupTiXianActiviy) next(group);
        EditText amount = (EditText) page.findViewById(R.id.zhang_xiao_shao);
        // The hint is filled in only once the limits have arrived, so tests start from a loaded
        // page.
        waitFor(() -> amount.getHint() != null && amount.getHint().toString().startsWith("最多可提"));
        return page;
    }

    @Test
    public void withdrawToTheSavedAccount() throws Exception {
        GroupTiXianActiviy page = withdrawPage();
        // The limit in the hint equals the wallet's withdrawable 11.87.
        assertEquals("最多可提11.87元", ((EditText) page.findViewById(R.id.zhang_xiao_shao)).getHint().toString());
        assertEquals("2.每次最低提现1.00元。", text(page, R.id.guize_tixian));
        // The account fields come filled with the saved name and mobile.
        assertEquals("体验用户", text(page, R.id.zhang_xiao_shao_2));
        assertEquals("13800000000", text(page, R.id.zhang_xiao_shao_3));
        ((EditText) page.findViewById(R.id.zhang_xiao_shao)).setText("10");
        // 10 is within 11.87 and above the 1.00 minimum, so the request is sent.
        tap(page, R.id.sure_tixian);
        // The page finishes only after the server accepts the withdrawal and then opens the result
        // page.
        waitFor(page::isFinishing);
        GroupTxXianRoad done = (GroupTxXianRoad) next(page);
        assertEquals("金额提现", text(done, R.id.txjf_titile_content_group_detial));
        assertTrue(text(done, R.id.finish_tixian_time).length() > 0);
        // The store now holds the seeded withdrawal plus this one, whose sum is 10.
        assertEquals(2, server.store().withdrawals.size());
        assertEquals(10, server.store().withdrawals.get(1).sum, 0.001);
        tap(done, R.id.finish_tixian);
        assertTrue(done.isFinishing());
    }

    // more than the balance, or no account, is refused before sending
    @Test
    public void withdrawalAboveBalanceOrWithoutAccountIsRefused() throws Exception {
        GroupTiXianActiviy page = withdrawPage();
        ((EditText) page.findViewById(R.id.zhang_xiao_shao)).setText("12");
        // 12 is above the 11.87 limit, so it is refused with a toast that repeats the limit.
        tap(page, R.id.sure_tixian);
        assertEquals("最多可提现11.87元", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.zhang_xiao_shao)).setText("5");
        ((EditText) page.findViewById(R.id.zhang_xiao_shao_3)).setText("");
        // A valid amount with the account field emptied is refused for the missing account.
        tap(page, R.id.sure_tixian);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // getFatchInfo may still have been sent to load the page's limits, but none of those
        // requests carries a "money" key, so no withdrawal went out.
        for (Map<String, String> r : requests(server.requests(), "Group.getFatchInfo")) {
            assertTrue(!r.containsKey("money"));
        }
    }

    // the wallet's contact row dials once the user allows calls
    @Test
    public void contactDialsAfterTheUserAllowsCalls() throws Exception {
        logIn();
        GroupMainActivity group = wallet();
        tap(group, R.id.new_group_wallet_rr_3);
        // The contact row first asks for CALL_PHONE; the test grants it and then hands the result
        // back to the activity by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(group).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        group.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(group).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // After the grant the row opens the dialer with the service number rather than placing the
        // call.
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    // before the goods' data arrives, its contact has no number
    @Test
    public void contactBeforeTheGoodsLoadsHasNoNumber() throws Exception {
        ACache.get(RuntimeEnvironment.getApplication()).put("gp_id", "302");
        // Offline, the goods data never arrives, so the contact button has no number to use.
        offline();
        NewSpellGoodsDetialActivity detail = Robolectric.buildActivity(NewSpellGoodsDetialActivity.class).setup().get();
        tap(detail, R.id.new_group_kefu_rr);
        assertEquals("该商家没有客服", ShadowToast.getTextOfLatestToast());
    }

    // a session the server no longer knows leads to the login screen
    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        logIn();
        // Clearing the sessions makes the server reject the stored session on the next request.
        server.store().sessions.clear();
        TradeActivity trades = Robolectric.buildActivity(TradeActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so this check can repeat until
        // LoginActivity has been started.
        waitFor(() -> {
            Intent next = shadowOf(trades).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    // other refusals are only told
    @Test
    public void otherRefusalIsToldWithoutLogin() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupWLDetialActivity.class).putExtra("order_id", "999");
        GroupWLDetialActivity track = Robolectric.buildActivity(GroupWLDetialActivity.class, intent).setup().get();
        // The unknown order id is refused with a toast only; no login screen follows.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(track).getNextStartedActivity());
    }
}

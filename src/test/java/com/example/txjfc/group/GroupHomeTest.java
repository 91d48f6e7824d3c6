/*
 * Tests the group-buy screens reached from the home page: the goods list, the ranking and rules
 * tabs, and a goods' detail. GroupSteps.groupMain opens the group page, and the goods() helper
 * waits until the fake server's reply has filled all six goods rows. The page asks for its data
 * twice and each reply switches back to the rules tab, so tab checks wait for all replies first. A
 * goods' id reaches the detail screen through ACache under "gp_id". Offline tests clear the active
 * network before the screen is built, so the screen finds no network when it first checks.
 */
package com.example.txjfc.group;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.group.GroupSteps.groupMain;
import static com.example.txjfc.group.GroupSteps.requests;
import static com.example.txjfc.group.GroupSteps.text;
import static com.example.txjfc.group.GroupSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.NewSpellGoodsDetialActivity;
import com.example.txjfc.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Entering the group buys from the home page: goods, ranking and rules, a goods' detail. */
public class GroupHomeTest extends GroupTestBase {

    private ListView goods(GroupMainActivity group) throws Exception {
        ListView goods = (ListView) group.findViewById(R.id.new_group_cus_list);
        // Six is the number of goods rows the store holds; counting only the rows filled from the
        // reply avoids checking a half-filled list.
        waitFor(() -> count(goods) == 6);
        return goods;
    }

    @Test
    public void homeTileOpensTheGroupBuysWithTheirGoods() throws Exception {
        GroupSteps.allowLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.list_shouye_zong);
        // A count above 1 means rows beyond the header have arrived from the home reply.
        waitFor(() -> count(home) > 1);
        View header = row(home, 0);
        assertEquals("3人正在拼团>>", text(header, R.id.shouye_pt_zi_xianshi));
        header.findViewById(R.id.shouye_mk_er).performClick();
        // next() takes the screen the tile started, which must be the group page.
        GroupMainActivity group = (GroupMainActivity) next(main);

        View first = row(goods(group), 0);
        assertEquals("金龙鱼 东北大米 5kg", text(first, R.id.new_group_shangpin_biaoti_yi));
        assertEquals("¥39.90", text(first, R.id.new_group_shangpin_jiage_yi));
        assertEquals("¥55.90", text(first, R.id.new_group_orgrige_price));
        assertEquals("129人参团", text(first, R.id.new_yipinrenshu_geoup));
        // The group page opens on its first page, index 0.
        assertEquals(0, group.viewPager.getCurrentItem());
        // the rules tab is chosen by the page's other reply
        waitForReplies();
        // After all replies the rules image is shown and the group-leader block is hidden.
        assertTrue(group.findViewById(R.id.new_group_shouye_guize_iv).isShown());
        assertFalse(group.findViewById(R.id.rr_woshi_tuanzhuang).isShown());
    }

    // loading past the last page says so
    @Test
    public void loadingPastTheEndSaysSo() throws Exception {
        ListView goods = goods(groupMain("首页"));
        // The list adapter wraps header and footer views, so the footer is at the last position,
        // getCount() - 1.
        HeaderViewListAdapter all = (HeaderViewListAdapter) goods.getAdapter();
        View footer = all.getView(all.getCount() - 1, null, goods);
        ((android.view.ViewGroup) footer).getChildAt(0).performClick();
        // The end-of-list toast is shown once the reply says there is nothing more to load.
        waitFor(() -> "到底了，亲".equals(ShadowToast.getTextOfLatestToast()));
        // The most recent goods request asked for page "2", the page after the one already shown.
        assertEquals("2", requests(server.requests(), "Group.getGoodsList").stream()
                .reduce((a, b) -> b).get().get("page"));
        // The count stays at 6, so a page past the end adds no rows.
        assertEquals(6, count(goods));
    }

    // a goods tapped while logged out leads to the login screen
    @Test
    public void goodsTappedLoggedOutOpensLogin() throws Exception {
        GroupMainActivity group = groupMain("首页");
        // No logIn in this test, so tapping a goods' info opens login instead of the detail.
        row(goods(group), 0).findViewById(R.id.new_group_shouye_shangpin_xinxi).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankingAndRulesTabsSwitch() throws Exception {
        GroupMainActivity group = groupMain("首页");
        ListView rank = (ListView) group.findViewById(R.id.list_rank);
        // Both ranking rows must be in before the tab is switched, or the row checks below would
        // read an empty list.
        waitFor(() -> count(rank) == 2);
        // the page asks for its data twice; each reply switches to the rules tab again
        waitForReplies();
        tap(group, R.id.ll_benqi_paihang);
        assertTrue(rank.isShown());
        assertFalse(group.findViewById(R.id.new_group_shouye_guize_iv).isShown());
        View top = row(rank, 0);
        assertEquals("王芳", text(top, R.id.list_new_group_tv_name));
        assertEquals("4单", text(top, R.id.list_new_group_order_number));
        // The top-ranked row shows the shouye_rv view.
        assertEquals(View.VISIBLE, top.findViewById(R.id.shouye_rv).getVisibility());
        // Orders are ranked high to low: 4 orders in the first row, then 2.
        assertEquals("2单", text(row(rank, 1), R.id.list_new_group_order_number));

        // Switching back to rules hides the ranking and shows the rules image again.
        tap(group, R.id.ll_guize_detial);
        assertFalse(rank.isShown());
        assertTrue(group.findViewById(R.id.new_group_shouye_guize_iv).isShown());
    }

    @Test
    public void goodsDetailShowsPricesCountdownAndShop() throws Exception {
        logIn();
        GroupMainActivity group = groupMain("首页");
        // Tapping the goods at row 1 stores its id 302 in ACache before the detail screen starts,
        // which is how the detail knows which goods to load.
        row(goods(group), 1).findViewById(R.id.new_group_shangpin_gouwuche).performClick();
        assertEquals("302", ACache.get(group).getAsString("gp_id"));
        NewSpellGoodsDetialActivity detail = (NewSpellGoodsDetialActivity) next(group);
        TextView title = (TextView) detail.findViewById(R.id.new_group_geoup_xiangqing_mingzi);
        // The title is filled from the Group.getInfo reply, so it is awaited before the other
        // fields are read.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("烟台红富士苹果 10斤装", title.getText().toString());
        // The prices and shop name are read through the window's decor view.
        assertEquals("¥59.00", text(detail.getWindow().getDecorView(), R.id.new_group_sh_pintuanjiege));
        assertEquals("¥79.00", text(detail.getWindow().getDecorView(), R.id.new_group_shpintuanyuanjia));
        assertEquals("鲜果园水果店", text(detail.getWindow().getDecorView(), R.id.new_group_pt_xq_canyuren));
        String countdown = texts(detail.findViewById(R.id.new_group_time_start_end_rebackgroup));
        // The character class strips 0, |, :, 天, 时, 分 and 秒, so anything left is a nonzero digit:
        // "0天12时00分05秒" leaves "125" and passes, while an all-zero countdown leaves "" and fails.
        assertTrue(countdown, !countdown.replaceAll("[0|:天时分秒]", "").isEmpty());
        // The first getInfo request asked for goods 302, the id stored from the tapped row.
        assertEquals("302", requests(server.requests(), "Group.getInfo").get(0).get("goodsId"));
    }

    // offline, nothing is asked and the user is told
    @Test
    public void goodsDetailOfflineSaysNoNetwork() throws Exception {
        // gp_id is placed in the application's cache because no tap hands it over in this test.
        ACache.get(RuntimeEnvironment.getApplication()).put("gp_id", "302");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(NewSpellGoodsDetialActivity.class).setup();
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        // The missing network is caught before any request is sent.
        assertTrue(requests(server.requests(), "Group.getInfo").isEmpty());
    }
}

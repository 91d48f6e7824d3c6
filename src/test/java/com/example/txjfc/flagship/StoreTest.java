/*
 * Exercises a flagship store homepage and the detail, search and category pages it opens. It
 * checks the rows shown, the activities started, the requests sent and the server store
 * afterwards. The store helper puts the store id under qjd_shop_id before starting the homepage,
 * which is the same cache hand-off MallTest sees from a brand row. loaded then waits until the
 * number of goods rows equals what the fixture gives that store: 3 for 9001, 2 for 9003 and 1 for
 * 9004. The homepage list mixes a header, a category strip and goods rows, so rows are found by a
 * view id they contain, not by position.
 */
package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.*;
import static com.example.txjfc.flagship.FlagshipFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.LHW.Details_offlagship_storeActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.InsideShopSecletedActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import shopserver.Favourite;

/** A flagship store: its homepage, follow, call, details, menu, share, cart, search. */
public class StoreTest extends FlagshipTestBase {

    /** The store page of that store, as a brand logo, a search result or an order row opens it. */
    private Flagship_store_homepageActivity store(String id) {
        cache().put("qjd_shop_id", id);
        return screen(Flagship_store_homepageActivity.class);
    }

    private static ListView list(Flagship_store_homepageActivity page) {
        return page.findViewById(R.id.C_qijiandian_shouye_list);
    }

    /** The store page once its goods rows are shown. */
    private ListView loaded(Flagship_store_homepageActivity page, int goods) throws Exception {
        ListView list = list(page);
        // The non-empty check comes first, so rows are counted only once the list has children.
        waitFor(() -> count(list) > 0 && rowsWith(list, R.id.qjd_shangpin_biaoti_yi).size() == goods);
        return list;
    }

    @Test
    public void theStorePageOfABrandShowsItsHeaderPricesAndGoods() throws Exception {
        MainQJDActivity mall = openMall();
        RecyclerView brands = mall.findViewById(R.id.new_changjia_zhiyou_rcv);
        // The brand list fills on its own reply. Tapping before its five rows exist would find no
        // row 0.
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 5);
        tap(rvRow(brands, 0).findViewById(R.id.qjd_fenlei_kinds_ll));
        Flagship_store_homepageActivity page = (Flagship_store_homepageActivity) go(mall);
        ListView list = loaded(page, 3);

        View header = rowWith(list, R.id.biaoti_xianshi);
        assertEquals("茅台官方旗舰店", text(header, R.id.biaoti_xianshi));
        // No follow exists yet in the fixture, so the count is 0 and the button offers to follow.
        assertEquals("0人关注", text(header, R.id.guanzhuliang_xianshi));
        assertEquals("关注", text(header, R.id.guanzhu_wenzi_qijian));
        assertEquals("飞天茅台 53度 500ml", text(rowsWith(list, R.id.qjd_shangpin_biaoti_yi).get(0), R.id.qjd_shangpin_biaoti_yi));

        // The price sort sends a new getList with sortKey goods_price and sortVal asc. The waited
        // state adds that the three rows are reordered, with a different goods first.
        tap(page, R.id.qjd_dianpu_shouyefenlei_shangpin_si);
        waitFor(() -> "goods_price".equals(last(server.requests(), "FlagshipGoods.getList").get("sortKey"))
                && rowsWith(list, R.id.qjd_shangpin_biaoti_yi).size() == 3
                && "茅台迎宾酒 礼盒".equals(text(rowsWith(list, R.id.qjd_shangpin_biaoti_yi).get(0), R.id.qjd_shangpin_biaoti_yi)));
        assertEquals("asc", last(server.requests(), "FlagshipGoods.getList").get("sortVal"));
    }

    @Test
    public void aCategoryIconOfTheStripListsTheStoresGoodsOfThatCategory() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        ListView list = loaded(page, 3);
        // The category strip is a grid inside one list row. getView with a null convertView builds
        // its second icon fresh, so the icon can be read and tapped.
        GridView strip = rowWith(list, R.id.listview_item_guige_qjd_tou_er).findViewById(R.id.listview_item_guige_qjd_tou_er);
        View icon = strip.getAdapter().getView(1, null, strip);
        assertEquals("礼盒套装", text(icon, R.id.qjd_shouye_biaotixianshi));
        tap(icon.findViewById(R.id.qjd_toubu_shangpin_yi));
        Activity opened = go(page);
        assertEquals(InsideShopSecletedActivity.class, opened.getClass());
        RecyclerView goods = opened.findViewById(R.id.rv_goods_inside_shop_item);
        // The opened category page lists the single goods of store 9001 in that category.
        waitFor(() -> xrvCount(goods) == 1);
        assertEquals("茅台迎宾酒 礼盒", text(xrvRow(goods, 0), R.id.qjd_outside_tv_shop_name).trim());
    }

    @Test
    public void withoutNetworkTheStoreSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the page show a toast and skip the getShopInfo request.
        shadowOf(cm).setActiveNetworkInfo(null);
        store("9001");
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "Flagship.getShopInfo").isEmpty());
    }

    @Test
    public void followingAStoreMarksItAndTheServerKeepsIt() throws Exception {
        logIn();
        Flagship_store_homepageActivity page = store("9001");
        ListView list = loaded(page, 3);
        // Following stores a favourite with targetId 9001 and flag 1. The button text then
        // changes.
        tap(rowWith(list, R.id.qijian_guanzhu_buju).findViewById(R.id.qijian_guanzhu_buju));

        waitFor(() -> "已关注".equals(text(rowWith(list, R.id.guanzhu_wenzi_qijian), R.id.guanzhu_wenzi_qijian)));
        Favourite f = server.store().favShops.get(0);
        assertEquals("9001", f.targetId);
        assertEquals("1", f.flag);
        // call asks the server directly, as a user's list would, to confirm the follow is kept
        // server-side.
        assertEquals("茅台官方旗舰店", call(server, "User.getFavShopList", "flag", "1", "page", "1", "number", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void loggedOutFollowOpensLogin() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        ListView list = loaded(page, 3);
        tap(rowWith(list, R.id.qijian_guanzhu_buju).findViewById(R.id.qijian_guanzhu_buju));

        assertEquals(LoginActivity.class.getName(), lastStarted(page));
        assertTrue(server.store().favShops.isEmpty());
    }

    @Test
    public void callOpensTheDialerWithTheStorePhone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        // forget runs after loading, so the next started intent is the dialer and not something
        // from setup.
        forget(page);
        tap(page, R.id.qjd_lianxifangshi);

        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08512238600", dial.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onA720x1280ScreenTheBottomEntriesOfAOneGoodsStoreTakeAFinger() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Store 9004 has a single goods row. The contact and category entries must still take a
        // finger touch at this screen size.
        Flagship_store_homepageActivity page = store("9004");
        loaded(page, 1);
        forget(page);
        touch(page.findViewById(R.id.qjd_lianxifangshi));
        assertEquals("tel:05356632892", shadowOf(page).getNextStartedActivity().getDataString());
        touch(page.findViewById(R.id.qjd_fenleixianshi));
        Intent cates = lastIntent(page);
        assertEquals(InsideShopSecletedActivity.class.getName(), cates.getComponent().getClassName());
        // The category page is started with the str extra 0.
        assertEquals("0", cates.getStringExtra("str"));
    }

    @Test
    public void aStoreWithoutPhoneSaysSo() throws Exception {
        // Store 9003 has no phone, so the contact entry shows a toast instead of dialing.
        Flagship_store_homepageActivity page = store("9003");
        loaded(page, 2);
        tap(page, R.id.qjd_lianxifangshi);
        assertEquals("该旗舰店暂时没有联系方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowTheStoreAndFollowFromThere() throws Exception {
        logIn();
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        tap(page, R.id.qjd_dibu_shangpin_yi);
        Details_offlagship_storeActivity details = (Details_offlagship_storeActivity) go(page);
        waitFor(() -> "茅台官方旗舰店".equals(text(details, R.id.xq_biaoti)));

        // The details page shows three goods counters, 3, 2 and 2, and the store address in its
        // description.
        assertEquals("3", text(details, R.id.quanbushangpin));
        assertEquals("2", text(details, R.id.shangxinshangpin));
        assertEquals("2", text(details, R.id.rexiaoshangpin));
        assertTrue(text(details, R.id.shangpinjieshao).contains("贵州省遵义市仁怀市茅台镇"));
        // Following from the details page reaches the same favShops list as the homepage button.
        tap(details, R.id.qjd_guanzhu_buju);
        waitFor(() -> "已关注".equals(text(details, R.id.qjd_guanzhuwenzi)));
        assertEquals("9001", server.store().favShops.get(0).targetId);
    }

    @Test
    public void theMenuOpensDetailsAndTheMallHome() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        // Each tap on the menu button opens a fresh popup. The first popup leads to the details
        // page, the second to the mall home.
        tap(page, R.id.qjd_dianpushouye_youshjangjian);
        tap(popup().findViewById(R.id.qjd_xiangqing));
        assertEquals(Details_offlagship_storeActivity.class.getName(), lastStarted(page));
        tap(page, R.id.qjd_dianpushouye_youshjangjian);
        tap(popup().findViewById(R.id.qjd_zhuye));
        assertEquals(MainQJDActivity.class.getName(), lastStarted(page));
    }

    @Test
    public void sharingAsksForTheStoreCardAndOpensTheShareSheet() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        tap(page, R.id.qjd_dianpushouye_youshjangjian);
        View menu = popup();
        tap(menu.findViewById(R.id.qjd_fenxiang));

        // popup() must return a new window, not the menu, and contain the share entries. The card
        // request names type flagship and id 9001.
        waitFor(() -> popup() != menu && popup().findViewById(R.id.fenxiang_yi) != null);
        Map<String, String> share = last(server.requests(), "Base.getXcxShareImg");
        assertEquals("flagship", share.get("type"));
        assertEquals("9001", share.get("id"));
    }

    @Test
    public void aStoreWithoutShareCardSaysWait() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        synchronized (server.store()) {
            // The store is removed after the page has loaded, so only the share-card request finds
            // nothing and the waiting toast appears.
            server.store().flagships.removeIf(f -> f.id.equals("9001"));
        }
        tap(page, R.id.qjd_dianpushouye_youshjangjian);
        tap(popup().findViewById(R.id.qjd_fenxiang));
        waitFor(() -> ShadowToast.showedToast("分享信息正在加工请稍候"));
    }

    @Test
    public void theCartIconOfAGoodsRowAddsIt() throws Exception {
        logIn();
        Flagship_store_homepageActivity page = store("9001");
        ListView list = loaded(page, 3);
        // Goods row 1 is goods 9102, and its cart icon adds it directly.
        tap(rowsWith(list, R.id.qjd_shangpin_gouwuche).get(1).findViewById(R.id.qjd_shangpin_gouwuche));

        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9102", server.store().flagshipCart.get(0).goodsId);
    }

    @Test
    public void goodsWithSpecsCannotBeAddedFromTheRow() throws Exception {
        logIn();
        Flagship_store_homepageActivity page = store("9001");
        ListView list = loaded(page, 3);
        // Goods row 2 has specs. Its icon shows the failure toast and leaves the cart empty.
        tap(rowsWith(list, R.id.qjd_shangpin_gouwuche).get(2).findViewById(R.id.qjd_shangpin_gouwuche));

        waitFor(() -> ShadowToast.showedToast("添加购物车失败"));
        assertTrue(server.store().flagshipCart.isEmpty());
    }

    @Test
    public void searchingInsideTheStoreListsItsMatchingGoods() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        // The search box opens the inside-shop page, which first lists the store's three
        // categories.
        tap(page, R.id.qjd_sousuo_kuang);
        InsideShopSecletedActivity inside = (InsideShopSecletedActivity) go(page);
        RecyclerView cates = inside.findViewById(R.id.rv_goods_item);
        waitFor(() -> cates.getAdapter() != null && cates.getAdapter().getItemCount() == 3);
        assertEquals("礼盒套装", text(rvRow(cates, 1), R.id.qjd_tv_categroy_content));

        ((EditText) inside.findViewById(R.id.editext_content_str_inside_shop)).setText("王子");
        tap(inside, R.id.qjd_ll_search_result);
        RecyclerView goods = inside.findViewById(R.id.rv_goods_inside_shop_item);
        waitFor(() -> xrvCount(goods) == 1);
        assertEquals("茅台王子酒 53度 500ml", text(xrvRow(goods, 0), R.id.qjd_outside_tv_shop_name).trim());
        // The search request is limited to store 9001 through flagshipId, and the keyword matches
        // one goods.
        assertEquals("9001", last(server.requests(), "FlagshipGoods.getList").get("flagshipId"));
    }

    @Test
    public void aNewSearchAfterTheSecondPageLoadsTheSecondPageAgain() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        // The 14 goods are added after the homepage has loaded, so it keeps its 3 rows while the
        // search matches 17 goods: 15 on the first page.
        moreGoods(server.store(), "9001", 14);
        tap(page, R.id.qjd_sousuo_kuang);
        InsideShopSecletedActivity inside = (InsideShopSecletedActivity) go(page);
        ((EditText) inside.findViewById(R.id.editext_content_str_inside_shop)).setText("茅台");
        tap(inside, R.id.qjd_ll_search_result);
        RecyclerView goods = inside.findViewById(R.id.rv_goods_inside_shop_item);
        waitFor(() -> xrvCount(goods) == 15);
        // Pulling up the scroll view loads the remaining 2 goods. Searching again resets to 15,
        // and a second pull must reach 17 once more.
        pullUp(inside.findViewById(R.id.pull_refresh_scrollview_inside));
        waitFor(() -> xrvCount(goods) == 17);
        tap(inside, R.id.qjd_ll_search_result);
        waitFor(() -> xrvCount(goods) == 15);
        pullUp(inside.findViewById(R.id.pull_refresh_scrollview_inside));

        waitFor(() -> xrvCount(goods) == 17);
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        Flagship_store_homepageActivity page = store("9001");
        loaded(page, 3);
        tap(page, R.id.qjd_sousuo_kuang);
        InsideShopSecletedActivity inside = (InsideShopSecletedActivity) go(page);
        // An empty keyword only shows the toast. The one getList sent is the homepage's own goods
        // load.
        tap(inside, R.id.qjd_ll_search_result);

        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "FlagshipGoods.getList").size() == 1);
    }
}

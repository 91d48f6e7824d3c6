/*
 * Robolectric tests of the flagship goods detail screen, run against the test server that
 * ServerTestBase provides. Each test hands a goods id to the page through the ACache and builds
 * the screen. It then waits until the page's list shows both the price row and the recommendation
 * rows. Finally it taps the page and checks toasts, started screens, values left in the ACache,
 * and the server's store or its recorded requests. Tests that call logIn() first exercise cart,
 * order and favourite requests, while the others expect the login screen.
 */
package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.*;
import static com.example.txjfc.flagship.FlagshipFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.LHW.The_orderActivity;
import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Tupian_fada_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.shangpin_pingjia_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Favourite;
import shopserver.FlagshipCartLine;

/** Flagship goods detail. */
public class GoodsTest extends FlagshipTestBase {

    /** The goods page of that goods, as any goods row opens it. */
    private Goods_detailsActivity goods(String id) {
        // The id must be in the cache before screen() runs, because the page is built through
        // onResume and reads its goods id from the cache then.
        cache().put("qjd_shangpinid", id);
        return screen(Goods_detailsActivity.class);
    }

    private static ListView list(Goods_detailsActivity page) {
        return page.findViewById(R.id.C_qijiandian_shangpinxiangqing_list);
    }

    /** The goods page once its price row and recommendations are shown. */
    private ListView loaded(Goods_detailsActivity page) throws Exception {
        ListView list = list(page);
        // Waiting for both kinds of row means later rowWith lookups on this list do not return
        // null because a reply has not reached the screen yet.
        waitFor(() -> rowWith(list, R.id.skill_price_detial) != null
                && rowsWith(list, R.id.qjd_shangpin_biaoti_yi).size() > 0);
        return list;
    }

    /** Opens the spec popup with the bottom button and returns its spec cells' row. */
    private View specs(Goods_detailsActivity page, int button) throws Exception {
        // The bottom button opens a popup, and popup() reads the latest popup window, so this must
        // follow the tap.
        tap(page, button);
        ListView specList = popup().findViewById(R.id.listView_di_guige);
        // Row 0 of the popup's list holds the grid of spec cells and the quantity buttons.
        return row(specList, 0);
    }

    private static View specCell(View specRow, int i) {
        // Cell i of the spec grid, reduced to the view that takes the tap.
        return row((GridView) specRow.findViewById(R.id.listview_item_guige_xinxi), i).findViewById(R.id.guigeshujuxianshi);
    }

    @Test
    public void aStoreGoodsRowOpensItsDetail() throws Exception {
        // The store homepage reads its shop id from the cache, just as the goods page reads its
        // goods id.
        cache().put("qjd_shop_id", "9001");
        Flagship_store_homepageActivity store = screen(Flagship_store_homepageActivity.class);
        ListView rows = store.findViewById(R.id.C_qijiandian_shouye_list);
        // Store 9001 is expected to show exactly three goods rows; their replies arrive
        // asynchronously, hence the wait.
        waitFor(() -> rowsWith(rows, R.id.qjd_shouye_shangpin_xinxi).size() == 3);
        tap(rowsWith(rows, R.id.qjd_shouye_shangpin_xinxi).get(0).findViewById(R.id.qjd_shouye_shangpin_xinxi));
        // go() builds the detail screen from the intent the row's tap started.
        Goods_detailsActivity page = (Goods_detailsActivity) go(store);
        ListView list = loaded(page);

        View price = rowWith(list, R.id.skill_price_detial);
        assertEquals("¥1499.00", text(price, R.id.skill_price_detial));
        assertEquals("飞天茅台 53度 500ml", text(price, R.id.qjd_xiangqing_mingzi));
        assertEquals("月销：320", text(price, R.id.qjd_xiangqing_yuexiao));
        View comments = rowWith(list, R.id.xiangqing_shangpinpingjie_tiao);
        assertEquals("商品评价  （2）", text(comments, R.id.xiangqing_shangpinpingjie_tiao));
        assertEquals("济南酒友", text(comments, R.id.xiangqingpingjia_mingzi));
        assertEquals("茅台官方旗舰店", text(comments, R.id.biaoti_xianshi_xq));
        // The detail page's recommendations come from a goods list request marked with recList 1.
        assertEquals("1", last(server.requests(), "FlagshipGoods.getList").get("recList"));
    }

    @Test
    public void goodsWithoutCommentsHideThePreview() throws Exception {
        // Goods 9102 has no comments, so the count reads zero and the preview and see-all views
        // are gone.
        ListView list = loaded(goods("9102"));
        View comments = rowWith(list, R.id.xiangqing_shangpinpingjie_tiao);
        assertEquals("商品评价  （0）", text(comments, R.id.xiangqing_shangpinpingjie_tiao));
        assertEquals(View.GONE, comments.findViewById(R.id.pinglunxianshi_buju).getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.qjd_chakansuoyou).getVisibility());
    }

    @Test
    public void addingGoodsWithoutSpecs() throws Exception {
        logIn();
        Goods_detailsActivity page = goods("9101");
        loaded(page);
        // Goods 9101 has no specs, so the cart button adds it straight away without a popup.
        tap(page, R.id.rrr_er);

        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9101", server.store().flagshipCart.get(0).goodsId);
    }

    @Test
    public void addingAChosenSpecAndQuantity() throws Exception {
        logIn();
        Goods_detailsActivity page = goods("9103");
        loaded(page);
        View specRow = specs(page, R.id.rrr_er);
        // Cell 1 is refused with a toast and the selection stays open, so cell 2 can still be
        // chosen.
        tap(specCell(specRow, 1));
        assertEquals("此规格不可选", ShadowToast.getTextOfLatestToast());
        tap(specCell(specRow, 2));
        // One tap on the plus button takes the quantity to the 2 checked below.
        tap(specRow.findViewById(R.id.guige_id_gouwu_jia));
        tap(popup().findViewById(R.id.queding_guige));

        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        FlagshipCartLine line = server.store().flagshipCart.get(0);
        assertEquals("91033", line.specId);
        assertEquals(2, line.number);
    }

    @Test
    public void aSpecMustBeChosen() throws Exception {
        logIn();
        Goods_detailsActivity page = goods("9103");
        loaded(page);
        specs(page, R.id.rrr_er);
        // Confirming with no cell chosen must give the toast and send no cartAdd request.
        tap(popup().findViewById(R.id.queding_guige));

        assertEquals("请选择要购买的商品规格", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "FlagshipCart.cartAdd").isEmpty());
    }

    @Test
    public void buyNowOpensTheOrderPageWithTheItem() throws Exception {
        logIn();
        Goods_detailsActivity page = goods("9101");
        loaded(page);
        // Buy-now hands the order page its data through the cache, not through intent extras, so
        // the checks read the cache.
        tap(page, R.id.rrr_yi);

        assertEquals(The_orderActivity.class.getName(), lastStarted(page));
        assertEquals("2", cache().getAsString("shangpin_gouwuche"));
        assertEquals("9101", cache().getAsString("xq_shangpin_id"));
        assertEquals("1", cache().getAsString("xq_shangpin_shu"));
    }

    /** Buy-now on goods with specs asks for a spec instead of opening the order page. */
    @Test
    public void buyNowWithoutAChosenSpecAsksForOne() throws Exception {
        logIn();
        Goods_detailsActivity page = goods("9103");
        loaded(page);
        specs(page, R.id.rrr_yi);
        tap(popup().findViewById(R.id.queding_guige));

        assertEquals("请选择要购买的商品规格", ShadowToast.getTextOfLatestToast());
        // An empty name means no screen was started; lastStarted also empties the started queue.
        assertEquals("", lastStarted(page));
    }

    @Test
    public void loggedOutBuyNowOpensLogin() throws Exception {
        // No logIn() here, so buy-now opens the login screen instead of the order page.
        Goods_detailsActivity page = goods("9101");
        loaded(page);
        tap(page, R.id.rrr_yi);
        assertEquals(LoginActivity.class.getName(), lastStarted(page));
    }

    @Test
    public void favouritingMarksTheGoodsAndKeepsIt() throws Exception {
        logIn();
        Goods_detailsActivity page = goods("9101");
        loaded(page);
        tap(page, R.id.shoucang_anniujianting);

        // The favourite state is read from the resource the button's background was set from; the
        // wait covers the server reply.
        waitFor(() -> background(page.findViewById(R.id.imimim_san)) == R.mipmap.shoucang_hou);
        Favourite f = server.store().favGoods.get(0);
        assertEquals("9101", f.targetId);
        assertEquals("1", f.flag);
        // The favourite must also come back from the user's favourite list request, with the same
        // goods id and flag.
        com.google.gson.JsonObject mine = call(server, "User.getFavGoodsList", "page", "1", "number", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("9101", mine.get("goods_id").getAsString());
        assertEquals("1", mine.get("flag").getAsString());
        // A second tap removes the favourite, which restores the plain icon and empties the
        // store's favourites.
        tap(page, R.id.shoucang_anniujianting);
        waitFor(() -> background(page.findViewById(R.id.imimim_san)) == R.mipmap.qjd_xqw_shoucang);
        assertTrue(server.store().favGoods.isEmpty());
    }

    @Test
    public void loggedOutFavouriteOpensLogin() throws Exception {
        Goods_detailsActivity page = goods("9101");
        loaded(page);
        tap(page, R.id.shoucang_anniujianting);
        assertEquals(LoginActivity.class.getName(), lastStarted(page));
    }

    @Test
    public void callOpensTheDialer() throws Exception {
        // Granting the call permission first means the tap goes straight to dialing rather than
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Goods_detailsActivity page = goods("9101");
        loaded(page);
        // Clearing the intents started while loading makes the dial intent the next one read
        // below.
        forget(page);
        tap(page, R.id.xiangqing_dianhua);

        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08512238600", dial.getDataString());
    }

    @Test
    public void aStoreWithoutPhoneHasNoService() throws Exception {
        // Goods 9301 belongs to a store with no phone, so the call button only shows a toast.
        Goods_detailsActivity page = goods("9301");
        loaded(page);
        tap(page, R.id.xiangqing_dianhua);
        assertEquals("该商家没有客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAsksForTheGoodsCard() throws Exception {
        Goods_detailsActivity page = goods("9101");
        ListView list = loaded(page);
        tap(rowWith(list, R.id.fenxiang_buju).findViewById(R.id.fenxiang_buju));

        // The share popup is built once the card request's reply arrives, so the wait checks both
        // the popup and its share option.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.fenxiang_yi) != null);
        Map<String, String> share = last(server.requests(), "Base.getXcxShareImg");
        assertEquals("flagshipGoods", share.get("type"));
        assertEquals("9101", share.get("id"));
    }

    @Test
    public void goodsWithoutShareCardSaysWait() throws Exception {
        Goods_detailsActivity page = goods("9101");
        ListView list = loaded(page);
        // Removing the goods under the store's lock after the page has loaded leaves the share
        // request with no goods to make a card from.
        synchronized (server.store()) {
            server.store().flagshipGoods.removeIf(g -> g.id.equals("9101"));
        }
        tap(rowWith(list, R.id.fenxiang_buju).findViewById(R.id.fenxiang_buju));
        // showedToast matches any toast shown so far, not only the latest one.
        waitFor(() -> ShadowToast.showedToast("分享信息正在加工请稍候"));
    }

    @Test
    public void commentsImagesStoreAndCartOpenFromTheDetail() throws Exception {
        logIn();
        Goods_detailsActivity page = goods("9101");
        ListView list = loaded(page);
        View comments = rowWith(list, R.id.xiangqing_pingjia_quanbu);
        tap(comments.findViewById(R.id.xiangqing_pingjia_quanbu));
        // go() builds the all-reviews screen from the intent the see-all tap started.
        shangpin_pingjia_Activity all = (shangpin_pingjia_Activity) go(page);
        ListView reviews = all.findViewById(R.id.list_pingji_main);
        waitFor(() -> count(reviews) == 2);
        assertEquals("3", cache().getAsString("shangpin_qubie"));

        // The banner pages are built through the adapter, so page 1 is the second image; tapping
        // it opens the viewer at position 1.
        ViewPager banner = find(rowWith(list, R.id.qijiandian_tou_xiangqing), ViewPager.class);
        tap((View) banner.getAdapter().instantiateItem(banner, 1));
        Intent viewer = lastIntent(page);
        assertEquals(Tupian_fada_MainActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        // The viewer's image list travels in the cache, and it must include the second banner
        // image.
        assertTrue(cache().getAsString("pinglun_tu").contains("fs_goods_9101_2.png"));

        // The store header sits in the same row as the comments and passes its shop id through the
        // cache.
        tap(comments.findViewById(R.id.qijiandian_toubu_shangdianxiangqin));
        assertEquals(Flagship_store_homepageActivity.class.getName(), lastStarted(page));
        assertEquals("9001", cache().getAsString("qjd_shop_id"));
        tap(page, R.id.qjd_dianpuxiangqing_youshjangjian);
        assertEquals(The_shopping_cartActivity.class.getName(), lastStarted(page));
    }
}

/*
 * Tests the self-operated zone, the old-liquor zone and the old-liquor publish screen. Zones are
 * reached either through a goods detail's store card (zoneFromGoods) or opened directly. The
 * selfLoaded and ageingLoaded helpers wait until the fake server's replies have filled the lists,
 * so taps never land on rows that do not exist yet. Some taps also depend on the ad reply having
 * been handled, so those tests call waitForReplies first. Each test checks both what the screen
 * shows and what the server received or now stores. Store edits are made under the store's lock
 * before the zone screen starts.
 */
package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.*;
import static com.example.txjfc.flagship.FlagshipFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.LHW.pingtaiziying.PingtaiZiyingActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.InsideShopSecletedActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.OldAlcoholActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.oldAlchol.PublishOldAlcholActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.FlagshipGoods;

/** The self-operated zone, the old-liquor zone and publishing old liquor. */
public class ZoneTest extends FlagshipTestBase {

    /** Opens the zone from the store card of a goods detail of that zone. */
    private android.app.Activity zoneFromGoods(String goodsId) throws Exception {
        // The goods id goes into the cache before the detail screen is built, which is the only
        // way the test hands it over; goods 9701 leads to the self-operated zone and 9601 to the
        // old-liquor zone.
        cache().put("qjd_shangpinid", goodsId);
        Goods_detailsActivity goods = screen(Goods_detailsActivity.class);
        ListView list = goods.findViewById(R.id.C_qijiandian_shangpinxiangqing_list);
        // The store-card row exists only after the detail reply has been shown, so waiting here
        // keeps the next line from dereferencing null.
        waitFor(() -> rowWith(list, R.id.qijiandian_toubu_shangdianxiangqin) != null);
        // The tap goes to the view with the same id inside the row, not to the row itself.
        tap(rowWith(list, R.id.qijiandian_toubu_shangdianxiangqin).findViewById(R.id.qijiandian_toubu_shangdianxiangqin));
        // go() returns the screen the detail started, and the caller casts it to the zone type
        // that goods id should lead to.
        return go(goods);
    }

    private ListView selfLoaded(PingtaiZiyingActivity zone) throws Exception {
        ListView list = zone.findViewById(R.id.list_pingtaiziying_main);
        // The header row and all four goods rows are awaited together, because they come from
        // separate parts of the list and can fill at different times.
        waitFor(() -> rowWith(list, R.id.fl_yizi) != null && rowsWith(list, R.id.zz_shangpin_biaoti_yi).size() == 4);
        return list;
    }

    @Test
    public void theSelfOperatedZoneShowsCategoriesAndGoods() throws Exception {
        logIn();
        PingtaiZiyingActivity zone = (PingtaiZiyingActivity) zoneFromGoods("9701");
        ListView list = selfLoaded(zone);
        View head = rowWith(list, R.id.fl_yizi);
        assertEquals("白酒", text(head, R.id.fl_yizi));
        assertEquals("保健酒", text(head, R.id.fl_sizi));
        // Adding to the cart needs the login done at the start of this test; the first goods row's
        // cart button is used.
        tap(rowsWith(list, R.id.zz_shangpin_gouwuche).get(0).findViewById(R.id.zz_shangpin_gouwuche));
        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one cart entry proves that the tap sent one add request and did not repeat it.
        assertEquals(1, server.store().flagshipCart.size());

        // The second category in the header opens the in-store search screen for that category.
        tap(head.findViewById(R.id.jiupin_er));
        InsideShopSecletedActivity inside = (InsideShopSecletedActivity) go(zone);
        RecyclerView goods = inside.findViewById(R.id.rv_goods_inside_shop_item);
        // xrvCount counts the list's goods rows, and exactly one goods matches this category.
        waitFor(() -> xrvCount(goods) == 1);
        // trim() drops padding around the shown name before the comparison.
        assertEquals("自营 崂山啤酒 330ml×24", text(xrvRow(goods, 0), R.id.qjd_outside_tv_shop_name).trim());
        // The goods request must name zone 9020 and category 90202, the category just tapped.
        assertEquals("9020", last(server.requests(), "FlagshipGoods.getList").get("flagshipId"));
        assertEquals("90202", last(server.requests(), "FlagshipGoods.getList").get("cateId"));
    }

    // with three categories and one hot-sale ad the header shows those three and no hot-sale block
    @Test
    public void aZoneWithFewerCategoriesAndAdsShowsItsHeader() throws Exception {
        synchronized (server.store()) {
            // remove(3) drops the fourth category by index, leaving three; the ad filter drops
            // fs10 and fs11 by id.
            server.store().flagshipById("9020").cates.remove(3);
            server.store().ads.removeIf(a -> "fs10".equals(a.id) || "fs11".equals(a.id));
        }
        PingtaiZiyingActivity zone = screen(PingtaiZiyingActivity.class);
        View head = rowWith(selfLoaded(zone), R.id.fl_yizi);
        assertEquals("葡萄酒", text(head, R.id.fl_sanzi));
        // With only three categories the fourth slot is gone, and with the hot-sale ads removed
        // the hot-sale block is gone too.
        assertEquals(View.GONE, head.findViewById(R.id.jiupin_si).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.ziying_remai).getVisibility());
    }

    @Test
    public void loggedOutCartTabOpensLogin() throws Exception {
        // No logIn here, so the cart tab must send the user to login instead of the cart.
        PingtaiZiyingActivity zone = screen(PingtaiZiyingActivity.class);
        selfLoaded(zone);
        tap(zone, R.id.zz_gouwuche);
        assertEquals(LoginActivity.class.getName(), lastStarted(zone));
    }

    private RecyclerView ageingLoaded(OldAlcoholActivity zone, int n) throws Exception {
        RecyclerView goods = zone.findViewById(R.id.old_alchol_recomment_rv);
        // Waiting for the ad request as well as the n rows makes sure both replies this zone
        // depends on have been asked for.
        waitFor(() -> xrvCount(goods) == n && !requests(server.requests(), "Flagship.getAgeingAd").isEmpty());
        return goods;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOldLiquorZoneListsItsGoodsAndSearchesInside() throws Exception {
        logIn();
        OldAlcoholActivity zone = (OldAlcoholActivity) zoneFromGoods("9601");
        // This zone lists 2 goods from the store.
        RecyclerView goods = ageingLoaded(zone, 2);
        // The row at shown position 1 is the one checked for name, sales count and both
        // description lines.
        View first = shownRow(goods, 1);
        assertEquals("90年代五粮液老酒 52度", text(first, R.id.tv_alchol_name));
        assertEquals("已售6件", text(first, R.id.yishou_number));
        assertEquals("1995年交杯瓶，原箱原包装", text(first, R.id.old_alchol_content_tv));
        assertEquals("正品鉴定", text(first, R.id.old_alchol_content_tv1));
        // on the 720×1280 screen a finger on 加入购物车 adds the goods
        touch(first.findViewById(R.id.old_alchol_add_carbying_img));
        // The toast is awaited because the cart request is answered asynchronously.
        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Goods 9602 is the one in that row, so the cart entry records the goods the touch was on.
        assertEquals("9602", server.store().flagshipCart.get(0).goodsId);

        waitForReplies(); // search needs the ad reply's flag id
        tap(zone, R.id.ll_sreach_click_intent);
        Intent search = lastIntent(zone);
        assertEquals(InsideShopSecletedActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the zone's shop id 9010 under "qjd_shop_id", the value taken from
        // the ad reply.
        assertEquals("9010", search.getStringExtra("qjd_shop_id"));
    }

    /** Each ad image of the old-liquor zone opens the goods or store of its ad. */
    @Test
    public void theAdImagesOpenTheirAds() throws Exception {
        OldAlcoholActivity zone = screen(OldAlcoholActivity.class);
        // The goods rows must be in place before the ad images are tapped.
        ageingLoaded(zone, 2);
        waitForReplies(); // the taps need the ad reply's list
        tap(zone, R.id.old_alchol_adv_img_2);
        // Ad image 2 opens a goods detail, and the goods id 9602 is passed through the cache under
        // "qjd_shangpinid".
        assertEquals(Goods_detailsActivity.class.getName(), lastStarted(zone));
        assertEquals("9602", cache().getAsString("qjd_shangpinid"));
        tap(zone, R.id.old_alchol_adv_img_3);
        // Ad images 3 and 4 open store homepages, passing store ids 9001 and 9005 through the
        // cache under "qjd_shop_id".
        assertEquals(Flagship_store_homepageActivity.class.getName(), lastStarted(zone));
        assertEquals("9001", cache().getAsString("qjd_shop_id"));
        tap(zone, R.id.old_alchol_adv_img_4);
        assertEquals(Flagship_store_homepageActivity.class.getName(), lastStarted(zone));
        assertEquals("9005", cache().getAsString("qjd_shop_id"));
    }

    @Test
    public void withoutTheZoneSearchDoesNothing() throws Exception {
        synchronized (server.store()) {
            // Removing every flagship whose isSelf is "1" leaves the ad reply without a zone id
            // for the search.
            server.store().flagships.removeIf(f -> "1".equals(f.isSelf));
        }
        OldAlcoholActivity zone = screen(OldAlcoholActivity.class);
        // Only the sending of the ad request is awaited, since without a zone there are no goods
        // rows to wait for.
        waitFor(() -> !requests(server.requests(), "Flagship.getAgeingAd").isEmpty());
        forget(zone);
        tap(zone, R.id.ll_sreach_click_intent);
        // An empty name means no screen was started after the search tap.
        assertEquals("", lastStarted(zone));
    }

    @Test
    public void publishedOldLiquorShowsFirstInTheZone() throws Exception {
        logIn();
        OldAlcoholActivity zone = screen(OldAlcoholActivity.class);
        ageingLoaded(zone, 2);
        // The publish button opens the publish screen only when logged in; see the logged-out test
        // below.
        tap(zone, R.id.ll_old_click_public);
        PublishOldAlcholActivity publish = (PublishOldAlcholActivity) go(zone);
        ((EditText) publish.findViewById(R.id.old_fabu_mingcheng)).setText("1992年汾酒");
        ((EditText) publish.findViewById(R.id.old_fabu_miaoshu)).setText("原箱，品相好");
        ((CheckBox) publish.findViewById(R.id.old_fabu_tongyi)).setChecked(true);
        // Name, description and the agreement box are all filled before submitting, which is what
        // allows this submission to go through.
        tap(publish, R.id.old_fabu_tijiao);

        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the publish screen closes itself after the toast.
        assertTrue(publish.isFinishing());
        // The new listing is at index 0 of the store's goods, carrying the entered title and the
        // logged-in user's phone number.
        FlagshipGoods g = server.store().flagshipGoods.get(0);
        assertEquals("1992年汾酒", g.title);
        assertEquals("13800000000", g.mobile);
        // A fresh zone screen reloads from the server, so its 3 rows include the new listing.
        OldAlcoholActivity again = screen(OldAlcoholActivity.class);
        RecyclerView goods = ageingLoaded(again, 3);
        // The new listing takes shown position 1, the position the earlier goods held before it.
        assertEquals("1992年汾酒", text(shownRow(goods, 1), R.id.tv_alchol_name));
    }

    @Test
    public void loggedOutPublishOpensLogin() throws Exception {
        OldAlcoholActivity zone = screen(OldAlcoholActivity.class);
        ageingLoaded(zone, 2);
        tap(zone, R.id.ll_old_click_public);
        assertEquals(LoginActivity.class.getName(), lastStarted(zone));
    }

    @Test
    public void aListingNeedsItsName() throws Exception {
        logIn();
        OldAlcoholActivity zone = screen(OldAlcoholActivity.class);
        ageingLoaded(zone, 2);
        tap(zone, R.id.ll_old_click_public);
        PublishOldAlcholActivity publish = (PublishOldAlcholActivity) go(zone);
        // Submitting with no name must stop at a toast, before any request is sent.
        tap(publish, R.id.old_fabu_tijiao);
        assertEquals("请填写酒名", ShadowToast.getTextOfLatestToast());
        // No publishAgeing request proves the check runs on the device rather than on the server.
        assertTrue(requests(server.requests(), "Flagship.publishAgeing").isEmpty());
    }
}

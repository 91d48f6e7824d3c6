/*
 * Tests run the ordinary goods detail page against the test server, entering it from a shop's list
 * or directly through the cache keys it reads. They cover what the page shows and its actions:
 * cart, favourites, cart icon, share, reviews, shop coupons, anti-counterfeit pictures and the
 * carousel. Actions that need an account are tried both after logIn and logged out, where each
 * should start LoginActivity and send nothing. Results are checked on screen, in the server's
 * store and in the requests it received, filtered by operation with Home.requests.
 */
package com.example.txjfc.home;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.home.Home.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.pinma.PinmaActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Tupian_fada_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.shangpin_pingjia_Activity;
import com.example.txjfc.utils.ACache;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Review;

/** Goods detail: what it shows, cart, favourites, share, reviews, coupons, anti-counterfeit codes, pictures. */
public class GoodsTest extends ServerTestBase {
    /**
     * User id the tests expect on cart, favourite and coupon records written after logIn.
     */
    static final String USER = "1";

    private static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Goods detail of goods id, as a goods row of its shop opens it. */
    private Shangpin_xiangqing_MainActivity goods(String id) throws Exception {
        // Sets "shangpin_qubie" to "1", where the flash-sale tests use "2"; the shop id is taken
        // from the store's goods record so it matches the goods.
        cache().put("shangpin_qubie", "1");
        cache().put("shangpin_ID", id);
        cache().put("dianpu_id", server.store().goodsById(id).shop_id);
        Shangpin_xiangqing_MainActivity goods = Robolectric.buildActivity(Shangpin_xiangqing_MainActivity.class).setup().get();
        // The name label fills only when the goods reply arrives, so a non-empty name marks the
        // page as loaded.
        waitFor(() -> !shown(goods, R.id.xiangqing_mingzi).isEmpty());
        return goods;
    }

    /**
     * The latest PopupWindow the application has shown; it is null before any popup, which is why
     * callers check for null before isShowing.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // shop goods row → goods detail
    @Test
    public void shopRowOpensTheGoods() throws Exception {
        cache().put("dianpu_id", "1");
        Dianpu_MainActivity shop = Robolectric.buildActivity(Dianpu_MainActivity.class).setup().get();
        ListView list = (ListView) shop.findViewById(R.id.list_dianpu_shangpin_main);
        waitFor(() -> count(list) > 0);
        row(list, 0).findViewById(R.id.dianpu_shangpin_list_lhw).performClick();
        Shangpin_xiangqing_MainActivity goods = (Shangpin_xiangqing_MainActivity) next(shop);
        waitFor(() -> !shown(goods, R.id.xiangqing_mingzi).isEmpty());
        assertEquals("维达抽纸 3层100抽×6包", shown(goods, R.id.xiangqing_mingzi));
        // The unit is read from the store, so only the stock figure 120 is fixed by the test.
        assertEquals("库存120" + server.store().goodsById("101").unit, shown(goods, R.id.xiangqing_kucun));
        assertEquals("泉城便利店", shown(goods, R.id.xiangqing_shangdianming));
        // Goods "101" has two reviews, so the review bar shows the count 2.
        assertEquals("商品评价（2）", shown(goods, R.id.xiangqing_shangpinpingjie_tiao));
        // The start/end time bar is not shown on ordinary goods.
        assertFalse(goods.findViewById(R.id.time_start_end_reback).isShown());
    }

    // no reviews
    @Test
    public void goodsWithoutReviews() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("102");
        assertEquals("暂无评价", shown(goods, R.id.xiangqing_shangpinpingjie_tiao));
    }

    @Test
    public void addToCart() throws Exception {
        logIn();
        Shangpin_xiangqing_MainActivity goods = goods("203");
        goods.findViewById(R.id.xiangqing_tijiao).performClick();
        // The toast comes first, then the cart badge is updated to 1 by a later reply, so both are
        // waited for separately.
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "1".equals(shown(goods, R.id.gouwuche_zongliang)));
        // The store must hold a cart line for this user with goods "203" and number 1.
        assertTrue(server.store().cart.stream().anyMatch(c -> c.userId.equals(USER) && c.goodsId.equals("203") && c.number == 1));
    }

    // logged out
    @Test
    public void addToCartWhileLoggedOut() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("203");
        goods.findViewById(R.id.xiangqing_tijiao).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the tap goes to login only; no User.addToCart request is sent.
        assertTrue(requests(server.requests(), "User.addToCart").isEmpty());
    }

    @Test
    public void favouriteAndBack() throws Exception {
        logIn();
        Shangpin_xiangqing_MainActivity goods = goods("203");
        assertEquals("收藏", shown(goods, R.id.xiangqing_shoucang_zi));
        goods.findViewById(R.id.xiangqing_shoucang_zi).performClick();
        // The label changes only after the server has answered, hence the wait.
        waitFor(() -> "已收藏".equals(shown(goods, R.id.xiangqing_shoucang_zi)));
        assertTrue(server.store().favGoods.stream().anyMatch(f -> f.userId.equals(USER) && f.targetId.equals("203")));
        goods.findViewById(R.id.xiangqing_shoucang_zi).performClick();
        waitFor(() -> "收藏".equals(shown(goods, R.id.xiangqing_shoucang_zi)));
        // The second tap removes the favourite; the whole list being empty also shows the store
        // started with no favourites.
        assertTrue(server.store().favGoods.isEmpty());
    }

    // logged out
    @Test
    public void favouriteWhileLoggedOut() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("203");
        goods.findViewById(R.id.xiangqing_shoucang_zi).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }

    // the cart icon restarts the app on its cart tab
    @Test
    public void cartIconGoesToTheCartTab() throws Exception {
        logIn();
        // The home activity is started first so the test can see that the cart icon finishes it
        // too.
        MainActivity main = Home.start();
        Shangpin_xiangqing_MainActivity goods = goods("203");
        goods.findViewById(R.id.shangpin_gouruche_ru).performClick();
        // Both the goods page and the home activity finish, and a new MainActivity is started from
        // the returned intent.
        assertTrue(goods.isFinishing());
        assertTrue(main.isFinishing());
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Built from that intent, the new MainActivity opens on page 1 of its pager.
        assertEquals(1, again.viewPager.getCurrentItem());
    }

    // logged out
    @Test
    public void cartIconWhileLoggedOut() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("203");
        goods.findViewById(R.id.shangpin_gouruche_ru).performClick();
        // Logged out, the goods page stays open and only login is started.
        assertFalse(goods.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareGoods() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("203");
        goods.findViewById(R.id.fenxiang_zongbuju).performClick();
        // The share tap shows a popup; its first option starts sharing.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.fenxiang_yi).performClick();
        assertEquals("别着急，正在分享", ShadowToast.getTextOfLatestToast());
        // The share picture is requested from Base.getXcxShareImg with type "storeGoods".
        assertEquals("storeGoods", requests(server.requests(), "Base.getXcxShareImg").get(0).get("type"));
    }

    // the server has no share picture for it
    @Test
    public void shareRefusedByTheServer() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("203");
        // The goods is removed from the store after the page loaded, so the share-picture request
        // now fails on the server.
        server.store().goods.removeIf(g -> g.id.equals("203"));
        goods.findViewById(R.id.fenxiang_zongbuju).performClick();
        // The refusal toast comes after the reply, so the test waits for it to have been shown at
        // any point.
        waitFor(() -> ShadowToast.showedToast("分享信息正在加工请稍候"));
    }

    @Test
    public void allReviews() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("201");
        goods.findViewById(R.id.xiangqing_pingjia_quanbu).performClick();
        shangpin_pingjia_Activity reviews = (shangpin_pingjia_Activity) next(goods);
        ListView list = (ListView) reviews.findViewById(R.id.list_pingji_main);
        // Goods "201" has exactly one review.
        waitFor(() -> count(list) == 1);
        assertEquals("张先生", text(row(list, 0), R.id.pinglun_mingzi));
        assertEquals("苹果很甜，个头均匀。", text(row(list, 0), R.id.pingjia_wenzi));
    }

    // a review without a nickname shows none
    @Test
    public void reviewWithoutNickname() throws Exception {
        // The store's first review loses its nickname before the reviews page loads.
        Review v = server.store().reviews.get(0);
        v.nickname = null;
        cache().put("shangpin_qubie", "1");
        cache().put("shangpin_ID", "101");
        shangpin_pingjia_Activity reviews = Robolectric.buildActivity(shangpin_pingjia_Activity.class).setup().get();
        ListView list = (ListView) reviews.findViewById(R.id.list_pingji_main);
        // Goods "101" has two reviews, so the list is complete at 2 rows.
        waitFor(() -> count(list) == 2);
        // The review without a nickname is shown at row 1, with an empty name field rather than
        // any placeholder text.
        assertEquals("", text(row(list, 1), R.id.pinglun_mingzi));
    }

    // claim a coupon of the goods' shop
    @Test
    public void claimAShopCoupon() throws Exception {
        logIn();
        Shangpin_xiangqing_MainActivity goods = goods("101");
        goods.findViewById(R.id.xiangqing_wu).performClick();
        // The coupon action opens a popup listing the goods' shop coupons.
        waitFor(() -> popup() != null && popup().isShowing());
        ListView coupons = (ListView) popup().getContentView().findViewById(R.id.listView);
        // The shop of goods "101" has two coupons, both still claimable.
        assertEquals(2, count(coupons));
        assertEquals("立即领取", text(row(coupons, 0), R.id.youhui_lingqu_shiyong_anniu));
        PopupWindow first = popup();
        row(coupons, 0).findViewById(R.id.youhui_lingqu_shiyong_anniu).performClick();
        // Claiming replaces the popup with a new one, so the wait compares against the first
        // instance rather than reusing it.
        waitFor(() -> popup() != first && popup().isShowing());
        ListView again = (ListView) popup().getContentView().findViewById(R.id.listView);
        assertEquals("已领取", text(row(again, 0), R.id.youhui_lingqu_shiyong_anniu));
        // The store must now record coupon "201" for this user.
        assertTrue(server.store().userCoupons.stream().anyMatch(c -> c.userId.equals(USER) && c.couponId.equals("201")));
    }

    // a shop without coupons asks for none
    @Test
    public void shopWithoutCouponsAsksNothing() throws Exception {
        cache().put("dianpu_id", "5");
        Dianpu_MainActivity shop = Robolectric.buildActivity(Dianpu_MainActivity.class).setup().get();
        // Shop "5" has no coupons, which the shop page shows in place of the offer text.
        waitFor(() -> "暂无优惠劵".equals(shown(shop, R.id.dianpu_manjian)));
        shop.findViewById(R.id.dianpu_you_er).performClick();
        // Tapping the coupon entry then sends no User.shopCouponList request.
        assertTrue(requests(server.requests(), "User.shopCouponList").isEmpty());
    }

    // the anti-counterfeit pictures, one enlarged
    @Test
    public void antiCounterfeitPictures() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("301");
        // Goods "301" has anti-counterfeit pictures, so the entry is visible.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.xiangpin_yipinma).getVisibility());
        goods.findViewById(R.id.xiangpin_yipinma).performClick();
        PinmaActivity codes = (PinmaActivity) next(goods);
        ListView list = (ListView) codes.findViewById(R.id.list_pinma_main);
        assertEquals(2, count(list));
        // Row 1 is the second of the two pictures.
        row(list, 1).findViewById(R.id.id_yi_pijnmatu).performClick();
        Tupian_fada_MainActivity big = (Tupian_fada_MainActivity) next(codes);
        // The viewer shows position over count, so the second of two reads "2/2".
        assertEquals("2/2", shown(big, R.id.tupian_fada_yeshu));
    }

    // a single picture is shown by itself
    @Test
    public void singleAntiCounterfeitPicture() throws Exception {
        Shangpin_xiangqing_MainActivity goods = goods("302");
        goods.findViewById(R.id.xiangpin_yipinma).performClick();
        PinmaActivity codes = (PinmaActivity) next(goods);
        // With one picture, goods "302" shows it in a single image and hides the list.
        assertEquals(View.VISIBLE, codes.findViewById(R.id.img_pinma).getVisibility());
        assertEquals(View.GONE, codes.findViewById(R.id.list_pinma_main).getVisibility());
    }

    // a carousel picture of goods detail enlarged at its place
    @Test
    public void carouselPictureEnlarged() throws Exception {
        // Flash-sale item "1" is opened directly through the cache, with "2" for shangpin_qubie,
        // because its detail carousel has two pictures.
        cache().put("shangpin_qubie", "2");
        cache().put("shangpin_ID", "1");
        Shangpin_xiangqing_MainActivity item = Robolectric.buildActivity(Shangpin_xiangqing_MainActivity.class).setup().get();
        RollPagerView carousel = (RollPagerView) item.findViewById(R.id.roll_view_pager);
        ViewPager pager = (ViewPager) carousel.getChildAt(0);
        // The pager's adapter is set only after the item reply arrives; two pages mean both
        // pictures have loaded.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        ((StaticPagerAdapter) pager.getAdapter()).getView(pager, 1).performClick();
        Tupian_fada_MainActivity big = (Tupian_fada_MainActivity) next(item);
        // Tapping page 1 opens the viewer at that picture, shown as "2/2".
        assertEquals("2/2", shown(big, R.id.tupian_fada_yeshu));
    }
}

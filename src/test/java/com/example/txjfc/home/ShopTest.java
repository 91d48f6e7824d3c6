/*
 * Exercises a shop's page and the screens it opens, against the test server's in-memory store.
 * Shop data reaches the page through the "dianpu_id" cache entry and server replies, and shop()
 * waits until both the name and the goods have arrived. Cart state is set and read directly in the
 * store under its lock (inCart, cartOf), so each test can start from a known cart and check what
 * the page changed. The top-right menu is a popup that menu() opens afresh on each call, so it
 * reflects the page's current state. Logged-out variants check that guarded actions lead to the
 * login screen or a toast instead.
 */
package com.example.txjfc.home;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.home.Home.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.dianou_sousuo.Dianpu_sousuoMainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.xiangxixinxi_Activity;
import com.example.txjfc.utils.ACache;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.CartItem;

/** A shop's page: browsing, its cart, checkout, follow, call, details, member card, search inside it. */
public class ShopTest extends ServerTestBase {
    /**
     * Cart rows are created and filtered with this user id, so it must be the user the logged-in
     * tests act as.
     */
    static final String USER = "1";

    private static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    /** Opens shop id's page as its row on the home list does, and waits until it has loaded. */
    private Dianpu_MainActivity shop(String id) throws Exception {
        // Written before the activity is built, because the page takes its shop from the cache
        // when it is created.
        cache().put("dianpu_id", id);
        Dianpu_MainActivity shop = Robolectric.buildActivity(Dianpu_MainActivity.class).setup().get();
        ListView goods = (ListView) shop.findViewById(R.id.list_dianpu_shangpin_main);
        // Name and goods come from separate replies, so the helper waits for both rather than for
        // either one.
        waitFor(() -> count(goods) > 0 && !text(shop.findViewById(android.R.id.content), R.id.diapu_mingzi_zhu).isEmpty());
        return shop;
    }

    /**
     * Searching the whole decor view finds ids anywhere in the window, not only in the content
     * layout.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private List<CartItem> cartOf(String shopId) {
        // Locks the store so that code synchronising on it cannot change the list mid-copy; the
        // copy is then filtered, so the returned list is a snapshot for USER in that shop.
        synchronized (server.store()) {
            List<CartItem> list = new java.util.ArrayList<>(server.store().cart);
            list.removeIf(c -> !c.userId.equals(USER) || !c.shopId.equals(shopId));
            return list;
        }
    }

    /**
     * Writes into the store directly, skipping the app and the addToCart call, so the cart already
     * holds the goods when the page loads.
     */
    private void inCart(String goodsId, int number) {
        synchronized (server.store()) {
            CartItem c = new CartItem();
            c.id = server.store().nextId();
            c.userId = USER;
            c.goodsId = goodsId;
            // The shop id comes from the goods record, so cartOf(shopId) finds the row under the
            // right shop.
            c.shopId = server.store().goodsById(goodsId).shop_id;
            c.number = number;
            server.store().cart.add(c);
        }
    }

    /** Opens the shop's top-right menu. */
    private View menu(Dianpu_MainActivity shop) {
        // Each call shows a new popup, and getLatestPopupWindow returns that newest one, so
        // calling again after a change reads the updated menu.
        shop.findViewById(R.id.dianpu_fenxiang).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    // home shop row → the shop page; scrolled to its bottom it loads the next page
    @Test
    public void homeRowOpensTheShop() throws Exception {
        MainActivity main = Home.start();
        ListView list = (ListView) main.findViewById(R.id.list_shouye_zong);
        // More than one row is needed because row 1, the second, is the one tapped.
        waitFor(() -> count(list) > 1);
        row(list, 1).findViewById(R.id.shouye_list_er_yi).performClick();
        Dianpu_MainActivity shop = (Dianpu_MainActivity) next(main);
        ListView goods = (ListView) shop.findViewById(R.id.list_dianpu_shangpin_main);
        waitFor(() -> count(goods) == 5);
        assertEquals("鲜果园水果店", shown(shop, R.id.diapu_mingzi_zhu));
        assertEquals("公告：当天进货，坏果包赔", shown(shop, R.id.dianpu_gonggaozhi));
        assertEquals("起送¥20.00    月售512笔", shown(shop, R.id.dianpu_qisong));
        assertEquals(3, count((ListView) shop.findViewById(R.id.list_dianpu_zhonglei_main)));
        ScrollView page = (ScrollView) shop.findViewById(R.id.huadong_MyScrollView_shishi);
        // page 1 comes with the shop; page 2 is asked for (and answered) at once
        waitForReplies();
        int asked = requests(server.requests(), "User.getShopGoodsList").size();
        page.scrollTo(0, 100000);
        waitFor(() -> requests(server.requests(), "User.getShopGoodsList").size() > asked);
        // get(asked) is the first request sent after the scroll, and it must ask for page "3".
        assertEquals("3", requests(server.requests(), "User.getShopGoodsList").get(asked).get("page"));
        // page 3 (empty) has come (the screen handles a reply by its current page, so a late
        // one would clear the sorted list below)
        waitForReplies();
        // back at the top, 价格 twice: high to low, then low to high
        page.scrollTo(0, 0);
        // Running the main looper lets the scroll back to the top settle before the sort control
        // is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shop.findViewById(R.id.leibie_jiege).performClick();
        // The first click sorts by price high to low, so the grapes lead; the second reverses it,
        // so the scallions lead; both waits also require all 5 rows.
        waitFor(() -> count(goods) == 5 && "阳光玫瑰葡萄 500g".equals(text(row(goods, 0), R.id.shangpiun_mingzi)));
        shop.findViewById(R.id.leibie_jiege).performClick();
        waitFor(() -> count(goods) == 5 && "章丘大葱 1kg".equals(text(row(goods, 0), R.id.shangpiun_mingzi)));
    }

    // no notice
    @Test
    public void shopWithoutNotice() throws Exception {
        // The notice is emptied in the store before the page loads it, so the placeholder text is
        // shown.
        server.store().shopById("2").notice = "";
        Dianpu_MainActivity shop = shop("2");
        assertEquals("公告：暂无", shown(shop, R.id.dianpu_gonggaozhi));
    }

    // + on a goods row puts it into the cart; the bar follows
    @Test
    public void plusPutsGoodsIntoTheCart() throws Exception {
        logIn();
        Dianpu_MainActivity shop = shop("2");
        ListView goods = (ListView) shop.findViewById(R.id.list_dianpu_shangpin_main);
        row(goods, 0).findViewById(R.id.shangpin_jia_tu).performClick();
        waitFor(() -> "1".equals(shown(shop, R.id.gouwuche_zongliang)));
        // One unit makes the total 25.80, at least the ¥20.00 minimum shown on the page, so the
        // bar reports the minimum as met.
        assertEquals("共¥25.80", shown(shop, R.id.dianpu_dibu_gongjine));
        assertEquals("已满起送价", shown(shop, R.id.dianpu_dibu_peisong2));
        assertEquals(1, cartOf("2").size());
        assertEquals(1, cartOf("2").get(0).number);
        // and − takes it out again
        waitFor(() -> "1".equals(text(row(goods, 0), R.id.ia_gouwu_shu)));
        row(goods, 0).findViewById(R.id.id_gouwu_jian).performClick();
        waitFor(() -> cartOf("2").isEmpty());
    }

    // logged out → login
    @Test
    public void plusWhileLoggedOutOpensLogin() throws Exception {
        Dianpu_MainActivity shop = shop("2");
        row((ListView) shop.findViewById(R.id.list_dianpu_shangpin_main), 0).findViewById(R.id.shangpin_jia_tu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // Besides opening login, no add-to-cart call may have reached the server.
        assertTrue(requests(server.requests(), "User.addToCart").isEmpty());
    }

    // the shop's cart pop-up and 清空
    @Test
    public void cartPopupIsEmptied() throws Exception {
        logIn();
        // Two units of goods 201 are already in the store when the page loads, so the bar starts
        // at 2.
        inCart("201", 2);
        Dianpu_MainActivity shop = shop("2");
        assertEquals("2", shown(shop, R.id.gouwuche_zongliang));
        shop.findViewById(R.id.dianpu_gouwuche_tu).performClick();
        // The pop-up appears only after its contents arrive, so the test waits for it to exist
        // before reading it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) cart.getContentView().findViewById(R.id.listView_di_gouwuche);
        assertEquals(1, count(rows));
        assertEquals("烟台红富士苹果 2.5kg", text(row(rows, 0), R.id.tan_gouwuche_mingzi));
        // This view in the pop-up is the one that empties the cart; afterwards the bar falls back
        // to its empty text with the minimum.
        cart.getContentView().findViewById(R.id.list_dingdan_youhuijuan).performClick();
        waitFor(() -> "暂未选购商品（20.00元起送）".equals(shown(shop, R.id.gouwuche_morenxianshi)));
        assertTrue(cartOf("2").isEmpty());
    }

    // logged out
    @Test
    public void cartPopupWhileLoggedOut() throws Exception {
        Dianpu_MainActivity shop = shop("2");
        shop.findViewById(R.id.dianpu_gouwuche_tu).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
    }

    // enough in the cart → the order screen
    @Test
    public void checkoutOpensTheOrder() throws Exception {
        logIn();
        inCart("201", 1);
        Dianpu_MainActivity shop = shop("2");
        shop.findViewById(R.id.tijiao_dingdan_anniu).performClick();
        assertEquals(Dingdan_MainActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // Besides opening the order screen, checkout leaves "1" under "isZt" in the cache.
        assertEquals("1", cache().getAsString("isZt"));
    }

    // below the minimum order nothing opens
    @Test
    public void belowTheMinimumNoCheckout() throws Exception {
        logIn();
        inCart("202", 1);
        Dianpu_MainActivity shop = shop("2");
        // One unit of goods 202 leaves the order 12.10 short of the minimum, so the submit button
        // below must start nothing.
        assertEquals("还差12.10元，起送", shown(shop, R.id.dianpu_dibu_peisong2));
        shop.findViewById(R.id.tijiao_dingdan_anniu).performClick();
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    // follow, then the menu offers to unfollow
    @Test
    public void followTheShop() throws Exception {
        logIn();
        Dianpu_MainActivity shop = shop("2");
        View menu = menu(shop);
        assertEquals("关注店铺", text(menu, R.id.guanzhu_xianshi));
        menu.findViewById(R.id.guanzhu).performClick();
        // The follow record is written by the server, so the test waits for it and then reopens
        // the menu to see its label switch.
        waitFor(() -> server.store().favShops.stream().anyMatch(f -> f.targetId.equals("2") && f.userId.equals(USER)));
        waitFor(() -> "取消关注".equals(text(menu(shop), R.id.guanzhu_xianshi)));
    }

    // logged out
    @Test
    public void followWhileLoggedOutOpensLogin() throws Exception {
        Dianpu_MainActivity shop = shop("2");
        menu(shop).findViewById(R.id.guanzhu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callTheShop() throws Exception {
        // Granted before the page opens, so the call action is tried with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Dianpu_MainActivity shop = shop("2");
        menu(shop).findViewById(R.id.ys_lianxi).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number must match the store's mobile for shop 2.
        assertEquals("tel:" + server.store().shopById("2").mobile, dial.getData().toString());
    }

    // the number is not loaded (a shop the server does not know)
    @Test
    public void callBeforeTheShopHasLoaded() throws Exception {
        // Id 99 is absent from the store, so the page gets the not-found toast, has no phone
        // number, and the call action answers with a wait toast.
        cache().put("dianpu_id", "99");
        Dianpu_MainActivity shop = Robolectric.buildActivity(Dianpu_MainActivity.class).setup().get();
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        menu(shop).findViewById(R.id.ys_lianxi).performClick();
        assertEquals("请稍等！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopDetails() throws Exception {
        Dianpu_MainActivity shop = shop("1");
        shop.findViewById(R.id.dianpu_you_san).performClick();
        xiangxixinxi_Activity details = (xiangxixinxi_Activity) next(shop);
        waitFor(() -> "泉城便利店".equals(shown(details, R.id.dianpu_mingzi)));
        assertEquals(server.store().shopById("1").address, shown(details, R.id.dianpu_dizhi));
        // Shop 1's notice appears in this field; with the notice emptied, the next test sees the
        // placeholder in the same field.
        assertEquals("满30元起送，30分钟送达", shown(details, R.id.xiangqing_si_san));
    }

    // no notice
    @Test
    public void shopDetailsWithoutNotice() throws Exception {
        server.store().shopById("1").notice = "";
        cache().put("dianpu_id", "1");
        // Built straight from the cached shop id, with no shop page in between.
        xiangxixinxi_Activity details = Robolectric.buildActivity(xiangxixinxi_Activity.class).setup().get();
        waitFor(() -> "泉城便利店".equals(shown(details, R.id.dianpu_mingzi)));
        assertEquals("暂无公告", shown(details, R.id.xiangqing_si_san));
    }

    @Test
    public void memberCardRegistration() throws Exception {
        logIn();
        Dianpu_MainActivity shop = shop("1");
        View menu = menu(shop);
        assertEquals("注册会员卡", text(menu, R.id.huiyuanka_xianshi));
        menu.findViewById(R.id.ys_zhucehuiyuan).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        // Only the class-name suffix is checked; the shop id goes along as the "shop_id" extra.
        assertTrue(next.getComponent().getClassName().endsWith("RegisterCardsVipActivity"));
        assertEquals("1", next.getStringExtra("shop_id"));
    }

    // logged out
    @Test
    public void memberCardWhileLoggedOut() throws Exception {
        Dianpu_MainActivity shop = shop("1");
        menu(shop).findViewById(R.id.ys_zhucehuiyuan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuCartGoesToTheCartTab() throws Exception {
        logIn();
        Dianpu_MainActivity shop = shop("1");
        menu(shop).findViewById(R.id.ys_gouwuche).performClick();
        // Logged in, the menu's cart entry closes the page and leaves the tab name under
        // "shouye_shouye" in the cache.
        assertTrue(shop.isFinishing());
        assertEquals("购物车", cache().getAsString("shouye_shouye"));
    }

    // logged out
    @Test
    public void menuCartWhileLoggedOut() throws Exception {
        Dianpu_MainActivity shop = shop("1");
        menu(shop).findViewById(R.id.ys_gouwuche).performClick();
        // Logged out, the page stays open and login is started instead.
        assertFalse(shop.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    /** The search inside shop 1, opened from its page. */
    private Dianpu_sousuoMainActivity search() throws Exception {
        // Goes through shop 1's page, so the search screen is started the way the app starts it.
        Dianpu_MainActivity shop = shop("1");
        shop.findViewById(R.id.dianpu_sousuo_kuang_xianshi).performClick();
        return (Dianpu_sousuoMainActivity) next(shop);
    }

    @Test
    public void searchInsideTheShopAndAdd() throws Exception {
        logIn();
        Dianpu_sousuoMainActivity search = search();
        ((EditText) search.findViewById(R.id.dianpu_sousuo_shuru)).setText("大米");
        search.findViewById(R.id.dianpu_sousuo_main_anniu).performClick();
        ListView found = (ListView) search.findViewById(R.id.list_dianou_sousuoxianshi_main);
        waitFor(() -> count(found) == 1);
        assertEquals("金龙鱼大米 5kg", text(row(found, 0), R.id.dianpu_shangpin_sousuo__mingzi));
        row(found, 0).findViewById(R.id.dianpu_shangpin_sousuo__jia_tu).performClick();
        waitFor(() -> cartOf("1").size() == 1);
        // The one match is goods 103, and its plus button puts it in shop 1's cart.
        assertEquals("103", cartOf("1").get(0).goodsId);
    }

    // blank keyword; nothing found
    @Test
    public void searchInsideTheShopRefusesBlankAndTellsNothingFound() throws Exception {
        Dianpu_sousuoMainActivity search = search();
        // Clicked with the field still empty, before any keyword is typed.
        search.findViewById(R.id.dianpu_sousuo_main_anniu).performClick();
        assertEquals("请填写搜索信息", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.dianpu_sousuo_shuru)).setText("葡萄酒");
        search.findViewById(R.id.dianpu_sousuo_main_anniu).performClick();
        waitFor(() -> "本商店没有您要搜索的商品！".equals(ShadowToast.getTextOfLatestToast()));
    }

    // the search icon of a shop the server does not know opens nothing
    @Test
    public void searchOfAnUnknownShopOpensNothing() throws Exception {
        cache().put("dianpu_id", "99");
        Dianpu_MainActivity shop = Robolectric.buildActivity(Dianpu_MainActivity.class).setup().get();
        // The search icon is only tried after the not-found toast shows that the shop's load has
        // failed.
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        shop.findViewById(R.id.dianpu_sousuo_kuang_xianshi).performClick();
        assertNull(shadowOf(shop).getNextStartedActivity());
    }
}

/*
 * Runs the cart tab of the main screen against the test server for the seeded user. Each test
 * seeds cart lines on the server with inCart, then opens the app and its cart tab with openCart,
 * which waits until the cart list holds the expected number of rows. It then taps rows, grids and
 * popups and checks the text shown, the requests sent and the server's own cart records. item,
 * icon and couponPopup reach into the nested views: each shop row holds a grid of its goods, and
 * the last row holds the guess-you-like grid.
 */
package com.example.txjfc.cart;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.cart.CartFixture.inCart;
import static com.example.txjfc.cart.CartFixture.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.Main_Fragment.gouwuche_Fragment;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.CartItem;
import org.robolectric.Robolectric;

/** The cart tab: the cart by shop, guess-you-like, quantities, selection, delete, coupons, checkout. */
public class CartTabTest extends ServerTestBase {

    /**
     * Set by openCart; the tests read started screens and views from it, so each test calls
     * openCart before using it.
     */
    private MainActivity main;

    private static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    /** Asserts that the app started no screen (permission requests aside). */
    private void assertNoScreenStarted() {
        // Drains every Intent the main screen started, stopping at the first null; a permission
        // request passes, any other screen fails the assertion.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }
    }

    /** The view of item j in the item grid of shop row i. */
    private static View item(ListView list, int i, int j) {
        // Goes two levels down: row i of the cart list, then that row's goods grid, then cell j of
        // the grid.
        return row(row(list, i).findViewById(R.id.listview_item_gridview), j);
    }

    /** The resource a check icon was last given. */
    private static int icon(View row, int id) {
        // Reads the drawable resource the view's background was created from, so a checked and an
        // unchecked icon can be told apart.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Waits for a coupon popup other than the one given and returns its list. */
    private ListView couponPopup(ListView old) throws Exception {
        // A claim opens a fresh popup; passing the previous popup's list makes the wait skip it,
        // while null accepts the first popup that has a list.
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.getContentView().findViewById(R.id.listView) != old;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
    }

    /** Opens the app and its cart tab, and waits for the list to be built. */
    private ListView openCart(int rows) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        cache().put("shouye_tangku", "1"); // the home page's advert was seen already
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cart button moves the view pager to page 1; the assertion catches a tap that landed
        // elsewhere.
        main.findViewById(R.id.zhu_gouwuche).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        gouwuche_Fragment cart = null;
        // The cart fragment is found by type among all fragments of the main screen; if none
        // matches, cart stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof gouwuche_Fragment) {
                cart = (gouwuche_Fragment) f;
            }
        }
        ListView list = cart.getView().findViewById(R.id.list_gouwuche_zong);
        // The list fills only after the server replies, hence the wait. Logged in, it holds one
        // row per shop, one more row, then the recommendation row: 3 rows for one shop, 4 for two;
        // logged out it is 3.
        waitFor(() -> count(list) == rows);
        return list;
    }

    @Test
    public void cartListsEachShopWithItsSelectedTotal() throws Exception {
        logIn();
        inCart(server.store(), "101", 2);
        inCart(server.store(), "104", 1);
        inCart(server.store(), "202", 1);
        ListView list = openCart(4);

        // Shop 1 holds goods 101 twice at ¥19.90 and goods 104 once: 39.80 + 9.50 = ¥49.30. The
        // checkout count 3 is the sum of the selected quantities, 2 + 1.
        View shop1 = row(list, 0);
        assertEquals("泉城便利店", text(shop1, R.id.dianpu_ming));
        assertEquals("¥49.30", text(shop1, R.id.dianpu_jine));
        assertEquals("满30.00起送", text(shop1, R.id.gouwuche_list_qisong));
        assertEquals("结算（3）", text(shop1, R.id.dianpu_jiesuan));
        // Shop 1's ¥49.30 is over its ¥30.00 minimum, so the top-up link is hidden; shop 2,
        // holding goods 202 alone, is under its minimum and shows the link.
        assertEquals(View.GONE, shop1.findViewById(R.id.gouwuche_list_coudan).getVisibility());
        GridView items = shop1.findViewById(R.id.listview_item_gridview);
        View item = row(items, 0);
        assertEquals("维达抽纸 3层100抽×6包", text(item, R.id.gouwu_ming));
        assertEquals("¥19.90", text(item, R.id.gouwu_jine));
        assertEquals("2", text(item, R.id.ia_gouwu_shu));

        View shop2 = row(list, 1);
        assertEquals("鲜果园水果店", text(shop2, R.id.dianpu_ming));
        assertEquals(View.VISIBLE, shop2.findViewById(R.id.gouwuche_list_coudan).getVisibility());
        assertTrue(count(row(list, 3).findViewById(R.id.listview_item_gridview_caini)) > 0);
    }

    @Test
    public void aRecommendationOpensItsGoodsPage() throws Exception {
        ListView list = openCart(3);
        GridView grid = row(list, 2).findViewById(R.id.listview_item_gridview_caini);
        // Tapping a recommendation starts the goods page and leaves the goods id and a flag of 1
        // in ACache.
        row(grid, 0).findViewById(R.id.ca_zong).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Shangpin_xiangqing_MainActivity.class.getName(), started.getComponent().getClassName());
        String firstId = server.store().goods.stream().filter(g -> g.title.equals(
                text(row(grid, 0), R.id.ca_er))).findFirst().get().id;
        assertEquals(firstId, cache().getAsString("shangpin_ID"));
        assertEquals("1", cache().getAsString("shangpin_qubie"));
    }

    @Test
    public void plusRaisesTheQuantityAndTheShopTotal() throws Exception {
        logIn();
        CartItem tissue = inCart(server.store(), "101", 2);
        ListView list = openCart(3);
        // Tapping + on the only line raises its quantity from 2 to 3, so the shop total becomes 3
        // × 19.90 = ¥59.70 and the checkout count follows it to 3.
        item(list, 0, 0).findViewById(R.id.id_gouwu_jia).performClick();

        waitFor(() -> "3".equals(text(item(list, 0, 0), R.id.ia_gouwu_shu)));
        assertEquals("¥59.70", text(row(list, 0), R.id.dianpu_jine));
        assertEquals("结算（3）", text(row(list, 0), R.id.dianpu_jiesuan));
        assertEquals(3, tissue.number);
    }

    /** On a 720×1280 screen every goods of a shop card shows: a finger on the second one's + raises it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onA720x1280ScreenTheSecondGoodsOfAShopTakesAFinger() throws Exception {
        logIn();
        inCart(server.store(), "101", 1);
        CartItem sauce = inCart(server.store(), "104", 1);
        ListView list = openCart(3);
        // The qualifiers give 360 × 640 dp at xhdpi, which is twice as many pixels: 720 × 1280.
        // getChildCount counts the grid cells actually laid out, so 2 means both goods of the card
        // fit on this screen.
        GridView items = list.getChildAt(0).findViewById(R.id.listview_item_gridview);
        assertEquals(2, items.getChildCount());
        // The + of the second cell is reached by a touch rather than performClick, and the raised
        // quantity is read from the server's cart record.
        touch(items.getChildAt(1).findViewById(R.id.id_gouwu_jia));

        waitFor(() -> sauce.number == 2);
    }

    @Test
    public void minusAtOneSendsNothing() throws Exception {
        logIn();
        inCart(server.store(), "101", 1);
        ListView list = openCart(3);
        item(list, 0, 0).findViewById(R.id.id_gouwu_jian).performClick();
        // Runs all pending main-looper work, so an empty request list means nothing was sent, not
        // merely nothing sent yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requests(server.requests(), "User.addToCart").isEmpty());
        assertEquals("1", text(item(list, 0, 0), R.id.ia_gouwu_shu));
    }

    @Test
    public void tappingAnItemDeselectsIt() throws Exception {
        logIn();
        CartItem tissue = inCart(server.store(), "101", 2);
        inCart(server.store(), "104", 1);
        ListView list = openCart(3);
        item(list, 0, 0).findViewById(R.id.duoceng_jianting).performClick();

        // Deselecting the tissue line leaves only the sauce counted, 结算（1）. The server marks the
        // line with selected "0", and both the item icon and the shop icon show the unchecked
        // resource.
        waitFor(() -> "结算（1）".equals(text(row(list, 0), R.id.dianpu_jiesuan)));
        assertEquals("0", tissue.selected);
        assertEquals(R.mipmap.ssdk_oks_classic_check_default, icon(item(list, 0, 0), R.id.gouwu_shangpin));
        assertEquals(R.mipmap.ssdk_oks_classic_check_default, icon(row(list, 0), R.id.dianpu_xuanze));
    }

    @Test
    public void aRefusedSelectionChangesNothing() throws Exception {
        logIn();
        CartItem tissue = inCart(server.store(), "101", 2);
        ListView list = openCart(3);
        // With no session on the server the selection request is refused. The test waits for the
        // request and then for its reply, so the unchanged state is read after the refusal was
        // handled.
        server.store().sessions.clear();
        item(list, 0, 0).findViewById(R.id.duoceng_jianting).performClick();
        waitFor(() -> requests(server.requests(), "User.selectedCart").size() == 1);
        waitForReplies();

        assertEquals("1", tissue.selected);
        // Both units of the tissue line still count, 结算（2）, and the item keeps the selected icon.
        assertEquals("结算（2）", text(row(list, 0), R.id.dianpu_jiesuan));
        assertEquals(R.mipmap.gouwuche_xuanzhong, icon(item(list, 0, 0), R.id.gouwu_shangpin));
    }

    @Test
    public void theShopIconDeselectsAllItsItems() throws Exception {
        logIn();
        CartItem tissue = inCart(server.store(), "101", 2);
        CartItem sauce = inCart(server.store(), "104", 1);
        ListView list = openCart(3);
        row(list, 0).findViewById(R.id.dianpu_xuanze).performClick();

        waitFor(() -> "结算（0）".equals(text(row(list, 0), R.id.dianpu_jiesuan)));
        // The shop icon sends one User.selectedCart carrying every line of the shop as
        // comma-joined cart ids, in the order the lines were added.
        assertEquals(tissue.id + "," + sauce.id, requests(server.requests(), "User.selectedCart").get(0).get("cartId"));
        assertEquals("0", tissue.selected);
        assertEquals("0", sauce.selected);
        assertEquals("¥0.00", text(row(list, 0), R.id.dianpu_jine));
        assertEquals(R.mipmap.ssdk_oks_classic_check_default, icon(item(list, 0, 1), R.id.gouwu_shangpin));
    }

    @Test
    public void deleteRemovesTheSelectedItems() throws Exception {
        logIn();
        inCart(server.store(), "101", 2);
        // Of the three lines only 202 is deselected, so delete removes 101, shop 1's only line,
        // and 203. Shop 1's row disappears, 4 rows become 3, and 鲜果园水果店 is left with 202 alone.
        inCart(server.store(), "202", 1).selected = "0";
        inCart(server.store(), "203", 1);
        ListView list = openCart(4);
        main.findViewById(R.id.gouwuche_shanchu).performClick();
        // The delete button only asks; the deletion happens once the popup's confirm button is
        // tapped.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tuichu_queding).performClick();

        waitFor(() -> count(list) == 3);
        assertEquals("鲜果园水果店", text(row(list, 0), R.id.dianpu_ming));
        assertEquals(1, count(row(list, 0).findViewById(R.id.listview_item_gridview)));
        assertEquals(1, server.store().cart.size());
        assertEquals("202", server.store().cart.get(0).goodsId);
    }

    @Test
    public void deleteWithNothingSelectedOnlyAsks() throws Exception {
        logIn();
        inCart(server.store(), "101", 2).selected = "0";
        openCart(3);
        main.findViewById(R.id.gouwuche_shanchu).performClick();

        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // No confirm popup was created at all, so the latest popup is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void claimingAShopCouponMarksItClaimed() throws Exception {
        logIn();
        inCart(server.store(), "101", 2);
        ListView list = openCart(3);
        View shop = row(list, 0);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.dianopu_lingjuan).getVisibility());
        shop.findViewById(R.id.dianopu_lingjuan).performClick();
        ListView coupons = couponPopup(null);
        View first = row(coupons, 0);
        assertEquals("满30减5", text(first, R.id.youhuijuan_list_jiage));
        assertEquals("立即领取", text(first, R.id.youhui_lingqu_shiyong_anniu));
        first.findViewById(R.id.youhui_lingqu_shiyong_anniu).performClick();
        // Claiming makes the app fetch User.shopCouponList a second time and show a new popup,
        // which couponPopup(coupons) waits for. Its first coupon then reads 已领取, and the server
        // holds one user coupon.
        waitFor(() -> requests(server.requests(), "User.shopCouponList").size() == 2);

        ListView again = couponPopup(coupons);
        assertEquals("已领取", text(row(again, 0), R.id.youhui_lingqu_shiyong_anniu));
        assertEquals(1, server.store().userCoupons.size());
    }

    @Test
    public void aClaimNeedsALogin() throws Exception {
        logIn();
        inCart(server.store(), "101", 2);
        ListView list = openCart(3);
        row(list, 0).findViewById(R.id.dianopu_lingjuan).performClick();
        ListView coupons = couponPopup(null);
        // The login is dropped only after the popup is open, so the claim button itself has to
        // find no user and send no User.receiveCoupon.
        HawkUtil.getInstance().setUserMessage(null);
        row(coupons, 0).findViewById(R.id.youhui_lingqu_shiyong_anniu).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requests(server.requests(), "User.receiveCoupon").isEmpty());
        assertTrue(server.store().userCoupons.isEmpty());
    }

    @Test
    public void theShopNameOpensTheShop() throws Exception {
        logIn();
        inCart(server.store(), "202", 1);
        ListView list = openCart(3);
        // Goods 202 belongs to shop 2, so its row's top-up link starts the shop page with
        // dianpu_id 2 in ACache.
        row(list, 0).findViewById(R.id.gouwuche_list_coudan).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Dianpu_MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", cache().getAsString("dianpu_id"));
    }

    @Test
    public void checkoutOpensTheOrderScreen() throws Exception {
        logIn();
        inCart(server.store(), "101", 2);
        ListView list = openCart(3);
        row(list, 0).findViewById(R.id.dianpu_jiesuan).performClick();

        Activity order = next(main);
        assertTrue(order instanceof Dingdan_MainActivity);
        // The order screen takes its input from ACache, not extras: dianpu_id is the shop's id and
        // dingdan_dizhi is left empty. Shop 1 gets two pages, delivery and pickup.
        assertEquals(2, ((Dingdan_MainActivity) order).viewPager.getAdapter().getCount());
        assertEquals("1", cache().getAsString("dianpu_id"));
        assertEquals("", cache().getAsString("dingdan_dizhi"));
    }

    @Test
    public void checkoutUnderTheMinimumAsksForMore() throws Exception {
        logIn();
        inCart(server.store(), "202", 1);
        ListView list = openCart(3);
        // Goods 202 alone stays under shop 2's minimum, so checkout only shows a toast, and
        // assertNoScreenStarted then confirms no order screen was started.
        row(list, 0).findViewById(R.id.dianpu_jiesuan).performClick();

        assertEquals("不满起送价，去凑单", ShadowToast.getTextOfLatestToast());
        assertNoScreenStarted();
    }

    @Test
    public void checkoutWithNothingSelectedAsksToChoose() throws Exception {
        logIn();
        inCart(server.store(), "101", 2).selected = "0";
        ListView list = openCart(3);
        // The only line is deselected, so nothing is counted and checkout asks the user to choose
        // instead.
        row(list, 0).findViewById(R.id.dianpu_jiesuan).performClick();

        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        assertNoScreenStarted();
    }

    @Test
    public void loggedOutShowsOnlyTheEmptyRowAndRecommendations() throws Exception {
        // Without a login no cart list is requested. The list still has 3 rows, the first being an
        // empty-cart row without a shop name, and the recommendations are fetched exactly once.
        ListView list = openCart(3);
        assertTrue(row(list, 0).findViewById(R.id.dianpu_ming) == null);
        assertTrue(requests(server.requests(), "User.getCartList").isEmpty());
        assertEquals(1, requests(server.requests(), "Goods.getLoveList").size());
    }
}

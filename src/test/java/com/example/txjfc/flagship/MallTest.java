/*
 * Drives the flagship mall screen and its search pages against the test server. It then checks
 * what each screen shows, which activity it starts, what it writes to the cache and which requests
 * reach the server. Most tests open the mall and wait in mallGoods until the recommended list and
 * the first category label are filled, and only then tap anything. The search helper walks from
 * the mall to the search page to the results page, each step taken with go on the previous
 * activity. Tests that change the fixture store do so before openMall, so the mall's first request
 * already sees the change.
 */
package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.*;
import static com.example.txjfc.flagship.FlagshipFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.AllResultSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.AllSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.MainActivity;
import com.example.txjfc.Main_Fragment.shouye_Fragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.FlagshipGoods;

/** The flagship mall: its home, bottom bar, categories, brands and search. */
public class MallTest extends FlagshipTestBase {

    /** The mall with its recommended goods loaded. */
    private ListView mallGoods(MainQJDActivity mall) throws Exception {
        // The list and the category strip are both shown on the same screen. The helper waits for
        // rows and for the first category label, so that callers can rely on either part being
        // filled.
        ListView goods = mall.findViewById(R.id.list_new_qjd);
        waitFor(() -> count(goods) > 0 && "白酒".equals(text(mall, R.id.denglong_iv_1_content)));
        return goods;
    }

    /** The results page of a search typed on the mall's search page. */
    private AllResultSelectedGoodsActivity search(MainQJDActivity mall, String keyword) throws Exception {
        // Tapping the mall's search box opens a separate search page, which go returns. The
        // keyword is typed there, and its button starts the results page.
        tap(mall.findViewById(R.id.new_qjd_editext));
        AllSelectedGoodsActivity page = (AllSelectedGoodsActivity) go(mall);
        ((EditText) page.findViewById(R.id.qjd_all_editext_context1)).setText(keyword);
        tap(page.findViewById(R.id.ic_selected_button));
        return (AllResultSelectedGoodsActivity) go(page);
    }

    /**
     * Category taps and keyword searches both fill this list. Its adapter stays null until goods
     * arrive: anEmptyCategorySaysNoResults asserts null after an empty category.
     */
    private static RecyclerView results(AllResultSelectedGoodsActivity page) {
        return page.findViewById(R.id.qjd_all_reason_goods_xr);
    }

    @Test
    public void mallHomeShowsCategoriesBrandsAndRecommendedGoods() throws Exception {
        MainQJDActivity mall = openMall();
        ListView goods = mallGoods(mall);

        assertEquals("白酒", text(mall, R.id.denglong_iv_1_content));
        assertEquals("洋酒", text(mall, R.id.denglong_iv_5_content));
        // The fixture holds five brands and nine recommended goods, and the first row is the goods
        // named here.
        assertEquals(5, ((RecyclerView) mall.findViewById(R.id.new_changjia_zhiyou_rcv)).getAdapter().getItemCount());
        assertEquals(9, count(goods));
        assertEquals("飞天茅台 53度 500ml", text(row(goods, 0), R.id.new_new_tv_alchol_name));
    }

    /** On a 720×1280 screen the goods list has room below the header: a finger on a row opens its goods. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onA720x1280ScreenAFingerOnAGoodsRowOpensIt() throws Exception {
        MainQJDActivity mall = openMall();
        ListView goods = mallGoods(mall);
        forget(mall);
        // With the first visible position at 0, this picks child 1, the first goods row. Its goods
        // id is the 9101 checked below.
        touch(goods.getChildAt(1 - goods.getFirstVisiblePosition())); // position 0 is the refresh header
        // a list performs a row's click once the row's pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(Goods_detailsActivity.class.getName(), lastStarted(mall));
        // The tapped row hands its goods id to the details page through this cache key, not
        // through the intent.
        assertEquals("9101", cache().getAsString("qjd_shangpinid"));
    }

    /**
     * On a 720×1280 screen a finger drag moves the header away and reaches every row of two pages;
     * back at the top, a pull that brings the header in again refreshes the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onA720x1280ScreenADragMovesTheHeaderAwayAndAPullAtTheTopRefreshes() throws Exception {
        // The 14 extra goods of store 9001 give the recommended list 9 + 14 = 23 goods, which is
        // more than one page.
        moreGoods(server.store(), "9001", 14);
        MainQJDActivity mall = openMall();
        ListView goods = mallGoods(mall);
        View window = goods.getRootView();
        // Each drag runs from 1100 to 300 and is followed by waitForReplies. This lets a page load
        // started by reaching the bottom finish before the next drag, so the assertions below see
        // all 23 rows.
        for (int i = 0; i < 6; i++) {
            drag(window, 1100, 300);
            waitForReplies();
        }
        assertEquals(23, count(goods));
        assertEquals(goods.getCount() - 1, goods.getLastVisiblePosition()); // the footer, below the last goods

        // The drags in the opposite direction bring the list back to its top. The request count is
        // taken only after them, so any load they start is not counted.
        for (int i = 0; i < 8; i++) {
            drag(window, 300, 1100);
        }
        drag(window, 1000, 600); // the header partly away, the list at its top
        int loads = requests(server.requests(), "FlagshipGoods.getList").size();
        // Only this last pull brings the header back in. It must send exactly one more getList,
        // and the list then falls back from 23 rows to the first page of 15.
        drag(window, 900, 1270);
        waitFor(() -> requests(server.requests(), "FlagshipGoods.getList").size() == loads + 1);
        waitFor(() -> count(goods) == 15);
    }

    @Test
    public void loadMoreAddsTheNextPageOfRecommendedGoods() throws Exception {
        moreGoods(server.store(), "9001", 14);
        MainQJDActivity mall = openMall();
        ListView goods = mallGoods(mall);
        // The footer is the adapter's last item. getView builds it, and its first child is the
        // load-more control.
        HeaderViewListAdapter a = (HeaderViewListAdapter) goods.getAdapter();
        tap(((ViewGroup) a.getView(a.getCount() - 1, null, goods)).getChildAt(0));

        waitFor(() -> count(goods) == 23);
    }

    @Test
    public void withoutRecommendedGoodsTheListHides() throws Exception {
        // The store is edited under its own lock, before openMall, so the very first
        // recommended-goods reply comes back empty.
        synchronized (server.store()) {
            for (FlagshipGoods g : server.store().flagshipGoods) {
                g.isRec = "0";
            }
        }
        MainQJDActivity mall = openMall();
        // An empty reply both shows the no-results toast and sets the list to GONE.
        waitFor(() -> "暂无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, mall.findViewById(R.id.list_new_qjd).getVisibility());
    }

    @Test
    public void bottomBarOpensCartAndOrdersWhenLoggedIn() throws Exception {
        logIn();
        MainQJDActivity mall = openMall();
        tap(mall.findViewById(R.id.zhu_gouwuche_qjd));
        // The cart icon starts an activity, while the orders icon starts none and only moves the
        // pager to page 2.
        assertEquals(The_shopping_cartActivity.class.getName(), lastStarted(mall));
        tap(mall.findViewById(R.id.bottom_order_qjd));
        assertEquals(2, mall.viewPager.getCurrentItem());
    }

    @Test
    public void bottomBarAsksLoggedOutUsersToLogIn() throws Exception {
        MainQJDActivity mall = openMall();
        tap(mall.findViewById(R.id.zhu_gouwuche_qjd));
        assertEquals(LoginActivity.class.getName(), lastStarted(mall));
    }

    @Test
    public void aReturnAfterSwipingToTheCartPageStaysInTheMall() throws Exception {
        logIn();
        // The controller is built here instead of using openMall, because the test must drive the
        // lifecycle itself.
        org.robolectric.android.controller.ActivityController<MainQJDActivity> c =
                Robolectric.buildActivity(MainQJDActivity.class).setup();
        MainQJDActivity mall = c.get();
        mall.viewPager.setCurrentItem(1);
        // forget clears the activities started so far, so that only a start caused by the return
        // would show up below.
        forget(mall);
        // pause, stop, restart and resume act out leaving the screen and coming back. No activity
        // may start then, and the pager must still be on page 1.
        c.pause().stop().restart().resume();

        assertEquals("", lastStarted(mall));
        assertEquals(1, mall.viewPager.getCurrentItem());
    }

    @Test
    public void cartIconOfARecommendedRowAddsIt() throws Exception {
        logIn();
        MainQJDActivity mall = openMall();
        ListView goods = mallGoods(mall);
        // Row 1 holds goods 9102. The cart must then hold that goods with a number of 1.
        tap(row(goods, 1).findViewById(R.id.new_new_old_alchol_add_carbying_img));

        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9102", server.store().flagshipCart.get(0).goodsId);
        assertEquals(1, server.store().flagshipCart.get(0).number);
    }

    @Test
    public void loggedOutCartIconOpensLogin() throws Exception {
        MainQJDActivity mall = openMall();
        ListView goods = mallGoods(mall);
        // Clearing first makes lastStarted show only what this tap started. The test also checks
        // that no cartAdd request was sent.
        forget(mall);
        tap(row(goods, 1).findViewById(R.id.new_new_old_alchol_add_carbying_img));
        assertEquals(LoginActivity.class.getName(), lastStarted(mall));
        assertTrue(requests(server.requests(), "FlagshipCart.cartAdd").isEmpty());
    }

    @Test
    public void aCategoryListsItsGoodsWithStoreNames() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        // The second category holds three goods. Each result row shows its store's name.
        tap(mall.findViewById(R.id.denglong_2));
        AllResultSelectedGoodsActivity page = (AllResultSelectedGoodsActivity) go(mall);
        waitFor(() -> results(page).getAdapter() != null && results(page).getAdapter().getItemCount() == 3);

        View first = rvRow(results(page), 0);
        assertEquals("青岛啤酒旗舰店", text(first, R.id.qjd_tv_shop_name));
        // Index 1 is the second getList, because index 0 is the mall's own recommended load. The
        // category tap must send cateId 92.
        assertEquals("92", requests(server.requests(), "FlagshipGoods.getList").get(1).get("cateId"));
    }

    @Test
    public void anEmptyCategorySaysNoResults() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        // The fourth category has no goods. It shows the toast and leaves the results adapter
        // null.
        tap(mall.findViewById(R.id.denglong_4));
        AllResultSelectedGoodsActivity page = (AllResultSelectedGoodsActivity) go(mall);
        waitFor(() -> "暂无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, results(page).getAdapter());
    }

    @Test
    public void aBrandLogoOpensItsStore() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        RecyclerView brands = mall.findViewById(R.id.new_changjia_zhiyou_rcv);
        // Brand row 1 is store 9002. Its id reaches the store homepage through the qjd_shop_id
        // cache key.
        tap(rvRow(brands, 1).findViewById(R.id.qjd_fenlei_kinds_ll));

        assertEquals(Flagship_store_homepageActivity.class.getName(), lastStarted(mall));
        assertEquals("9002", cache().getAsString("qjd_shop_id"));
    }

    @Test
    public void aStoreNameSearchShowsTheStoreCardAndKeepsTheKeyword() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        // A keyword that matches a store name shows that store's card above the three goods
        // results.
        AllResultSelectedGoodsActivity page = search(mall, "茅台官方");
        waitFor(() -> results(page).getAdapter() != null && results(page).getAdapter().getItemCount() == 3);

        assertEquals(View.VISIBLE, page.findViewById(R.id.qjd_all_result_shop_messages_ll).getVisibility());
        assertEquals("茅台官方旗舰店", text(page, R.id.qjd_tv_shop_name_content_first));
        assertEquals("¥1499.00", text(page, R.id.qjd_tv_price_1));
        // The search page is opened again from the still-live mall. Its history must now show
        // exactly one tag, the keyword just searched.
        tap(mall.findViewById(R.id.new_qjd_editext));
        AllSelectedGoodsActivity again = (AllSelectedGoodsActivity) go(mall);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_hostory_context).getVisibility());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.flow_tag_view_hostory_item)).getChildCount());
    }

    @Test
    public void aNewSortAfterTheSecondPageLoadsTheSecondPageAgain() throws Exception {
        // Seventeen goods match the keyword. The first page shows 15, and scrolling to the end
        // loads the last 2.
        moreGoods(server.store(), "9001", 14);
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        AllResultSelectedGoodsActivity page = search(mall, "茅台官方");
        RecyclerView goods = results(page);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 15);
        scrollToTheEnd(goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 17);
        // Choosing another sort reloads from the first page, so the count falls back to 15.
        tap(page, R.id.qjd_zonghe_tv_2);
        waitFor(() -> goods.getAdapter().getItemCount() == 15);
        // Scrolling again must fetch page two once more, giving 17, with the last request carrying
        // the new sortKey. This shows the page counter was reset by the sort.
        scrollToTheEnd(goods);

        waitFor(() -> goods.getAdapter().getItemCount() == 17
                && "sale_number".equals(last(server.requests(), "FlagshipGoods.getList").get("sortKey")));
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        tap(mall.findViewById(R.id.new_qjd_editext));
        AllSelectedGoodsActivity page = (AllSelectedGoodsActivity) go(mall);
        // With no keyword typed, the button only shows the toast and starts nothing.
        tap(page.findViewById(R.id.ic_selected_button));

        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals("", lastStarted(page));
    }

    @Test
    public void aRecommendedTagSearchesIt() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        tap(mall.findViewById(R.id.new_qjd_editext));
        AllSelectedGoodsActivity page = (AllSelectedGoodsActivity) go(mall);
        ViewGroup tags = page.findViewById(R.id.flow_tag_view_ecommend_item);
        // The five recommended tags come from the server, so the test waits for them. The tag at
        // index 3 must start a search with its text as the keyword extra.
        waitFor(() -> tags.getChildCount() == 5);
        tags.getChildAt(3).performClick();

        Intent i = lastIntent(page);
        assertEquals("干红", i.getStringExtra("keyword"));
    }

    @Test
    public void clearingTheHistoryHidesIt() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        // One search puts its keyword in the history. Tapping the history title clears it and
        // hides both the title and the tag view.
        search(mall, "五粮液");
        tap(mall.findViewById(R.id.new_qjd_editext));
        AllSelectedGoodsActivity page = (AllSelectedGoodsActivity) go(mall);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_hostory_context).getVisibility());
        tap(page.findViewById(R.id.tv_hostory_context));

        assertEquals(View.GONE, page.findViewById(R.id.tv_hostory_context).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.flow_tag_view_hostory_item).getVisibility());
    }

    @Test
    public void resultRowsAddToCartAndOpenStoreAndGoods() throws Exception {
        logIn();
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        AllResultSelectedGoodsActivity page = search(mall, "干红");
        // The keyword matches two goods, and the first is goods 9401 of store 9004. One row offers
        // three targets: add to cart, the store name and the go-shop area.
        waitFor(() -> results(page).getAdapter() != null && results(page).getAdapter().getItemCount() == 2);
        View first = rvRow(results(page), 0);
        tap(first.findViewById(R.id.qjd_ll_add_car_outside_goods));
        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9401", server.store().flagshipCart.get(0).goodsId);

        tap(first.findViewById(R.id.qjd_tv_shop_name));
        assertEquals(Flagship_store_homepageActivity.class.getName(), lastStarted(page));
        assertEquals("9004", cache().getAsString("qjd_shop_id"));
        // Despite its id, this area opens the goods details page and caches the goods id.
        tap(first.findViewById(R.id.qjd_all_result_go_shop_ll));
        assertEquals(Goods_detailsActivity.class.getName(), lastStarted(page));
        assertEquals("9401", cache().getAsString("qjd_shangpinid"));
    }

    @Test
    public void loggedOutAddOpensLogin() throws Exception {
        MainQJDActivity mall = openMall();
        mallGoods(mall);
        AllResultSelectedGoodsActivity page = search(mall, "干红");
        waitFor(() -> results(page).getAdapter() != null && results(page).getAdapter().getItemCount() == 2);
        // Here the click is performed on the view directly. Logged out, it only opens login and
        // sends no cartAdd.
        rvRow(results(page), 0).findViewById(R.id.qjd_ll_add_car_outside_goods).performClick();

        assertEquals(LoginActivity.class.getName(), lastStarted(page));
        assertTrue(requests(server.requests(), "FlagshipCart.cartAdd").isEmpty());
    }
}

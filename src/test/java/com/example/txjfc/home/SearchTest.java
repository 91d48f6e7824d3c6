/*
 * Drives the keyword search screens under Robolectric against the test server from ServerTestBase.
 * The history, the keyword, the coordinates and the chosen goods id travel between the test and
 * the screens through the application's ACache. Some tests build a screen directly; others reach
 * it by clicking and take the started activity with next(). The results() helper preloads the
 * cache and then builds the result list, so its callers get a screen that has already sent its
 * first query.
 */
package com.example.txjfc.home;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.home.Home.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.UI.Shouye.sousuo.Sousuo_MainActivity;
import com.example.txjfc.UI.Shouye.sousuo.Sousuo_listActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search: by keyword, its history, the results by 综合 / 销量 / 好评. */
public class SearchTest extends ServerTestBase {

    /**
     * Bound to the Robolectric application, so the test and every screen read and write one store.
     */
    private static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    /** The results for a keyword, searched where the home tab located the user (central Jinan). */
    private static ActivityController<Sousuo_listActivity> results(String keyword) {
        // All three values are written before setup() creates the screen, so they are in place
        // when it starts up.
        cache().put("sousuo_biaoti", keyword);
        cache().put("wei_cun", "36.6512");
        cache().put("jing_cun", "117.1201");
        // Returns the controller rather than the activity, so a test can later pause, stop and
        // destroy the screen itself.
        return Robolectric.buildActivity(Sousuo_listActivity.class).setup();
    }

    @Test
    public void keywordOpensItsResults() throws Exception {
        MainActivity main = Home.start();
        main.findViewById(R.id.shouye_er_beijingtu).performClick();
        Sousuo_MainActivity search = (Sousuo_MainActivity) next(main);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.sousuo_resou);
        // The hot-keyword list is filled from a server reply, so the test waits for the six
        // entries the test data yields before it types and moves on.
        waitFor(() -> hot.getChildCount() == 6);
        ((EditText) search.findViewById(R.id.sousuo_shuru)).setText("啤酒");
        search.findViewById(R.id.sousuo_main_anniu).performClick();
        Sousuo_listActivity results = (Sousuo_listActivity) next(search);
        assertEquals("啤酒", text(results.getWindow().getDecorView(), R.id.sousuo_xianshi_biaoti));
        // endsWith because the new keyword is appended after whatever history was already stored.
        assertTrue(cache().getAsString("lishi_sousuo").endsWith("啤酒"));
    }

    // spaces only
    @Test
    public void blankKeywordIsRefused() throws Exception {
        // Built directly because only the refusal matters, and no earlier screen is needed for it.
        Sousuo_MainActivity search = Robolectric.buildActivity(Sousuo_MainActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.sousuo_shuru)).setText("   ");
        search.findViewById(R.id.sousuo_main_anniu).performClick();
        assertEquals("请填写搜索信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void historyIsCleared() throws Exception {
        // History is one string, with entries ended by the full-width comma "，"; these two entries
        // give the two child views asserted next.
        cache().put("lishi_sousuo", "啤酒，水果，");
        Sousuo_MainActivity search = Robolectric.buildActivity(Sousuo_MainActivity.class).setup().get();
        ViewGroup history = (ViewGroup) search.findViewById(R.id.sousuo_lishi);
        assertEquals(2, history.getChildCount());
        search.findViewById(R.id.douduo_xiaochu).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.sousuo_lishi_zi).getVisibility());
        // The key is kept with an empty value rather than removed.
        assertEquals("", cache().getAsString("lishi_sousuo"));
    }

    // repeated, empty and "null" entries are dropped
    @Test
    public void historyDropsRepeatsAndEmptyEntries() throws Exception {
        // Split on "，", this gives "null", 啤酒, "", 水果, 啤酒; dropping "null", the empty piece and
        // the repeated 啤酒 leaves two entries, which are written back with a trailing separator as
        // asserted below.
        cache().put("lishi_sousuo", "null，啤酒，，水果，啤酒");
        Sousuo_MainActivity search = Robolectric.buildActivity(Sousuo_MainActivity.class).setup().get();
        assertEquals(2, ((ViewGroup) search.findViewById(R.id.sousuo_lishi)).getChildCount());
        assertEquals("啤酒，水果，", cache().getAsString("lishi_sousuo"));
    }

    @Test
    public void resultsBySalesAndAGoodsTile() throws Exception {
        Sousuo_listActivity results = results("维达").get();
        ListView best = (ListView) results.findViewById(R.id.list_sousuo_zhineng);
        waitFor(() -> count(best) == 1);
        assertEquals("泉城便利店", text(row(best, 0), R.id.shouye_list_biaoti));
        // The sales tab has its own ListView, and clicking it sends a fresh shop-list query.
        results.findViewById(R.id.sousuo_xiaoliang).performClick();
        ListView sales = (ListView) results.findViewById(R.id.list_sousuo_xiaoliang);
        waitFor(() -> count(sales) == 1);
        // requests() picks the logged calls by method; the sales query must carry both the sales
        // order key and the same keyword.
        assertTrue(requests(server.requests(), "User.getShopList").stream()
                .anyMatch(r -> "month_sale_number".equals(r.get("orderKey")) && "维达".equals(r.get("keywords"))));
        // measured from the user, not from a fixed point
        assertEquals("9.0km", text(row(sales, 0), R.id.shouye_list_juli));
        // Each shop row nests a GridView of that shop's goods; the tile is built straight from its
        // adapter and then clicked.
        GridView goods = (GridView) row(sales, 0).findViewById(R.id.listview_item_gridview_sousuo);
        assertEquals(1, goods.getAdapter().getCount());
        View tile = goods.getAdapter().getView(0, null, goods);
        tile.findViewById(R.id.sousuo_xianshi_jianting).performClick();
        assertEquals(Shangpin_xiangqing_MainActivity.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        // The tapped goods id is left in the cache for the detail screen.
        assertEquals("101", cache().getAsString("shangpin_ID"));
    }

    // a shop without goods hides its grid
    @Test
    public void shopWithoutGoodsHasNoGrid() throws Exception {
        // Shop 3's goods are removed from the store before the query, so the reply has a shop with
        // an empty goods list.
        server.store().goods.removeIf(g -> g.shop_id.equals("3"));
        Sousuo_listActivity results = results("老酒坊").get();
        ListView best = (ListView) results.findViewById(R.id.list_sousuo_zhineng);
        waitFor(() -> count(best) == 1);
        assertEquals(View.GONE, row(best, 0).findViewById(R.id.listview_item_gridview_sousuo).getVisibility());
    }

    // the results are left while 好评's next page is still loading
    @Test
    public void leftWhileLoadingMore() throws Exception {
        ActivityController<Sousuo_listActivity> c = results("维达");
        c.get().findViewById(R.id.sousuo_haoping).performClick();
        ListView best = (ListView) c.get().findViewById(R.id.list_sousuo_haoping);
        waitFor(() -> count(best) == 1);
        HomeTabTest.footer(best).performClick();
        // Counted after the footer click, so any request that click sent is already included;
        // after destroy, no further shop-list request may appear.
        int asked = requests(server.requests(), "User.getShopList").size();
        c.pause().stop().destroy();
        waitForReplies();
        assertEquals(asked, requests(server.requests(), "User.getShopList").size());
    }
}

/*
 * Tests cover the favourite goods list and the followed shops list under the personal tab:
 * listing, paging, opening, unfollowing and empty states. The goods and shop helpers log in, add
 * one favourite through the API and wait for the list adapter. rows counts data rows without the
 * pull-to-refresh header and the load-more footer. A tap on a row is checked through the activity
 * it starts and the id it writes to ACache. Removals are checked through the empty panel and the
 * server's stored favourites.
 */
package com.example.txjfc.personal;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;

import org.junit.Test;

/** Favourite goods and followed shops. */
public class FavouritesTest extends PersonalTestBase {

    private static int rows(ListView list) {
        // The adapter count includes header and footer views, so both are subtracted; an empty
        // list gives 0.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Logs in, favourites goods 101 (as its goods page does) and opens 我的 → 收藏商品. */
    private ListView favouriteGoodsList() throws Exception {
        logIn();
        // The favourite is added through the API the way the goods page would add it, so the list
        // holds exactly one row.
        call("User.addFavGoods", "goodsId", "101");
        Activity screen = openEntry(R.id.wo_shoucang);
        ListView list = screen.findViewById(R.id.list_shoucang_view);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The favourite is listed; a tap opens its goods page. */
    @Test
    public void favouriteGoodsAreListedAndOpen() throws Exception {
        ListView list = favouriteGoodsList();
        assertEquals(1, rows(list));
        View row = row(list, 0);
        assertEquals("维达抽纸 3层100抽×6包", text(row, R.id.shoucang_ming));
        // The price is printed with two decimals after ¥, for example a sell_price of 12.5 gives
        // "¥12.50".
        assertEquals(String.format("¥%.2f", server.store().goodsById("101").sell_price), text(row, R.id.shoucang_jinge));
        tapRow(list, 0);
        Intent started = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Shangpin_xiangqing_MainActivity.class.getName(), started.getComponent().getClassName());
        // The goods id is handed to the goods page through ACache under "shangpin_ID".
        assertEquals("101", ACache.get(list.getContext()).getAsString("shangpin_ID"));
    }

    /** 加载更多 adds the second page of favourites, whose rows open their goods. */
    @Test
    public void loadMoreAddsTheSecondPage() throws Exception {
        logIn();
        for (shopserver.Goods g : server.store().goods) {
            // Every goods item in the store is favourited, more than the first load shows.
            call("User.addFavGoods", "goodsId", g.id);
        }
        ListView list = openEntry(R.id.wo_shoucang).findViewById(R.id.list_shoucang_view);
        // The first load shows 15 rows, which must be in place before the footer is used.
        waitFor(() -> list.getAdapter() != null && rows(list) == 15);
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the adapter's last view, and its first child is the load-more control, so
        // that child is clicked.
        click(((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0));

        // After the second page arrives every favourited goods item is listed.
        waitFor(() -> rows(list) == server.store().goods.size());
        // a row of page 2 opens its own goods
        String name = text(row(list, 15), R.id.shoucang_ming);
        tapRow(list, 15);
        Intent started = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Shangpin_xiangqing_MainActivity.class.getName(), started.getComponent().getClassName());
        // The id written to ACache is mapped back to its stored title, which must match the tapped
        // row's name.
        assertEquals(name, server.store().goodsById(ACache.get(list.getContext()).getAsString("shangpin_ID")).title);
    }

    /** The pull-to-refresh header row opens nothing. */
    @Test
    public void headerRowOpensNothing() throws Exception {
        ListView list = favouriteGoodsList();
        // Adapter position 0 is the pull-to-refresh header, clicked with no view.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    /** 取消 removes the favourite and the list is reloaded empty. */
    @Test
    public void favouriteIsRemoved() throws Exception {
        ListView list = favouriteGoodsList();
        Activity screen = (Activity) list.getContext();
        click(row(list, 0).findViewById(R.id.tv_come_on_cancle_goods));
        waitForToast("已取消收藏");
        TextView empty = screen.findViewById(R.id.txjf_yin_zi);
        // Removing the only favourite reloads the list empty, so the empty text and its panel
        // show.
        waitFor(() -> "暂时没有收藏商品".equals(empty.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txjf_yin_zong).getVisibility());
        assertEquals(0, server.store().favGoods.size());
    }

    /** Logs in, follows shop 2 (as its shop page does) and opens 我的 → 关注店铺 (first tab after the location fix). */
    private ListView followedShopList() throws Exception {
        logIn();
        // Shop 2 is followed through the API the way its shop page would follow it.
        call("User.addFavShop", "shopId", "2");
        Activity screen = openEntry(R.id.wo_shoucang2);
        ListView list = screen.findViewById(R.id.guanzhu_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The followed shop is listed with its distance from the device; a tap opens the shop page. */
    @Test
    public void followedShopsAreListedAndOpen() throws Exception {
        ListView list = followedShopList();
        assertEquals("关注店铺", ((TextView) ((Activity) list.getContext()).findViewById(R.id.txjf_titile_content)).getText().toString());
        assertEquals(1, rows(list));
        View row = row(list, 0);
        assertEquals("鲜果园水果店", text(row, R.id.attention_tv_attention_shop_name));
        // The request carries the longitude the test setup reads from the txjfc.location.lng
        // system property, defaulting to 117.1201.
        assertEquals(last("User.getFavShopList").get("lng"), System.getProperty("txjfc.location.lng", "117.1201"));
        // The monthly sales line is built from the stored shop's month_sale_number.
        assertEquals("月售" + server.store().shopById("2").month_sale_number + "笔", text(row, R.id.attention_yuehsou_all_number));
        tapRow(list, 0);
        Intent started = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Dianpu_MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", ACache.get(list.getContext()).getAsString("dianpu_id"));
    }

    /** The flagship tab lists no followed flagship shop here: the empty panel says so. */
    @Test
    public void flagshipTabWithoutFollowsShowsEmptyPanel() throws Exception {
        ListView list = followedShopList();
        Activity screen = (Activity) list.getContext();
        // Switching to the second tab requests the list with flag "1", which holds no followed
        // shop here.
        click(screen, R.id.qjd_222);
        TextView empty = screen.findViewById(R.id.txjf_yin_zi);
        waitFor(() -> "暂时没有关注店铺".equals(empty.getText().toString()));
        assertEquals("1", last("User.getFavShopList").get("flag"));
        // With no rows, the list is hidden and the empty panel shows instead.
        assertEquals(View.GONE, list.getVisibility());
    }

    /** 取消关注 unfollows the shop and reloads the list. */
    @Test
    public void shopIsUnfollowed() throws Exception {
        ListView list = followedShopList();
        click(row(list, 0).findViewById(R.id.tv_come_on_cancle));
        waitForToast("已取消关注");
        TextView empty = ((Activity) list.getContext()).findViewById(R.id.txjf_yin_zi);
        waitFor(() -> "暂时没有关注店铺".equals(empty.getText().toString()));
        // The unfollow must also remove the shop from the server's store.
        assertEquals(0, server.store().favShops.size());
    }
}

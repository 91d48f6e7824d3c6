/*
 * Drives the flagship store's cart and order confirmation screens against the fake server. Cart
 * lines are seeded with inCart (goods id, spec id, quantity), the screens are opened directly or
 * from the mall, and the tests check the rendered rows and totals, the requests sent, and the
 * server's cart, order and stock state. The cart list mixes store rows, each embedding a GridView
 * of items, with other rows such as the item count, so helpers find rows by a view id they contain
 * instead of by position. The order tests set the cached source key ("1" with cart lines, "2" with
 * the xq_ product keys) and address index, then pick an address through the address list.
 */
package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.*;
import static com.example.txjfc.flagship.FlagshipFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.LHW.Address_list_Activity;
import com.example.txjfc.Flagship_storeUI.LHW.The_orderActivity;
import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Address;
import shopserver.FlagshipCartLine;
import shopserver.Order;

/** The flagship cart and order confirmation. */
public class CartOrderTest extends FlagshipTestBase {

    private The_shopping_cartActivity cart() {
        return screen(The_shopping_cartActivity.class);
    }

    private static ListView list(The_shopping_cartActivity page) {
        return page.findViewById(R.id.list_qjd_gouwuche_main);
    }

    /** Item j of store row i of the cart. */
    private static View item(ListView list, int i, int j) {
        // i counts only the rows that contain the item grid, and j indexes the items in that row's
        // grid; e.g. item(list, 0, 1) is the second item of the first store.
        return row((GridView) rowsWith(list, R.id.listview_item_gouwuche_xinxi).get(i)
                .findViewById(R.id.listview_item_gouwuche_xinxi), j);
    }

    private ListView loaded(The_shopping_cartActivity page, int stores) throws Exception {
        ListView list = list(page);
        // Loading is asynchronous; waiting for exactly the expected number of store rows keeps the
        // assertions off a half-drawn list.
        waitFor(() -> rowsWith(list, R.id.listview_item_gouwuche_xinxi).size() == stores);
        return list;
    }

    @Test
    public void theCartFromTheMallListsItemsByStore() throws Exception {
        logIn();
        inCart(server.store(), "9101", "", 1);
        inCart(server.store(), "9103", "91031", 2);
        inCart(server.store(), "9301", "", 1);
        MainQJDActivity mall = openMall();
        tap(mall, R.id.zhu_gouwuche_qjd);
        The_shopping_cartActivity page = (The_shopping_cartActivity) go(mall);
        ListView list = loaded(page, 2);

        // The three lines hold 1 + 2 + 1 units, which gives 共4件商品 and 结算（4）, so quantities are
        // counted rather than lines. 9101 and 9103 share the first store and 9301 forms the
        // second, which makes two store rows.
        assertEquals("共4件商品", text(rowWith(list, R.id.qjd_gouwuche_shuliangxianshi), R.id.qjd_gouwuche_shuliangxianshi));
        assertEquals("茅台官方旗舰店", text(rowsWith(list, R.id.listview_item_gouwuche_xinxi).get(0), R.id.xq_biaoti));
        View item = item(list, 0, 1);
        assertEquals("茅台迎宾酒 礼盒", text(item, R.id.qjd_gouwucheshangpin_shangpin_biaoti_yi));
        assertEquals("500ml×1", text(item, R.id.gouwuche_guige));
        assertEquals("2", text(item, R.id.gouwuche_ia_gouwu_shu));
        assertEquals("结算（4）", text(page, R.id.gouwuche_tijiananniu));
        assertEquals("1844.00", text(page, R.id.suoyou_jiagehe));
    }

    @Test
    public void anEmptyCartShowsZero() throws Exception {
        logIn();
        The_shopping_cartActivity page = cart();
        // An empty cart draws no store rows, so loaded cannot be used; the test waits for the list
        // request and the zero count instead.
        waitFor(() -> !requests(server.requests(), "FlagshipCart.getShopCartList").isEmpty()
                && "结算（0）".equals(text(page, R.id.gouwuche_tijiananniu)));
        assertEquals("0.00", text(page, R.id.suoyou_jiagehe));
    }

    @Test
    public void plusRaisesTheQuantityAndTotal() throws Exception {
        logIn();
        FlagshipCartLine line = inCart(server.store(), "9102", "", 1);
        The_shopping_cartActivity page = cart();
        ListView list = loaded(page, 1);
        // One tap on plus from 1 gives 2 units; at 198.00 each that is 396.00, and the server
        // line's number also becomes 2, so the change was sent and not only drawn.
        tap(item(list, 0, 0).findViewById(R.id.gouwuche_id_gouwu_jia));

        waitFor(() -> "2".equals(text(item(list, 0, 0), R.id.gouwuche_ia_gouwu_shu)));
        assertEquals("结算（2）", text(page, R.id.gouwuche_tijiananniu));
        assertEquals("396.00", text(page, R.id.suoyou_jiagehe));
        assertEquals(2, line.number);
    }

    @Test
    public void minusAtOneSendsNothing() throws Exception {
        logIn();
        inCart(server.store(), "9102", "", 1);
        The_shopping_cartActivity page = cart();
        ListView list = loaded(page, 1);
        int before = server.requests().size();
        // At quantity 1, minus is ignored locally: the request count does not grow and the shown
        // quantity stays 1.
        tap(item(list, 0, 0).findViewById(R.id.gouwuche_id_gouwu_jian));

        assertEquals(before, server.requests().size());
        assertEquals("1", text(item(list, 0, 0), R.id.gouwuche_ia_gouwu_shu));
    }

    @Test
    public void tappingAnItemDeselectsIt() throws Exception {
        logIn();
        FlagshipCartLine wine = inCart(server.store(), "9102", "", 1);
        inCart(server.store(), "9201", "", 1);
        The_shopping_cartActivity page = cart();
        ListView list = loaded(page, 2);
        // The first item's select toggle deselects 9102, leaving only 9201 counted: 结算（1） and
        // 1099.00. The server line's selected flag becomes 0, and the toggle shows the unselected
        // image.
        tap(item(list, 0, 0).findViewById(R.id.qjd_gouwuche_shangjia_xuanze));

        waitFor(() -> "结算（1）".equals(text(page, R.id.gouwuche_tijiananniu)));
        assertEquals("1099.00", text(page, R.id.suoyou_jiagehe));
        assertEquals(0, wine.selected);
        assertEquals(R.mipmap.qjd_gouwuche_tuyi, background(item(list, 0, 0).findViewById(R.id.qjd_gouwuche_shangjia_xuanze)));
    }

    @Test
    public void selectAllOnAnEmptyCartSaysNothingChosen() throws Exception {
        logIn();
        The_shopping_cartActivity page = cart();
        waitFor(() -> !requests(server.requests(), "FlagshipCart.getShopCartList").isEmpty());
        // The main looper is idled so the empty reply is applied to the page before the select-all
        // tap, which then finds nothing to choose.
        shadowOf(Looper.getMainLooper()).idle();
        tap(page, R.id.qjd_gouwuche_dibuxuanze);
        assertEquals("暂无选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheSelectedItems() throws Exception {
        logIn();
        inCart(server.store(), "9102", "", 1);
        FlagshipCartLine kept = inCart(server.store(), "9201", "", 1);
        // kept is deselected before the page loads, so only the 9102 line is selected. Manage
        // switches the bottom bar to delete showing 删除（1）, and confirming the popup removes just
        // the selected line.
        kept.selected = 0;
        The_shopping_cartActivity page = cart();
        loaded(page, 2);
        tap(page, R.id.guanli_anniu);
        assertEquals("删除（1）", text(page, R.id.gouwuche_shanchu));
        tap(page, R.id.gouwuche_shanchu);
        tap(popup().findViewById(R.id.tuichu_queding));

        ListView list = list(page);
        waitFor(() -> rowsWith(list, R.id.listview_item_gouwuche_xinxi).size() == 1);
        assertEquals(1, server.store().flagshipCart.size());
        assertEquals(kept, server.store().flagshipCart.get(0));
    }

    @Test
    public void deletingNothingIsRefused() throws Exception {
        logIn();
        // With the only line deselected, delete shows a toast instead of opening the confirm
        // popup.
        inCart(server.store(), "9102", "", 1).selected = 0;
        The_shopping_cartActivity page = cart();
        loaded(page, 1);
        tap(page, R.id.guanli_anniu);
        tap(page, R.id.gouwuche_shanchu);
        assertEquals("请选择删除商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutOpensTheOrderPage() throws Exception {
        logIn();
        inCart(server.store(), "9102", "", 1);
        The_shopping_cartActivity page = cart();
        loaded(page, 1);
        tap(page, R.id.gouwuche_tijiananniu);

        assertEquals(The_orderActivity.class.getName(), lastStarted(page));
        // Checkout caches the cart as the order source ("1") and resets the address index to "0"
        // before opening The_orderActivity.
        assertEquals("1", cache().getAsString("shangpin_gouwuche"));
        assertEquals("0", cache().getAsString("dingdan_dizhi"));
    }

    @Test
    public void checkoutWithNothingSelectedIsRefused() throws Exception {
        logIn();
        inCart(server.store(), "9102", "", 1).selected = 0;
        The_shopping_cartActivity page = cart();
        loaded(page, 1);
        tap(page, R.id.gouwuche_tijiananniu);
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
    }

    /** The order page from the cart (cart lines in the server), with the address picked on the address list. */
    private ActivityController<The_orderActivity> orderWithAddress(String from) throws Exception {
        cache().put("shangpin_gouwuche", from);
        cache().put("dingdan_dizhi", "0");
        ActivityController<The_orderActivity> c = Robolectric.buildActivity(The_orderActivity.class).setup();
        The_orderActivity page = c.get();
        ListView list = page.findViewById(R.id.list_qjd_dingdan_main);
        // Waiting for the product row ensures the order list is drawn before the add-address icon
        // is looked up.
        waitFor(() -> rowWith(list, R.id.xq_biaoti) != null);
        tap(rowWith(list, R.id.qjd_dizhi_tianjiabuju_tubiao).findViewById(R.id.qjd_dizhi_tianjiabuju_tubiao));
        Address_list_Activity addresses = (Address_list_Activity) go(page);
        ListView rows = addresses.findViewById(R.id.list_qjd_dishi_main);
        waitFor(() -> rowWith(rows, R.id.dizhi_xuanze_zhengti) != null);
        // Tapping the first address row picks it and finishes the address list.
        tap(rowWith(rows, R.id.dizhi_xuanze_zhengti).findViewById(R.id.dizhi_xuanze_zhengti));
        assertTrue(addresses.isFinishing());
        // The order screen is cycled as it would be when the user returns from the address list,
        // which is what makes it take up the picked address.
        c.pause().stop().restart().resume();
        // the list draws its rows again: the address row takes the chosen address
        rowWith(list, R.id.dizhi_shouhuoren);
        return c;
    }

    @Test
    public void submittingTheCartMakesAnUnpaidOrderAndOpensPayment() throws Exception {
        logIn();
        Address home = address(server.store(), "张三");
        inCart(server.store(), "9102", "", 2);
        inCart(server.store(), "9201", "", 1).selected = 0;
        // Only the selected line is ordered: 2 × 198.00 = ¥396.00. The deselected 9201 line stays
        // in the server cart, while the ordered line is removed.
        The_orderActivity page = orderWithAddress("1").get();
        ListView list = page.findViewById(R.id.list_qjd_dingdan_main);
        View addressRow = rowWith(list, R.id.dizhi_shouhuoren);
        assertEquals("收货人：张三", text(addressRow, R.id.dizhi_shouhuoren));
        assertEquals("山东省济南市历下区3号楼2单元", text(addressRow, R.id.dizhi_dizhi_qjd));
        assertEquals("¥396.00", text(page, R.id.dd_jiagexianshi));
        ((EditText) rowWith(list, R.id.baizhu_baizhu).findViewById(R.id.baizhu_baizhu)).setText("请用礼盒包装");
        tap(page, R.id.dingdan_tijiananniu);

        // Submission is asynchronous; waiting until the payment screen has started ensures the
        // order exists before it is read back.
        waitFor(() -> zhifu_MainActivity.class.getName().equals(lastStarted(page)));
        List<Order> orders = flagshipOrders(server.store());
        assertEquals(1, orders.size());
        Order o = orders.get(0);
        assertEquals("10", o.status);
        assertEquals("9001", o.shopId);
        assertEquals(home.id, o.addressId);
        assertEquals(396.0, o.amount, 0.001);
        assertEquals(o.payUrl, cache().getAsString("zhifujiemian_url"));
        assertEquals(1, server.store().flagshipCart.size());
        assertEquals("9201", server.store().flagshipCart.get(0).goodsId);
    }

    @Test
    public void buyNowMakesAnOrderOfTheOneItem() throws Exception {
        logIn();
        address(server.store(), "张三");
        // Buy-now takes goods, quantity and spec from the xq_ cache keys rather than the cart, so
        // the total is 3 × 699.00 = ¥2097.00.
        cache().put("xq_shangpin_id", "9103");
        cache().put("xq_shangpin_shu", "3");
        cache().put("xq_shangpin_guige_id", "91033");
        The_orderActivity page = orderWithAddress("2").get();
        assertEquals("¥2097.00", text(page, R.id.dd_jiagexianshi));
        tap(page, R.id.dingdan_tijiananniu);

        waitFor(() -> zhifu_MainActivity.class.getName().equals(lastStarted(page)));
        Order o = flagshipOrders(server.store()).get(0);
        assertEquals("9103", o.items.get(0).goodsId);
        assertEquals(3, o.items.get(0).number);
        assertEquals(699.0, o.items.get(0).price, 0.001);
        // After the order of 3, spec 91033 of goods 9103 is expected to show a stock of 5.
        assertEquals(5, server.store().goodsOfFlagship("9103").spec("91033").stock);
    }

    @Test
    public void submittingWithoutAddressIsRefused() throws Exception {
        logIn();
        inCart(server.store(), "9102", "", 1);
        cache().put("shangpin_gouwuche", "1");
        cache().put("dingdan_dizhi", "0");
        // No address is picked here, so the index stays at the cached "0" with nothing chosen.
        The_orderActivity page = screen(The_orderActivity.class);
        ListView list = page.findViewById(R.id.list_qjd_dingdan_main);
        waitFor(() -> rowWith(list, R.id.xq_biaoti) != null);
        tap(page, R.id.dingdan_tijiananniu);

        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "FlagshipOrder.create").isEmpty());
    }

    // leaving the address list and coming back before its reply lists each address once
    @Test
    public void theAddressListReopenedBeforeItsReplyListsEachAddressOnce() throws Exception {
        logIn();
        address(server.store(), "张三");
        ActivityController<Address_list_Activity> c = Robolectric.buildActivity(Address_list_Activity.class).setup();
        // The lifecycle is cycled before any reply is drained, so the load started on create and
        // any reload on return both complete first. The list must then still hold 2 rows and not
        // show the one address twice.
        c.pause().stop().restart().start().resume();
        waitForReplies();
        assertEquals(2, count((ListView) c.get().findViewById(R.id.list_qjd_dishi_main)));
    }

    @Test
    public void withoutNetworkTheAddressListSaysSo() throws Exception {
        logIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the address list shows 无网络 on opening and sends no
        // User.getAddress request.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen(Address_list_Activity.class);
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertTrue(requests(server.requests(), "User.getAddress").isEmpty());
    }
}

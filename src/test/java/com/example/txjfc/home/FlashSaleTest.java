/*
 * Tests run the flash-sale pages against the test server: the sale list reached from the home tab,
 * a sale item's detail page, its checkout form and the pickup-point picker. Each page is built
 * straight from the cache keys it reads, which the helpers write first, so a test can start deep
 * in the flow. Server replies arrive asynchronously, so every test waits on a visible result
 * before asserting. Requests the server received are filtered by operation with Home.requests to
 * check what was or was not sent.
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

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.miaosha.miaosha_dingdan.Miaosha_dingdan_MainActivity;
import com.example.txjfc.UI.Shouye.miaosha.miaosha_dingdan.miaosha_dizhixuanzeActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Flash sales: the list, an item, its checkout and pickup point. */
public class FlashSaleTest extends ServerTestBase {

    private static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads a view's text from the whole window, so views outside the activity's content layout
     * are found too.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private Miaosha_MainActivity sales() throws Exception {
        Miaosha_MainActivity sales = Robolectric.buildActivity(Miaosha_MainActivity.class).setup().get();
        ListView list = (ListView) sales.findViewById(R.id.list_miaosha_main);
        // More than one row is required because row 0 holds the carousel; the first sale appears
        // at row 1 only once the server's list has arrived.
        waitFor(() -> count(list) > 1);
        return sales;
    }

    /** Goods detail of flash-sale item id, as a row of the list opens it. */
    private Shangpin_xiangqing_MainActivity item(String id) throws Exception {
        // These are the same two cache values a sale row writes (flashSalesFromHome checks "2" and
        // "1"), so the page loads as if opened from the list.
        cache().put("shangpin_qubie", "2");
        cache().put("shangpin_ID", id);
        Shangpin_xiangqing_MainActivity item = Robolectric.buildActivity(Shangpin_xiangqing_MainActivity.class).setup().get();
        // The price label starts with "¥" only once the item's reply has filled it, so this wait
        // marks the page as loaded.
        waitFor(() -> shown(item, R.id.skill_price_detial).startsWith("¥"));
        return item;
    }

    // home tile → the flash-sale list → a row opens the item
    @Test
    public void flashSalesFromHome() throws Exception {
        MainActivity main = Home.start();
        ListView home = (ListView) main.findViewById(R.id.list_shouye_zong);
        waitFor(() -> count(home) > 1);
        // Row 0 of the home list carries the tile that opens the flash-sale list.
        row(home, 0).findViewById(R.id.shouye_mk_san).performClick();
        Miaosha_MainActivity sales = (Miaosha_MainActivity) next(main);
        ListView list = (ListView) sales.findViewById(R.id.list_miaosha_main);
        waitFor(() -> count(list) > 1);
        // Row 1, not row 0, is the first sale; its title must match the store's first skill.
        View first = row(list, 1);
        assertEquals(server.store().skills.get(0).title, text(first, R.id.miaosha_list_biaoti));
        assertEquals("马上抢", text(first, R.id.miaosha_qianggou));
        first.findViewById(R.id.miaosha_list_er_yi).performClick();
        assertEquals(Shangpin_xiangqing_MainActivity.class, next(sales).getClass());
        // The row hands the item to the detail page through the cache rather than the intent, so
        // the cache is what is checked.
        assertEquals("2", cache().getAsString("shangpin_qubie"));
        assertEquals("1", cache().getAsString("shangpin_ID"));
    }

    // a slide without a link does nothing
    @Test
    public void slideWithoutLinkDoesNothing() throws Exception {
        Miaosha_MainActivity sales = sales();
        RollPagerView carousel = (RollPagerView) row((ListView) sales.findViewById(R.id.list_miaosha_main), 0)
                .findViewById(R.id.roll_view_pager_miaosha);
        // The RollPagerView's first child is its ViewPager; the slide at position 1 is built from
        // the pager's adapter and clicked directly.
        ViewPager pager = (ViewPager) carousel.getChildAt(0);
        ((StaticPagerAdapter) pager.getAdapter()).getView(pager, 1).performClick();
        assertNull(shadowOf(sales).getNextStartedActivity());
    }

    // a running sale → 立即抢购 → checkout
    @Test
    public void runningSaleCanBeBought() throws Exception {
        logIn();
        Shangpin_xiangqing_MainActivity item = item("1");
        // Sale item "1" shows ¥19.90, 12 already sold and a limit of 2 per buyer, the figures
        // later checkout tests build on.
        assertEquals("¥19.90", shown(item, R.id.skill_price_detial));
        assertEquals("已抢12件", shown(item, R.id.had_bying_num_skill_detial));
        assertEquals("限购2件", shown(item, R.id.had_bying_num_skill_detial_xiangou));
        item.findViewById(R.id.xiangqing_tijiao).performClick();
        assertEquals(Miaosha_dingdan_MainActivity.class.getName(),
                shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }

    // before its start
    @Test
    public void saleNotStartedYet() throws Exception {
        logIn();
        Shangpin_xiangqing_MainActivity item = item("3");
        item.findViewById(R.id.xiangqing_tijiao).performClick();
        // A sale that has not started only shows a toast; no checkout page is started.
        assertEquals("秒杀活动还未开始", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(item).getNextStartedActivity());
    }

    /** The checkout of flash-sale item id, as 立即抢购 opens it. */
    private ActivityController<Miaosha_dingdan_MainActivity> checkout(String id) throws Exception {
        // Clears the three queren_dizhi keys so a pickup point chosen in an earlier test cannot
        // leak into this checkout, then sets the values 立即抢购 leaves behind.
        cache().put("shangpin_ID", id);
        cache().put("queren_dizhi_yi", "");
        cache().put("queren_dizhi_er", "");
        cache().put("queren_dizhi_ID", "");
        cache().put("miaosha_kuaidi", "1");
        ActivityController<Miaosha_dingdan_MainActivity> c = Robolectric.buildActivity(Miaosha_dingdan_MainActivity.class).setup();
        // The checkout form is a single list row, so a count of 1 means it has been built.
        waitFor(() -> count((ListView) c.get().findViewById(R.id.list_miaoshadingdan_main)) == 1);
        return c;
    }

    // submit → an unpaid order and the payment page
    @Test
    public void checkoutCreatesTheOrder() throws Exception {
        logIn();
        Miaosha_dingdan_MainActivity pay = checkout("1").get();
        // The total equals the single-unit price of item "1", ¥19.90.
        assertEquals("合计： ¥19.90", shown(pay, R.id.miaosha_hejixiasnhj));
        View form = row((ListView) pay.findViewById(R.id.list_miaoshadingdan_main), 0);
        // The phone field is already filled, so submitting needs no typing.
        assertEquals("13800000000", ((EditText) form.findViewById(R.id.miaoshatijiao_shoujihao)).getText().toString());
        // The order count is taken before submitting so the test checks exactly one new order.
        int orders = server.store().orders.size();
        pay.findViewById(R.id.miaosha_dingdan_tijiao).performClick();
        // The checkout closes itself after the server accepts the order and opens the payment
        // page.
        waitFor(pay::isFinishing);
        assertTrue(shadowOf(pay).getNextStartedActivity().getComponent().getClassName().endsWith("zhifu_MainActivity"));
        assertEquals(orders + 1, server.store().orders.size());
        // The first skill had 12 taken; one order raises receiveNumber to 13.
        assertEquals(13, server.store().skills.get(0).receiveNumber);
    }

    // a phone number of the wrong length
    @Test
    public void checkoutRefusesAShortPhone() throws Exception {
        logIn();
        Miaosha_dingdan_MainActivity pay = checkout("1").get();
        // The phone is cut to 7 digits, shorter than the 11-digit numbers the form accepts.
        View form = row((ListView) pay.findViewById(R.id.list_miaoshadingdan_main), 0);
        ((EditText) form.findViewById(R.id.miaoshatijiao_shoujihao)).setText("1380000");
        pay.findViewById(R.id.miaosha_dingdan_tijiao).performClick();
        assertEquals("请填写准确手机号", ShadowToast.getTextOfLatestToast());
        // Validation happens on the client: no Skill.createOrder request reaches the server.
        assertTrue(requests(server.requests(), "Skill.createOrder").isEmpty());
    }

    // a pickup point is chosen and sent with the order
    @Test
    public void pickupPointIsChosen() throws Exception {
        logIn();
        ActivityController<Miaosha_dingdan_MainActivity> c = checkout("2");
        ListView form = (ListView) c.get().findViewById(R.id.list_miaoshadingdan_main);
        // This button on the form row opens the pickup-point picker.
        row(form, 0).findViewById(R.id.miaosha_tijiao_tijiao_yi).performClick();
        miaosha_dizhixuanzeActivity points = (miaosha_dizhixuanzeActivity) next(c.get());
        ListView list = (ListView) points.findViewById(R.id.list_miaoshadizhi_main);
        // The picker list reaches 3 entries once the first page of points has loaded.
        waitFor(() -> count(list) == 3);
        String name = text(row(list, 0), R.id.dizhi_dianming);
        // The checkout is paused and stopped as it would be while the picker covers it, so its
        // restart later runs the code that reads the chosen point back.
        c.pause().stop();
        // Item position 1 is the point named in row 0, because position 0 is the list's header
        // (see headerTapPicksNothing).
        shadowOf(list).performItemClick(1);
        assertTrue(points.isFinishing());
        c.restart().resume();
        // The address line on the form shows the chosen point's name once the checkout has
        // resumed.
        waitFor(() -> text(row(form, 0), R.id.xianshidizhi_yi).startsWith(name));
        c.get().findViewById(R.id.miaosha_dingdan_tijiao).performClick();
        waitFor(() -> !requests(server.requests(), "Skill.createOrder").isEmpty());
        Map<String, String> order = requests(server.requests(), "Skill.createOrder").get(0);
        // The shopId sent with the order must equal the id the picker stored under
        // queren_dizhi_ID, and must not be empty.
        assertEquals(cache().getAsString("queren_dizhi_ID"), order.get("shopId"));
        assertFalse(order.get("shopId").isEmpty());
    }

    // a phone and remark typed before picking the point stay on the form and are sent
    @Test
    public void typedPhoneAndRemarkOutliveThePickupPoint() throws Exception {
        logIn();
        ActivityController<Miaosha_dingdan_MainActivity> c = checkout("2");
        ListView form = (ListView) c.get().findViewById(R.id.list_miaoshadingdan_main);
        // The phone and remark are typed into the form row before leaving for the picker, to check
        // that the return does not rebuild the row with blank fields.
        View shown = row(form, 0);
        ((EditText) shown.findViewById(R.id.miaoshatijiao_shoujihao)).setText("13911112222");
        ((EditText) shown.findViewById(R.id.miaosha_tijiao_beizhu)).setText("下午来取");
        shown.findViewById(R.id.miaosha_tijiao_tijiao_yi).performClick();
        ListView points = (ListView) next(c.get()).findViewById(R.id.list_miaoshadizhi_main);
        waitFor(() -> count(points) == 3);
        c.pause().stop();
        shadowOf(points).performItemClick(1);
        c.restart().resume();
        // Lets any reply triggered by the resume finish before reading the form, so a reset of the
        // fields would already be visible.
        waitForReplies();
        assertEquals("下午来取", text(row(form, 0), R.id.miaosha_tijiao_beizhu));
        c.get().findViewById(R.id.miaosha_dingdan_tijiao).performClick();
        waitFor(() -> !requests(server.requests(), "Skill.createOrder").isEmpty());
        // The typed phone, not the prefilled one, is what the order request carries.
        assertEquals("13911112222", requests(server.requests(), "Skill.createOrder").get(0).get("mobile"));
    }

    // a tap on the list's header picks nothing
    @Test
    public void headerTapPicksNothing() throws Exception {
        cache().put("shangpin_ID", "2");
        // An empty queren_dizhi_ID lets the test tell whether the header tap stored anything.
        cache().put("queren_dizhi_ID", "");
        miaosha_dizhixuanzeActivity points = Robolectric.buildActivity(miaosha_dizhixuanzeActivity.class).setup().get();
        ListView list = (ListView) points.findViewById(R.id.list_miaoshadizhi_main);
        waitFor(() -> count(list) == 3);
        // Position 0 is the header row, not a point.
        shadowOf(list).performItemClick(0);
        assertFalse(points.isFinishing());
        // Nothing was chosen: the picker stays open and the key is still empty.
        assertEquals("", cache().getAsString("queren_dizhi_ID"));
    }

    // the end of the points list asks for the next page
    @Test
    public void endOfPointsAsksForTheNextPage() throws Exception {
        cache().put("shangpin_ID", "2");
        miaosha_dizhixuanzeActivity points = Robolectric.buildActivity(miaosha_dizhixuanzeActivity.class).setup().get();
        ListView list = (ListView) points.findViewById(R.id.list_miaoshadizhi_main);
        waitFor(() -> count(list) == 3);
        // The list's footer is the control that loads more points.
        HomeTabTest.footer(list).performClick();
        waitFor(() -> requests(server.requests(), "Skill.getShopList").size() == 2);
        // The second Skill.getShopList request carries page "2", the page after the first load.
        assertEquals("2", requests(server.requests(), "Skill.getShopList").get(1).get("page"));
    }
}

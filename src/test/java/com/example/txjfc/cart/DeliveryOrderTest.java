/*
 * Drives the delivery page of the order screen for a logged-in seeded user with a default home
 * address and a phone placed next to it. Each test puts cart lines on the server, opens the order
 * screen for a shop through CheckoutBase and waits for the delivery preview. It then works the
 * address, time, coupon, voucher and invoice controls and either checks the preview or submits.
 * placed checks the outcome of a submit: the payment screen started, the order screen finishing,
 * and the server's newest order, which the test then inspects.
 */
package com.example.txjfc.cart;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.cart.CartFixture.address;
import static com.example.txjfc.cart.CartFixture.inCart;
import static com.example.txjfc.cart.CartFixture.last;
import static com.example.txjfc.cart.CartFixture.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_dizhi_Activity;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Tongcheng_Fragment;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Address;
import shopserver.Order;

/** The order screen's delivery page: tabs, address, time, coupon, voucher, invoice, placing the order. */
public class DeliveryOrderTest extends CheckoutBase {
    /** Rows of the delivery page for one goods line: header, goods, footer. */
    private static final int ROWS = 3;
    /**
     * The seeded user's default address, created afresh before each test.
     */
    private Address home;

    @Before
    public void cartAndAddress() throws Exception {
        logIn();
        // address takes longitude before latitude while phoneAt takes latitude first. Both calls
        // put the phone 0.0001° from home on each axis, so a submit goes straight on without a
        // distance warning.
        home = address(server.store(), "张三", 117.0230, 36.6690, true);
        phoneAt(36.6691, 117.0231);
    }

    private void submit() {
        // The submit button is looked up in the delivery fragment's view, not in the activity's
        // own layout.
        page(Tongcheng_Fragment.class).getView().findViewById(R.id.dingdan_tijiao).performClick();
    }

    private Order placed() throws Exception {
        // A placed order leads straight to the payment screen. The payment URL reaches that screen
        // through ACache under zhifujiemian_url and matches the server's newest order.
        Intent pay = started();
        assertEquals(zhifu_MainActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(order.isFinishing());
        Order o = last(server.store().orders);
        assertEquals(o.payUrl, cache().getAsString("zhifujiemian_url"));
        return o;
    }

    @Test
    public void tabsSwitchBetweenDeliveryAndPickup() throws Exception {
        inCart(server.store(), "101", 2);
        // isZt "1" gives the screen two pages, delivery and pickup. Tapping the pickup tab moves
        // the pager to page 1 and hides the tongcheng_line view.
        openOrder("1", "1");
        assertEquals(2, order.viewPager.getAdapter().getCount());
        order.findViewById(R.id.dingdan_ziqu).performClick();

        assertEquals(1, order.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, order.findViewById(R.id.dingdan_ziqu_zi).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.tongcheng_line).getVisibility());
        order.findViewById(R.id.dingdan_list_fanhui).performClick();
        assertTrue(order.isFinishing());
    }

    @Test
    public void aShopWithoutPickupHasOnlyTheDeliveryPage() throws Exception {
        inCart(server.store(), "303", 1);
        // Shop 3 opened with isZt "0" gets only the delivery page and no divider between the tabs.
        openOrder("3", "0");
        assertEquals(1, order.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, order.findViewById(R.id.dingdan_fengetiao).getVisibility());
    }

    @Test
    public void placingADeliveryOrderOpensThePaymentPage() throws Exception {
        inCart(server.store(), "101", 2);
        inCart(server.store(), "104", 1);
        openOrder("1", "1");
        // Two goods lines give 4 rows: header, two goods rows, footer. 101 × 2 = ¥39.80 shows on
        // its goods row, and the total is 39.80 + 9.50 for goods 104 + 3.00 delivery = ¥52.30.
        ListView list = delivery(4);
        assertEquals("张三", text(row(list, 0), R.id.shang_mingzi));
        assertEquals("¥39.80", text(row(list, 1), R.id.dingdan_tongcheng_list_juli));
        assertEquals("X2", text(row(list, 1), R.id.dingdan_tongcheng_list_qisong));
        assertEquals("¥3.00", text(row(list, 3), R.id.dingdan_peisongfei));
        assertEquals("¥52.30", text(order.getWindow().getDecorView(), R.id.order_price));
        submit();

        Order o = placed();
        // The placed order is a delivery to the home address for 52.3 and holds both lines, and
        // the server's cart is empty afterwards.
        assertEquals(Order.POST_DELIVERY, o.postType);
        assertEquals(home.id, o.addressId);
        assertEquals(52.3, o.amount, 0.001);
        assertEquals(2, o.items.size());
        assertTrue(server.store().cart.isEmpty());
    }

    @Test
    public void anUrgentTipUnderTheShopMinimumIsRefused() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        View footer = row(list, 2);
        // The urgent option is switched on before its tip field is filled; a tip of 1 is refused
        // locally with a toast, and no User.orderCreate is sent.
        footer.findViewById(R.id.peisong_jiaji).performClick();
        ((EditText) footer.findViewById(R.id.jiajifeiyong_tian)).setText("1");
        submit();

        waitFor(() -> "请填写合理加急费".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests(server.requests(), "User.orderCreate").isEmpty());
    }

    @Test
    public void choosingAnotherAddressRedoesThePreview() throws Exception {
        Address office = address(server.store(), "李四", 117.0300, 36.6700, false);
        // 李四 lives near home, while 王五 at 120.41, 36.07 is more than three degrees east; only the
        // near one can be chosen, as anAddressOutOfRangeCannotBeChosen shows.
        address(server.store(), "王五", 120.4100, 36.0700, false);
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        row(list, 0).findViewById(R.id.dingdan_shang_dizhi).performClick();
        // The order screen is paused and stopped, as when another screen covers it.
        // restart().resume() later brings it back, and its header then shows the address left in
        // ACache.
        screen.pause().stop();
        Activity choose = next(order);
        assertTrue(choose instanceof Dingdan_dizhi_Activity);
        ListView addresses = choose.findViewById(R.id.list_tongcheng_dizhi);
        // Three addresses give 5 rows here and two give 4 in the next test, so the list holds two
        // rows besides its addresses.
        waitFor(() -> count(addresses) == 5);
        assertEquals("李四   13800000000", text(row(addresses, 1), R.id.dingdan_dizhi_ming));
        row(addresses, 1).findViewById(R.id.dizhiliebiaoxianshi_xiugai).performClick();
        assertTrue(choose.isFinishing());
        // Choosing an address closes the chooser and leaves the address id in ACache under
        // dingdan_dizhi, which the order screen reads when it resumes.
        assertEquals(office.id, cache().getAsString("dingdan_dizhi"));

        screen.restart().resume();
        waitFor(() -> "李四".equals(text(row(list, 0), R.id.shang_mingzi)));
    }

    @Test
    public void anAddressOutOfRangeCannotBeChosen() throws Exception {
        address(server.store(), "王五", 120.4100, 36.0700, false);
        // The chooser is opened directly, with the shop id and current address put in ACache as
        // the order screen would leave them.
        cache().put("dianpu_id", "1");
        cache().put("dingdan_dizhi", home.id);
        Activity choose = Robolectric.buildActivity(Dingdan_dizhi_Activity.class).setup().get();
        ListView addresses = choose.findViewById(R.id.list_tongcheng_dizhi);
        waitFor(() -> count(addresses) == 4);
        View far = row(addresses, 2);
        // The far address carries a visible cover view, and tapping it neither closes the chooser
        // nor changes dingdan_dizhi.
        assertEquals(View.VISIBLE, far.findViewById(R.id.dizhi_fugai).getVisibility());
        far.findViewById(R.id.dizhiliebiaoxianshi_xiugai).performClick();

        assertFalse(choose.isFinishing());
        assertEquals(home.id, cache().getAsString("dingdan_dizhi"));
    }

    @Test
    public void aFarAwayPhoneIsAskedAndCanOrderAnyway() throws Exception {
        // Overrides the @Before position: 0.0971° east and 0.0178° south of home, far enough that
        // submit asks before ordering.
        phoneAt(36.6512, 117.1201);
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        submit();
        waitFor(() -> popup() != null);
        View warning = popup().getContentView();
        assertTrue(text(warning, R.id.dizhi_tishi).startsWith("您当前位置距离收货地址"));
        assertTrue(requests(server.requests(), "User.orderCreate").isEmpty());
        // The popup's confirm button orders anyway, still to the home address.
        warning.findViewById(R.id.dizhi_shi).performClick();

        assertEquals(home.id, placed().addressId);
    }

    @Test
    public void aScheduledTimeIsShownAndSent() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        row(list, 2).findViewById(R.id.peisong_yuyue).performClick();
        View times = popup().getContentView();
        // Picking the tomorrow tab fills the slot list for tomorrow; its first slot is
        // 07:00-07:30.
        times.findViewById(R.id.shijian_mingtian).performClick();
        ListView slots = times.findViewById(R.id.listView_peisong);
        assertEquals("07:00-07:30", text(row(slots, 0), R.id.dianjishijian_xianshi));
        row(slots, 0).findViewById(R.id.tan_shijian_list).performClick();

        // The expected day is computed from the default calendar at run time and formatted as
        // yyyy-MM-dd.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(day + "（明日）07:00-07:30送出", text(row(list, 2), R.id.xiugaishijianxianshi));
        submit();
        Order o = placed();
        // A scheduled delivery is sent with postAge "3" and a yyTime made of the date, a space and
        // the slot.
        assertEquals("3", o.postAge);
        assertEquals(day + " 07:00-07:30", o.yyTime);
    }

    @Test
    public void aTipThatIsNoNumberCountsAsNone() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        View footer = row(list, 2);
        footer.findViewById(R.id.peisong_jiaji).performClick();
        ((EditText) footer.findViewById(R.id.jiajifeiyong_tian)).setText("5..");
        submit();

        waitFor(() -> "请填写加急费".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests(server.requests(), "User.orderCreate").isEmpty());
    }

    @Test
    public void pickingAnotherCouponChangesTheTotal() throws Exception {
        // Coupons 201 and 202 both go to the first user, and the preview starts with 满60减12
        // selected.
        server.store().giveCoupon(server.store().users.get(0), server.store().couponById("201"));
        server.store().giveCoupon(server.store().users.get(0), server.store().couponById("202"));
        inCart(server.store(), "102", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        assertEquals("满60减12", text(row(list, 2), R.id.dingdan_youhuijuanxiasnhi));
        // Swapping 12 off for 5 off raises the total by 7: 70.80 + 12 − 5 = ¥77.80. The coupon
        // picked is row 1 of the popup list.
        assertEquals("¥70.80", text(order.getWindow().getDecorView(), R.id.order_price));
        row(list, 2).findViewById(R.id.dingdan_er_lhw).performClick();
        ListView coupons = popup().getContentView().findViewById(R.id.listView);
        assertEquals("满30减5", text(row(coupons, 1), R.id.shiyong_youhui_xinxi_xianshi));
        row(coupons, 1).findViewById(R.id.dingdan_youhuijuan_xuanze).performClick();

        waitFor(() -> "满30减5".equals(text(row(list, 2), R.id.dingdan_youhuijuanxiasnhi)));
        assertEquals("¥77.80", text(order.getWindow().getDecorView(), R.id.order_price));
    }

    @Test
    public void withoutCouponsTheRowOnlySaysSo() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        row(list, 2).findViewById(R.id.dingdan_er_lhw).performClick();

        // With no coupon held, tapping the coupon row shows this toast.
        assertEquals("暂无优惠劵", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoucherCodeIsAppliedToTheTotal() throws Exception {
        inCart(server.store(), "101", 2);
        inCart(server.store(), "104", 1);
        openOrder("1", "1");
        // With two lines the total is ¥52.30, and the voucher control sits in row 3, the footer.
        ListView list = delivery(4);
        row(list, 3).findViewById(R.id.dingdan_er_lhw_daijinjuan).performClick();
        PopupWindow voucher = popup();
        ((EditText) voucher.getContentView().findViewById(R.id.daijinjuan_shujuhuoqu)).setText("88886666");
        voucher.getContentView().findViewById(R.id.tijiao_daijinjuan_tijiao).performClick();

        // The popup closes once the server accepts the eight-digit code; a ¥10.00 voucher turns
        // 52.30 into ¥42.30.
        waitFor(() -> !voucher.isShowing());
        assertEquals("（劵号88886666）10.00元贵宾劵", text(row(list, 3), R.id.dingdan_youhuijuanxiasnhi_daijinjuan));
        assertEquals("¥42.30", text(order.getWindow().getDecorView(), R.id.order_price));
    }

    @Test
    public void anUnknownCodeShowsTheHint() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        row(list, 2).findViewById(R.id.dingdan_er_lhw_daijinjuan).performClick();
        View voucher = popup().getContentView();
        ((EditText) voucher.findViewById(R.id.daijinjuan_shujuhuoqu)).setText("12345678");
        voucher.findViewById(R.id.tijiao_daijinjuan_tijiao).performClick();

        // An unknown code keeps the hint view in the popup visible and leaves the row at 填写劵号.
        waitFor(() -> voucher.findViewById(R.id.daijinjuan_juzhongtishi).getVisibility() == View.VISIBLE);
        assertEquals("填写劵号", text(row(list, 2), R.id.dingdan_youhuijuanxiasnhi_daijinjuan));
    }

    @Test
    public void aCodeShorterThanEightIsNotSent() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        // Counts previews before the tap, so the check below compares against this number rather
        // than against zero.
        int previews = requests(server.requests(), "User.orderPreview").size();
        row(list, 2).findViewById(R.id.dingdan_er_lhw_daijinjuan).performClick();
        View voucher = popup().getContentView();
        ((EditText) voucher.findViewById(R.id.daijinjuan_shujuhuoqu)).setText("8888666");
        voucher.findViewById(R.id.tijiao_daijinjuan_tijiao).performClick();
        // A seven-digit code is stopped before any request; idling the main looper makes the
        // unchanged count meaningful.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(previews, requests(server.requests(), "User.orderPreview").size());
    }

    @Test
    public void aCompanyInvoiceIsShownAndSent() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        assertEquals("请选择发票类型", text(row(list, 2), R.id.dingdan_fapiaoxianshi));
        row(list, 2).findViewById(R.id.dingdan_ba_lhw).performClick();
        View invoice = popup().getContentView();
        // fapiao_danwei chooses the company invoice, which needs both a company name and a tax
        // number.
        invoice.findViewById(R.id.fapiao_danwei).performClick();
        ((EditText) invoice.findViewById(R.id.fapiao_gongsi)).setText("济南明湖科技有限公司");
        ((EditText) invoice.findViewById(R.id.fapiao_shuihao)).setText("91370100MA3C4B5D6E");
        invoice.findViewById(R.id.tijiao_queding).performClick();

        assertEquals("企业：济南明湖科技有限公司", text(row(list, 2), R.id.dingdan_fapiaoxianshi));
        submit();
        Order o = placed();
        // A company invoice is sent as invType "2" with invTitle and taxSn.
        assertEquals("2", o.invType);
        assertEquals("济南明湖科技有限公司", o.invTitle);
        assertEquals("91370100MA3C4B5D6E", o.taxSn);
    }

    @Test
    public void aCompanyInvoiceWithoutTaxNumberIsRefused() throws Exception {
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        row(list, 2).findViewById(R.id.dingdan_ba_lhw).performClick();
        PopupWindow invoice = popup();
        invoice.getContentView().findViewById(R.id.fapiao_danwei).performClick();
        ((EditText) invoice.getContentView().findViewById(R.id.fapiao_gongsi)).setText("济南明湖科技有限公司");
        invoice.getContentView().findViewById(R.id.tijiao_queding).performClick();

        assertEquals("请认真填写发票信息", ShadowToast.getTextOfLatestToast());
        // Without the tax number the popup stays showing and the row keeps its prompt text.
        assertTrue(invoice.isShowing());
        assertEquals("请选择发票类型", text(row(list, 2), R.id.dingdan_fapiaoxianshi));
    }

    @Test
    public void callingTheMerchantDialsTheShop() throws Exception {
        // CALL_PHONE is granted so the app can start an ACTION_CALL Intent; the number dialled is
        // shop 1's phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        row(list, 2).findViewById(R.id.dingdan_ba_lhw).performClick();
        popup().getContentView().findViewById(R.id.lianxishangjia).performClick();

        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0531-86001001", call.getDataString());
    }

    @Test
    public void aShopWithoutPhoneCannotBeCalled() throws Exception {
        // Blanking shop 1's phone on the server makes the same tap show a toast instead of
        // dialling.
        server.store().shopById("1").mobile = "";
        inCart(server.store(), "101", 2);
        openOrder("1", "1");
        ListView list = delivery(ROWS);
        row(list, 2).findViewById(R.id.dingdan_ba_lhw).performClick();
        popup().getContentView().findViewById(R.id.lianxishangjia).performClick();

        assertEquals("该商家没有联系方式", ShadowToast.getTextOfLatestToast());
    }
}

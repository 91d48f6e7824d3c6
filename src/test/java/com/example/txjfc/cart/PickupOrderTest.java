/*
 * Exercises the pickup tab of the order screen for a logged-in user whose phone sits at a fixed
 * position and whose cart holds two of item 101. Each test opens shop 1's pickup page and reads or
 * taps the header row and the popups it opens. It then either submits and checks the order the
 * fake server stored, or checks the toast, the started activity or the cached values left behind.
 * Expected dates are built from today's clock, so the slot tests do not depend on the day they
 * run.
 */
package com.example.txjfc.cart;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.cart.CartFixture.inCart;
import static com.example.txjfc.cart.CartFixture.last;
import static com.example.txjfc.cart.CartFixture.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Ziqu_Fragment;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.xieyi.xieyi_MainActivity;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.test.gd_ditu.Daohang_Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;

/** The order screen's pickup page: phone, pickup time, agreement, navigation, placing the order. */
public class PickupOrderTest extends CheckoutBase {

    /**
     * Runs before every test, so each starts from the same login, location and cart; these
     * coordinates reappear as the navigation start point in the last test.
     */
    @Before
    public void cart() throws Exception {
        logIn();
        phoneAt(36.6691, 117.0231);
        inCart(server.store(), "101", 2);
    }

    /** Opens the order screen of shop 1 on its pickup tab. */
    private ListView openPickup() throws Exception {
        openOrder("1", "1");
        order.findViewById(R.id.dingdan_ziqu).performClick();
        return pickup(3);
    }

    private void submit() {
        page(Ziqu_Fragment.class).getView().findViewById(R.id.dingdan_tijiao).performClick();
    }

    /**
     * Formats tomorrow's date as yyyy-MM-dd in the default time zone; Calendar.add rolls over
     * month and year, so a run on 31 December yields 1 January of the next year.
     */
    private static String tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    @Test
    public void placingAPickupOrderOpensThePaymentPage() throws Exception {
        ListView list = openPickup();
        // Row 0 of the pickup list is the header with the shop name, shop address, pickup phone
        // and the time fields.
        View header = row(list, 0);
        assertEquals("泉城便利店", text(header, R.id.shangdian_mingzi));
        assertEquals(server.store().shopById("1").address, text(header, R.id.dinadandianpudizhi));
        assertEquals("13800000000", text(header, R.id.ziqu_dianhuahaoma));
        // The total shown on the page must equal the amount the server records for the order,
        // 39.8.
        assertEquals("¥39.80", text(page(Ziqu_Fragment.class).getView(), R.id.dingdan_ziqu_price));
        submit();

        Intent pay = started();
        assertEquals(zhifu_MainActivity.class.getName(), pay.getComponent().getClassName());
        Order o = last(server.store().orders);
        // The stored order must be a pickup order carrying the header's phone, its pay URL must be
        // cached under zhifujiemian_url for the payment screen, and the server cart must be
        // emptied.
        assertEquals(Order.POST_PICKUP, o.postType);
        assertEquals("13800000000", o.zqMobile);
        assertEquals(39.8, o.amount, 0.001);
        assertEquals(o.payUrl, cache().getAsString("zhifujiemian_url"));
        assertTrue(server.store().cart.isEmpty());
    }

    @Test
    public void anEmptyPhoneIsRefused() throws Exception {
        ListView list = openPickup();
        ((EditText) row(list, 0).findViewById(R.id.ziqu_dianhuahaoma)).setText("");
        submit();

        assertEquals("请认真填写手机", ShadowToast.getTextOfLatestToast());
        // No User.orderCreate request reaches the server, so the phone is checked before anything
        // is sent.
        assertTrue(requests(server.requests(), "User.orderCreate").isEmpty());
    }

    /** 个人 tapped on and off again in the invoice popup: the order asks for no invoice. */
    @Test
    public void anInvoiceTypeTappedOffAgainIsNotRequested() throws Exception {
        ListView list = openPickup();
        // Row 2 holds the button that opens the invoice popup.
        row(list, 2).findViewById(R.id.dingdan_ba_lhw).performClick();
        View invoice = popup().getContentView();
        invoice.findViewById(R.id.fapiao_geren).performClick();
        // A second tap on the same invoice type turns it off again, so confirming leaves no type
        // chosen and the request sends inv as "0".
        invoice.findViewById(R.id.fapiao_geren).performClick();
        invoice.findViewById(R.id.tijiao_queding).performClick();
        submit();

        started();
        assertEquals("0", last(requests(server.requests(), "User.orderCreate")).get("inv"));
    }

    @Test
    public void aChosenSlotIsShownAndSent() throws Exception {
        ListView list = openPickup();
        row(list, 0).findViewById(R.id.ziqushijian_xuanze).performClick();
        View times = popup().getContentView();
        // Switching to tomorrow's tab fills the slot list; the tick on slot row 1 stays hidden
        // until that row is tapped and becomes visible afterwards.
        times.findViewById(R.id.shijian_mingtian).performClick();
        ListView slots = times.findViewById(R.id.listView_peisong);
        assertEquals(View.INVISIBLE, row(slots, 1).findViewById(R.id.dingdan_shijian_xuanze).getVisibility());
        row(slots, 1).findViewById(R.id.tan_shijian_list).performClick();

        View header = row(list, 0);
        // The header shows the slot and tomorrow's date with the 明日 suffix, while the stored
        // pickup time joins date and slot with a single space, e.g. tomorrow's yyyy-MM-dd followed
        // by " 07:30-08:00".
        assertEquals("07:30-08:00", text(header, R.id.ziqu_shijian_dian));
        assertEquals(tomorrow() + "（明日）", text(header, R.id.dingdan_riqi));
        assertEquals(View.VISIBLE, row(slots, 1).findViewById(R.id.dingdan_shijian_xuanze).getVisibility());
        submit();
        started();
        assertEquals(tomorrow() + " 07:30-08:00", last(server.store().orders).zqTime);
    }

    @Test
    public void aChosenSlotOutlivesAReloadOfThePage() throws Exception {
        ListView list = openPickup();
        row(list, 0).findViewById(R.id.ziqushijian_xuanze).performClick();
        View times = popup().getContentView();
        times.findViewById(R.id.shijian_mingtian).performClick();
        row(times.findViewById(R.id.listView_peisong), 1).findViewById(R.id.tan_shijian_list).performClick();
        // Opening the agreement starts another activity. The order screen is then paused, stopped,
        // restarted and resumed as on the way back, and pending replies are drained, so the page
        // has reloaded before the test checks that the chosen slot survived.
        row(list, 0).findViewById(R.id.xieyijiemian_xiasnhi).performClick();
        started();
        screen.pause().stop();
        screen.restart().resume();
        waitForReplies();

        assertEquals("07:30-08:00", text(row(list, 0), R.id.ziqu_shijian_dian));
        submit();
        started();
        assertEquals(tomorrow() + " 07:30-08:00", last(server.store().orders).zqTime);
    }

    @Test
    public void withNoSlotLeftTodayTomorrowsFirstIsTaken() throws Exception {
        // Shop hours of one half hour starting at midnight: the header is expected to show
        // tomorrow's date with that slot.
        server.store().shopById("1").hours = "00:00-00:30";
        ListView list = openPickup();
        View header = row(list, 0);
        assertEquals("00:00-00:30", text(header, R.id.ziqu_shijian_dian));
        assertEquals(tomorrow() + "（明日）", text(header, R.id.dingdan_riqi));
        header.findViewById(R.id.ziqushijian_xuanze).performClick();
        View times = popup().getContentView();
        // Neither the popup's first list nor today's tab offers any row, although the header
        // already shows a slot.
        assertEquals(0, count(times.findViewById(R.id.listView_peisong)));
        times.findViewById(R.id.shijian_jintian).performClick();
        assertEquals(0, count(times.findViewById(R.id.listView_peisong)));
    }

    @Test
    public void theAgreementOpensInAWebPage() throws Exception {
        ListView list = openPickup();
        row(list, 0).findViewById(R.id.xieyijiemian_xiasnhi).performClick();

        Activity agreement = next(order);
        assertTrue(agreement instanceof xieyi_MainActivity);
        WebView web = agreement.findViewById(R.id.webView_agreement_login);
        // The agreement screen loads the server's pickupAgreement page.
        assertEquals(server.store().url("/page/pickupAgreement"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void navigationStartsAtThePhoneAndEndsAtTheShop() throws Exception {
        ListView list = openPickup();
        row(list, 0).findViewById(R.id.daohangjiemian_xianshi).performClick();

        Intent map = started();
        assertEquals(Daohang_Activity.class.getName(), map.getComponent().getClassName());
        // The start point is the phone position from the setup, with longitude under daohang_jing
        // and latitude under daohang_wei. The end uses the daohangzhong_ keys with shop 1's
        // values, compared through String.valueOf because the cache holds strings.
        assertEquals("117.0231", cache().getAsString("daohang_jing"));
        assertEquals("36.6691", cache().getAsString("daohang_wei"));
        assertEquals(String.valueOf(server.store().shopById("1").lng), cache().getAsString("daohangzhong_jing"));
        assertEquals(String.valueOf(server.store().shopById("1").lat), cache().getAsString("daohangzhong_wei"));
    }
}

/*
 * Checks the flagship order detail page and the pages it opens, namely payment, store, parcel
 * track and review. Each order is created through flagshipOrder with its goods ids. Tests advance
 * the order with markPaid, shipOrder or a direct status write, in that order and before opening
 * the detail, so the page shows the buttons of that stage. Afterwards assertions read the server's
 * store to see the status or record each action left: -10 after a cancel, 20 after payment, 40
 * after receipt and 50 after a review.
 */
package com.example.txjfc.flagship;

import static com.example.txjfc.ListRows.*;
import static com.example.txjfc.flagship.FlagshipFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdWL.QjdWLDetialActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdOrderDetialActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdPingJiaActivity;
import com.example.txjfc.MainActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.Order;
import shopserver.Review;

/** Flagship orders: detail, pay, cancel, receipt, delete, parcel, review. */
public class OrderTest extends FlagshipTestBase {

    /** The detail of an order, as its row in the orders tab opens it. */
    private QjdOrderDetialActivity detail(String orderId) throws Exception {
        // The intent carries only the order id, and the class name is set explicitly.
        Intent i = new Intent().putExtra("order_id", orderId);
        i.setClassName("com.example.txjfc", QjdOrderDetialActivity.class.getName());
        QjdOrderDetialActivity page = Robolectric.buildActivity(QjdOrderDetialActivity.class, i).setup().get();
        // A non-empty shop name is the sign that the order reply has been applied.
        waitFor(() -> !text(page, R.id.qjd_tv_flash_shop_name).isEmpty());
        return page;
    }

    private void status(String orderId, String status) {
        // Status writes take the store's lock, as other edits to the shared store do.
        synchronized (server.store()) {
            order(server.store(), orderId).status = status;
        }
    }

    @Test
    public void aFlagshipRowOfTheOrdersTabOpensItsDetailAndPays() throws Exception {
        grantLocation();
        logIn();
        String id = flagshipOrder(server, "9102");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The orders tab is opened from the main screen. Tapping a row's list_er view opens the
        // flagship detail.
        tap(main, R.id.bottom_order);
        ListView orders = main.findViewById(R.id.list_quanbu_view);
        waitFor(() -> count(orders) > 0);
        tap(row(orders, 0).findViewById(R.id.list_er));
        QjdOrderDetialActivity page = (QjdOrderDetialActivity) go(main);
        waitFor(() -> "茅台官方旗舰店".equals(text(page, R.id.qjd_tv_flash_shop_name)));

        assertEquals("收货人：张三  13800000000", text(page, R.id.qjd_tv_shouhuoren_name_tel));
        assertEquals("¥198.00", text(page, R.id.order_detial_tv_333));
        assertEquals(order(server.store(), id).orderSn, text(page, R.id.order_detial_time_111));
        assertEquals(1, count((ListView) page.findViewById(R.id.qjd_order_xr_goods_adapter)));
        // An unpaid order shows both the pay button and the countdown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.qjd_bottom_fk).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_time_count_down).getVisibility());
        tap(page, R.id.qjd_bottom_fk);
        // The pay page gets its address through the zhifujiemian_url cache key, copied from the
        // order's payUrl.
        assertEquals(zhifu_MainActivity.class.getName(), lastStarted(page));
        assertEquals(order(server.store(), id).payUrl, cache().getAsString("zhifujiemian_url"));
        tap(page, R.id.qjd_ll_shop);
        assertEquals(Flagship_store_homepageActivity.class.getName(), lastStarted(page));
        // Goods 9102 belongs to store 9001, so the store row opens that store.
        assertEquals("9001", cache().getAsString("qjd_shop_id"));
    }

    @Test
    public void anOrderWithoutPayAddressCannotBePaid() throws Exception {
        logIn();
        String id = flagshipOrder(server, "9102");
        // With an empty payUrl, the pay button only shows a toast.
        order(server.store(), id).payUrl = "";
        QjdOrderDetialActivity page = detail(id);
        tap(page, R.id.qjd_bottom_fk);
        assertEquals("支付地址为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoreWithoutPhoneHasNoServiceNumber() throws Exception {
        logIn();
        // Goods 9301 comes from a store without a phone, so the service number shows a toast
        // instead.
        QjdOrderDetialActivity page = detail(flagshipOrder(server, "9301"));
        tap(page, R.id.daifu_detial_tel_distriment);
        assertEquals("暂无客服电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() throws Exception {
        logIn();
        String id = flagshipOrder(server, "9102");
        QjdOrderDetialActivity page = detail(id);
        // A successful cancel closes the detail page and leaves the order at status -10.
        tap(page, R.id.qjd_bottom_fk_cancale);

        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        assertEquals("-10", order(server.store(), id).status);
    }

    @Test
    public void aRefusedCancelKeepsThePage() throws Exception {
        logIn();
        String id = flagshipOrder(server, "9102");
        QjdOrderDetialActivity page = detail(id);
        // The order is paid after the page has loaded. The page still offers cancel, but the
        // server refuses it and the status stays 20.
        server.markPaid(id);
        tap(page, R.id.qjd_bottom_fk_cancale);
        // The test waits for the single statusSetting request, then idles the main looper so the
        // reply is handled before the checks.
        waitFor(() -> requests(server.requests(), "FlagshipOrder.statusSetting").size() == 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowToast.showedToast("操作成功"));
        assertFalse(page.isFinishing());
        assertEquals("20", order(server.store(), id).status);
    }

    @Test
    public void confirmingReceiptOffersTheReview() throws Exception {
        logIn();
        String id = flagshipOrder(server, "9102");
        // A paid and shipped order offers the receipt button. shipOrder must report success here.
        server.markPaid(id);
        assertTrue(server.shipOrder(id));
        QjdOrderDetialActivity page = detail(id);
        assertEquals(View.VISIBLE, page.findViewById(R.id.qjd_bottom_sure_shou_goods).getVisibility());
        tap(page, R.id.qjd_bottom_sure_shou_goods);

        // After receipt, the status is 40, the review button appears and the track line changes
        // its text.
        waitFor(() -> page.findViewById(R.id.qjd_bottom_comment).getVisibility() == View.VISIBLE);
        assertEquals("40", order(server.store(), id).status);
        assertEquals("已签收", text(page, R.id.qjd_wl_detial_click));
    }

    @Test
    public void deletingAClosedOrder() throws Exception {
        logIn();
        String id = flagshipOrder(server, "9102");
        // The status is set to closed before the page opens, so the page shows the closed state
        // and its delete button.
        status(id, "-10");
        QjdOrderDetialActivity page = detail(id);
        assertEquals("订单已关闭", text(page, R.id.qjd_order_had_comment));
        tap(page, R.id.qjd_bottom_cancle);

        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        // Deleting marks the order userDeleted rather than removing it from the store.
        assertTrue(order(server.store(), id).userDeleted);
    }

    @Test
    public void theParcelTrackShowsTheCourierSteps() throws Exception {
        logIn();
        String id = flagshipOrder(server, "9102");
        server.markPaid(id);
        server.shipOrder(id);
        QjdOrderDetialActivity page = detail(id);
        tap(page, R.id.qjd_ll_wls);
        QjdWLDetialActivity track = (QjdWLDetialActivity) go(page);
        RecyclerView steps = track.findViewById(R.id.rv_wl_messages);

        // The track lists one step, and that step contains the order's postSn. The header shows
        // the same number after a prefix.
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
        String postSn = order(server.store(), id).postSn;
        assertTrue(text(rvRow(steps, 0), R.id.accept_station_tv).contains(postSn));
        waitFor(() -> ("快递单号：" + postSn).equals(text(track, R.id.tv_post_sn)));
    }

    @Test
    public void aPaidButUnshippedOrderHasNoTrackYet() throws Exception {
        logIn();
        String id = flagshipOrder(server, "9102");
        server.markPaid(id);
        QjdOrderDetialActivity page = detail(id);
        // A paid order that has not shipped shows this text, and tapping its track row starts
        // nothing.
        waitFor(() -> "买家已付款，未发货".equals(text(page, R.id.qjd_wl_detial_click)));
        tap(page, R.id.qjd_ll_wls);
        assertEquals("", lastStarted(page));
    }

    /** The review page of a received order, opened from its detail (the camera allowed). */
    private QjdPingJiaActivity review(String id) throws Exception {
        // The helper moves the order through paid and shipped to status 40 before opening the
        // detail, so the review button is shown. It waits for two goods rows, so it needs an order
        // with exactly two goods.
        grantPhotoPermissions();
        server.markPaid(id);
        server.shipOrder(id);
        status(id, "40");
        QjdOrderDetialActivity page = detail(id);
        waitFor(() -> page.findViewById(R.id.qjd_bottom_comment).getVisibility() == View.VISIBLE);
        tap(page, R.id.qjd_bottom_comment);
        QjdPingJiaActivity review = (QjdPingJiaActivity) go(page);
        ListView goods = review.findViewById(R.id.list_wu_pingjia_view);
        waitFor(() -> count(goods) == 2);
        return review;
    }

    @Test
    public void reviewingEachGoodsOfAReceivedOrder() throws Exception {
        logIn();
        // Row 0 is goods 9101 and row 1 is goods 9102, in the order they were passed.
        String id = flagshipOrder(server, "9101", "9102");
        QjdPingJiaActivity page = review(id);
        ListView goods = page.findViewById(R.id.list_wu_pingjia_view);
        View first = row(goods, 0);
        tap(first.findViewById(R.id.pingjia_zhongping));
        ((EditText) first.findViewById(R.id.pingjia_zhi)).setText("口感一般");
        tap(page, R.id.txjf_youshangjiao);

        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        assertEquals("50", order(server.store(), id).status);
        // The loop picks this order's review of goods 9101 out of every stored review.
        Review wine = null;
        for (Review v : server.store().reviews) {
            if ("9101".equals(v.targetId) && id.equals(v.orderId)) {
                wine = v;
            }
        }
        // The rating tapped on row 0 is stored as eval 2, and anon comes back as 1 although the
        // test never set it.
        assertEquals("2", wine.eval);
        assertEquals("口感一般", wine.content);
        assertEquals("1", wine.anon);
        Map<String, String> sent = last(server.requests(), "FlagshipOrder.orderEvaluate");
        // The goods ids are sent as a JSON object keyed by row index.
        assertEquals("{\"0\":\"9101\",\"1\":\"9102\"}", sent.get("goodsId"));
    }

    /** A comment typed and then cleared again is not published. */
    @Test
    public void aClearedCommentIsNotPublished() throws Exception {
        logIn();
        QjdPingJiaActivity page = review(flagshipOrder(server, "9101", "9102"));
        EditText comment = row((ListView) page.findViewById(R.id.list_wu_pingjia_view), 0).findViewById(R.id.pingjia_zhi);
        // The text is typed and then cleared before publishing. The row's msg must then be sent
        // empty, not as the earlier text.
        comment.setText("口感一般");
        comment.setText("");
        tap(page, R.id.txjf_youshangjiao);

        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The data field is a JSON object keyed by row index, and each entry holds that row's msg
        // and imgs.
        JSONObject sent = new JSONObject(last(server.requests(), "FlagshipOrder.orderEvaluate").get("data"));
        assertEquals("", sent.getJSONObject("0").getString("msg"));
    }

    /** A photo taken for the second goods is sent for that goods only, beside the first goods' own. */
    @Test
    public void eachGoodsIsSentThePhotosOfItsOwnRow() throws Exception {
        logIn();
        QjdPingJiaActivity page = review(flagshipOrder(server, "9101", "9102"));
        ListView goods = page.findViewById(R.id.list_wu_pingjia_view);
        // Row 0 and row 1 use different photo view ids. Each returned value must arrive under its
        // own row's index in imgs.
        String wine = photo(page, goods.getChildAt(0).findViewById(R.id.pinfjia_paizhaoer));
        String other = photo(page, goods.getChildAt(1).findViewById(R.id.pinfjia_paizhao));
        tap(page, R.id.txjf_youshangjiao);

        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = new JSONObject(last(server.requests(), "FlagshipOrder.orderEvaluate").get("data"));
        assertEquals(wine, sent.getJSONObject("0").getString("imgs"));
        assertEquals(other, sent.getJSONObject("1").getString("imgs"));
    }

    @Test
    public void aCancelledPhotoUploadsNothing() throws Exception {
        logIn();
        QjdPingJiaActivity page = review(flagshipOrder(server, "9101", "9102"));
        ListView goods = page.findViewById(R.id.list_wu_pingjia_view);
        // The photo button opens a popup, and its shouji entry asks for a camera capture.
        tap(row(goods, 0).findViewById(R.id.pinfjia_paizhao));
        tap(popup().findViewById(R.id.shouji));
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returning RESULT_CANCELED with no data, then idling, must not send any Base.saveImages
        // request.
        shadowOf(page).receiveResult(camera, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requests(server.requests(), "Base.saveImages").isEmpty());
    }
}

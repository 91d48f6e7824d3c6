/*
 * Robolectric tests of the review screen and the trade-success screen, run against the test server
 * the base class holds. Each test logs in, builds a paid and received shop order through Checkout,
 * and opens the screen directly with that order's id in the "order_id" extra. It then types, taps,
 * touches or drags as a user would. Last, it checks the reviews, orders and coupons in the server
 * store, or the parameters of the captured User.orderEvaluate request that the private helpers
 * parse.
 */
package com.example.txjfc.orders;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.txjfc.NewUI.Gerenzhongxin.order.JiaoyiSuccessActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.PingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialConmmentActivity;
import com.example.txjfc.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.Order;
import shopserver.Review;
import shopserver.UserCoupon;

/**
 * The review screen (with a photo) and the trade-success screen, started with the order
 * id as the detail screens, the cards and a confirmed receipt start them.
 */
public class ReviewTest extends OrdersTestBase {

    /**
     * Linear scan of the server store by id; it returns null when no order matches, so a later
     * .status read throws NullPointerException instead of failing an assertion.
     */
    private Order order(String id) {
        for (Order o : server.store().orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** A received shop order (to review); its id. */
    private String received() throws Exception {
        // A shop order of one goods from Checkout.shopOrder(1); publishAReview shows that its
        // goods id is "103".
        return receive(new Checkout(server).shopOrder(1));
    }

    /** The order paid and received (to review); its id. */
    private String receive(String id) throws Exception {
        // The order is marked paid, then the receipt call with type "sh" is sent;
        // aReviewWithoutTextIsRefused shows the order then has status TO_REVIEW.
        server.markPaid(id);
        new Checkout(server).call("User.orderStatusSetting", "orderId", id, "type", "sh");
        return id;
    }

    private <T extends Activity> T open(Class<T> type, String orderId) {
        // "order_id" is the same key the trade-success screen passes on to the detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("order_id", orderId);
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The review screen once its goods rows are there, and the first row. */
    private View firstRow(PingJiaActivity review) throws Exception {
        return shownRows(review, 1).getChildAt(0);
    }

    /** The goods list of the review screen once it shows its n rows. */
    private ListView shownRows(PingJiaActivity review, int n) throws Exception {
        // Counts laid-out child views, not adapter rows, so the rows exist as views. The count
        // must equal n, so a test with several goods passes the full number.
        ListView rows = (ListView) review.findViewById(R.id.list_wu_pingjia_view);
        waitFor(() -> rows.getChildCount() == n);
        return rows;
    }

    /**
     * The row index is a child index. It matches the adapter position only while the list shows
     * its first row at the top, which holds here because the tests write before dragging.
     */
    private static void write(ListView rows, int row, String text) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.pingjia_zhi)).setText(text);
    }

    /** The posted review form: what 发布 sent for the goods row at that index. */
    private JSONObject sent(int row) throws Exception {
        // The "data" parameter of the first orderEvaluate request is a JSON object keyed by the
        // row index as a string: "" + 3 gives "3", the fourth goods.
        return new JSONObject(requests("User.orderEvaluate").get(0).get("data")).getJSONObject("" + row);
    }

    @Test
    public void publishAReview() throws Exception {
        logIn();
        String id = received();
        PingJiaActivity review = open(PingJiaActivity.class, id);
        assertEquals("发表评价", text(review.getWindow().getDecorView(), R.id.txjf_titile_content));
        View row = firstRow(review);
        ((EditText) row.findViewById(R.id.pingjia_zhi)).setText("米很香，送得也快");
        // 中评 is sent as eval "2"; aDragReachesTheFourthGoodsOfAReview shows that 差评 gives "3" and
        // an untouched row gives "1".
        tap(row.findViewById(R.id.pingjia_zhongping));
        tap(review, R.id.txjf_youshangjiao);
        waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The review just posted is the last one in the store's list.
        Review stored = server.store().reviews.get(server.store().reviews.size() - 1);
        assertEquals("103", stored.targetId);
        assertEquals("2", stored.eval);
        assertEquals("米很香，送得也快", stored.content);
        // The goodsId parameter maps row index 0 to goods 103.
        assertEquals("{\"0\":\"103\"}", requests("User.orderEvaluate").get(0).get("goodsId"));
        // Publishing moves the order from TO_REVIEW to FINISHED.
        assertEquals(Order.FINISHED, order(id).status);
    }

    @Test
    public void aReviewWithoutTextIsRefused() throws Exception {
        logIn();
        String id = received();
        PingJiaActivity review = open(PingJiaActivity.class, id);
        // Waits for the row so that the refusal comes from the empty text, not from a list that
        // has not loaded yet.
        firstRow(review);
        tap(review, R.id.txjf_youshangjiao);
        waitFor(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
        // A refused review leaves the order unreviewed.
        assertEquals(Order.TO_REVIEW, order(id).status);
    }

    @Test
    public void addAPhotoToTheReview() throws Exception {
        logIn();
        String id = received();
        // Granted before the screen opens, so the photo flow meets the permissions already held.
        grantPhotoPermissions();
        PingJiaActivity review = open(PingJiaActivity.class, id);
        View row = firstRow(review);
        // The value photo returns is what the server must store in imgs.
        String photo = photo(review, row.findViewById(R.id.pinfjia_paizhao));
        assertEquals(View.VISIBLE, row.findViewById(R.id.xb_comment_img_1).getVisibility());
        ((EditText) row.findViewById(R.id.pingjia_zhi)).setText("包装完好");
        tap(review, R.id.txjf_youshangjiao);
        waitFor(review::isFinishing);
        Review stored = server.store().reviews.get(server.store().reviews.size() - 1);
        assertEquals(1, stored.imgs.size());
        assertEquals(photo, stored.imgs.get(0));
    }

    /** On a 720×1280 screen a drag brings the 4th goods of an order on screen: a finger on its 差评 is sent for it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDragReachesTheFourthGoodsOfAReview() throws Exception {
        logIn();
        String id = receive(new Checkout(server).shopOrderOf("101", "102", "103", "104"));
        PingJiaActivity review = open(PingJiaActivity.class, id);
        ListView rows = shownRows(review, 4);
        for (int i = 0; i < 4; i++) {
            write(rows, i, "不错");
        }
        View fourth = rows.getChildAt(3);
        // On a 720×1280 screen the fourth row is laid out but starts below the visible area.
        assertFalse(onScreen(fourth));
        // At most five drags, stopping as soon as the fourth row is on screen. The bound ends the
        // loop if the list never scrolls, and the assertion after it then fails.
        for (int i = 0; i < 5 && !onScreen(fourth); i++) {
            drag(rows.getRootView(), 1100, 300);
        }
        assertTrue(onScreen(fourth));
        touch(fourth.findViewById(R.id.pingjia_chaping));
        touch(review.findViewById(R.id.txjf_youshangjiao));
        waitFor(review::isFinishing);
        // Row index 3 maps to "104", the fourth id given to shopOrderOf, so the 差评 went to the
        // goods whose row the finger touched.
        assertEquals("104", sent(3).getString("goodsId"));
        assertEquals("3", sent(3).getString("eval"));
        // Row 2 was not rated, so it is sent with the default eval "1".
        assertEquals("1", sent(2).getString("eval"));
    }

    /** 发布 sends for each goods the photos its own row shows: 删除 takes one out of its own row only. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachGoodsIsSentThePhotosOfItsOwnRow() throws Exception {
        logIn();
        String id = receive(new Checkout(server).shopOrderOf("101", "102"));
        grantPhotoPermissions();
        PingJiaActivity review = open(PingJiaActivity.class, id);
        ListView rows = shownRows(review, 2);
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        photo(review, first.findViewById(R.id.pinfjia_paizhao));
        // The second photo goes into the first row's second slot; the first photo is then deleted
        // with slot 1's 删除 badge, so only this one is left.
        String kept = photo(review, first.findViewById(R.id.pinfjia_paizhaoer));
        touch(first.findViewById(R.id.xb_comment_img_1));
        assertEquals(View.GONE, first.findViewById(R.id.xb_comment_img_1).getVisibility());
        // Deleting slot 1 hides only that slot's badge; slot 2 keeps its photo.
        assertEquals(View.VISIBLE, first.findViewById(R.id.xb_comment_img_2).getVisibility());
        // The second row gets its own photo in its first slot, so a photo leaking between rows
        // would show in imgs.
        String own = photo(review, second.findViewById(R.id.pinfjia_paizhao));
        write(rows, 0, "纸很软");
        write(rows, 1, "很干净");
        touch(review.findViewById(R.id.txjf_youshangjiao));
        waitFor(review::isFinishing);
        // Row 0 sends only the photo kept after deletion, and row 1 only its own.
        assertEquals(kept, sent(0).getString("imgs"));
        assertEquals(own, sent(1).getString("imgs"));
    }

    /** At 720×1280 three phone-camera photos leave a row's slots and 删除 badges on screen: the third 删除 takes its photo out. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void threeCameraPhotosKeepEverySlotAndDeleteOnScreen() throws Exception {
        logIn();
        String id = receive(new Checkout(server).shopOrderOf("101", "102"));
        grantPhotoPermissions();
        PingJiaActivity review = open(PingJiaActivity.class, id);
        ListView rows = shownRows(review, 2);
        View first = rows.getChildAt(0);
        // Camera-sized images, 4000×3000 landscape and 3000×4000 portrait, so large bitmaps must
        // not push the row's slots or badges off screen.
        String one = photo(review, first.findViewById(R.id.pinfjia_paizhao), 4000, 3000);
        String two = photo(review, first.findViewById(R.id.pinfjia_paizhaoer), 3000, 4000);
        photo(review, first.findViewById(R.id.pinfjia_paizhaosan), 4000, 3000);
        for (int part : new int[]{R.id.pinfjia_paizhao, R.id.pinfjia_paizhaoer, R.id.pinfjia_paizhaosan,
                R.id.xb_comment_img_1, R.id.xb_comment_img_2, R.id.xb_comment_img_3}) {
            assertTrue(onScreen(first.findViewById(part)));
        }
        // The third slot's 删除 badge removes the third photo.
        touch(first.findViewById(R.id.xb_comment_img_3));
        assertEquals(View.GONE, first.findViewById(R.id.xb_comment_img_3).getVisibility());
        write(rows, 0, "很好");
        write(rows, 1, "不错");
        touch(review.findViewById(R.id.txjf_youshangjiao));
        waitFor(review::isFinishing);
        // imgs joins the remaining photos with commas in slot order: first photo, then second.
        assertEquals(one + "," + two, sent(0).getString("imgs"));
    }

    @Test
    public void tradeSuccessOffersTheShopsCoupon() throws Exception {
        logIn();
        String id = received();
        JiaoyiSuccessActivity success = open(JiaoyiSuccessActivity.class, id);
        View screen = success.getWindow().getDecorView();
        assertEquals("交易成功", text(screen, R.id.txjf_titile_content));
        // The coupon panel becomes visible only after the coupon list reply arrives, so the test
        // waits for it before reading its fields.
        waitFor(() -> success.findViewById(R.id.chenggong_si).getVisibility() == View.VISIBLE);
        // Shop name, minimum spend 30.00 and discount 5.00 are those of coupon 201, the one held
        // after claiming.
        assertEquals("泉城便利店", text(screen, R.id.manjiage));
        assertEquals("满30.00可用", text(screen, R.id.min_money_usable));
        assertEquals("5.00", text(screen, R.id.chenggong_jian));
        tap(success, R.id.lingqu_anniu);
        waitFor(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", text(screen, R.id.lingqu_anniu));
        // After a claim the button reads 领取成功 and no longer takes clicks.
        assertFalse(success.findViewById(R.id.lingqu_anniu).isClickable());
        // The store held no claimed coupon before this claim, so index 0 is the new one.
        UserCoupon held = server.store().userCoupons.get(0);
        assertEquals("201", held.couponId);

        tap(success, R.id.jiaoyi_xiangqing);
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(DetialConmmentActivity.class.getName(), detail.getComponent().getClassName());
        // The order detail screen is started with the same order id this screen received.
        assertEquals(id, detail.getStringExtra("order_id"));
    }

    @Test
    public void noCouponPanelWhenNothingIsLeftToClaim() throws Exception {
        logIn();
        Checkout checkout = new Checkout(server);
        // Coupons 201 and 202 are claimed before the order exists, so none is left for the screen
        // to offer.
        checkout.call("User.receiveCoupon", "couponId", "201");
        checkout.call("User.receiveCoupon", "couponId", "202");
        String id = received();
        JiaoyiSuccessActivity success = open(JiaoyiSuccessActivity.class, id);
        // Waits for the coupon list request and every reply. GONE is checked only after the reply
        // is handled, which shows that the reply hides the panel and that GONE is not just its
        // state before loading.
        waitFor(() -> !requests("User.couponCanGetList").isEmpty());
        waitForReplies();
        assertEquals(View.GONE, success.findViewById(R.id.chenggong_si).getVisibility());
    }
}

/*
 * Tests cover the coupon screens: my coupon list with its usable and used tabs, the shop coupon
 * centre with its claim button, and the share page that awards a coupon. Coupons are put in place
 * through API calls or by editing server.store() directly, and each test then opens a screen and
 * waits for its list. The checks read the parameters of the last request by name, the ACache keys
 * that a tap writes before it opens a shop or goods page, and the coupons stored for the user.
 */
package com.example.txjfc.personal;

import static com.example.txjfc.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan.Lingjuan_jiemianActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.UserCoupon;

/** My coupons, the shop coupon centre, share to earn. */
public class CouponsTest extends PersonalTestBase {

    /** Usable coupons are listed; a tap on a shop coupon opens that shop, a goods coupon its goods. */
    @Test
    public void myCouponsAreListedAndOpenWhereTheyApply() throws Exception {
        logIn();
        // The usable list's row order follows the checks below, not the order of these calls: row
        // 0 is the shop 1 coupon received second.
        call("User.receiveCoupon", "couponId", "204");   // shop 3, goods 301
        call("User.receiveCoupon", "couponId", "201");   // shop 1
        Activity screen = openEntry(R.id.wo_shoucang3);
        ListView list = screen.findViewById(R.id.list_youhui_view);
        waitFor(() -> list.getAdapter() != null);
        // The first tab asks for status "1"; the used tab below asks for "2".
        assertEquals("1", last("User.myCouponList").get("status"));
        View first = row(list, 0);
        assertEquals("泉城便利店", text(first, R.id.tv_captrue_shop_name));
        assertEquals("满30.00可用", text(first, R.id.tv_captrue_min_monery_can_use));

        tapRow(list, 0);
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(Dianpu_MainActivity.class.getName(), shop.getComponent().getClassName());
        // The shop to open is handed over through ACache under "dianpu_id", which the test reads
        // back; a goods coupon writes "shangpin_ID" instead.
        assertEquals("1", ACache.get(screen).getAsString("dianpu_id"));
        tapRow(list, 1);
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(Shangpin_xiangqing_MainActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("301", ACache.get(screen).getAsString("shangpin_ID"));
    }

    /** The second tab lists used coupons with their stamp; with none usable the first tab says so. */
    @Test
    public void usedCouponsAreOnTheSecondTab() throws Exception {
        logIn();
        call("User.receiveCoupon", "couponId", "203");
        // Giving every received coupon an order id marks it used, so the usable tab is left empty.
        for (UserCoupon uc : server.store().userCoupons) {
            uc.orderId = "9001";   // used in an order
        }
        Activity screen = openEntry(R.id.wo_shoucang3);
        // The first tab reports its empty list with a toast, which must appear before switching
        // tabs.
        waitForToast("暂无更多数据");
        // The used tab reloads the list with a new request, whose status is checked next.
        click(screen, R.id.shixiao);
        ListView list = screen.findViewById(R.id.list_youhui_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("2", last("User.myCouponList").get("status"));
        assertEquals("鲜果园水果店", text(row(list, 0), R.id.tv_captrue_shop_name_no));
    }

    /** A shop coupon claimed in the coupon centre turns to 去使用 and is then among my coupons. */
    @Test
    public void couponCentreClaimsACoupon() throws Exception {
        logIn();
        Activity centre = Robolectric.buildActivity(Lingjuan_jiemianActivity.class).setup().get();
        ListView list = centre.findViewById(R.id.list_zhongxin_view);
        waitFor(() -> list.getAdapter() != null);
        View first = row(list, 0);
        assertEquals("立即领取", text(first, R.id.youhui_shiyong_zi));
        String couponId = server.store().coupons.get(0).id;
        click(first.findViewById(R.id.lingqu_lingqu));
        // Claiming makes the centre request its list again, and the row's label is read only after
        // that second reply.
        waitForRequests("ShopCoupon.getList", 2);
        waitFor(() -> "去使用".equals(text(row(list, 0), R.id.youhui_shiyong_zi)));
        assertEquals(couponId, last("ShopCoupon.receiveCoupon").get("couponId"));
        // The claim must reach the store as a user coupon of the same id.
        assertEquals(couponId, server.store().userCoupons.get(0).couponId);
    }

    /** A claimed row does not claim again, it only says 去使用. */
    @Test
    public void claimedCouponIsNotClaimedAgain() throws Exception {
        logIn();
        // The first coupon is claimed through the API before the centre opens, so its row already
        // reads 去使用.
        call("ShopCoupon.receiveCoupon", "couponId", server.store().coupons.get(0).id);
        Activity centre = Robolectric.buildActivity(Lingjuan_jiemianActivity.class).setup().get();
        ListView list = centre.findViewById(R.id.list_zhongxin_view);
        waitFor(() -> list.getAdapter() != null);
        View first = row(list, 0);
        assertEquals("去使用", text(first, R.id.youhui_shiyong_zi));
        click(first.findViewById(R.id.lingqu_lingqu));
        // Tapping a claimed row only toasts; the receive count stays at the single call made in
        // setup.
        assertEquals("去使用", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("ShopCoupon.receiveCoupon"));
    }

    /** A completed share earns the activity's coupon, which then shows among my coupons. */
    @Test
    public void shareEarnsACoupon() throws Exception {
        // With a WeChat share marked as succeeding, the share completes; the cancelled test leaves
        // this unset and gets the cancel toast.
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        Activity share = openEntry(R.id.sea_paper);
        assertEquals("分享领好礼", ((TextView) share.findViewById(R.id.txjf_titile_content)).getText().toString());
        waitForRequests("Popular.getCouponActive", 1);
        // The activity request and its reply must finish before the share is tapped, or the page
        // has no activity to award.
        waitForReplies();
        click(share, R.id.sea_paper_enjoy_tv);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("分享成功"));
        // The awarded coupon must be the share activity's coupon, id 208 in the store.
        assertEquals("208", server.store().userCoupons.get(0).couponId);
    }

    /** A cancelled share says so and asks for no award. */
    @Test
    public void cancelledShareEarnsNothing() throws Exception {
        Activity share = openEntry(R.id.sea_paper);
        waitForRequests("Popular.getCouponActive", 1);
        waitForReplies();
        click(share, R.id.sea_paper_enjoy_tv);
        waitForToast("取消了");
        // A cancelled share sends no award request.
        assertEquals(0, count("Popular.getAward"));
    }
}

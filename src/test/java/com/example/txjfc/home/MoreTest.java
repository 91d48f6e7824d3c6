/*
 * Tests screens reached from home and from the message centre: the coupon centre and its claims,
 * merchant coupon notices, the holiday page and its call and share buttons, nearby stores by
 * category, map navigation to a pickup store, and the delete-confirmation popup. Tests that need a
 * user call logIn before starting the app. Logged-out variants build the screen directly with
 * Robolectric and expect the login screen, and offline variants clear the active network before
 * building. Results are read from views, toasts, started activities, ACache values and the
 * server's recorded requests and store.
 */
package com.example.txjfc.home;

import static com.example.txjfc.ListRows.count;
import static com.example.txjfc.ListRows.row;
import static com.example.txjfc.ListRows.text;
import static com.example.txjfc.home.Home.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.amap.api.navi.AMapNavi;
import com.example.txjfc.Activity_UI.Activity_ui;
import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.MyMessagesActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.UI.Shouye.tankuang.gouwuche_shanchu.Tan_shanchuActivity;
import com.example.txjfc.UI.Shouye.youhuijuan.Youhuijuan_MainActivity;
import com.example.txjfc.UI.Shouye_fjmd.Fujin_Activity;
import com.example.txjfc.UI.Youhui.Youhui_Activity;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.test.gd_ditu.Daohang_Activity;
import com.example.txjfc.utils.ACache;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coupon centre, coupon notices, holiday page, nearby stores, store navigation, delete confirmation. */
public class MoreTest extends ServerTestBase {
    /**
     * The user id that claimed coupons carry in the store after logIn.
     */
    static final String USER = "1";

    /**
     * Tests with no activity at hand read ACache through the application context.
     */
    private static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private ListView homeList(MainActivity main) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.list_shouye_zong);
        waitFor(() -> count(list) > 1);
        return list;
    }

    // home 领券 → the coupon centre → claim
    @Test
    public void claimInTheCouponCentre() throws Exception {
        logIn();
        MainActivity main = Home.start();
        // The header's shouye_mk_si module opens the coupon centre.
        row(homeList(main), 0).findViewById(R.id.shouye_mk_si).performClick();
        Youhuijuan_MainActivity centre = (Youhuijuan_MainActivity) next(main);
        ListView list = (ListView) centre.findViewById(R.id.list_lingjuan_main);
        // The centre lists five coupons, and row 0 is coupon 201 with its claim button still
        // reading 立即领取.
        waitFor(() -> count(list) == 5);
        assertEquals("立即领取", text(row(list, 0), R.id.youhuijuan_lingquanniu));
        row(list, 0).findViewById(R.id.youhuijuan_lingquanniu).performClick();
        waitFor(() -> ShadowToast.showedToast("领取成功"));
        // The label changes only after the claim's reply, so the toast and the label are awaited
        // in turn.
        waitFor(() -> "已领取".equals(text(row(list, 0), R.id.youhuijuan_lingquanniu)));
        assertTrue(server.store().userCoupons.stream().anyMatch(c -> c.userId.equals(USER) && c.couponId.equals("201")));
        // a claimed shop coupon leads to its shop
        row(list, 0).findViewById(R.id.youhuijuan_lingquanniu).performClick();
        assertTrue(shadowOf(centre).getNextStartedActivity().getComponent().getClassName().endsWith("Dianpu_MainActivity"));
        assertEquals("1", cache().getAsString("dianpu_id"));
    }

    // a claim while logged out opens the login
    @Test
    public void claimWhileLoggedOut() throws Exception {
        Youhuijuan_MainActivity centre = Robolectric.buildActivity(Youhuijuan_MainActivity.class).setup().get();
        ListView list = (ListView) centre.findViewById(R.id.list_lingjuan_main);
        waitFor(() -> count(list) == 5);
        row(list, 0).findViewById(R.id.youhuijuan_lingquanniu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // The login check comes before any request, so no receiveCoupon request reaches the
        // server.
        assertTrue(requests(server.requests(), "User.receiveCoupon").isEmpty());
    }

    // home message icon → message centre → merchant coupon notices
    @Test
    public void couponNotices() throws Exception {
        logIn();
        MainActivity main = Home.start();
        main.findViewById(R.id.shangpin_gouruche_ru).performClick();
        MyMessagesActivity messages = (MyMessagesActivity) next(main);
        messages.findViewById(R.id.youhuijuan_buju).performClick();
        Youhui_Activity notices = (Youhui_Activity) next(messages);
        ListView list = (ListView) notices.findViewById(R.id.xin_youhui_list);
        waitFor(() -> count(list) == 2);
        // The latest getNewsList request is the one the notices screen sent, and it asks for cate
        // 17.
        assertEquals("17", requests(server.requests(), "User.getNewsList").get(requests(server.requests(), "User.getNewsList").size() - 1).get("cate"));
        row(list, 0).findViewById(R.id.quanju_dianji).performClick();
        // The suffix checked is YouhuijuanMainActivity without an underscore, a different class
        // from the coupon centre imported above.
        assertTrue(shadowOf(notices).getNextStartedActivity().getComponent().getClassName().endsWith("YouhuijuanMainActivity"));
    }

    // logged out
    @Test
    public void couponNoticeWhileLoggedOut() throws Exception {
        Youhui_Activity notices = Robolectric.buildActivity(Youhui_Activity.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.xin_youhui_list);
        waitFor(() -> count(list) == 2);
        row(list, 0).findViewById(R.id.quanju_dianji).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    // an ad of type christmas → the holiday page → call the service
    @Test
    public void holidayPage() throws Exception {
        // CALL_PHONE is granted first so the call button proceeds to start the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Home.start();
        // The jump type christmas opens Activity_ui, which loads its list from the server.
        Public_jump.init_tiao("christmas", "", "", main);
        Activity_ui page = (Activity_ui) next(main);
        ListView list = (ListView) page.findViewById(R.id.acti_ui_gg);
        waitFor(() -> count(list) > 0);
        page.findViewById(R.id.lianxi_kefu).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the store's serviceTel, so the page must have loaded it from the
        // server before the click.
        assertEquals("tel:" + server.store().serviceTel, dial.getData().toString());
    }

    // no share board opens before the user taps share
    @Test
    public void holidayPageSharesOnlyWhenAsked() throws Exception {
        Activity_ui page = Robolectric.buildActivity(Activity_ui.class).setup().get();
        // All replies are processed first, so a share board opened on load would already have
        // produced the 取消了 toast.
        waitForReplies();
        assertFalse(ShadowToast.showedToast("取消了"));
        page.findViewById(R.id.fenxiang_haoyou).performClick();
        waitFor(() -> ShadowToast.showedToast("取消了"));
    }

    // the phone is not loaded (offline)
    @Test
    public void holidayPageOfflineAsksToWait() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity_ui page = Robolectric.buildActivity(Activity_ui.class).setup().get();
        // Offline, the service number never arrives, so the call button only asks the user to
        // wait.
        page.findViewById(R.id.lianxi_kefu).performClick();
        assertEquals("请稍等！", ShadowToast.getTextOfLatestToast());
    }

    // home 更多 → nearby stores of the first category, then of another
    @Test
    public void nearbyStoresByCategory() throws Exception {
        MainActivity main = Home.start();
        // The header's gengduo_wenzi_lalal link opens the nearby stores for the first category.
        row(homeList(main), 0).findViewById(R.id.gengduo_wenzi_lalal).performClick();
        Fujin_Activity near = (Fujin_Activity) next(main);
        ListView list = (ListView) near.findViewById(R.id.list_fujinmendian_main);
        waitFor(() -> count(list) == 2);
        // Row 1 is 泉城便利店 for the first category.
        assertEquals("泉城便利店", text(row(list, 1), R.id.shouye_list_biaoti));
        RecyclerView cates = (RecyclerView) near.findViewById(R.id.fujin_fenlei);
        RecyclerView.Adapter strip = cates.getAdapter();
        assertEquals(4, strip.getItemCount());
        // The category holder is created and bound by hand from the adapter, which gives a view
        // with the adapter's click handling for position 1 without depending on the RecyclerView's
        // layout.
        RecyclerView.ViewHolder second = strip.onCreateViewHolder(cates, strip.getItemViewType(1));
        strip.onBindViewHolder(second, 1);
        second.itemView.findViewById(R.id.fujin_fenlei_lengxiang_zongbuju).performClick();
        // After the second category is picked, the list still has two rows but row 1 becomes
        // 鲜果园水果店.
        waitFor(() -> count(list) == 2 && "鲜果园水果店".equals(text(row(list, 1), R.id.shouye_list_biaoti)));
        Map<String, String> last = requests(server.requests(), "User.getShopList").get(requests(server.requests(), "User.getShopList").size() - 1);
        // The latest shop-list request filters by mcId 2, the category at position 1.
        assertEquals("2", last.get("mcId"));
    }

    // offline
    @Test
    public void nearbyStoresOffline() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Fujin_Activity.class).setup();
        // The toast is checked right after setup without any wait, and no request at all is
        // recorded, so the network check comes before anything is sent.
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    // navigation to a pickup store follows a walking route, then a driving one
    @Test
    public void navigationAsksForRoutes() throws Exception {
        // Two coordinate pairs are put in ACache before the navigation screen is built, which
        // reads them to plan its route.
        cache().put("daohang_jing", "117.1201");
        cache().put("daohang_wei", "36.6512");
        cache().put("daohangzhong_jing", "117.0");
        cache().put("daohangzhong_wei", "36.66");
        Daohang_Activity navi = Robolectric.buildActivity(Daohang_Activity.class).setup().get();
        // The first route is followed once the engine's route id reaches 1. Checking the switch
        // plans another route, so the id reaches 2, with no failure toast in between.
        waitFor(() -> followedRoute() == 1);
        ((CompoundButton) navi.findViewById(R.id.switch_or)).setChecked(true);
        waitFor(() -> followedRoute() == 2);
        assertFalse(ShadowToast.showedToast("路线规划失败"));
        // After the switch, tv_bx is visible and tv_jc is gone.
        assertEquals(View.VISIBLE, navi.findViewById(R.id.tv_bx).getVisibility());
        assertEquals(View.GONE, navi.findViewById(R.id.tv_jc).getVisibility());
    }

    /** The id of the route that the navigation engine follows since the app started navigating. */
    private static int followedRoute() throws Exception {
        // naviRouteId is a private field of AMapNavi, read by reflection. getDeclaredField throws
        // NoSuchFieldException if the library in use has no such field.
        Field followed = AMapNavi.class.getDeclaredField("naviRouteId");
        followed.setAccessible(true);
        return followed.getInt(AMapNavi.getInstance(RuntimeEnvironment.getApplication()));
    }

    // the delete confirmation hands 确定 to its caller
    @Test
    public void deleteConfirmation() throws Exception {
        MainActivity main = Home.start();
        // A one-element array is used because the lambda may only capture effectively final locals
        // and still needs to record the click.
        final int[] clicked = {0};
        // Tan_shanchuActivity is a popup that takes a click listener. Its confirm button passes
        // the clicked view to that listener, so the recorded id is tuichu_queding.
        Tan_shanchuActivity confirm = new Tan_shanchuActivity(main, v -> clicked[0] = v.getId());
        confirm.showAtLocation((View) main.findViewById(R.id.frame_viewpager), Gravity.BOTTOM, 0, 0);
        confirm.getContentView().findViewById(R.id.tuichu_queding).performClick();
        assertEquals(R.id.tuichu_queding, clicked[0]);
    }

    // a release above the panel closes it
    @Test
    public void deleteConfirmationClosedAbove() throws Exception {
        MainActivity main = Home.start();
        Tan_shanchuActivity confirm = new Tan_shanchuActivity(main, v -> { });
        confirm.showAtLocation((View) main.findViewById(R.id.frame_viewpager), Gravity.BOTTOM, 0, 0);
        long t = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. An
        // ACTION_UP at x 10 and y -1 lies just above the content view's top edge, outside the
        // panel, and that closes the popup.
        confirm.getContentView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, -1, 0));
        assertFalse(confirm.isShowing());
    }
}

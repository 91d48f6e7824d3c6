/*
 * Drives the app's start activity under Robolectric against the test server and checks the home
 * tab: tab switching, the version check and its download dialog, the notification-permission
 * dialog, the back key, the shop list of the located city with sorting and paging, the pop-up ad,
 * the carousel and the header's links. Each test starts the app through Home.start and then reads
 * three things: views by resource id, the server's recorded requests filtered by method name
 * through requests, and values the app writes into ACache. Shop and ad data arrive asynchronously,
 * so tests wait with waitFor or waitForReplies before asserting. home, shopNames and footer are
 * the shared readers of the home ListView.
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

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.guanggao.Guanggao_MainActivity;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.UI.xiazai_guanli.service.DownloadService;
import com.example.txjfc.UI.xiazai_guanli.tan.AppUpdateProgressDialog;
import com.example.txjfc.utils.ACache;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The start (MainActivity) and the home tab: the page for the current location, sorting, paging, ads. */
public class HomeTabTest extends ServerTestBase {

    /** Starts the app and waits for the home list (header + the city's shops). */
    private ListView home(MainActivity main) throws Exception {
        // Row 0 of this list is the header, so a count above 1 means at least one shop row has
        // been drawn from the server's reply.
        ListView list = (ListView) main.findViewById(R.id.list_shouye_zong);
        waitFor(() -> count(list) > 1);
        return list;
    }

    /**
     * The result holds titles in list order, which the sorting test relies on to find the first
     * shop.
     */
    private static List<String> shopNames(ListView list) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View r = row(list, i);
            // Rows come from different layouts, and only shop rows have a title view. Rows without
            // one, such as the header at row 0, are skipped, so the result's size counts shops
            // only.
            if (r.findViewById(R.id.shouye_list_biaoti) != null) {
                names.add(text(r, R.id.shouye_list_biaoti));
            }
        }
        return names;
    }

    @Test
    public void tabsSwitchAndColourTheirLabel() throws Exception {
        MainActivity main = Home.start();
        main.findViewById(R.id.zhu_gerenzhongxin).performClick();
        // The pager index is the tab: zhu_gerenzhongxin selects page 3 and colours zi_wode
        // #e60012, and a later click on zhu_gouwuche selects page 1 and returns zi_wode to
        // #666666.
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(Color.parseColor("#e60012"), ((TextView) main.findViewById(R.id.zi_wode)).getCurrentTextColor());
        main.findViewById(R.id.zhu_gouwuche).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(Color.parseColor("#666666"), ((TextView) main.findViewById(R.id.zi_wode)).getCurrentTextColor());
        // A tab switch also writes the chosen tab's label into ACache under shouye_shouye, checked
        // here with the value left by the page-1 click.
        assertEquals("购物车", ACache.get(main).getAsString("shouye_shouye"));
    }

    // the order tab while logged out leads to the login screen
    @Test
    public void orderTabWhileLoggedOutOpensLogin() throws Exception {
        MainActivity main = Home.start();
        // The page is set directly rather than by a click, so the pager's own page-change handling
        // must start the login screen. getNextStartedActivity yields the oldest start the shadow
        // has recorded.
        main.viewPager.setCurrentItem(2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        // Raising the stored version of the entry keyed "C" to 5 before start makes the start-up
        // version check see a newer release.
        Store.AppVersion v = server.store().appVersions.get("C");
        v.version = 5;
        MainActivity main = Home.start();
        // The wait checks the dialog's message and not only its presence, because another
        // AlertDialog can be the latest one before the version reply arrives.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "已检测到最新版，请点击更新！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        // the download service the app binds (the host hands it over); its download is still
        // running: the file's host has accepted the connection but sends nothing yet
        try (ServerSocket slowHost = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 lets the system choose a free loopback port, and backlog 1 is enough for the
            // single download connection. Nothing ever reads or writes on it, so the download
            // stays pending and its progress dialog stays open while the test looks at it. Closing
            // the socket at the end of the try block ends the pending download.
            Intent download = new Intent(main, DownloadService.class)
                    .putExtra("download_url", "http://127.0.0.1:" + slowHost.getLocalPort() + "/txjfc.apk");
            // Robolectric does not start a real service on bindService. This registers the binder
            // that a bind to DownloadService will receive, built by creating the service with the
            // same intent and calling its onBind.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(main, DownloadService.class),
                    Robolectric.buildService(DownloadService.class, download).create().get().onBind(download));
            // 确定: the download goes on behind a progress dialog that back does not close
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Running the main looper lets the button's handler and the binding callback finish
            // before the shown dialogs are scanned.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog progress = null;
            // All shown dialogs are scanned, and the last AppUpdateProgressDialog found is kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AppUpdateProgressDialog) {
                    progress = d;
                }
            }
            assertTrue(progress.isShowing());
            // dispatchKeyEvent returns true when the dialog consumes back. The consumed key shows
            // the toast instead of closing, so the dialog is still showing afterwards.
            assertTrue(progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(ShadowToast.showedToast("正在下载请稍后"));
            assertTrue(progress.isShowing());
        }
    }

    // the same version offers nothing
    @Test
    public void sameVersionOffersNothing() throws Exception {
        MainActivity main = Home.start();
        // The version reply is awaited before the list so that a null latest dialog really means
        // the unchanged version produced no offer, not that the reply has not come yet.
        waitFor(() -> !requests(server.requests(), "Base.checkAppVersion").isEmpty());
        waitForReplies();
        home(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void notificationsOffAreTold() throws Exception {
        // Notifications are switched off before start. The dialog is read right after Home.start
        // without any wait, so it must be shown during start itself.
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Home.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到您手机没有打开通知权限，请到 通知管理-->允许通知 打开权限", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the dismissal posted by the negative button before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnAnotherTabGoesHomeThenAsksAgain() throws Exception {
        MainActivity main = Home.start();
        main.findViewById(R.id.zhu_gouwuche).performClick();
        // onKeyDown is called directly. From page 1, back returns to page 0 with no toast; on page
        // 0, back shows the toast and leaves the activity running, which this test checks after
        // the first such press.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, main.viewPager.getCurrentItem());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsTheShopsOfTheLocatedCity() throws Exception {
        MainActivity main = Home.start();
        ListView list = home(main);
        // 泉城广场 is the place name resolved for the default located position, shown in the header's
        // address label.
        assertEquals("泉城广场", text(main.getWindow().getDecorView(), R.id.shouye_dizhi_er));
        Map<String, String> shops = requests(server.requests(), "User.getShopList").get(0);
        // The first getShopList request carries cityId 283, the city the lookup returned for that
        // position.
        assertEquals("283", shops.get("cityId"));
        // Row 1 is the first shop because row 0 is the header. With nearest first, 鲜果园水果店 at 7.4km
        // comes before the other shops of city 283.
        View first = row(list, 1);
        assertEquals("鲜果园水果店", text(first, R.id.shouye_list_biaoti));
        assertEquals("7.4km", text(first, R.id.shouye_list_juli));
        // Only the prefix is checked, since the amount after ¥ depends on the shop's stored data.
        assertTrue(text(first, R.id.qisong_xianshi_shouye).startsWith("起送¥"));
        // every shop of the city once, nearest first
        assertEquals(4, shopNames(list).size());
        View header = row(list, 0);
        assertFalse(text(header, R.id.shouyinji_xiasnhi).isEmpty());
    }

    // no network → a toast and no city lookup
    @Test
    public void withoutNetworkNothingIsAsked() throws Exception {
        // A null active network makes the connectivity check report offline, so start shows 无网络
        // and never sends the getAddrsByLL city lookup.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Home.start();
        waitFor(() -> "无网络".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests(server.requests(), "User.getAddrsByLL").isEmpty());
    }

    @Test
    public void sortBySalesAndPageToTheEnd() throws Exception {
        MainActivity main = Home.start();
        ListView list = home(main);
        // before is the number of shop-list requests made so far, so the request at index before
        // is the first one sent by the sort click.
        int before = requests(server.requests(), "User.getShopList").size();
        row(list, 0).findViewById(R.id.shouye_xiaoshou_tishi).performClick();
        // Both conditions are needed: the request count proves the sorted query went out, and the
        // row count proves its reply was drawn into the list.
        waitFor(() -> requests(server.requests(), "User.getShopList").size() > before && count(list) == 5);
        Map<String, String> sorted = requests(server.requests(), "User.getShopList").get(before);
        assertEquals("month_sale_number", sorted.get("orderKey"));
        assertEquals("desc", sorted.get("orderVal"));
        TextView label = (TextView) row(list, 0).findViewById(R.id.shouye_xiaoshou_tishi);
        // The active sort label turns #222222.
        assertEquals(Color.parseColor("#222222"), label.getCurrentTextColor());
        // The expected first shop is derived from the store itself: the shop of city 283 with the
        // largest month_sale_number. This keeps the check in step with whatever data the store
        // holds.
        assertEquals(server.store().shops.stream().filter(s -> s.cityId.equals("283"))
                .max(java.util.Comparator.comparingInt(s -> s.month_sale_number)).get().name, shopNames(list).get(0));
        // the end of the list asks for page 2, which is empty: the footer row follows
        footer(list).performClick();
        waitFor(() -> count(list) == 6);
        // Index before + 1 is the request right after the sorted one, the page-2 request.
        assertEquals("2", requests(server.requests(), "User.getShopList").get(before + 1).get("page"));
    }

    /** The list's load-more footer (what the user reaches at the end of the list). */
    static View footer(ListView list) {
        // The view for the adapter's last position is built fresh, with a null convertView, and
        // its first child is the view the tests click to load more.
        ViewGroup foot = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return foot.getChildAt(0);
    }

    // after an empty page no further page is asked for
    @Test
    public void noPageAfterTheLast() throws Exception {
        MainActivity main = Home.start();
        ListView list = home(main);
        // The first footer click loads the empty page 2, after which the list settles at 6 rows.
        footer(list).performClick();
        waitFor(() -> count(list) == 6);
        // asked fixes the request count after the empty page, so any further page request would
        // raise it.
        int asked = requests(server.requests(), "User.getShopList").size();
        footer(list).performClick();
        // load-more finishes on a worker thread, which posts back to the list
        waitForReplies();
        // The count is unchanged after the replies have been processed, so the second footer click
        // sent no request and added no row.
        assertEquals(asked, requests(server.requests(), "User.getShopList").size());
        assertEquals(6, count(list));
    }

    @Test
    public void popupAdShowsOnceAndLeadsToItsPage() throws Exception {
        MainActivity main = Home.start();
        home(main);
        // The flag shouye_tangku turns "1" when the pop-up ad is shown, so waiting on it orders
        // the popup lookup after the ad reply.
        waitFor(() -> "1".equals(ACache.get(main).getAsString("shouye_tangku")));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A click on the ad image both dismisses the popup and starts Miaosha_MainActivity.
        popup.getContentView().findViewById(R.id.xianshi_tu).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Miaosha_MainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // no pop-up ad for the city → nothing shown
    @Test
    public void noPopupWithoutAnAd() throws Exception {
        // Removing the store's ads at position 61 leaves the city with no pop-up ad.
        server.store().ads.removeIf(a -> a.positionId.equals("61"));
        MainActivity main = Home.start();
        home(main);
        // Both the adList request and its reply are awaited before asserting. That way a null
        // popup and a flag of "0" reflect the empty answer and not a reply still in flight.
        waitFor(() -> !requests(server.requests(), "Base.adList").isEmpty());
        waitForReplies();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals("0", ACache.get(main).getAsString("shouye_tangku"));
    }

    // a carousel slide of a shop opens that shop
    @Test
    public void carouselSlideOpensItsShop() throws Exception {
        MainActivity main = Home.start();
        ListView list = home(main);
        RollPagerView carousel = (RollPagerView) row(list, 0).findViewById(R.id.viewPager_xin);
        // RollPagerView holds its ViewPager as child 0. The StaticPagerAdapter builds a slide's
        // view on request, so slide 1 can be built and clicked without scrolling to it.
        ViewPager pager = (ViewPager) carousel.getChildAt(0);
        StaticPagerAdapter slides = (StaticPagerAdapter) pager.getAdapter();
        slides.getView(pager, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Dianpu_MainActivity.class.getName(), next.getComponent().getClassName());
        // Opening the shop writes its id into ACache under dianpu_id. Slide 1 belongs to shop 1 in
        // the store data.
        assertEquals("1", ACache.get(main).getAsString("dianpu_id"));
    }

    // a jump that needs an id but has none goes nowhere
    @Test
    public void jumpWithoutIdGoesNowhere() throws Exception {
        MainActivity main = Home.start();
        // The type "shop" needs an id, and with an empty one no activity is started.
        Public_jump.init_tiao("shop", "", "", main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newsLineOpensItsWebPage() throws Exception {
        MainActivity main = Home.start();
        ListView list = home(main);
        View header = row(list, 0);
        String title = text(header, R.id.shouyinji_xiasnhi);
        header.findViewById(R.id.shouyinji_xiasnhi).performClick();
        // next returns the activity that the click started, here the web page screen.
        Guanggao_MainActivity page = (Guanggao_MainActivity) next(main);
        // The cached page address is the server URL with /api replaced by /page/article, followed
        // by the article's own part.
        assertTrue(ACache.get(main).getAsString("guanggao_url").startsWith(server.url().replace("/api", "/page/article")));
        assertFalse(text(page.getWindow().getDecorView(), R.id.guanggao_biaoti).isEmpty());
    }

    // no title cached → empty title
    @Test
    public void webPageWithoutTitleShowsNone() throws Exception {
        // Only the address is put into the cache before the page is built directly, so the title
        // view is filled from nothing and reads as an empty string.
        ACache.get(RuntimeEnvironment.getApplication()).put("guanggao_url", server.url().replace("/api", "/page/article?id=3"));
        Guanggao_MainActivity page = Robolectric.buildActivity(Guanggao_MainActivity.class).setup().get();
        assertEquals("", text(page.getWindow().getDecorView(), R.id.guanggao_biaoti));
    }

    @Test
    public void groupTileOpensGroupBuying() throws Exception {
        MainActivity main = Home.start();
        ListView list = home(main);
        // The header's shouye_pt_tu tile starts GroupMainActivity and writes 首页 into ACache under
        // pintuan_shouye.
        row(list, 0).findViewById(R.id.shouye_pt_tu).performClick();
        assertEquals(GroupMainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("首页", ACache.get(main).getAsString("pintuan_shouye"));
    }
}

package com.example.txjfc;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.txjfc.Main_Fragment.shouye_Fragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.attention.AttentionShopActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialConmmentActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialFinsihedActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialShouhuoActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DtialDaifuActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.Spell_groupUI.Group_Fragment.GroupShouyeFragment;
import com.example.txjfc.Spell_groupUI.ZXF.GroupWLDetialActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.GroupPayActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.NewSpellGoodsDetialActivity;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Tongcheng_Fragment;
import com.example.txjfc.UI.Shouye.dingwei.Dingwei_MainActivity;
import com.example.txjfc.UI.Shouye.dingwei.Dingwei_MainActivity_address;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.navi.AMapNavi;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import shopserver.ShopServer;

/**
 * Base of the job tests: each test gets a fresh server replacement on a free port of 127.0.0.1,
 * and the app's endpoint setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /** The user that the server's seed data holds. */
    public static final String SEEDED_MOBILE = "13800000000";
    public static final String SEEDED_PASSWORD = "test1234";

    protected ShopServer server;

    /** A condition a test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    @Before
    public void startServer() {
        if (Boolean.getBoolean("txjfc.log")) {
            ShadowLog.stream = System.out;
        }
        server = ShopServer.start(0);
        KeyConstants.str_common_url = server.url();
        String host = server.url().substring(0, server.url().length() - "/api".length());
        KeyConstants.wd_str_agreement_url = host + "/page/agreement";
        KeyConstants.old_str_agreement_url = host + "/page/old_agreement";
    }

    /**
     * ButterKnife ignores a click until the click before it has been followed by a pass of the
     * main looper (a static flag); a test that ended right after a click leaves it set.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app and its libraries keep state in static fields, which outlive a test in this JVM
     * (each test has a new application, as a new process would): they start as in a new process,
     * and shares are cancelled unless the test says otherwise. Among them the activity list
     * MyApplication keeps for exit_er(), which would otherwise hold every screen of every earlier
     * test.
     */
    @Before
    public void startAsANewProcess() throws Exception {
        MainActivity.kaiguan = null;
        MainActivity.isForeground = false;
        GroupMainActivity.kaiguan = null;
        NewSpellGoodsDetialActivity.kaiguan = null;
        GroupShouyeFragment.boo_is_tuanzhang = false;
        GroupWLDetialActivity.stutas = "0";
        GroupPayActivity.APPID = "";
        Public_jump.aCache = null;
        KeyConstants.keyword = "";
        KeyConstants.is_click_price_text = "";
        KeyConstants.isCheck = 0;
        KeyConstants.is_click_cache = false;
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            ShareAction.setTestShared(platform, false);
        }
        MyApplication.cacheMsg.setLength(0);
        MyApplication.msgDisplayListener = null;
        Field activities = MyApplication.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        // singletons of the libraries, holding the screens of earlier tests as receivers and listeners
        forget(LocalBroadcastManager.class, "mInstance");
        forget(AMapNavi.class, "instance");
        shouye_Fragment.mLocationClient = null;
        shouye_Fragment.mLocationOption = null;
        Tongcheng_Fragment.mLocationClient = null;
        Tongcheng_Fragment.mLocationOption = null;
        Dingwei_MainActivity.mLocationClient = null;
        Dingwei_MainActivity.mLocationOption = null;
        Dingwei_MainActivity_address.mLocationClient = null;
        Dingwei_MainActivity_address.mLocationOption = null;
        AttentionShopActivity.mLocationClient = null;
        AttentionShopActivity.mLocationOption = null;
        DetialFinsihedActivity.mLocationClient = null;
        DetialFinsihedActivity.mLocationOption = null;
        DetialShouhuoActivity.mLocationClient = null;
        DetialShouhuoActivity.mLocationOption = null;
        DetialConmmentActivity.mLocationClient = null;
        DetialConmmentActivity.mLocationOption = null;
        DtialDaifuActivity.mLocationClient = null;
        DtialDaifuActivity.mLocationOption = null;
    }

    private static void forget(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, from the first test that used
     * it; each test has its own files folder, so the cache of an earlier test must go.
     */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        waitForBackgroundWork();
        server.stop();
        // set up again by the next test's application (with its own folders), as in a new process
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /**
     * Waits until no background thread works for the app any more (an HTTP call and its reply,
     * an image load, a screen's worker thread or AsyncTask). What such work posts to the main
     * looper then lands in this test's queue, which Robolectric clears when the test ends, and
     * not in the next test (where a late reply would run the callbacks of an earlier screen
     * against the next test's login, server and stored state).
     */
    private static void waitForBackgroundWork() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // quiet twice in a row, 10 ms apart: a pool thread may be between two tasks of its queue
        boolean quietBefore = false;
        while (true) {
            List<String> busy = busyThreads();
            if (busy.isEmpty() && quietBefore) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("background work still running 10 s after the test: " + busy);
            }
            quietBefore = busy.isEmpty();
            Thread.sleep(10);
        }
    }

    /**
     * The app's HTTP calls not yet finished, and the threads other than the test's own that run
     * the app's code, an HTTP call or an image load.
     */
    private static List<String> busyThreads() {
        List<String> busy = new ArrayList<>();
        Dispatcher calls = OkGo.getOkHttpClient().dispatcher();
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            busy.add(calls.runningCallsCount() + " running, " + calls.queuedCallsCount() + " queued HTTP calls");
        }
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread() || !e.getKey().isAlive()) {
                continue;
            }
            for (StackTraceElement frame : e.getValue()) {
                String c = frame.getClassName();
                if (c.startsWith("com.example.txjfc.") || c.startsWith("com.lzy.okgo.")
                        || c.startsWith("okhttp3.RealCall$AsyncCall")
                        || c.startsWith("com.nostra13.universalimageloader.core.LoadAndDisplayImageTask")
                        || c.startsWith("com.nostra13.universalimageloader.core.ProcessAndDisplayImageTask")
                        || c.startsWith("com.nostra13.universalimageloader.core.ImageLoaderEngine")
                        || c.startsWith("com.bumptech.glide.load.engine.EngineRunnable")
                        || c.startsWith("android.os.AsyncTask$")) {
                    busy.add(e.getKey().getName() + " at " + frame);
                    break;
                }
            }
        }
        return busy;
    }

    /**
     * Logs in through LoginActivity, as a user would: phone and password typed, the login button
     * tapped; returns once the stored login holds the session the server gave.
     */
    protected void logIn(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtext_user_name_login)).setText(mobile);
        ((EditText) login.findViewById(R.id.editext_pwd_login)).setText(password);
        login.findViewById(R.id.button_go_login).performClick();
        waitFor(() -> HawkUtil.getInstance().getUserMessage() != null);
    }

    /** Logs in as the seeded user (13800000000). */
    protected void logIn() throws Exception {
        logIn(SEEDED_MOBILE, SEEDED_PASSWORD);
    }

    /**
     * Taps a control as a finger does on the laid-out screen: the control must have room, is
     * scrolled into view, and the touch lands on its centre through the window, so that whatever
     * lies there on top takes it.
     */
    protected static void touch(View view) {
        // running scroll animations (a pager's tab switch) end, as they do before a finger moves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = view.getRootView();
        endScrolls(window);
        view.requestLayout();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        assertTrue("no room for the control", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touchAt(window, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger's tap at that point of the window: whatever lies there on top takes it. */
    protected static void touchAt(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag over the window from y0 to y1, slow enough to end without a fling. */
    protected static void drag(View window, float y0, float y1) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 25; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 25 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = y0 + (y1 - y0) * Math.min(i, 20) / 20;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 360, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Whether the whole of the view lies within its window, where a finger reaches it. */
    protected static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }

    private static void endScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Grants the camera and storage permissions the photo screens check. */
    protected void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A finger on a photo slot of a review screen's shown row, 拍照 in its popup, the camera's
     * photo, its upload; the stored path.
     */
    protected String photo(Activity review, View slot) throws Exception {
        return photo(review, slot, 200, 200);
    }

    /** {@link #photo(Activity, View)} with a photo of that width and height. */
    protected String photo(Activity review, View slot, int width, int height) throws Exception {
        Set<String> stored = new HashSet<>(server.store().images.keySet());
        touch(slot);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.shouji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(review).getNextStartedActivityForResult().intent;
        Field path = review.getClass().getDeclaredField("tu_lujing");
        path.setAccessible(true);
        File photo = new File((String) path.get(review));
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(review).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> server.store().images.size() == stored.size() + 1);
        // the screen shows nothing when the upload's reply (the stored path) arrives
        waitForReplies();
        Set<String> added = new HashSet<>(server.store().images.keySet());
        added.removeAll(stored);
        return "/img/" + added.iterator().next();
    }

    /** Builds (through onResume) the activity that {@code from} started last, with its Intent. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until every request the app has sent has been answered and its reply handled (and
     * every image load and worker thread has posted its result and that has run), for steps
     * after which nothing the user sees changes (e.g. a reply that must leave a list as it was,
     * or an upload whose stored path the next tap sends).
     */
    protected void waitForReplies() throws Exception {
        // quiet in two rounds in a row, 10 ms apart: a thread just started shows no frames yet
        boolean[] quietBefore = {false};
        waitFor(() -> {
            boolean quiet = busyThreads().isEmpty();
            if (quiet) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = busyThreads().isEmpty();
            }
            boolean settled = quiet && quietBefore[0];
            quietBefore[0] = quiet;
            return settled;
        });
    }

    /**
     * Sends one request to the server the way another screen of the app does (to set up state
     * that a test walks through): method and key, value... with the logged-in user's session;
     * returns the reply body.
     */
    public static String post(ShopServer server, String method, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder("method=" + URLEncoder.encode(method, "UTF-8"));
        form.append("&session=").append(HawkUtil.getInstance().getUserMessage().getSession());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append('&').append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper (where replies are delivered) until the condition holds. */
    protected void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }
}

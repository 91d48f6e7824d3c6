package com.example.txjfc.personal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.txjfc.MainActivity;
import com.example.txjfc.R;
import com.example.txjfc.ServerTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the personal-centre job tests. */
public abstract class PersonalTestBase extends ServerTestBase {

    /** Taps the view as a user does, and lets the main looper run what the tap posted. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with that id in the activity. */
    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** MainActivity started as the launcher does, with the 我的 tab tapped. */
    protected MainActivity openMyTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.zhu_gerenzhongxin);
        // the permission requests MainActivity makes at start are not screens of these jobs
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Logs in, opens the 我的 tab, taps the entry with that id and builds the screen it starts. */
    protected Activity openEntry(int id) throws Exception {
        logIn();
        MainActivity main = openMyTab();
        click(main, id);
        return next(main);
    }

    /** Waits until {@code from} has started a screen of the app (not a system request). */
    protected void waitForStart(Activity from) throws Exception {
        waitFor(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
    }

    /**
     * Taps the button with that id in the photo-source popup the screen shows (its field
     * "menuWindow"; the app's latest popup may be another screen's, e.g. one the home tab shows
     * when its reply arrives).
     */
    protected void clickInPopup(Activity screen, int id) throws Exception {
        Field menu = screen.getClass().getDeclaredField("menuWindow");
        menu.setAccessible(true);
        PopupWindow popup = (PopupWindow) menu.get(screen);
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no photo popup shown");
        }
        click(popup.getContentView().findViewById(id));
    }

    /** Like next(from), but returns the controller, to pause and resume the screen later. */
    protected ActivityController<? extends Activity> nextController(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** How many requests of that method the server has received. */
    protected int count(String method) {
        int n = 0;
        for (Map<String, String> request : server.requests()) {
            if (method.equals(request.get("method"))) {
                n++;
            }
        }
        return n;
    }

    /** The parameters of the last request of that method, or null. */
    protected Map<String, String> last(String method) {
        Map<String, String> found = null;
        for (Map<String, String> request : server.requests()) {
            if (method.equals(request.get("method"))) {
                found = request;
            }
        }
        return found;
    }

    /** Waits until the server has received n requests of that method. */
    protected void waitForRequests(String method, int n) throws Exception {
        waitFor(() -> count(method) >= n);
    }

    /** Waits for a toast with that text. */
    protected void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sends one request to the server the way another screen of the app does (e.g. a goods
     * page's "favourite" button), with the logged-in user's session; returns the reply body.
     */
    protected String call(String method, String... keysAndValues) throws Exception {
        return post(server, method, keysAndValues);
    }

    /** Rows of a list with one header row: row i (0-based) of the data. */
    protected View row(ListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Taps data row i (0-based) of a list with header rows. */
    protected void tapRow(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    /**
     * Plays the camera app for the photo request {@code activity} has just started: writes a PNG
     * picture to the file named in the request and returns RESULT_OK.
     */
    protected void takePicture(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            throw new AssertionError("no camera request: " + capture);
        }
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }
}

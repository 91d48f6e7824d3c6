/*
 * Robolectric tests open the settings entry of the 我的 tab after logging in and check the shown
 * version, the cache-clearing step and the feedback form. The cache test resets a static flag,
 * counts Base.getToken requests before the tap, and advances the main looper by two seconds before
 * it reads the size label. The feedback tests fill the form, attach a camera picture through the
 * popup and takePicture, and check both the Feedback kept in server.store() and the
 * User.coupleBack request. Empty text is refused with a toast and no request.
 */
package com.example.txjfc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Feedback;

/** Clearing the cache, the version, and feedback with a picture. */
public class SettingsTest extends PersonalTestBase {

    /** The version is shown; clearing the cache refreshes the token and shows "0 k" after 2 s. */
    @Test
    public void cacheIsClearedAndVersionShown() throws Exception {
        // A static field keeps its value between tests in the same JVM, so it is set to false
        // before the screen opens.
        KeyConstants.is_click_cache = false;
        Activity settings = openEntry(R.id.wo_shezhi);
        TextView version = settings.findViewById(R.id.sheshi_banbenxinxi);
        // The expected version comes from the package info, so the test does not depend on a fixed
        // version string.
        assertEquals(settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName,
                version.getText().toString());
        // A baseline count, so the later wait needs one request more than were sent before the
        // tap.
        int tokens = count("Base.getToken");
        click(settings, R.id.shezhi_san);
        // idleFor moves the main looper's clock forward two seconds and runs the tasks that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0 k", ((TextView) settings.findViewById(R.id.xianshi_huancun)).getText().toString());
        waitForRequests("Base.getToken", tokens + 1);
    }

    /** Feedback with text, contact, the prefilled phone and one picture is stored. */
    @Test
    public void feedbackWithPictureIsSent() throws Exception {
        grantPhotoPermissions();
        Activity settings = openEntry(R.id.wo_shezhi);
        click(settings, R.id.shezhi_wu);
        Activity feedback = next(settings);
        EditText phone = feedback.findViewById(R.id.fankui_shoujihao_zhi);
        waitFor(() -> "13800000000".equals(phone.getText().toString()));
        ((EditText) feedback.findViewById(R.id.fankui_neirong)).setText("配送很快，希望多上新品");
        // The counter shows the text's length against 200; the eleven characters of 配送很快，希望多上新品
        // give "11/200".
        assertEquals("11/200", ((TextView) feedback.findViewById(R.id.fankui_xianzhi)).getText().toString());
        ((EditText) feedback.findViewById(R.id.fankui_xingmina_zhi)).setText("张三");
        click(feedback, R.id.fankui_tu_er);
        clickInPopup(feedback, R.id.shouji);
        takePicture(feedback);
        // the upload shows a loading dialog, closed once its reply (the stored path) is handled
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        waitForRequests("Base.saveImages", 1);
        waitFor(() -> !uploading.isShowing());
        click(feedback, R.id.denglu_dengluanniu);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        Feedback stored = server.store().feedbacks.get(0);
        assertEquals("配送很快，希望多上新品", stored.content);
        assertEquals("张三", stored.name);
        assertEquals("13800000000", stored.tel);
        assertEquals(1, stored.images.size());
        // The img parameter wraps the stored paths in commas; with one picture it is
        // ",/img/<name>,", and the name may hold no whitespace.
        assertTrue(last("User.coupleBack").get("img").matches(",/img/\\S+,"));
    }

    /** No text → "请填写反馈内容" and nothing sent. */
    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        Activity settings = openEntry(R.id.wo_shezhi);
        click(settings, R.id.shezhi_wu);
        Activity feedback = next(settings);
        ((EditText) feedback.findViewById(R.id.fankui_xingmina_zhi)).setText("张三");
        click(feedback, R.id.denglu_dengluanniu);
        // The refusal is synchronous on the tap, so no wait comes before reading the toast.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("User.coupleBack"));
    }
}

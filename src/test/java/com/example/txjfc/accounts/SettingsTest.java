/*
 * Exercises the settings entries for a logged-in seeded user: logging out from the my tab,
 * changing the password through an SMS code, and the change-password screen's own local checks.
 * Each flow ends by checking the user kept through HawkUtil, the toast shown and, where a request
 * is made, the server's store.
 */
package com.example.txjfc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.PwdverwrrideActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.SettingActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account entries of the settings screen (我的 → 设置): changing the password, logging out. */
public class SettingsTest extends AccountSteps {

    @Test
    public void logOutShowsLoginOnMyTab() throws Exception {
        logIn();
        ActivityController<MainActivity> main = openMyTab();
        TextView name = main.get().findViewById(R.id.user_name_tv_gerenzongxin);
        // The seeded user's name on the my tab shows the profile has loaded, and the remaining
        // replies are drained so none is still pending when settings opens.
        waitFor(() -> "体验用户".equals(name.getText().toString()));
        waitForReplies();
        tap(main.get(), R.id.wo_shezhi);
        SettingActivity settings = (SettingActivity) next(main.get());
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.shezhi_tuichu)).getText().toString());

        tap(settings, R.id.shezhi_tuichu);
        assertTrue(settings.isFinishing());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(HawkUtil.getInstance().getUserMessage());
        // Pausing and resuming the main screen gives it the chance to redraw the header before the
        // logged-out text is checked.
        main.pause().resume();
        assertEquals("登录/注册", name.getText().toString());
    }

    @Test
    public void changedPasswordNeedsNewLogin() throws Exception {
        logIn();
        ActivityController<MainActivity> main = openMyTab();
        waitForReplies();
        tap(main.get(), R.id.wo_shezhi);
        Activity settings = next(main.get());
        tap(settings, R.id.shezhi_er);
        PwdverwrrideActivity change = (PwdverwrrideActivity) next(settings);

        tap(change, R.id.tv_get_yzm_pwd);
        // The code comes from the server's record for the seeded number; no phone number is typed
        // on this screen.
        type(change, R.id.editext_get_yzm_update_pwd, smsCodeSentTo(SEEDED_MOBILE));
        type(change, R.id.editext_password_update_pwd, "abc999");
        tap(change, R.id.button_click_updata_pwd);

        waitFor(change::isFinishing);
        assertEquals("设置成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(HawkUtil.getInstance().getUserMessage());
        // After a successful change the stored user is cleared and the next screen started is the
        // login screen, so the new password has to be used to log in again.
        assertEquals(LoginActivity.class, next(change).getClass());
        assertEquals("abc999", server.store().userByMobile(SEEDED_MOBILE).password);
    }

    /** The change-password screen masks only the middle four digits of the user's number. */
    @Test
    public void changePasswordShowsTheNumberWithItsMiddleMasked() throws Exception {
        logIn();
        PwdverwrrideActivity change = Robolectric.buildActivity(PwdverwrrideActivity.class).setup().get();
        // Only the middle four digits are masked: the first three and the last four stay, giving
        // 138****0000 for an eleven-digit number.
        assertEquals("138****0000", ((TextView) change.findViewById(R.id.double_setting_tel_tv)).getText().toString());
    }

    @Test
    public void newPasswordOfDigitsOnlyIsNotSent() throws Exception {
        logIn();
        PwdverwrrideActivity change = Robolectric.buildActivity(PwdverwrrideActivity.class).setup().get();
        type(change, R.id.editext_get_yzm_update_pwd, "123456");
        // Eight digits with no letter fail the local check, so the toast appears at once and no
        // User.passwordEdit request goes out.
        type(change, R.id.editext_password_update_pwd, "12345678");
        tap(change, R.id.button_click_updata_pwd);

        assertEquals("密码由数字和字母组成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("User.passwordEdit"));
    }
}

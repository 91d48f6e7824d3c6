/*
 * Covers LoginActivity in three ways. First, a full login starts from the 我的 tab. After
 * MainActivity resumes, the tab header shows the seeded user's name and a loaded picture. Second,
 * a five-character password is refused on screen and User.login is never sent. Third, a wrong
 * password of full length reaches the server and is refused, leaving the screen open and no login
 * stored.
 */
package com.example.txjfc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the 我的 tab, and the header the tab shows. */
public class LoginTest extends AccountSteps {

    @Test
    public void logInFromMyTabShowsMyName() throws Exception {
        ActivityController<MainActivity> main = openMyTab();
        TextView name = main.get().findViewById(R.id.user_name_tv_gerenzongxin);
        TextView tel = main.get().findViewById(R.id.tv_constomer_tel);
        // Logged out, the header shows this placeholder.
        assertEquals("登录/注册", name.getText().toString());
        // The service phone arrives in a server reply, so the test waits until the label equals
        // the value in the server's store.
        waitFor(() -> server.store().serviceTel.equals(tel.getText().toString()));

        // Tapping the icon while logged out starts LoginActivity, which next then builds.
        tap(main.get(), R.id.img_user_icon);
        LoginActivity login = (LoginActivity) next(main.get());
        type(login, R.id.edtext_user_name_login, SEEDED_MOBILE);
        type(login, R.id.editext_pwd_login, SEEDED_PASSWORD);
        tap(login, R.id.button_go_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming MainActivity runs its onResume again, after which the header is
        // expected to show the stored user, 体验用户 for the seeded account.
        main.pause().resume();
        waitFor(() -> "体验用户".equals(name.getText().toString()));
        ImageView icon = main.get().findViewById(R.id.img_user_icon);
        // Glide clears the icon while it loads the user's picture
        waitFor(() -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.mipmap.imgetwo_lhl_my);
    }

    @Test
    public void shortPasswordIsNotSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtext_user_name_login, SEEDED_MOBILE);
        // te123 has five characters against eight in SEEDED_PASSWORD; the screen refuses it, so
        // the User.login count stays at zero.
        type(login, R.id.editext_pwd_login, "te123");
        tap(login, R.id.button_go_login);

        assertEquals("请认真填写信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("User.login"));
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtext_user_name_login, SEEDED_MOBILE);
        // The same eight-character length as the seeded password, so it gets past the on-screen
        // check and only the server refuses it.
        type(login, R.id.editext_pwd_login, "test9999");
        tap(login, R.id.button_go_login);

        // waitFor is needed because the refusal toast comes with the server's reply, not with the
        // tap.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves HawkUtil without a stored user.
        assertNull(HawkUtil.getInstance().getUserMessage());
    }
}

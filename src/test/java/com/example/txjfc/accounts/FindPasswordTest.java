/*
 * Walks the forgotten-password flow from LoginActivity into FindPwdActivity. The user types the
 * phone, the SMS code the server issued and a new password. The test then logs in with that
 * password on the same login screen. A ten-digit phone must be refused on screen, with no
 * Base.smsSend2 request sent.
 */
package com.example.txjfc.accounts;

import static org.junit.Assert.assertEquals;

import com.example.txjfc.NewUI.Gerenzhongxin.FindPwdActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Recovering a forgotten password from the login screen (忘记密码). */
public class FindPasswordTest extends AccountSteps {

    @Test
    public void recoveredPasswordLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_tv_forget_pwd);
        // next builds, with its Intent, the activity the tap started, as if launched from the
        // login screen.
        FindPwdActivity find = (FindPwdActivity) next(login);

        type(find, R.id.editext_tel_register_find_pwd, SEEDED_MOBILE);
        tap(find, R.id.tv_get_yanzhengma_find_pwd);
        // smsCodeSentTo waits for the sent toast before reading the server's code for this number,
        // so the code typed is the one just issued.
        type(find, R.id.editext_get_yanzhengma_register_find_pwd, smsCodeSentTo(SEEDED_MOBILE));
        type(find, R.id.editext_password_register_find_pwd, "new5678");
        tap(find, R.id.register_button_click_find_pwd);
        waitFor(find::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

        // The login instance from the start is reused after the recovery screen finishes; its
        // fields are typed over.
        type(login, R.id.edtext_user_name_login, SEEDED_MOBILE);
        type(login, R.id.editext_pwd_login, "new5678");
        tap(login, R.id.button_go_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedPhoneGetsNoCode() throws Exception {
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // Ten digits, one fewer than the eleven in SEEDED_MOBILE.
        type(find, R.id.editext_tel_register_find_pwd, "1380000000");
        tap(find, R.id.tv_get_yanzhengma_find_pwd);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Zero smsSend2 requests shows the refusal happened on the device, before any request.
        assertEquals(0, sent("Base.smsSend2"));
    }
}

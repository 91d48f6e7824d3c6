/*
 * Drives the registration screen with Robolectric against the test server: type a phone number,
 * ask for an SMS code, read back the code the server issued, type a password and submit. The first
 * test reaches the screen from the login screen and checks both the user saved through HawkUtil
 * and the password stored on the server. The other two check that a wrong code and an unticked
 * agreement create no account, the latter without sending User.register at all.
 */
package com.example.txjfc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.RegisterActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registering a new account with phone, SMS code and password (the login screen's 快速注册). */
public class RegisterTest extends AccountSteps {
    private static final String NEW_MOBILE = "13912345678";

    @Test
    public void registerFromLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opening registration closes the login screen, so the register screen is taken as the
        // activity the login screen started.
        tap(login, R.id.telphone_quick_register_login22222);
        assertTrue(login.isFinishing());
        RegisterActivity register = (RegisterActivity) next(login);

        type(register, R.id.editext_tel_register, NEW_MOBILE);
        tap(register, R.id.tv_get_yanzhengma);
        // The code typed is the one the server recorded for this number, so the test does not
        // depend on how codes are generated.
        type(register, R.id.editext_get_yanzhengma_register, smsCodeSentTo(NEW_MOBILE));
        type(register, R.id.editext_password_register, "abc123");
        tap(register, R.id.register_button_click);

        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_MOBILE, HawkUtil.getInstance().getUserMessage().getMobile());
        assertEquals("abc123", server.store().userByMobile(NEW_MOBILE).password);
    }

    @Test
    public void wrongSmsCodeIsRefusedByTheServer() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.editext_tel_register, NEW_MOBILE);
        tap(register, R.id.tv_get_yanzhengma);
        // Picks a code sure to differ from the issued one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        String wrong = "000000".equals(smsCodeSentTo(NEW_MOBILE)) ? "111111" : "000000";
        type(register, R.id.editext_get_yanzhengma_register, wrong);
        type(register, R.id.editext_password_register, "abc123");
        tap(register, R.id.register_button_click);

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertNull(server.store().userByMobile(NEW_MOBILE));
        assertNull(HawkUtil.getInstance().getUserMessage());
    }

    @Test
    public void untickedAgreementIsNotSent() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.editext_tel_register, NEW_MOBILE);
        type(register, R.id.editext_get_yanzhengma_register, "123456");
        type(register, R.id.editext_password_register, "abc123");
        // No SMS was requested here and the code is made up, so the refusal has to happen before
        // any request; the zero count of User.register below checks that.
        tap(register, R.id.checkbox_login_tv_i_do);
        tap(register, R.id.register_button_click);

        assertEquals("请查阅协议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("User.register"));
    }
}

/*
 * Tests cover the personal tab header, the customer service entry, QQ and WeChat sign-in with
 * phone binding, and the agreement page. Most tests open the tab through openMyTab and wait for
 * the requests that fill the header or the service number. Sign-in results come from profiles set
 * on UMShareAPI for each platform, and these are cleared after every test. Login state is held in
 * HawkUtil, which the logged-out tests clear directly.
 */
package com.example.txjfc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.BindTelNumberActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.dizhi.Dizhi_MainActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The 我的 header, customer service, QQ/WeChat sign-in with phone binding, the agreement. */
public class MyTabTest extends PersonalTestBase {

    /**
     * Sign-in profiles are cleared after each test so a profile set by one test cannot sign in a
     * later one.
     */
    @After
    public void noSignInProfile() {
        UMShareAPI.setTestProfile(SHARE_MEDIA.QQ, null);
        UMShareAPI.setTestProfile(SHARE_MEDIA.WEIXIN, null);
    }

    /** Logged in, the header shows the nickname from User.getInfo and the service number. */
    @Test
    public void headerShowsProfileAndServiceNumber() throws Exception {
        logIn();
        MainActivity main = openMyTab();
        TextView name = main.findViewById(R.id.user_name_tv_gerenzongxin);
        TextView tel = main.findViewById(R.id.tv_constomer_tel);
        // The nickname and service number come from separate replies, so a single wait covers
        // both.
        waitFor(() -> "体验用户".equals(name.getText().toString()) && "400-860-5310".equals(tel.getText().toString()));
    }

    /** On a 720×1280 screen the 地址管理 row has room, and a finger on it opens the address list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addressRowIsReachableOnTheScreen() throws Exception {
        logIn();
        MainActivity main = openMyTab();
        // At w360dp-h640dp with xhdpi at 2 pixels per dp the screen is 720×1280; touch needs the
        // row within those bounds to reach it.
        touch(main.findViewById(R.id.my_address_rv_intent));
        assertEquals(Dizhi_MainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged out, the header reads 登录/注册 and a tap opens the login screen. */
    @Test
    public void loggedOutHeaderOpensLogin() throws Exception {
        HawkUtil.getInstance().setUserMessage(null);
        // Clearing both the stored user and the login flag puts the app in its logged-out state
        // before the tab opens.
        HawkUtil.getInstance().setUserMessageLoginBoo("false");
        MainActivity main = openMyTab();
        TextView name = main.findViewById(R.id.user_name_tv_gerenzongxin);
        assertEquals("登录/注册", name.getText().toString());
        // A logged-out tap on the favourites entry opens the login screen instead of the list.
        click(main, R.id.wo_shoucang);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the header does not request the user's info.
        assertEquals(0, count("User.getInfo"));
    }

    /** The service entry opens the dialler with the number from Base.getServiceTel. */
    @Test
    public void serviceEntryDialsTheNumber() throws Exception {
        // CALL_PHONE is granted first so that the tap is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = openMyTab();
        TextView tel = main.findViewById(R.id.tv_constomer_tel);
        waitFor(() -> "400-860-5310".equals(tel.getText().toString()));
        click(main, R.id.constomer_service_rv);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:400-860-5310", dial.getData().toString());
    }

    /** Without a number the entry only says so. */
    @Test
    public void serviceEntryWithoutNumberToasts() throws Exception {
        // An empty service number in the store leaves the entry without a number.
        server.store().serviceTel = "";
        MainActivity main = openMyTab();
        waitForRequests("Base.getServiceTel", 1);
        // The request and its reply must finish before the tap, so the empty number is already
        // applied.
        waitForReplies();
        click(main, R.id.constomer_service_rv);
        assertEquals("暂无客服电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** An unbound QQ account is bound to a phone number, after which QQ signs straight in. */
    @Test
    public void qqSignInBindsAPhoneThenLogsIn() throws Exception {
        // A QQ profile with an openid makes the QQ button return that account instead of
        // cancelling.
        UMShareAPI.setTestProfile(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "qq-open-1"));
        MainActivity main = openMyTab();
        click(main, R.id.img_user_icon);
        Activity login = next(main);
        click(login, R.id.login_qq);
        waitForStart(login);
        // An openid not yet bound to a phone leads to the bind screen instead of a direct login.
        Activity bind = next(login);
        assertTrue(bind instanceof BindTelNumberActivity);
        ((EditText) bind.findViewById(R.id.editext_tel_register_find_pwd)).setText("13900000001");
        click(bind, R.id.tv_get_yanzhengma_find_pwd);
        // The server records the SMS code it sends, and the test types that code into the form.
        waitFor(() -> server.lastSmsCode("13900000001") != null);
        ((EditText) bind.findViewById(R.id.editext_get_yanzhengma_register_find_pwd))
                .setText(server.lastSmsCode("13900000001"));
        click(bind, R.id.register_button_click_find_pwd);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", HawkUtil.getInstance().getUserMessage().getMobile());
        // Binding registers the user with from "qq", matching the platform used.
        assertEquals("qq", last("User.register").get("from"));

        // logged out (as Settings does), a later QQ sign-in logs straight in
        HawkUtil.getInstance().setUserMessage(null);
        HawkUtil.getInstance().setUserMessageLoginBoo("false");
        MainActivity main2 = openMyTab();
        click(main2, R.id.img_user_icon);
        Activity again = next(main2);
        click(again, R.id.login_qq);
        // The openid is now bound, so the second QQ sign-in finishes the login screen without the
        // bind screen.
        waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", HawkUtil.getInstance().getUserMessage().getMobile());
    }

    /** A cancelled QQ sign-in only says so. */
    @Test
    public void cancelledSignInToasts() throws Exception {
        MainActivity main = openMyTab();
        click(main, R.id.img_user_icon);
        Activity login = next(main);
        // No WeChat profile is set, and the test expects the cancel toast and no third-party login
        // request.
        click(login, R.id.login_wx);
        waitForToast("取消了");
        assertEquals(0, count("User.loginThr"));
    }

    /** A bad phone number gets no code. */
    @Test
    public void bindingWithBadPhoneSendsNoCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindTelNumberActivity.class)
                .putExtra("openid", "wx-open-1").putExtra("qq_wx", "wx");
        Activity bind = org.robolectric.Robolectric.buildActivity(BindTelNumberActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.editext_tel_register_find_pwd)).setText("1380000");
        click(bind, R.id.tv_get_yanzhengma_find_pwd);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No SMS request is sent for the bad number.
        assertEquals(0, count("Base.smsSend2"));
    }

    /** The login screen's agreement link shows the agreement page. */
    @Test
    public void agreementPageLoads() throws Exception {
        MainActivity main = openMyTab();
        click(main, R.id.img_user_icon);
        Activity login = next(main);
        click(login, R.id.tv_xieyi_login_2login);
        Activity agreement = next(login);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.txjf_titile_content)).getText().toString());
        WebView web = agreement.findViewById(R.id.webView_agreement_login);
        // The page loaded is the agreement URL held in KeyConstants.
        assertEquals(KeyConstants.wd_str_agreement_url, shadowOf(web).getLastLoadedUrl());
    }
}

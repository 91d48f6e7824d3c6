/*
 * Drives a login screen with two routes to a signed-in session: phone number plus password, and QQ
 * or WeChat authorization through the Umeng share SDK. Opening the screen first marks the stored
 * user as logged out. A successful server reply on either route then writes the returned user data
 * and a "true" flag through HawkUtil, signs the user into Umeng analytics and closes the screen.
 * The social route runs in order: the click records "qq" or "wx" in qq_wx and rebuilds the
 * platform list, then starts authorization; the result comes back through onActivityResult to
 * authListener, and loginButton3 posts the returned openid. The title back button and the hardware
 * back key both adjust two ACache page markers before finishing.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserLoginMessagesJb;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsChecker;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.button_go_login)
    Button buttonGoLogin;
    @BindView(R.id.tv_xieyi_login_2login)
    TextView tvXieyiLogin2login;
    @BindView(R.id.edtext_user_name_login)
    EditText edtextUserNameLogin;
    @BindView(R.id.view_quick_register_line)
    View viewQuickRegisterLine;
    @BindView(R.id.editext_pwd_login)
    EditText editextPwdLogin;
    @BindView(R.id.show_or_hint_img_login)
    ImageView showOrHintImgLogin;
    @BindView(R.id.login_rv_click_button222)
    RelativeLayout loginRvClickButton222;
    @BindView(R.id.login_img_main)
    ImageView loginImgMain;
    @BindView(R.id.rv_1)
    RelativeLayout rv1;
    @BindView(R.id.ll_quick_img_two)
    LinearLayout llQuickImgTwo;
    @BindView(R.id.txjf_back_activity_login)
    ImageView txjfBackActivityLogin;
    @BindView(R.id.rv_login_pwd_word)
    RelativeLayout rvLoginPwdWord;
    @BindView(R.id.rv_login_telphone)
    RelativeLayout rvLoginTelphone;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wx)
    ImageView loginWx;
    @BindView(R.id.txjf_fanhui_xiugai_login)
    RelativeLayout txjfFanhuiXiugaiLogin;
    @BindView(R.id.txjf_shouhsangjiao_img_login)
    ImageView txjfShouhsangjiaoImgLogin;
    @BindView(R.id.txjf_titile_content_login)
    TextView txjfTitileContentLogin;
    @BindView(R.id.txjf_youshangjiao_login)
    TextView txjfYoushangjiaoLogin;
    @BindView(R.id.telphone_quick_register_login22222)
    TextView telphoneQuickRegisterLogin22222;
    @BindView(R.id.login_tv_forget_pwd)
    TextView loginTvForgetPwd;
    @BindView(R.id.login_tv_i_do)
    TextView loginTvIDo;

    IntentFilter iFilter;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Tracks whether the password is shown in plain text. False matches the closed-eye icon and
     * masked input set in onCreate, and each tap on the eye icon flips it.
     */
    private boolean boo = false;
    private ACache aCache;
    private ZLoadingDialog dialog22;
    /**
     * Holds "qq" or "wx" from the last social-login click. authListener reads it later, when
     * authorization completes, so it must be set before doOauthVerify is called.
     */
    private String qq_wx;

    //自定义分享面板的平台
    private SHARE_MEDIA[] list = new SHARE_MEDIA[]{
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.FACEBOOK,
            SHARE_MEDIA.TWITTER,
            SHARE_MEDIA.LINKEDIN,
            SHARE_MEDIA.DOUBAN,
            SHARE_MEDIA.RENREN,
            SHARE_MEDIA.KAKAO,
            SHARE_MEDIA.VKONTAKTE,
            SHARE_MEDIA.DROPBOX

    };
    /**
     * Static, so every instance of this screen shares one list. initPlatforms clears and refills
     * it on each social-login click, and the click handlers pick entries from it by position.
     */
    public static ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);

        txjfTitileContentLogin.setText("");
        showOrHintImgLogin.setBackgroundResource(R.mipmap.sleep_login);
        aCache = ACache.get(getApplicationContext());
        // Each time the screen is created, the stored login flag is set to "false" and the stored
        // user data is replaced with the data of a freshly built bean, so the app counts as logged
        // out until a login here succeeds.
        HawkUtil.getInstance().setUserMessageLoginBoo("false");
        // The phone input type brings up a numeric keypad for the account field.
        edtextUserNameLogin.setInputType(InputType.TYPE_CLASS_PHONE);
        HawkUtil.getInstance().setUserMessage(new UserLoginMessagesJb().getData());
        mPermissionsChecker = new PermissionsChecker(this);
        //等待弹窗
        dialog22 = new ZLoadingDialog(this);
        // Configures a grey rotating-circle loading dialog with a hint text; touches outside it do
        // not cancel it.
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
    }

  //第三方登陆的初始化
    private void initPlatforms() {
        // Rebuilds platforms from list in the same order, skipping any entry whose name equals
        // GENERIC. None of the eleven entries is GENERIC, so index 0 is QQ and index 2 is WEIXIN,
        // which the click handlers rely on.
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }

    /**
     * One handler serves the eight views listed in the annotation and branches on the clicked
     * view's id.
     */
    @Nullable
    @OnClick({R.id.txjf_fanhui_xiugai_login, R.id.show_or_hint_img_login, R.id.button_go_login, R.id.login_wx,
            R.id.telphone_quick_register_login22222, R.id.tv_xieyi_login_2login,R.id.login_qq,R.id.login_tv_forget_pwd})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai_login:
                //返回
                String jianting = aCache.getAsString("shouye_shouye");
                String jianting_pt = aCache.getAsString("pintuan_shouye");
                if ("订单".equals(jianting) || "订单".equals(jianting_pt) || "拼团".equals(jianting_pt)) {
                    aCache.put("shouye_shouye", "首页");
                    aCache.put("pintuan_shouye", "首页");
                } else if ("我的".equals(jianting)) {
                    aCache.put("shouye_shouye", jianting);
                }
                finish();
                break;
            case R.id.show_or_hint_img_login:
                // The first tap shows the password in plain text with the open-eye icon, and the
                // next tap masks it again. Switching the transformation method can move the
                // cursor, so it is put back at the end of the text.
                if (boo == false) {
                    showOrHintImgLogin.setBackgroundResource(R.mipmap.see_login);
                    editextPwdLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    boo = true;
                } else {
                    showOrHintImgLogin.setBackgroundResource(R.mipmap.sleep_login);
                    editextPwdLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //光标之后
                    editextPwdLogin.setSelection(editextPwdLogin.length());
                    boo = false;
                }
                //光标之后
                editextPwdLogin.setSelection(editextPwdLogin.length());
                break;
            case R.id.login_qq:
                //第三方登陆
                qq_wx = "qq";
                initPlatforms();
                // Index 0 of the rebuilt list is QQ. The authorization result arrives later
                // through onActivityResult and authListener, not as a return value here.
                boolean isauth=UMShareAPI.get(this).isAuthorize(this,platforms.get(0).mPlatform);
                UMShareAPI.get(this).doOauthVerify(this,platforms.get(0).mPlatform,authListener);
                Log.w("isauth", isauth +"");

                break;
            case R.id.login_wx:
                qq_wx = "wx";
                initPlatforms();
               // Index 2 of the rebuilt list is WEIXIN, the third entry of list.
               boolean isauth2=UMShareAPI.get(this).isAuthorize(this,platforms.get(2).mPlatform);
                Log.w("isauth2", isauth2 +"");
                //微信
                UMShareAPI.get(this).doOauthVerify(this,platforms.get(2).mPlatform,authListener);

                break;
            case R.id.button_go_login:
                //登录
                if (!TextUtils.isEmpty(edtextUserNameLogin.getText().toString().trim())
                        && !TextUtils.isEmpty(editextPwdLogin.getText().toString().trim())
                        && editextPwdLogin.getText().toString().trim().length() >= 6) {
                    loginButtonClick(edtextUserNameLogin.getText().toString().trim(), editextPwdLogin.getText().toString().trim());
                } else {
                    ToastUtil.show(this, "请认真填写信息");
                }
                break;
            case R.id.telphone_quick_register_login22222:
                //快速注册
                Intent intent2 = new Intent(this, RegisterActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.login_tv_forget_pwd:
                Intent intent = new Intent(this,FindPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_xieyi_login_2login:
                //使用协议
                Intent intent_agreement = new Intent(this,LoginAgreementActivity.class);
                startActivity(intent_agreement);
                break;
        }
    }

    /**
     * Sends the User.login request with the trimmed phone number, the password and the JPush
     * registration id, so the server receives the device's push id with the account. The reply is
     * handled in the callback registered right after the request call.
     */
    public void loginButtonClick(String editext_tel, String password) {
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        Log.e("极光推送", rid);
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.login");
        params.put("userName", editext_tel);
        params.put("password", password);
        params.put("jgRegId", rid);
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject2(LoginActivity.this, params, KeyConstants.str_common_url, "登录");


        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "CallBackObject: " + result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    // Code 0 means success. The whole reply is parsed into UserLoginMessagesJb,
                    // its data and a "true" flag are stored through HawkUtil, an "is_login"
                    // broadcast tells registered receivers that the user changed, and Umeng gets
                    // the user id before the screen closes. Any other code shows the server's msg
                    // field as a toast.
                    if (code == 0) {

                        // The "shouye_shouye" marker is read and written back with the same value.
                        String jianting = aCache.getAsString("shouye_shouye");

                        aCache.put("shouye_shouye", jianting);
                        Gson gson_er = new Gson();

                        final UserLoginMessagesJb duanxin_yanzhengma = gson_er.fromJson(result, UserLoginMessagesJb.class);
                        HawkUtil.getInstance().setUserMessage(duanxin_yanzhengma.getData());
                        HawkUtil.getInstance().setUserMessageLoginBoo("true");
                        HawkUtil.getInstance().getUserMessage().setFace(duanxin_yanzhengma.getData().getFace());
                        Log.e("登录获取个人信息", HawkUtil.getInstance().getUserMessage().getFace() + "///");

                        ToastUtil.show(LoginActivity.this, "登录成功");


                        Intent intent = new Intent();
                        intent.setAction("is_login");
                        sendBroadcast(intent);
                        //友盟用户id
                        MobclickAgent.onProfileSignIn(duanxin_yanzhengma.getData().getId());

                        finish();
                    } else {
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                return result;
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //友盟授权登陆回调
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("data1111111111111111111", data.toString());
            //获取openid
            String str_openid =  data.get("openid");
            loginButton3(str_openid, qq_wx);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failures show the throwable's message in a long toast. Cancellation
            // below shows its own toast, and neither path reaches loginButton3.
            Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle to UMShareAPI so it can save its own state along with the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    /**
     * Posts User.loginThr with only the openid. Code 0 stores the returned user data and the
     * "true" flag as the password login does, and signs in to Umeng with qq_wx as the provider
     * name. Any other code opens BindTelNumberActivity with the openid and qq_wx. This screen
     * closes in both cases.
     */
    public void loginButton3(String openId, final String qq_wx) {

        Map<String, String> params = new HashMap<>();
        params.put("method", "User.loginThr");
        params.put("openId", openId);
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "第三方登录");

        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "CallBackObject: " + result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    // JSON对象的解析。
                    int code = obj.getInt("code");

                    Log.w("State", code + "/");
                    if (code == 0) {
                        //友盟用户统计
                        Gson gson_er = new Gson();
                        final UserLoginMessagesJb duanxin_yanzhengma = gson_er.fromJson(result, UserLoginMessagesJb.class);
                        HawkUtil.getInstance().setUserMessage(duanxin_yanzhengma.getData());
                        HawkUtil.getInstance().setUserMessageLoginBoo("true");

                        ToastUtil.show(LoginActivity.this, "登录成功");


                        Log.e("第三方登录获取个人信息", HawkUtil.getInstance().getUserMessage().getFace() + "///");
                        Log.e("用户id",  duanxin_yanzhengma.getData().getId());
                        // Unlike the password login, this sign-in call passes the provider string
                        // "qq" or "wx" as the first argument.
                        MobclickAgent.onProfileSignIn(qq_wx , duanxin_yanzhengma.getData().getId());

                        finish();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, BindTelNumberActivity.class);
                        // The extras carry the openid and provider that the next screen needs to
                        // link this social account to a phone number.
                        intent.putExtra("openid",openId);
                        intent.putExtra("qq_wx",qq_wx);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                String jianting = aCache.getAsString("shouye_shouye");
                String jianting_pt = aCache.getAsString("pintuan_shouye");
                if ("订单".equals(jianting) || "订单".equals(jianting_pt) || "拼团".equals(jianting_pt)) {
                    aCache.put("shouye_shouye", "首页");
                    aCache.put("pintuan_shouye", "首页");
                } else if ("我的".equals(jianting)) {
                    aCache.put("shouye_shouye", jianting);
                }
                finish();
                // 处理事件
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


}

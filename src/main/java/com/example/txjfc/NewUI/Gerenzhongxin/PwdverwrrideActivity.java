/*
 * Lets a signed-in user reset the password for the mobile number stored for them. It shows that
 * number with the middle digits masked, requests an SMS code for it, and submits the code together
 * with a new password. onCreate reads the stored user record and builds the platforms list, which
 * findUserPwd later reads by index. Every click goes to onclik, which starts one of two server
 * calls. Both calls reply through callbacks: these either update the code label or, after a
 * successful reset, revoke social logins, clear the local session and open the login screen.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserLoginMessagesJb;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.YanZhengMa;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.PwdCheckUtil;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.TimeCountUti;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdverwrrideActivity extends AppCompatActivity {
    private static final String TAG = "PwdverwrrideActivity";
    /**
     * Holds the stored mobile number. It stays empty when the user record has none; the code
     * button's mobile check then fails, and a reset request would send an empty mobile.
     */
    private String string_tel = "";
    private ACache aCache;
    /**
     * Password visibility flag. False means the field is masked, which matches the closed-eye icon
     * set in onCreate; each tap on the eye icon flips it.
     */
    private boolean boo;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.double_setting_tel_tv)
    TextView doubleSettingTelTv;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.tv_overrwrite_content_pwd)
    TextView tvOverrwriteContentPwd;
    @BindView(R.id.current_rl_pwd_wride)
    RelativeLayout currentRlPwdWride;
    @BindView(R.id.editext_get_yzm_update_pwd)
    EditText editextGetYzmUpdatePwd;
    @BindView(R.id.view_yzm_yanzhengma)
    View viewYzmYanzhengma;
    @BindView(R.id.tv_get_yzm_pwd)
    TextView tvGetYzmPwd;
    @BindView(R.id.rv_word_pwd_overwride)
    RelativeLayout rvWordPwdOverwride;
    @BindView(R.id.editext_password_update_pwd)
    EditText editextPasswordUpdatePwd;
    @BindView(R.id.hint_or_show_img_update_pwd)
    ImageView hintOrShowImgUpdatePwd;
    @BindView(R.id.rv_pwd_word_pwd_overwride)
    RelativeLayout rvPwdWordPwdOverwride;
    @BindView(R.id.login_rv_click_button_pwd_overwride)
    RelativeLayout loginRvClickButtonPwdOverwride;
    @BindView(R.id.button_click_updata_pwd)
    Button buttonClickUpdataPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_overwrite);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        txjfTitileContent.setText("重置密码");
        initPlatforms();
        // Reads the user record from HawkUtil. A non-empty mobile is kept in string_tel and used
        // by both the SMS request and the reset request.
        if (TextUtils.isEmpty(HawkUtil.getInstance().getUserMessage().getMobile())) {
            doubleSettingTelTv.setText("无");
        } else {
            string_tel = HawkUtil.getInstance().getUserMessage().getMobile();
            aCache = ACache.get(this);
            // mask the middle digits of the phone number
            String str_tel = string_tel.substring(0, 3) + "****" + string_tel.substring(7);
            // For an 11-digit number such as 13812345678, the first three characters and
            // everything from index 7 onward are kept, giving 138****5678. The substring call
            // needs at least seven characters.
            doubleSettingTelTv.setText(str_tel);
        }
        // The field starts masked because boo starts false, so the matching closed-eye icon is
        // shown first.
        hintOrShowImgUpdatePwd.setBackgroundResource(R.mipmap.sleep_login);
        aCache = ACache.get(this);
    }

    /**
     * Filled by initPlatforms in the order of list. findUserPwd reads index 0 and index 2, which
     * come from QQ and WEIXIN as long as no listed value's string form equals GENERIC's.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    private SHARE_MEDIA[] list = {SHARE_MEDIA.QQ, SHARE_MEDIA.SINA,
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER, SHARE_MEDIA.LINKEDIN, SHARE_MEDIA.DOUBAN,
            SHARE_MEDIA.RENREN, SHARE_MEDIA.KAKAO, SHARE_MEDIA.VKONTAKTE, SHARE_MEDIA.DROPBOX};

    private void initPlatforms() {
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            // Filters by comparing string forms with GENERIC. Any entry dropped here would shift
            // the indexes that findUserPwd relies on.
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }

    /**
     * One handler for the four views that have click bindings. The back row only closes this
     * screen.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.tv_get_yzm_pwd, R.id.hint_or_show_img_update_pwd, R.id.button_click_updata_pwd})
    public void onclik(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.tv_get_yzm_pwd:
                // The check uses the stored number, not any input. The label is set before the
                // request, and a non-zero response code or an unreadable reply puts it back to
                // "重新获取".
                if (KeyConstants.isMobileNO(string_tel.trim())) {
                    tvGetYzmPwd.setText("正在发送");
                    getYanZhengMa(string_tel);
                } else {
                    ToastUtil.show(this, "请认真填写信息");
                }
                break;
            // Each tap switches between plain and masked display and swaps the eye icon to match.
            case R.id.hint_or_show_img_update_pwd: {
                if (!boo) {
                    boo = true;
                    hintOrShowImgUpdatePwd.setBackgroundResource(R.mipmap.see_login);
                    editextPasswordUpdatePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    boo = false;
                    hintOrShowImgUpdatePwd.setBackgroundResource(R.mipmap.sleep_login);
                    editextPasswordUpdatePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the caret, so it is put back at the
                // end of the text.
                editextPasswordUpdatePwd.setSelection(editextPasswordUpdatePwd.length());
                break;
            }
            case R.id.button_click_updata_pwd:
                // The trimmed code must be non-empty and the trimmed password at least six
                // characters long before the character check runs. For example, " ab12c " trims to
                // five characters and gets the generic toast. Only the trimmed values are sent.
                if (!TextUtils.isEmpty(editextGetYzmUpdatePwd.getText().toString().trim()) && editextPasswordUpdatePwd.getText().toString().trim().length() >= 6) {
                    if (PwdCheckUtil.isLetterDigit(editextPasswordUpdatePwd.getText().toString().trim())) {
                        findUserPwd(editextGetYzmUpdatePwd.getText().toString().trim(), editextPasswordUpdatePwd.getText().toString().trim());
                    } else {
                        ToastUtil.show(this, "密码由数字和字母组成");
                    }
                } else {
                    ToastUtil.show(this, "请认真填写信息");
                }
                break;
        }
    }


    /**
     * Asks the server to text a code to the given number, using method Base.smsSend2 and type
     * auth. The reply arrives as a raw string in CallBackObject.
     */
    public void getYanZhengMa(String edtiext_tel_number) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.smsSend2");
        params.put("mobile", edtiext_tel_number);
        params.put("type", "auth");
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject(this, params, KeyConstants.str_common_url, "修改密码短信发送");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("dev", "CallBackObject: " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getInt throws JSONException when code is missing or not numeric. The catch
                    // below then restores the label and shows a failure toast.
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    if (code == 0) {
                        // Code 0 starts a countdown of 60000 ms that ticks every 1000 ms, which is
                        // 60 ticks, and hands it the code label.
                        TimeCountUti timeCountUtil = new TimeCountUti(PwdverwrrideActivity.this, 60000L, 1000L, tvGetYzmPwd);
                        timeCountUtil.start();
                        Gson gson_er = new Gson();
                        // The same reply is parsed a second time with Gson, only to read data.msg
                        // for the toast.
                        YanZhengMa duanxin_yanzhengma = gson_er.fromJson(result, YanZhengMa.class);
                        ToastUtil.show(PwdverwrrideActivity.this, duanxin_yanzhengma.getData().getMsg());
                    } else {
                        tvGetYzmPwd.setText("重新获取");
                        // getString also throws when msg is absent, so such replies end up in the
                        // catch as well.
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    tvGetYzmPwd.setText("重新获取");
                    ToastUtil.show(getApplicationContext(), "发送失败，请重试");
                }
                return result;
            }
        });
    }

    /**
     * Submits the reset with the stored mobile rather than anything typed, plus the SMS code, the
     * new password and the saved session. The reply is mapped to UserLoginMessagesJb.
     */
    public void findUserPwd(String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.passwordEdit");
        params.put("mobile", string_tel);
        params.put("code", code);
        params.put("password", password);
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, UserLoginMessagesJb.class, "修改密码");
        okgo.callBack(new Cc<UserLoginMessagesJb>() {
            @Override
            public void CallBack(UserLoginMessagesJb tClass) {
                // Only code 0 is acted on. Any other code leaves the screen unchanged and shows no
                // message.
                if (tClass.getCode() == 0) {
                    ToastUtil.show(PwdverwrrideActivity.this, "设置成功,请重新登录");
                    // Checks QQ (index 0) and WeChat (index 2) separately and revokes whichever is
                    // authorised. authListener receives the result of each revocation.
                    boolean isauth = UMShareAPI.get(PwdverwrrideActivity.this).isAuthorize(PwdverwrrideActivity.this, platforms.get(0).mPlatform);
                    boolean isauth1 = UMShareAPI.get(PwdverwrrideActivity.this).isAuthorize(PwdverwrrideActivity.this, platforms.get(2).mPlatform);
                    if (isauth1) {
                        UMShareAPI.get(PwdverwrrideActivity.this).deleteOauth(PwdverwrrideActivity.this, platforms.get(2).mPlatform, authListener);
                    }
                    if (isauth) {
                        UMShareAPI.get(PwdverwrrideActivity.this).deleteOauth(PwdverwrrideActivity.this, platforms.get(0).mPlatform, authListener);
                    }
                    // Replaces the stored user record with the data of a new UserLoginMessagesJb
                    // and sets the login flag to "false" before opening LoginActivity. finish then
                    // removes this screen from the back stack.
                    HawkUtil.getInstance().setUserMessage(new UserLoginMessagesJb().getData());
                    HawkUtil.getInstance().setUserMessageLoginBoo("false");
                    startActivity(new Intent(PwdverwrrideActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Receives the results of the deleteOauth calls. A completed revocation sets the login flag to
     * "false" again. An error shows a long toast with the throwable's message, and a cancel shows
     * a long toast of its own.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            HawkUtil.getInstance().setUserMessageLoginBoo("false");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(PwdverwrrideActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(PwdverwrrideActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}

/*
 * Links a phone number to an account that signed in through the third-party source named by the
 * "qq_wx" extra and identified by the "openid" extra. The user types a phone number and requests
 * an SMS code, which getYanZhengMa sends as Base.smsSend2 with type binding. The user then submits
 * phone and code, which registerButton3Click sends as User.register together with the source and
 * openId. A successful reply stores the returned user data through HawkUtil, marks the user as
 * logged in, records the sign-in with MobclickAgent and closes the screen. The code request and
 * the submit are independent: submit only checks that the fields are filled and that the number
 * passes KeyConstants.isMobileNO.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserLoginMessagesJb;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.YanZhengMa;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.TimeCountUti;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindTelNumberActivity extends AppCompatActivity {

    private ACache aCache;
    private static final String TAG = "FindPwdActivity";

    /**
     * Tracks whether the password field shows plain text; false means masked, matching the
     * sleep_login icon set in onCreate.
     */
    private boolean boo = false;
    @BindView(R.id.view_yanzhengma_yanzhengma)
    View viewYanzhengmaYanzhengma;
    @BindView(R.id.rv_login_telphone_yanzhengma)
    RelativeLayout rvLoginTelphoneYanzhengma;
    @BindView(R.id.rv_login_pwd_word_yanzhengma)
    RelativeLayout rvLoginPwdWordYanzhengma;
    @BindView(R.id.rv_find_pwd_word_yanzhengma)
    RelativeLayout rvFindPwdWordYanzhengma;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.editext_tel_register_find_pwd)
    EditText editextTelRegisterFindPwd;
    @BindView(R.id.editext_password_register_find_pwd)
    EditText editextPasswordRegisterFindPwd;
    @BindView(R.id.register_button_click_find_pwd)
    Button registerButtonClickFindPwd;
    @BindView(R.id.hint_or_show_img_find_pwd)
    ImageView hintOrShowImgFindPwd;
    @BindView(R.id.rv_1_yanzhengma)
    RelativeLayout rv1Yanzhengma;
    @BindView(R.id.editext_get_yanzhengma_register_find_pwd)
    EditText editextGetYanzhengmaRegisterFindPwd;
    @BindView(R.id.tv_get_yanzhengma_find_pwd)
    TextView tvGetYanzhengmaFindPwd;
    @BindView(R.id.login_rv_click_button)
    RelativeLayout loginRvClickButton;
    private ProgressDialog progressDialog = null;
    /**
     * Both start empty and are replaced in onCreate; getStringExtra yields null when the launching
     * intent lacks the extra.
     */
    String openid="";
    String qq_wx="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);

        txjfTitileContent.setText("绑定手机号");
        // Hides the rvFindPwdWordYanzhengma row of the activity_find_pwd layout, which this screen
        // inflates.
        rvFindPwdWordYanzhengma.setVisibility(View.GONE);
        hintOrShowImgFindPwd.setBackgroundResource(R.mipmap.sleep_login);
        aCache = ACache.get(this);
        // The phone input type brings up a phone keypad for the number field.
        editextTelRegisterFindPwd.setInputType(InputType.TYPE_CLASS_PHONE);

        qq_wx=getIntent().getStringExtra("qq_wx");
        openid=getIntent().getStringExtra("openid");
    }

    @OnClick({R.id.txjf_fanhui_xiugai, R.id.hint_or_show_img_find_pwd, R.id.tv_get_yanzhengma_find_pwd, R.id.register_button_click_find_pwd})
    public void onclik(View v) {
        switch (v.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.hint_or_show_img_find_pwd:
                // Each tap flips boo and swaps both the icon and the transformation method, so the
                // icon keeps matching whether the text is masked.
                if (boo == false) {
                    boo = true;
                    hintOrShowImgFindPwd.setBackgroundResource(R.mipmap.see_login);
                    editextPasswordRegisterFindPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    boo = false;
                    hintOrShowImgFindPwd.setBackgroundResource(R.mipmap.sleep_login);
                    editextPasswordRegisterFindPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor after the last character, so typing continues at the end once
                // the display mode changes.
                editextPasswordRegisterFindPwd.setSelection(editextPasswordRegisterFindPwd.length());
                break;
            case R.id.tv_get_yanzhengma_find_pwd:
                // The emptiness test uses the raw text while the format test uses the trimmed
                // text, so a valid number with leading or trailing spaces is accepted.
                if (!TextUtils.isEmpty(editextTelRegisterFindPwd.getText().toString())&&KeyConstants.isMobileNO(editextTelRegisterFindPwd.getText().toString().trim())) {
                    // The label keeps this sending text until the reply arrives; the callback then
                    // either starts the countdown or switches the label to the resend text.
                    tvGetYanzhengmaFindPwd.setText("正在发送");
                    getYanZhengMa(editextTelRegisterFindPwd.getText().toString().trim(),qq_wx);
                } else {
                    ToastUtil.show(this,"请输入正确的手机号");
                }
                break;

            case R.id.register_button_click_find_pwd:

                // Only the presence of phone and code and the phone format are checked here;
                // whether the code matches is left to the User.register reply.
                if (!TextUtils.isEmpty(editextTelRegisterFindPwd.getText().toString())&&!TextUtils.isEmpty(editextGetYanzhengmaRegisterFindPwd.getText().toString())&&KeyConstants.isMobileNO(editextTelRegisterFindPwd.getText().toString().trim())) {
                    registerButton3Click(editextTelRegisterFindPwd.getText().toString().trim(), editextGetYanzhengmaRegisterFindPwd.getText().toString().trim(),qq_wx,openid);
                }else{
                    ToastUtil.show(this,"请认真填写信息");
                }
                break;
        }

    }







    //短信验证码获取
    public void getYanZhengMa(String edtiext_tel_number, String qq_wx) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "Base.smsSend2");
        params.put("mobile", edtiext_tel_number);
        params.put("type", "binding");
        params.put("from", qq_wx);
        OkHttp<String> okgo = new OkHttp<>();
        okgo.okgohttpObjectNoCricle(this, params, KeyConstants.str_common_url, "绑定手机号短信发送");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "CallBackObject: " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    if (code == 0) {
                        // On code 0, a TimeCountUti is built with 60000, 1000 and the send label,
                        // and then started.
                        TimeCountUti timeCountUtil = new TimeCountUti(BindTelNumberActivity.this, 60000, 1000,tvGetYanzhengmaFindPwd);
                        timeCountUtil.start();
                        // The returned value is unused, but a reply without "data" throws here and
                        // lands in the catch block, which restores the resend label.
                        obj.getString("data");
                        Gson gson_er = new Gson();
                        YanZhengMa duanxin_yanzhengma = gson_er.fromJson(result, YanZhengMa.class);
                        // The toast text comes from data.msg of the same reply, which is parsed a
                        // second time with Gson into YanZhengMa.
                        ToastUtil.show(BindTelNumberActivity.this, "" + duanxin_yanzhengma.getData().getMsg());
                    } else {
                        // Any non-zero code restores the resend label and shows the server's msg
                        // field.
                        tvGetYanzhengmaFindPwd.setText("重新发送");
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks code also ends with the resend label, so
                    // the user can request again.
                    e.printStackTrace();
                    tvGetYanzhengmaFindPwd.setText("重新发送");
                }
                return result;


            }

        });


    }
    //注册
    public void registerButton3Click(String editext_tel,String code,String qq_or_wx,String openId) {
        Log.e(TAG, editext_tel);

        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.register");
        params.put("mobile", editext_tel);
        params.put("code", code);
        params.put("from", qq_or_wx);
        params.put("openId", openId);
        OkHttp<String> okgo = new OkHttp<>();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "绑定注册");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "CallBackObject: " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    if (code == 0) {
                        // "data" and its nested "coupons" are read only for a successful reply.
                        String data = obj.getString("data");
                        // For example, data {"coupons":{"totalNum":2,"totalMoney":"30"}} gives t =
                        // 2 and a toast naming 30 as the coupon value.
                        JSONObject obj_coupons = new JSONObject(new JSONObject(data).getString("coupons"));
                        int t = obj_coupons.getInt("totalNum");
                        Log.e("totalNum_coupons", t + "个");
                        // A count of 0 shows a plain success toast and a positive count shows the
                        // coupon total; either way the code below still runs and stores the user.
                        if(t==0){
                            ToastUtil.show(BindTelNumberActivity.this, "注册成功");
                            finish();
                        }else if(t>0){
                            String totalMoney= obj_coupons.getString("totalMoney");
                            Log.e("totalNum_coupons", totalMoney + "元");
                            ToastUtil.show(BindTelNumberActivity.this, "恭喜您获得价值"+totalMoney+"元的优惠券，赶快去查看吧~");
                        }
                        Gson gson_er = new Gson();
                        // The whole reply is parsed again with Gson so that its data object can be
                        // saved as the user profile.
                        UserLoginMessagesJb duanxin_yanzhengma = gson_er.fromJson(result, UserLoginMessagesJb.class);
                        HawkUtil.getInstance().setUserMessage(duanxin_yanzhengma.getData());
                        ToastUtil.show(BindTelNumberActivity.this, "绑定成功");
                        // The analytics sign-in uses the third-party source as provider and the
                        // returned user id as account id.
                        MobclickAgent.onProfileSignIn(qq_wx, duanxin_yanzhengma.getData().getId());
                        // The login flag is stored as the string "true", not as a boolean.
                        HawkUtil.getInstance().setUserMessageLoginBoo(true + "");

                        finish();
                    } else {
                        // A non-zero code leaves the screen open and shows the server's msg.
                        String msg = obj.getString("msg");
                        ToastUtil.show(BindTelNumberActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the screen stays open with no message to the
                    // user.
                    e.printStackTrace();
                }
                return result;


            }

        });

    }

}

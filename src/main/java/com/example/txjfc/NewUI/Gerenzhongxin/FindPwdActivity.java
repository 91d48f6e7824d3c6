/*
 * A password-recovery screen: the user enters a phone number, asks for an SMS code, then submits
 * the number, the code and a new password. onclik checks the input before it calls getYanZhengMa
 * or findUserPwd. Each of those builds a parameter map, sends it through OkHttp to
 * KeyConstants.str_common_url and reads the JSON reply in a callback, where an integer "code" of 0
 * means success. The views are bound in onCreate and must exist before any click is handled. boo
 * records whether the password field shows plain text, and a successful reset closes the activity.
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

import com.example.txjfc.NewUI.Gerenzhongxin.bean.YanZhengMa;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.PwdCheckUtil;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.TimeCountUti;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends AppCompatActivity {
    private static final String TAG = "FindPwdActivity";
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.editext_tel_register_find_pwd)
    EditText editextTelRegisterFindPwd;
    @BindView(R.id.rv_login_telphone_yanzhengma)
    RelativeLayout rvLoginTelphoneYanzhengma;
    @BindView(R.id.editext_get_yanzhengma_register_find_pwd)
    EditText editextGetYanzhengmaRegisterFindPwd;
    @BindView(R.id.view_yanzhengma_yanzhengma)
    View viewYanzhengmaYanzhengma;
    @BindView(R.id.tv_get_yanzhengma_find_pwd)
    TextView tvGetYanzhengmaFindPwd;
    @BindView(R.id.rv_login_pwd_word_yanzhengma)
    RelativeLayout rvLoginPwdWordYanzhengma;
    @BindView(R.id.editext_password_register_find_pwd)
    EditText editextPasswordRegisterFindPwd;
    @BindView(R.id.hint_or_show_img_find_pwd)
    ImageView hintOrShowImgFindPwd;
    @BindView(R.id.rv_find_pwd_word_yanzhengma)
    RelativeLayout rvFindPwdWordYanzhengma;
    @BindView(R.id.login_rv_click_button)
    RelativeLayout loginRvClickButton;
    @BindView(R.id.rv_1_yanzhengma)
    RelativeLayout rv1Yanzhengma;
    @BindView(R.id.register_button_click_find_pwd)
    Button registerButtonClickFindPwd;

    /**
     * boo tracks password visibility: false means masked, which matches the sleep_login icon set
     * in onCreate, and true means shown as plain text.
     */
    private boolean boo = false;
    private ProgressDialog progressDialog = null;
    private ACache aCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding finds the views in the
        // inflated layout; the bound fields are null until bind returns.
        setContentView(R.layout.activity_find_pwd);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        txjfTitileContent.setText("找回密码");
        // This starts the icon in the masked state so it agrees with boo being false; otherwise
        // the first toggle would show an icon that does not match the field.
        hintOrShowImgFindPwd.setBackgroundResource(R.mipmap.sleep_login);
        aCache = ACache.get(this);
        // TYPE_CLASS_PHONE only changes the keyboard to a phone keypad and does not check the
        // text, so the click handler still checks it with KeyConstants.isMobileNO.
        editextTelRegisterFindPwd.setInputType(InputType.TYPE_CLASS_PHONE);
    }


    /**
     * One handler serves all four clickable views and dispatches on the view id; any other id
     * falls to default and does nothing.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.tv_get_yanzhengma_find_pwd, R.id.hint_or_show_img_find_pwd, R.id.register_button_click_find_pwd})
    public void onclik(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.tv_get_yanzhengma_find_pwd:
                // An empty number and a badly formatted number get the same toast. The number is
                // trimmed before both checks and before it is sent, so surrounding spaces never
                // reach the server.
                if (!TextUtils.isEmpty(editextTelRegisterFindPwd.getText().toString().trim())) {
                    if (KeyConstants.isMobileNO(editextTelRegisterFindPwd.getText().toString().trim())) {
                        // The label says "sending" until the reply arrives. A nonzero code sets it
                        // to "resend", and success hands it to the countdown. If the reply cannot
                        // be parsed, it is set to "resend" as well.
                        tvGetYanzhengmaFindPwd.setText("正在发送");
                        getYanZhengMa(editextTelRegisterFindPwd.getText().toString().trim());
                    } else {
                        ToastUtil.show(FindPwdActivity.this, "请输入正确的手机号");
                    }
                } else {
                    ToastUtil.show(FindPwdActivity.this, "请输入正确的手机号");
                }
                break;
            case R.id.hint_or_show_img_find_pwd:
                // Each tap flips boo and swaps both the icon and the transformation method. For
                // example, starting masked, the first tap shows plain text with see_login and the
                // second tap masks the text again with sleep_login.
                if (boo == false) {
                    boo = true;
                    hintOrShowImgFindPwd.setBackgroundResource(R.mipmap.see_login);
                    editextPasswordRegisterFindPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    boo = false;
                    hintOrShowImgFindPwd.setBackgroundResource(R.mipmap.sleep_login);
                    editextPasswordRegisterFindPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so this puts it back
                // after the last character.
                editextPasswordRegisterFindPwd.setSelection(editextPasswordRegisterFindPwd.length());
                break;
            case R.id.register_button_click_find_pwd:
                // All three fields must be non-empty after trimming, and the trimmed password
                // needs at least 6 characters. For example, "abc12" (5 characters) gets the
                // generic toast, while "abc123" goes on to the letter-and-digit check. findUserPwd
                // receives the trimmed values.
                if (!TextUtils.isEmpty(editextTelRegisterFindPwd.getText().toString().trim()) && !TextUtils.isEmpty(editextGetYanzhengmaRegisterFindPwd.getText().toString().trim()) && !TextUtils.isEmpty(editextPasswordRegisterFindPwd.getText().toString().trim()) && editextPasswordRegisterFindPwd.getText().toString().trim().length() >= 6) {
                    // The request is sent only when PwdCheckUtil.isLetterDigit returns true; a
                    // false result shows the letters-and-digits hint instead.
                    if (PwdCheckUtil.isLetterDigit(editextPasswordRegisterFindPwd.getText().toString().trim()) == true) {
                        findUserPwd(editextTelRegisterFindPwd.getText().toString().trim(), editextGetYanzhengmaRegisterFindPwd.getText().toString().trim(), editextPasswordRegisterFindPwd.getText().toString().trim());
                    } else {
                        ToastUtil.show(FindPwdActivity.this, "密码由数字和字母组成");
                    }

                } else {
                    ToastUtil.show(FindPwdActivity.this, "请认真填写信息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 得到验证码
     */

    public void getYanZhengMa(String edtiext_tel_number) {
        // The request carries the method name, the mobile number and the type "findPwd".
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "Base.smsSend2");
        params.put("mobile", edtiext_tel_number);
        params.put("type", "findPwd");
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObjectNoCricle(this, params, KeyConstants.str_common_url, "找回密码短信发送");
        // The reply handler is registered after the request call, and the callback returns the
        // reply string unchanged.
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String object) {
                Log.e("zxf", "CallBackObject: " + object);
                try {
                    JSONObject object_one = new JSONObject(object);
                    // A reply that is not JSON, or that has no integer "code", lands in the catch
                    // block.
                    int code = object_one.getInt("code");
                    Log.w("State", code + "/");
                    if (code == 0) {
                        // A 60000 ms countdown ticking every 1000 ms takes over the label of the
                        // get-code view. The toast text is data.msg, read by parsing the whole
                        // reply into YanZhengMa with Gson.
                        TimeCountUti timeCountUtil = new TimeCountUti(FindPwdActivity.this, 60000, 1000, tvGetYanzhengmaFindPwd);
                        timeCountUtil.start();
                        String data = object_one.getString("data");
                        Gson gson_er = new Gson();
                        YanZhengMa duanxin_yanzhengma = gson_er.fromJson(object, YanZhengMa.class);
                        ToastUtil.show(FindPwdActivity.this, duanxin_yanzhengma.getData().getMsg());
                    } else {
                        tvGetYanzhengmaFindPwd.setText("重新发送");
                        // A nonzero code shows the server's "msg". If "msg" is missing, getString
                        // throws and the catch block resets the label without showing a toast.
                        String msg = object_one.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvGetYanzhengmaFindPwd.setText("重新发送");
                }
                return object;
            }
        });
    }


    /**
     * 找回密码
     */

    public void findUserPwd(String editext_tel, String code, String password) {
        Log.e(TAG, "" + editext_tel);
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("method", "User.findPassword");
        parms.put("mobile", editext_tel);
        parms.put("code", code);
        parms.put("password", password);
        // The session is added only when HawkUtil holds a stored user; without one, the request
        // goes out with just the mobile number, code and password.
        if (HawkUtil.getInstance().getUserMessage() != null) {
            parms.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        }
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject(FindPwdActivity.this, parms, KeyConstants.str_common_url, "找回密码");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String object) {
                Log.e("zxf", "CallBackObject: " + object);
                try {
                    JSONObject object_one = new JSONObject(object);
                    int code = object_one.getInt("code");
                    Log.w("State", code + "/");
                    // Code 0 shows a toast and closes the screen. Any other code keeps the screen
                    // open with the server's message, so the user can correct the code or the
                    // password and submit again.
                    if (code == 0) {
                        ToastUtil.show(FindPwdActivity.this, "找回密码成功");
                        FindPwdActivity.this.finish();
                    } else {
                        String msg = object_one.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged, so the user sees no message
                    // and the screen stays as it was.
                    e.printStackTrace();
                }
                return object;
            }
        });
    }
}

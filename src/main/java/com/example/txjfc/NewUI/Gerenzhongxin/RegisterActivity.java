/*
 * Runs the phone-number sign-up screen: the user types a mobile number, asks for an SMS code,
 * enters the code and a password, and submits. onCreate binds the views through ButterKnife and
 * installs listeners, and every bound click lands in onclik, which checks the fields and calls
 * getYanZhengMa or registerButtonClick. Both send a parameter map through OkHttp to
 * KeyConstants.str_common_url and handle the JSON reply in a callback that updates the screen and
 * shows toasts. After a successful sign-up, that callback saves the user through HawkUtil and
 * closes the screen. Text watchers call buttonRegisterBg to restyle the submit area as the fields
 * fill in.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserLoginMessagesJb;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.YanZhengMa;
import com.example.txjfc.R;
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

public class RegisterActivity extends AppCompatActivity {

    private static final String TAG ="RegisterActivity";
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.view_yanzhengma_yanzhengma)
    View viewYanzhengmaYanzhengma;
    @BindView(R.id.tv_get_yanzhengma)
    TextView tvGetYanzhengma;
    @BindView(R.id.hint_or_show_img_register)
    ImageView hintOrShowImgRegister;
    @BindView(R.id.editext_password_register)
    EditText editextPasswordRegister;
    @BindView(R.id.editext_tel_register)
    EditText editextTelRegister;
    @BindView(R.id.register_button_click)
    Button registerButtonClick;
    @BindView(R.id.login_rv_click_button_register)
    RelativeLayout loginRvClickButton;
    @BindView(R.id.rv_yes_register_i_do)
    RelativeLayout rvYesRegisterIDo;
    @BindView(R.id.had_registered_go_login)
    TextView hadRegisteredGoLogin;
    @BindView(R.id.checkbox_login_tv_i_do)
    CheckBox checkboxLoginTvIDo;
    @BindView(R.id.tv_xieyi_login)
    TextView tvXieyiLogin;
    @BindView(R.id.editext_get_yanzhengma_register)
    EditText editextGetYanzhengmaRegister;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;

    /**
     * Whether the password is currently shown as plain text; it starts hidden and each tap on the
     * eye icon flips it.
     */
    private boolean boo=false;

    /**
     * Mirrors the agreement checkbox and starts true to match the box being checked in onCreate;
     * while it is false, a register tap stops with a toast before any request is sent.
     */
    private boolean boo_xy=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        MyApplication.addActivity(this);
        // Must run before any bound field is used below, because those fields are null until
        // binding fills them.
        ButterKnife.bind(this);
        checkboxLoginTvIDo.setChecked(true);
        txjfTitileContent.setText("");
        // Comes after bind because attaching a click listener makes a view clickable; this call
        // leaves the button disabled until buttonRegisterBg enables it.
        registerButtonClick.setClickable(false);
        hintOrShowImgRegister.setBackgroundResource(R.mipmap.sleep_login);
        loginRvClickButton.setBackgroundResource(R.drawable.login_slide_corners_grey);
        editextTelRegister.setInputType(InputType.TYPE_CLASS_PHONE);

        init();

        // From here on boo_xy follows the checkbox, and only the register branch of onclik reads
        // it.
        checkboxLoginTvIDo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boo_xy=isChecked;
            }
        });

    }
    /**
     * Single handler for the six views wired in the binding class; the view id picks the branch.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.had_registered_go_login, R.id.tv_get_yanzhengma, R.id.hint_or_show_img_register, R.id.register_button_click,R.id.tv_xieyi_login})
    public void onclik(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai://返回

                finish();
                break;

            case R.id.had_registered_go_login://去登录
                // Opens the login screen and finishes this one, so going back does not return to
                // registration.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.hint_or_show_img_register://显示密码
                // When hidden (boo false), it switches to plain text and the open-eye image;
                // otherwise it masks the text again and shows the closed-eye image.
                if (!boo){
                    hintOrShowImgRegister.setBackgroundResource(R.mipmap.see_login);
                    //显示文本操作語句
                    editextPasswordRegister.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    boo=true;
                }else{
                    hintOrShowImgRegister.setBackgroundResource(R.mipmap.sleep_login);
                    //隐藏文本操作語句
                    editextPasswordRegister.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editextPasswordRegister.setSelection(editextPasswordRegister.length());
                    boo=false;
                }
                // Changing the transformation method can move the cursor, so both branches put it
                // back at the end of the text.
                editextPasswordRegister.setSelection(editextPasswordRegister.length());
                break;

            case R.id.register_button_click://注册
                // Works on trimmed values: all three fields must be non-empty, the password at
                // least 6 characters and the number must pass isMobileNO. For example, password
                // "abc12" has 5 characters and ends at the "请认真填写信息" toast, with no request sent.
                if (!TextUtils.isEmpty(editextTelRegister.getText().toString().trim())
                        && !TextUtils.isEmpty(editextGetYanzhengmaRegister.getText().toString().trim())
                        && !TextUtils.isEmpty(editextPasswordRegister.getText().toString().trim())
                        && editextPasswordRegister.getText().toString().trim().length()>=6
                        && KeyConstants.isMobileNO(editextTelRegister.getText().toString().trim())){
                    // The agreement is checked before the password content, so an unchecked box
                    // reports the agreement even when the password is also rejected.
                    if (boo_xy){
                        if (PwdCheckUtil.isLetterDigit(editextPasswordRegister.getText().toString().trim())){
                            // Passes the trimmed values, so spaces around the number, code or
                            // password are never sent.
                            registerButtonClick(editextTelRegister.getText().toString().trim(),
                                    editextGetYanzhengmaRegister.getText().toString().trim(),
                                    editextPasswordRegister.getText().toString().trim());
                        }else {
                            ToastUtil.show(this,"密码由数字和字母组成");
                        }
                    }else {
                        ToastUtil.show(this,"请查阅协议");
                    }
                }else {
                    ToastUtil.show(this,"请认真填写信息");
                }
                break;

            case R.id.tv_get_yanzhengma://获取验证码
                // Only a number that passes isMobileNO starts a request; otherwise a toast asks
                // for a correct number and the label keeps its text.
                if (!TextUtils.isEmpty(editextTelRegister.getText().toString())&&
                        KeyConstants.isMobileNO(editextTelRegister.getText().toString().trim())){
                    // Stays "正在发送" until the callback sets the countdown or "重新获取"; a JSON
                    // parse error also sets "重新获取".
                    tvGetYanzhengma.setText("正在发送");
                    getYanZhengMa(editextTelRegister.getText().toString().trim());
                }else {
                    ToastUtil.show(this,"请输入正确的手机号");
                }
                break;

            case R.id.tv_xieyi_login://用户协议
                Intent intent_agreement = new Intent(this, LoginAgreementActivity.class);
                startActivity(intent_agreement);
                break;
            default:
                break;
        }
    }

    /**
     * Registers the text listeners that keep the submit area styled; onCreate calls it once, after
     * binding.
     */
    public void init(){
        editextTelRegister.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that leaves the phone text non-empty rechecks the button; clearing
                // the field to empty does not call buttonRegisterBg, so the last style stays.
                if (editextTelRegister.getText().toString().length()!=0){
                    buttonRegisterBg();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editextPasswordRegister.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editextPasswordRegister.getText().toString().length()!=0){
                    buttonRegisterBg();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The code EditText has no watcher of its own; changes to this label's text, such as
        // "正在发送" or "重新获取", also trigger a recheck.
        tvGetYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tvGetYanzhengma.getText().toString().length()!=0){
                    buttonRegisterBg();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        checkboxLoginTvIDo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中状态
                    hadRegisteredGoLogin.setClickable(true);
                } else {//未选中状态
                    hadRegisteredGoLogin.setClickable(false);
                }
            }
        });
    }

    /**
     * Styles the submit area from the raw, untrimmed field texts. If all three are non-empty, it
     * sets the bg_login image and makes the button clickable; otherwise it sets the grey corners
     * drawable. Because nothing is trimmed here, a password of three spaces counts as filled, yet
     * it fails the trimmed check in onclik.
     */
    public void buttonRegisterBg(){

        if (!TextUtils.isEmpty(editextTelRegister.getText().toString())&&
                !TextUtils.isEmpty(editextGetYanzhengmaRegister.getText().toString())&&
                !TextUtils.isEmpty(editextPasswordRegister.getText().toString())){
                loginRvClickButton.setBackgroundResource(R.mipmap.bg_login);
                registerButtonClick.setClickable(true);
            }else {
            loginRvClickButton.setBackgroundResource(R.drawable.login_slide_corners_grey);
        }
    }

    /**
     * Asks the server to send a registration SMS code to the given number, using method
     * Base.smsSend2 with type register; the reply arrives as a string in the CcObject callback.
     */
    public  void getYanZhengMa(final String  edtiext_tel_number){
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.smsSend2");
        params.put("mobile", edtiext_tel_number);
        params.put("type", "register");

        OkHttp okgo = new OkHttp();
        okgo.okgohttpObjectNoCricle(RegisterActivity.this, params, KeyConstants.str_common_url, "短信发送");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "CallBackObject: " + result);
                try {
                    JSONObject obj =new JSONObject(result);
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    if (code == 0) {
                        // A code of 0 means the send was accepted: TimeCountUti is handed the
                        // label and started, and the toast shows data.msg from the reply parsed as
                        // YanZhengMa.
                        TimeCountUti timeCountUtil = new TimeCountUti(RegisterActivity.this, 60000L, 1000L, tvGetYanzhengma);
                        timeCountUtil.start();
                        Gson gson_er = new Gson();
                        YanZhengMa duanxin_yanzhengma = gson_er.fromJson(result, YanZhengMa.class);
                        ToastUtil.show(RegisterActivity.this,duanxin_yanzhengma.getData().getMsg());
                    }else {
                        // Any other code puts the label back to "重新获取" and shows the server's msg
                        // text.
                        tvGetYanzhengma.setText("重新获取");
                        String msg = obj.getString("msg");
                        ToastUtil.show(RegisterActivity.this,msg);
                    }


                } catch (JSONException e1) {
                    // A reply that is not JSON or lacks an int code lands here and resets the
                    // label, so it no longer reads "正在发送".
                    e1.printStackTrace();
                    tvGetYanzhengma.setText("重新获取");
                }
                return result;
            }
        });
    }

    /**
     * Submits User.register with the number, SMS code and password, then handles the reply in the
     * callback.
     */
    public  void registerButtonClick(
            final String  editext_tel,
            final String  code,
            final String  password){
        Log.e(TAG,editext_tel);

        Map<String, String> params = new HashMap<>();
        params.put("method", "User.register");
        params.put("mobile", editext_tel);
        params.put("code",    code);
        params.put("password", password);

        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject2(RegisterActivity.this, params, KeyConstants.str_common_url, "立即注册");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "CallBackObject: " + result);
                try {

                    JSONObject obj =new JSONObject(result);
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");

                    // The reply must carry data as an object that holds a coupons object. If
                    // either is missing, getString or the JSONObject constructor throws and
                    // control goes to the catch, whatever code says.
                    String data=obj.getString("data");
                    JSONObject obj_datd =new JSONObject(data);
                    String coupons=obj_datd.getString("coupons");
                    JSONObject obj_coupons =new JSONObject(coupons);

                    if (code == 0) {

                        Log.w("State000", code + "/");
                        int totalNum=obj_coupons.getInt("totalNum");
                        Log.e("totalNum_coupons",totalNum+"个");
                        // When totalNum is 0, a plain success toast is shown. Otherwise the toast
                        // names totalMoney: totalNum 2 with totalMoney "20" gives
                        // "恭喜您获得价值20元的优惠券，赶快去查看吧~". finish() does not return, so both paths go on
                        // to save the user below.
                        if (totalNum==0){
                            ToastUtil.show(RegisterActivity.this,"注册成功");
                            finish();
                        }else {
                            String totalMoney=obj_coupons.getString("totalMoney");
                            Log.e("totalNum_coupons",totalMoney+"元");
                            ToastUtil.show(RegisterActivity.this,"恭喜您获得价值"+totalMoney+"元的优惠券，赶快去查看吧~");
                        }

                        Gson gson_er = new Gson();
                        Log.w("State111", code + "/");
                        // The whole reply is parsed again as UserLoginMessagesJb, and its data is
                        // stored through HawkUtil together with the login flag string "true".
                        UserLoginMessagesJb duanxin_yanzhengma = gson_er.fromJson(result, UserLoginMessagesJb.class);
                        Log.w("State222", code + "/");
                        HawkUtil.getInstance().setUserMessage(duanxin_yanzhengma.getData());
                        HawkUtil.getInstance().setUserMessageLoginBoo("true");
                        finish();
                    }else {
                        String msg = obj.getString("msg");
                        ToastUtil.show(RegisterActivity.this,msg);
                    }
                } catch (JSONException e1) {
                    // JSON errors are only printed: the screen stays open and no toast appears.
                    e1.printStackTrace();
                }
                return result;
            }
        });
    }
}

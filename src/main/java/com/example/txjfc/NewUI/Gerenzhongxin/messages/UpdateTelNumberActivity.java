/*
 * Lets the user replace their phone number in two steps: ask the server for an SMS code for a new
 * number, then submit that number with the code. onCreate shows the current number, taken from the
 * "tel_str" intent extra, in masked form. A click on the send button checks the typed number,
 * saves it in new_tel and calls getYanZhengMa. When that request returns code 0, a 60-second
 * countdown runs on the button and the parsed reply is stored in duanxin_yanzhengma. The save
 * action only proceeds once that field is non-null, so a successful code request must come first;
 * tijiao then posts new_tel and the code, and closes the screen on code "0".
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.TimeCountUti;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTelNumberActivity extends AppCompatActivity {

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.tv_tel_phone_update1)
    TextView tvTelPhoneUpdate1;
    @BindView(R.id.current_rl_update1)
    RelativeLayout currentRlUpdate1;
    @BindView(R.id.new_tel_number_content1)
    EditText newTelNumberContent1;
    @BindView(R.id.origion_tel_number_content1)
    Button origionTelNumberContent1;
    @BindView(R.id.rv_telphone_number1)
    RelativeLayout rvTelphoneNumber1;
    @BindView(R.id.editext_yanzhegma_update_content1)
    EditText editextYanzhegmaUpdateContent1;
    @BindView(R.id.rv_yanzhegma_update_telphone_number1)
    RelativeLayout rvYanzhegmaUpdateTelphoneNumber1;
    @BindView(R.id.tv_current_tel111)
    TextView tvCurrentTel;

    private ACache aCache;
    /**
     * Number that last passed validation and was sent an SMS code; tijiao submits this value, not
     * whatever the input field holds at save time.
     */
    private String new_tel;
    /**
     * Null until a send-code request returns code 0; the save branch checks it before calling
     * tijiao.
     */
    YanZhengMa duanxin_yanzhengma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel_number);
        MyApplication.addActivity(this);
        // Must run before any bound field is used, because the title and right-hand text views are
        // set just below.
        ButterKnife.bind(this);
        txjfTitileContent.setText("修改手机");
        txjfYoushangjiao.setVisibility(View.VISIBLE);
        txjfYoushangjiao.setText("保存");
        txjfYoushangjiao.setTextColor(getResources().getColor(R.color.personal_title_color));
        aCache = ACache.get(this);
        // The masking below throws if this extra is null or shorter than 7 characters.
        String tel = getIntent().getStringExtra("tel_str");
        // mask the middle four digits of the current number
        String str_tel = tel.substring(0, 3) + "****" + tel.substring(7);
        tvCurrentTel.setText(str_tel);
    }

    /**
     * Reached through the generated binding for these three view ids; each case matches one of
     * them.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.origion_tel_number_content1, R.id.txjf_youshangjiao})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.origion_tel_number_content1:
                // Validation uses the trimmed text, and the same trimmed text is stored in new_tel.
                if (!TextUtils.isEmpty(newTelNumberContent1.getText().toString().trim())&&KeyConstants.isMobileNO(newTelNumberContent1.getText().toString().trim())){
                    new_tel=newTelNumberContent1.getText().toString().trim();
                    getYanZhengMa(new_tel);
                }else {
                    ToastUtil.show(this,"请输入正确的手机号");
                }
                break;
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            // Save needs a stored code reply, a non-empty code and a valid-looking number still in
            // the field; any failure shows a toast and sends nothing.
            case R.id.txjf_youshangjiao:
                String input_code = editextYanzhegmaUpdateContent1.getText().toString().trim();
                if (duanxin_yanzhengma != null && !TextUtils.isEmpty(input_code) && KeyConstants.isMobileNO(newTelNumberContent1.getText().toString().trim())) {
                    tijiao(new_tel, input_code);
                }else {
                    ToastUtil.show(this,"请认真核对信息");
                }
                break;
        }
    }
    //获取手机验证码
    public void getYanZhengMa(String edtiext_tel_number) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.smsSend2");
        params.put("mobile", edtiext_tel_number);
        params.put("type", "auth");
        // Each call builds its own client and callback, so a second send click starts a separate
        // request with its own countdown.
        OkHttp okgo = new OkHttp<>();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "修改手机号验证码发送");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "CallBackObject");
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    // Only code 0 starts the countdown and stores the reply; any other code shows
                    // the server's msg and leaves duanxin_yanzhengma unchanged.
                    if (code == 0) {
                        //60秒倒计时
                        TimeCountUti timeCountUtil = new TimeCountUti(UpdateTelNumberActivity.this, 60000, 1000, origionTelNumberContent1);
                        timeCountUtil.start();
                        Gson gson_er = new Gson();
                        duanxin_yanzhengma = gson_er.fromJson(result, YanZhengMa.class);
                        ToastUtil.show(UpdateTelNumberActivity.this, duanxin_yanzhengma.getData().getMsg());
                    } else {
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                return result;
            }
        });
    }
    //提交信息
    public void tijiao(String tel,String code) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.information");
        // The user's session comes from the user data held by HawkUtil, so a user record must
        // already be stored there.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("phone", tel);
        params.put("code",code);
        OkHttp okgo = new OkHttp<>();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "头像更换失败");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The code is read as text here; org.json's getString turns a numeric 0 into
                    // "0", so the check below matches either form.
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    // On any other code nothing is shown and the screen stays open.
                    if ("0".equals(code)) {
                        ToastUtil.show(getApplicationContext(), "保存成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }
}

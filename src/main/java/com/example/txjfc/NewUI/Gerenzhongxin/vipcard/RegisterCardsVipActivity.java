/*
 * Collects a name and mobile number to register a membership card at one shop. The shop id comes
 * from the "shop_id" extra in onCreate. Pressing the confirm button checks that both fields are
 * non-empty, then shopDetial posts a "User.cardCreate" request with the session, shop id, name and
 * mobile. The screen closes only when the response code is 0.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import com.example.txjfc.NewUI.Gerenzhongxin.bean.DaifuDeTialJB;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterCardsVipActivity extends AppCompatActivity {

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.register_vip_card_editext_name)
    EditText registerVipCardEditextName;
    @BindView(R.id.register_vip_card_editext_phone)
    EditText registerVipCardEditextPhone;
    @BindView(R.id.button_register_vip_card_sure)
    Button buttonRegisterVipCardSure;

    /**
     * Read once in onCreate and sent with the request; null if the extra was not set.
     */
    private String shops_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_cards_vip);
        MyApplication.addActivity(RegisterCardsVipActivity.this);
        ButterKnife.bind(RegisterCardsVipActivity.this);
        txjfTitileContent.setText("注册会员卡");
        shops_id = getIntent().getStringExtra("shop_id");
    }
    @OnClick({R.id.txjf_fanhui_xiugai,R.id.button_register_vip_card_sure})
    public void  onlick(View view){

        switch ( view.getId()){
            case R.id.button_register_vip_card_sure:
                // Only a length of zero is rejected: a single space passes and is sent as it is.
                if (registerVipCardEditextName.getText().toString().length()== 0 || registerVipCardEditextPhone.getText().toString().length()== 0){
                        ToastUtil.show(RegisterCardsVipActivity.this,"请认真填写信息");
                }else {
                    // Text is read again here, so the values sent are the ones present at the
                    // moment of the click.
                    shopDetial(shops_id,registerVipCardEditextName.getText().toString(),registerVipCardEditextPhone.getText().toString());
                }
                break;
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }
    /**
     * Builds the cardCreate parameters; the response is read as DaifuDeTialJB, and only its code
     * is used.
     */
    public void shopDetial(String shop_id, String name,String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.cardCreate");
        // The session token is read from the user record held by HawkUtil.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("shopId", shop_id);
        params.put("name", name);
        params.put("mobile", mobile);
        OkHttp<DaifuDeTialJB> okgo = new OkHttp<DaifuDeTialJB>();
        okgo.okgohttp2(RegisterCardsVipActivity.this, params, KeyConstants.str_common_url, DaifuDeTialJB.class, "注册会员");
        okgo.callBack(new Cc<DaifuDeTialJB>() {
            @Override
            public void CallBack(DaifuDeTialJB tClass) {
                // Code 0 counts as success: a toast, then finish returns to the previous screen.
                // Any other code leaves the form open and this class shows no message.
                if (tClass.getCode() == 0){
                    ToastUtil.show(RegisterCardsVipActivity.this,"注册成功");
                    finish();
                }
            }
        });
    }
}

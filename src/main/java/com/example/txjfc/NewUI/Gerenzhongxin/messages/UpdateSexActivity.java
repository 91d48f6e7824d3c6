/*
 * Lets the user choose one of three sex options, preselected from the intent, and sends the choice
 * to the server. onCreate checks a button based on the "sex" extra. When save is tapped, the first
 * checked button is mapped to a number, and tijiao sends it with the session through the project's
 * OkHttp wrapper. The screen closes when the response code is "0".
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSexActivity extends AppCompatActivity {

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
    @BindView(R.id.goods_static_1_have)
    RadioButton goodsStatic1Have;
    @BindView(R.id.goods_static_2_no)
    RadioButton goodsStatic2No;
    @BindView(R.id.goods_static_3_no)
    RadioButton goodsStatic3No;

    private ACache aCache;//进行缓存;

    private boolean boo_selected=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);

        txjfTitileContent.setText("修改性别");

        txjfYoushangjiao.setVisibility(View.VISIBLE);
        txjfYoushangjiao.setText("保存");
        txjfYoushangjiao.setTextColor(getResources().getColor(R.color.personal_title_color));

        aCache = aCache.get(this);

        //首先，判断是哪个选中的条件，然后，进行是否提交;

        String str_sex = getIntent().getStringExtra("sex");
        // Putting the literal on the left keeps a missing extra from throwing. A null value, or
        // any value other than the two shown, falls through to the third button.
        if ("男".equals(str_sex)){
            goodsStatic1Have.setChecked(true);
        }else if ("女".equals(str_sex)){
            goodsStatic2No.setChecked(true);
        }else {
            goodsStatic3No.setChecked(true);
        }

    }

    @OnClick({R.id.txjf_fanhui_xiugai, R.id.txjf_youshangjiao})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.txjf_youshangjiao:

                // The order of the checks picks the first checked button, and the buttons map to
                // 1, 2 and 0 in that order, so the third option is sent as 0. With no button
                // checked, save does nothing and shows no message.
                if (goodsStatic1Have.isChecked()) {
                    tijiao(1);
                }else if (goodsStatic2No.isChecked()) {
                    tijiao(2);
                }else if (goodsStatic3No.isChecked()) {
                    tijiao(0);
                }

                break;
            default:
                break;
        }
    }

    public void tijiao(int msg) {
        Map<String,String> params=new HashMap<>();
        params.put("method", "User.information");
        params.put("session",HawkUtil.getInstance().getUserMessage().getSession());
        // The int becomes a decimal string, so 2 is sent as "2". The method and session match the
        // nickname screen, so only this field differs.
        params.put("sex",msg+"");

            //新建一个OkHttp
            OkHttp okgo = new OkHttp<String>();
            okgo.okgohttpObject2(UpdateSexActivity.this, params, KeyConstants.str_common_url, "头像更换");
            okgo.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {

                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.w("State", code + "/");
                        // A trimmed code of "0" means success. Otherwise the server's msg is shown
                        // and the screen stays open for another choice.
                        if ("0".equals(code.trim())) {
                            ToastUtil.show(getApplicationContext(), "更换成功");
                            finish();
                        } else {
                            String msg = obj.getString("msg");
                            ToastUtil.show(getApplicationContext(), msg);
                        }

                    } catch (JSONException e) {
                        // Malformed JSON or a missing key is only printed as a stack trace, which
                        // leaves the user without feedback and the screen open.
                        e.printStackTrace();
                    }

                    return result;
                }
            });
    }

}

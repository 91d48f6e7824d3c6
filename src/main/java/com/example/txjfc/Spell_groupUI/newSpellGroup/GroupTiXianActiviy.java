/*
 * Runs a withdrawal screen. onCreate binds the views, restricts the amount field to number input
 * and calls getTiye, which sends Group.getFatchInfo. A code-0 reply fills the hint, name, account
 * and rule text, and caches the max and min amounts as strings. The "all" button copies the cached
 * max into the amount field. getSureTiXian checks the amount against min and max with BigDecimal
 * and then checks that name and account are present. It sends the same method with money, aliName
 * and aliAccount, and on code 0 opens GroupTxXianRoad and finishes.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.SpellGroupJB;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.TiXianJB;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Bound views are assigned by GroupTiXianActiviy_ViewBinding during ButterKnife.bind in onCreate.
 */
public class GroupTiXianActiviy extends AppCompatActivity {
    @BindView(R.id.txjf_titile_content_group_detial)
    TextView txjfTitileContentGroupDetial;
    @BindView(R.id.txjf_fanhui_xiugai_group_detial)
    RelativeLayout txjfFanhuiXiugaiGroupDetial;
    @BindView(R.id.zhang_xiao_shao)
    EditText zhangXiaoShao;
    @BindView(R.id.zhang_xiao_shao_2)
    EditText zhangXiaoShao2;
    @BindView(R.id.zhang_xiao_shao_3)
    EditText zhangXiaoShao3;
    @BindView(R.id.sure_tixian)
    TextView sureTixian;
    @BindView(R.id.guize_tixian)
    TextView guizeTixian;
    @BindView(R.id.tv_tixian_all)
    TextView tvTixianAll;

    /**
     * These stay "0" until getTiye gets a code-0 reply. Before that, entering 5 compares greater
     * than max "0" and shows the "most" toast, while 0 passes both bounds.
     */
    private String max = "0";
    private String min = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_ti_xian_activiy);
        ButterKnife.bind(this);


        txjfTitileContentGroupDetial.setText("金额提现");

        // TYPE_CLASS_NUMBER without the decimal flag gives a digits-only keyboard for the amount.
        zhangXiaoShao.setInputType(InputType.TYPE_CLASS_NUMBER);

        getTiye();
    }

    @OnClick({R.id.sure_tixian, R.id.txjf_fanhui_xiugai_group_detial ,R.id.tv_tixian_all})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai_group_detial:
                finish();
                break;
            case R.id.sure_tixian:
                getSureTiXian();
                break;

            case R.id.tv_tixian_all:
                // This copies the cached max as text, so it fills "0" if the info request has not
                // succeeded yet.
                zhangXiaoShao.setText(max);
                break;
        }
    }


    /*
    * 提现信息
    * */
    public void getTiye() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "Group.getFatchInfo");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp<TiXianJB> shouyeOkHttp = new OkHttp<>();
        shouyeOkHttp.okgohttp(this, map, KeyConstants.str_common_url, TiXianJB.class, "提现数据");
        shouyeOkHttp.callBack(new Cc<TiXianJB>() {
            @Override
            public void CallBack(TiXianJB tClass) {
                if (tClass.getCode() == 0) {
                    zhangXiaoShao.setHint("最多可提" + tClass.getData().getMaxMoney()+"元");
                    zhangXiaoShao2.setText(tClass.getData().getAliName());
                    zhangXiaoShao3.setText(tClass.getData().getAliAccount());
                    guizeTixian.setText("2.每次最低提现" + tClass.getData().getMinMoney()+"元。");
                    // The limits are kept as strings so that getSureTiXian can build BigDecimals
                    // from them for exact comparison.
                    max = String.valueOf(tClass.getData().getMaxMoney());
                    min = String.valueOf(tClass.getData().getMinMoney());
                }
            }
        });
    }

    /*
    * 提现
    * */
    public void getSureTiXian() {
        Map<String, String> map = new HashMap<>();
        // The withdrawal uses the same method name as getTiye. The money, name and account keys
        // are added only after every check passes.
        map.put("method", "Group.getFatchInfo");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        if (TextUtils.isEmpty(zhangXiaoShao.getText().toString())){
            ToastUtil.show(GroupTiXianActiviy.this,"请输入提现金额");
        }else {
            // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so "10.0" against "10"
            // gives 0. For example, 5 against min "10" gives -1 and is rejected.
            BigDecimal numberA = new BigDecimal(zhangXiaoShao.getText().toString());
            BigDecimal numberB = new BigDecimal(min);
            int judge = numberA.compareTo(numberB);

            // Only a strictly smaller amount is rejected, so an amount equal to min passes.
            if(-1 == judge){
                ToastUtil.show(GroupTiXianActiviy.this,"最少可提现" + min+"元");
            }else {
                BigDecimal numberC = new BigDecimal(zhangXiaoShao.getText().toString());
                BigDecimal numberD = new BigDecimal(max);
                int judge2 = numberC.compareTo(numberD);

                // Only a strictly larger amount is rejected, so an amount equal to max (the "all"
                // button's value) passes.
                if (1 == judge2){
                    ToastUtil.show(GroupTiXianActiviy.this,"最多可提现" + max+"元");
                }else if (TextUtils.isEmpty(zhangXiaoShao2.getText().toString())){
                    ToastUtil.show(GroupTiXianActiviy.this,"请输入姓名");
                }else if (TextUtils.isEmpty(zhangXiaoShao3.getText().toString())){
                    ToastUtil.show(GroupTiXianActiviy.this,"请输入账号");
                }else {
                    map.put("money", zhangXiaoShao.getText().toString());
                    map.put("aliName", zhangXiaoShao2.getText().toString());
                    map.put("aliAccount", zhangXiaoShao3.getText().toString());
                    OkHttp<SpellGroupJB> shouyeOkHttp = new OkHttp<>();
                    shouyeOkHttp.okgohttp(this, map, KeyConstants.str_common_url, SpellGroupJB.class, "拼团数据");
                    shouyeOkHttp.callBack(new Cc<SpellGroupJB>() {
                        @Override
                        public void CallBack(SpellGroupJB tClass) {
                            // On code 0 the result screen opens and this activity finishes, so
                            // Back does not return to the filled form.
                            if (tClass.getCode() == 0) {
                                Intent intent = new Intent(GroupTiXianActiviy.this,GroupTxXianRoad.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                }
            }
        }


    }
}

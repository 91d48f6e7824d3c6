/*
 * Runs a quick-pay screen for a group order. onCreate reads order_id and paySn from the launching
 * Intent, binds the views, ticks the WeChat box and links the two boxes so that checking one
 * unchecks the other. It then sends a Pay.alipay request with the session, order id and pay sn. A
 * reply with code 0 stores its data in the static APPID. The confirm button picks payZhiFuBao or
 * payWeiXin from the checkbox state. payZhiFuBao builds a Handler that turns result maps into
 * PayResult or AuthResult by message code and toasts them, then starts a worker thread.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.aLiPay.AuthResult;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.aLiPay.PayResult;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.ZXF.JavaBean.PayAlipayJB;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.NewSpellGoodsJB;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are filled by GroupPayActivity_ViewBinding when ButterKnife.bind runs, and they stay
 * null until then.
 */
public class GroupPayActivity extends AppCompatActivity {
    @BindView(R.id.txjf_titile_content_group_detial)
    TextView txjfTitileContentGroupDetial;
    @BindView(R.id.txjf_fanhui_xiugai_group_detial)
    RelativeLayout txjfFanhuiXiugaiGroupDetial;
    @BindView(R.id.pay_zhifubao)
    CheckBox payZhifubao;
    @BindView(R.id.pay_weixin)
    CheckBox payWeixin;
    @BindView(R.id.sure_pay_kuajie)
    LinearLayout surePayKuajie;

    /**
     * These start empty, but onCreate overwrites order_id and paySn with getStringExtra, which
     * returns null when the Intent lacks that extra.
     */
    String order_id = "";
    String paySn = "";
    String app_id = "";
    /**
     * These are the message codes handleMessage switches on: SDK_PAY_FLAG builds a PayResult and
     * SDK_AUTH_FLAG builds an AuthResult from msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_pay);
        // Must run before any bound view is touched, because the fields below are assigned only by
        // this call.
        ButterKnife.bind(this);

        order_id = getIntent().getStringExtra("order_id");
        paySn = getIntent().getStringExtra("paySn");
        txjfTitileContentGroupDetial.setText("快捷支付");
        // The boxes are set before bothCheckbox registers its listeners, so these two calls fire
        // no listener.
        payWeixin.setChecked(true);
        payZhifubao.setChecked(false);
        bothCheckbox();

        // Runs after the extras are read because the request carries order_id and paySn.
        getDateShouyeGoods();

    }

    /**
     * A listener acts only when its box becomes checked, by unchecking the other box. The other
     * box's listener then sees false and does nothing, so the calls never loop. Unticking the
     * checked box leaves both boxes unchecked.
     */
    public void bothCheckbox() {
        payWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    payZhifubao.setChecked(false);
                }
            }
        });
        payZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    payWeixin.setChecked(false);
                }
            }
        });
    }

    /**
     * ButterKnife routes both clicks here through debounced listeners. The switch tells the back
     * area from the confirm button by view id.
     */
    @OnClick({R.id.txjf_fanhui_xiugai_group_detial, R.id.sure_pay_kuajie})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai_group_detial:
                finish();
                break;
            case R.id.sure_pay_kuajie:
                // Alipay runs only if its box is ticked. Any other state, including both boxes
                // unchecked, falls through to the WeChat branch.
                if (payZhifubao.isChecked()) {
                    Toast.makeText(this, "支付宝支付", Toast.LENGTH_SHORT).show();
                    payZhiFuBao("0.01");
                } else {
                    Toast.makeText(this, "微信支付", Toast.LENGTH_SHORT).show();
                    payWeiXin("0.01");
                }

                break;
        }
    }

    /**
     * 拼团支付宝支付接口
     */
    public void getDateShouyeGoods() {
        // The request carries method, session, order_id and pay_sn as plain string pairs posted to
        // the common URL.
        Map<String, String> map = new HashMap<>();
        map.put("method", "Pay.alipay");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("order_id", order_id);
        map.put("pay_sn", paySn);
        OkHttp<PayAlipayJB> shouyeOkHttp = new OkHttp<>();
        shouyeOkHttp.okgohttp(GroupPayActivity.this, map, KeyConstants.str_common_url, PayAlipayJB.class, "App支付宝支付接口");
        shouyeOkHttp.callBack(new Cc<PayAlipayJB>() {
            @Override
            public void CallBack(PayAlipayJB tClass) {
                // Only code 0 updates APPID. Because the field is static, its value outlives this
                // activity and is shared by every instance in the process.
                if (tClass.getCode() == 0) {
                    APPID = tClass.getData();

                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void payZhiFuBao(String money) {

        // This local copy shadows the field for the rest of the method.
        String order_id = this.order_id;

        // A Handler created without a Looper binds to the calling thread's looper, here the UI
        // thread, since onclick calls this method. That is why handleMessage can show Toasts
        // directly.
        Handler mHandler = new Handler() {
            @Override
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // The status string picks the branch, and both branches show the result's
                        // string form in a short toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(GroupPayActivity.this, "" + payResult, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GroupPayActivity.this, "" + payResult, Toast.LENGTH_SHORT).show();

                        }
                        break;

                    }
                    case SDK_AUTH_FLAG: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();
                        // Auth counts as passed only when both the status and the result code
                        // match. A mismatch in either one takes the else branch.
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            Toast.makeText(GroupPayActivity.this, "" + authResult, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(GroupPayActivity.this, "" + authResult, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        // Each call starts a fresh thread for payRunnable, so its work runs off the UI thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payWeiXin(String money) {
    }

    /**
     * 支付宝同步通知
     */
    public void getDateShouyeGoods2() {
        Map<String, String> map = new HashMap<>();
        // Sends the session with result and resultStatus keys. The callback checks only for code
        // 0.
        map.put("method", "alipay.alipaySyncNotify");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("result", "");
        map.put("resultStatus", "");
        OkHttp<NewSpellGoodsJB> shouyeOkHttp = new OkHttp<>();
        shouyeOkHttp.okgohttp(GroupPayActivity.this, map, KeyConstants.str_common_url, NewSpellGoodsJB.class, "App支付宝支付接口");
        shouyeOkHttp.callBack(new Cc<NewSpellGoodsJB>() {
            @Override
            public void CallBack(NewSpellGoodsJB tClass) {
                if (tClass.getCode() == 0) {

                }
            }
        });
    }

    /**
     * 支付宝支付信息签名
     */
    public void getDateShouyeGoods3() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "alipay.alipayPayOrderSign");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        // This request uses the key orderID, not the order_id key that Pay.alipay uses, and sends
        // the field's current value.
        map.put("orderID", order_id);
        OkHttp<NewSpellGoodsJB> shouyeOkHttp = new OkHttp<>();
        shouyeOkHttp.okgohttp(GroupPayActivity.this, map, KeyConstants.str_common_url, NewSpellGoodsJB.class, "支付宝支付信息签名");
        shouyeOkHttp.callBack(new Cc<NewSpellGoodsJB>() {
            @Override
            public void CallBack(NewSpellGoodsJB tClass) {
                if (tClass.getCode() == 0) {

                }
            }
        });
    }

    /**
     * 由 Pay.alipay 接口返回
     */
    public static String APPID = "";

    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";

    public static final String PID = "";
    public static final String TARGET_ID = "";
}

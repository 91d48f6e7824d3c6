/*
 * Shows a trade-success screen for one order and offers a coupon that the server lists as
 * claimable for it. onCreate reads the order id from the launching Intent, binds the views, then
 * calls getOwnerMessages. That method's callback fills the coupon panels from the first list entry
 * and saves that coupon's id in str_mianfei_capture. A tap on the claim button calls
 * getRecivedCaptrue, which sends the saved id, so a claim carries a real id only after the list
 * request has returned data. The review and detail buttons pass the same order id on to
 * PingJiaActivity and DetialConmmentActivity.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.youhuij_keyong_vo_mianfei;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialConmmentActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//交易成功页面
public class JiaoyiSuccessActivity extends AppCompatActivity {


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
    @BindView(R.id.yi_fenjiexian)
    ImageView yiFenjiexian;
    @BindView(R.id.jiaoyi_pingjia)
    TextView jiaoyiPingjia;
    @BindView(R.id.chenggong_yi)
    RelativeLayout chenggongYi;
    @BindView(R.id.chenggong_san)
    RelativeLayout chenggongSan;
    @BindView(R.id.manjiage)
    TextView manjiage;
    @BindView(R.id.jia_fuhao)
    TextView jiaFuhao;
    @BindView(R.id.chenggong_jian)
    TextView chenggongJian;
    @BindView(R.id.tv_time_mianfei_capture)
    TextView tvTimeMianfeiCapture;
    @BindView(R.id.jiage_tuchu)
    RelativeLayout jiageTuchu;
    @BindView(R.id.querenshijian)
    TextView querenshijian;
    @BindView(R.id.lingqu_anniu)
    Button lingquAnniu;
    @BindView(R.id.chenggong_si)
    RelativeLayout chenggongSi;
    @BindView(R.id.jiaoyi_xiangqing)
    TextView jiaoyiXiangqing;
    @BindView(R.id.min_money_usable)
    TextView minMoneyUsable;
    /**
     * Id of the first coupon in the list response; it stays null until the getOwnerMessages
     * callback sees code 0 and a non-empty list.
     */
    private java.lang.String str_mianfei_capture;
    /**
     * Taken from the Intent's "order_id" extra, so it is null if the extra is absent; it is
     * forwarded unchanged to the list request and to both child screens.
     */
    java.lang.String str_order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_success);
        // Binding has to follow setContentView so the annotated fields find their views; the title
        // text set below depends on it.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        str_order_id = getIntent().getStringExtra("order_id");
        txjfTitileContent.setText("交易成功");
        // Runs after str_order_id is read, because the request sends that value as orderId.
        getOwnerMessages();
    }

    /**
     * One handler serves four views, and each id maps to a case below; any other id matches no
     * case and does nothing.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.jiaoyi_pingjia, R.id.jiaoyi_xiangqing, R.id.lingqu_anniu})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.jiaoyi_pingjia:
                Intent intent = new Intent(this, PingJiaActivity.class);
                intent.putExtra("order_id", str_order_id);
                startActivity(intent);

                break;
            case R.id.jiaoyi_xiangqing:
                Intent intent2 = new Intent(this, DetialConmmentActivity.class);
                intent2.putExtra("order_id", str_order_id);
                startActivity(intent2);
                break;
            case R.id.lingqu_anniu://确认收货后领取优惠券
                getRecivedCaptrue();
                break;

        }
    }

    /**
     * Asks the common endpoint, with method User.couponCanGetList and the stored user session, for
     * coupons that can be claimed for this order, and parses the reply into
     * youhuij_keyong_vo_mianfei. Only code 0 with at least one entry reveals the two coupon
     * panels. Only entry 0 is displayed, so any further entries are ignored.
     */
    public void getOwnerMessages(){
        Map<java.lang.String, java.lang.String> params = new HashMap();
        params.put("method", "User.couponCanGetList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", str_order_id);
        OkHttp okgo = new OkHttp<youhuij_keyong_vo_mianfei>();
        okgo.okgohttp3(this, params, KeyConstants.str_common_url, youhuij_keyong_vo_mianfei.class, "确认收货后获得的优惠券接口");
        okgo.callBack(new Cc<youhuij_keyong_vo_mianfei>() {

            @Override
            public void CallBack(youhuij_keyong_vo_mianfei tClass) {
                // Example: code 0 with three coupons shows the first one, while code 0 with an
                // empty list, or code 1, leaves the panels with their layout visibility.
                if (tClass.getCode() == 0 && tClass.getData().size() != 0) {
                    chenggongSan.setVisibility(View.VISIBLE);
                    chenggongSi.setVisibility(View.VISIBLE);
                    manjiage.setText(tClass.getData().get(0).getShopName());
                    // Builds the minimum-spend label from the entry, e.g. use_min_money 100 gives
                    // 满100可用.
                    minMoneyUsable.setText("满"+tClass.getData().get(0).getUse_min_money()+"可用");
                    tvTimeMianfeiCapture.setText(tClass.getData().get(0).getStart_time()+"-"+tClass.getData().get(0).getEnd_time());
                    chenggongJian.setText(tClass.getData().get(0).getMoney());
                    // Saved for the claim request, which sends exactly this value as couponId.
                    str_mianfei_capture = tClass.getData().get(0).getId();
                    querenshijian.setText(tClass.getData().get(0).getUse_goods());
                }
            }
        });
    }
    /**
     * Claims the coupon saved in str_mianfei_capture through method User.receiveCoupon and parses
     * the raw response string by hand. Code 0 shows a toast, relabels the button and makes it
     * unclickable, so the same coupon cannot be claimed twice from this screen. Any other code
     * leaves the button as it was, and malformed JSON is only logged.
     */
    public void getRecivedCaptrue(){
        Map<java.lang.String, java.lang.String> params = new HashMap();
        params.put("method", "User.receiveCoupon");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("couponId", str_mianfei_capture);
        OkHttp okgo = new OkHttp<>();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "确认收货后获得的优惠券接口");
        okgo.callBackObject(new CcObject<java.lang.String>() {

            @Override
            public java.lang.String CallBackObject(java.lang.String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastUtil.show(JiaoyiSuccessActivity.this, "领取成功！");
                        lingquAnniu.setText("领取成功");
                        lingquAnniu.setClickable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }
}

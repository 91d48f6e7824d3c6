/*
 * Shows the logistics details of one order. onCreate reads order_id from the launching Intent and
 * sends two requests to the same common URL. One request fills the order header: courier logo,
 * phone, tracking number, order number and courier company. The other fills the list of tracking
 * events. Both callbacks change views only when the response code is 0, and they write to separate
 * views, so the order in which the two responses arrive does not matter. An empty event list shows
 * a placeholder text; otherwise a TraceAdapter is attached to a RecyclerView whose own scrolling
 * is turned off.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdWL;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdOrderDetialJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdOrderWLDetialJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.Trace;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class QjdWLDetialActivity extends AppCompatActivity {

    @BindView(R.id.qjd_txjf_back_activity)
    RelativeLayout qjdTxjfBackActivity;
    @BindView(R.id.qjd_txjf_titile_content)
    TextView qjdTxjfTitileContent;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.rv_wl_messages)
    RecyclerView rvWlMessages;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_post_sn)
    TextView tvPostSn;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.qjd_tv_qjd_wl_detial_nothing)
    TextView qjdTvQjdWlDetialNothing;

    /**
     * Comes from the Intent extra "order_id" and is sent as orderId by both requests; if the extra
     * is absent it stays null and null is put into the parameter maps.
     */
    private String order_id;
    private String post_sn;
    private String kuaidi_string;

    @BindView(R.id.qjd_wl_kd_img_wlwlw)
    ImageView qjdWlKdImgWlwlw;
    private List<Trace> mTraceList;
    private TraceAdapter mAdapter;



    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjd_wldetial);
        // Binding must follow setContentView so the views exist. It must also come before the
        // requests, because the callbacks write to the bound fields.
        ButterKnife.bind(this);
        qjdTxjfTitileContent.setText("物流详情");

        order_id = getIntent().getStringExtra("order_id");
        // The two requests are independent: neither waits for the other or uses its result.
        qjdOrder(order_id);
        qjdOrderDetial(order_id);//物流信

    }

    /**
     * Builds the parameters with method User.detail, the session of the stored user and the order
     * id, then has OkHttp fetch them and parse the reply into QjdOrderDetialJB. The registered Cc
     * callback receives the parsed bean.
     */
    public void qjdOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.detail");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", orderId);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, QjdOrderDetialJB.class, "旗舰店订单详情");
        okgo.callBack(new Cc<QjdOrderDetialJB>() {
            @Override
            public void CallBack(QjdOrderDetialJB tClass) {
                // Only code 0 updates the header views; any other code leaves them as the layout
                // defines them.
                if (tClass.getCode() == 0) {
                    Log.e("postimg",tClass.getData().getPostImg());
                    Glide.with(QjdWLDetialActivity.this).load("https://" + tClass.getData().getPostImg()).
                            bitmapTransform(new RoundedCornersTransformation(QjdWLDetialActivity.this, 10, 0, RoundedCornersTransformation.CornerType.ALL)).
                            into(qjdWlKdImgWlwlw);
                    phone.setText("官方电话 " + tClass.getData().getPostPhone());
                    tvPostSn.setText("快递单号：" + tClass.getData().getPost_sn());
                    tvOrderSn.setText("订单编号： " + tClass.getData().getOrder_sn());
                    tvKuaidi.setText(tClass.getData().getPostCompany()
                            .toString());
                }
            }
        });
    }




    /**
     * 旗舰店物流
     */
    public void qjdOrderDetial(String orderId) {
        // Same session and orderId as qjdOrder, but with method FlagshipOrder.getLogisticsInfo,
        // parsed into QjdOrderWLDetialJB.
        Map<String, String> params = new HashMap<>();

        params.put("method", "FlagshipOrder.getLogisticsInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", orderId);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, QjdOrderWLDetialJB.class, "旗舰店物流详情");
        okgo.callBack(new Cc<QjdOrderWLDetialJB>() {
            @Override
            public void CallBack(QjdOrderWLDetialJB tClass) {
                if (tClass.getCode() == 0) {
                    // With no events only the placeholder text is made visible, and the
                    // RecyclerView gets no adapter or layout manager.
                    if (tClass.getData().getList().size() == 0){
                        qjdTvQjdWlDetialNothing.setVisibility(View.VISIBLE);
                    }else {

                        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(QjdWLDetialActivity.this);
                        // Turns off the list's own scrolling through the custom layout manager.
                        customLinearLayoutManager.setScrollEnabled(false);
                        // The adapter gets the response list itself and draws position 0 as the
                        // current step.
                        mAdapter = new TraceAdapter(QjdWLDetialActivity.this, tClass.getData().getList());
                        rvWlMessages.setLayoutManager(customLinearLayoutManager);
                        rvWlMessages.setAdapter(mAdapter);
                    }

                }
            }
        });
    }

    /**
     * The back row closes the page; the switch has only this one id.
     */
    @OnClick(R.id.qjd_txjf_back_activity)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.qjd_txjf_back_activity:
                finish();
                break;
        }
    }
}

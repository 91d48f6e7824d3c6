/*
 * Shows the logistics data for one order. onCreate inflates the layout, binds the views with
 * Butter Knife, reads orderId and skillId from the launching Intent and sends one request through
 * qjdOrderDetial. When the callback reports code 0, it fills in the post image, post phone,
 * number, order sn and company. It then either lists the entries of getList in rvWlMessages
 * through a TraceAdapter or, when that list is empty, shows the placeholder text. The back view
 * finishes the activity.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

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
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdOrderWLDetialJB;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdWL.TraceAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 物流详情
 */
public class PingTaiMiaoShaWLDetialActivity extends AppCompatActivity {


    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;


    @BindView(R.id.qjd_txjf_back_activity)
    RelativeLayout qjdTxjfBackActivity;
    @BindView(R.id.qjd_txjf_titile_content)
    TextView qjdTxjfTitileContent;
    @BindView(R.id.rv_wl_messages)
    RecyclerView rvWlMessages;
    @BindView(R.id.qjd_wl_kd_img_wlwlw)
    ImageView qjdWlKdImgWlwlw;

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_post_sn)
    TextView tvPostSn;
    @BindView(R.id.qjd_tv_qjd_wl_detial_nothing)
    TextView qjdTvQjdWlDetialNothing;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    /**
     * The empty initial value is replaced in onCreate by the skillId extra, which is null if the
     * Intent lacks it. Both ids go into the request unchanged.
     */
    private String mioasha_id = "";
    private String order_id;
    private TraceAdapter mAdapter;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjd_wldetial);
        // Must follow setContentView so the @BindView ids can be found in the inflated layout.
        // Before this call, qjdTxjfTitileContent is still null.
        ButterKnife.bind(this);
        qjdTxjfTitileContent.setText("物流详情");
        order_id = getIntent().getStringExtra("orderId");
        mioasha_id = getIntent().getStringExtra("skillId");
        qjdOrderDetial(mioasha_id, order_id);
    }


    /**
     * 快递详情
     */
    public void qjdOrderDetial(String miaohsa_str, String order_id) {
        Map<String, String> params = new HashMap<>();
        // The request is told which remote method to run by this method parameter, and the
        // endpoint is the shared str_common_url. The session is taken from the stored user
        // message, so a user message must be stored before this screen opens.
        params.put("method", "skill.getLogisticsInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("skillId", miaohsa_str);
        params.put("orderId", order_id);
        OkHttp okgo = new OkHttp<QjdOrderWLDetialJB>();
        okgo.okgohttp2(PingTaiMiaoShaWLDetialActivity.this, params, KeyConstants.str_common_url, QjdOrderWLDetialJB.class, "拼团物流详情");
        // The result object comes back through CallBack as a parsed QjdOrderWLDetialJB.
        okgo.callBack(new Cc<QjdOrderWLDetialJB>() {
            @Override
            public void CallBack(QjdOrderWLDetialJB tClass) {
                // Any nonzero code leaves every view at its layout default, with nothing shown to
                // the user.
                if (tClass.getCode() == 0) {
                    Log.e("postimg", tClass.getData().getPostImg());
                    Glide.with(PingTaiMiaoShaWLDetialActivity.this).load("https://" + tClass.getData().getPostImg()).bitmapTransform(new RoundedCornersTransformation(PingTaiMiaoShaWLDetialActivity.this, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(qjdWlKdImgWlwlw);
                    phone.setText("官方电话 " + tClass.getData().getPostPhone());
                    tvPostSn.setText("快递单号：" + tClass.getData().getNo());
                    tvOrderSn.setText("订单编号： " + tClass.getData().getOrderSn());
                    tvKuaidi.setText(tClass.getData().getCompany().toString());
                    if (tClass.getData().getList().size() != 0) {
                        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(PingTaiMiaoShaWLDetialActivity.this);
                        // setScrollEnabled(false) stops the RecyclerView's own layout manager from
                        // scrolling the trace list.
                        customLinearLayoutManager.setScrollEnabled(false);
                        mAdapter = new TraceAdapter(PingTaiMiaoShaWLDetialActivity.this, tClass.getData().getList());
                        rvWlMessages.setLayoutManager(customLinearLayoutManager);
                        rvWlMessages.setAdapter(mAdapter);
                    } else {
                        // With an empty list, rvWlMessages gets no adapter, and only the
                        // placeholder becomes visible.
                        qjdTvQjdWlDetialNothing.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    @OnClick(R.id.qjd_txjf_back_activity)
    public void onclick(View view) {
        // Only qjd_txjf_back_activity is wired to this handler through @OnClick, so the switch has
        // a single case.
        switch (view.getId()) {
            case R.id.qjd_txjf_back_activity:
                finish();
                break;
        }
    }
}

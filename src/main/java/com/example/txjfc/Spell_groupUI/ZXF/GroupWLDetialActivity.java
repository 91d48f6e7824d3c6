/*
 * Shows the courier tracking for one group order. onCreate binds the views with ButterKnife, sets
 * the title and sends Group.getLogisticsInfo with the intent's "order_id". On code 0 the callback
 * fills in the phone, tracking number, order number and courier, and saves the status into the
 * static stutas. It then lists the trace entries in a RecyclerView that cannot scroll, or shows
 * the empty-state text when there are none.
 */
package com.example.txjfc.Spell_groupUI.ZXF;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.ZXF.JavaBean.WLGroupJB;
import com.example.txjfc.Spell_groupUI.newSpellGroup.GroupTraceAdapter;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

public class GroupWLDetialActivity extends AppCompatActivity {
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
    private GroupTraceAdapter mAdapter;
    @BindView(R.id.qjd_tv_qjd_wl_detial_nothing)
    TextView qjdTvQjdWlDetialNothing;
    @BindView(R.id.qjd_wl_kd_img_wlwlw)
    ImageView qjdWlKdImgWlwlw;

    /**
     * Static, so one value is shared by all instances and by any code outside this class. It
     * starts at "0" and is overwritten by each successful response.
     */
    public static String stutas = "0";//订单状态

    private String order_id;

    /**
     * Marks onCreate as needing API level 18 or higher for lint checks.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjd_wldetial);
        // Must come before any view access, since every @BindView field is null until binding
        // runs.
        ButterKnife.bind(this);
        qjdTxjfTitileContent.setText("物流详情");
        order_id = getIntent().getStringExtra("order_id");
        groupOrderDetial(order_id);
    }

    // 获取物流详情
    public void groupOrderDetial(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Group.getLogisticsInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", id);
        OkHttp okgo = new OkHttp<>();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, WLGroupJB.class, "拼团物流详情");
        okgo.callBack(new Cc<WLGroupJB>() {
            @Override
            public void CallBack(WLGroupJB wlGroupJB) {
                // Any code other than 0 leaves all labels and the list as the layout defines them.
                if (wlGroupJB.getCode() == 0) {
                    phone.setText("官方电话 " + wlGroupJB.getData().getPhone());
                    tvPostSn.setText("快递单号：" + wlGroupJB.getData().getNo());
                    tvOrderSn.setText("订单编号： " + wlGroupJB.getData().getOrderSn());
                    tvKuaidi.setText(wlGroupJB.getData().getCompany().toString());
                    stutas = wlGroupJB.getData().getStatus();
                    // A new adapter and layout manager are made only when entries exist, so an
                    // empty list shows the "nothing" text instead.
                    if (wlGroupJB.getData().getList().size() != 0) {
                        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(GroupWLDetialActivity.this);
                        // Turning off scrolling in the layout manager means the RecyclerView does
                        // not scroll its trace entries itself.
                        customLinearLayoutManager.setScrollEnabled(false);
                        mAdapter = new GroupTraceAdapter(GroupWLDetialActivity.this, wlGroupJB.getData().getList());
                        rvWlMessages.setLayoutManager(customLinearLayoutManager);
                        rvWlMessages.setAdapter(mAdapter);
                    } else {
                        qjdTvQjdWlDetialNothing.setVisibility(View.VISIBLE);
                    }


                }
            }
        });

    }

    /**
     * Only the back view is bound to this handler, so the default branch is never reached through
     * the binding.
     */
    @OnClick(R.id.qjd_txjf_back_activity)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.qjd_txjf_back_activity:
                finish();
                break;
            default:
                break;
        }
    }
}

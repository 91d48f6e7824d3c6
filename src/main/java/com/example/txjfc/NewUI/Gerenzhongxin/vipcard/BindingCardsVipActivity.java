/*
 * Shows the bind-membership-card screen. It inflates the layout, binds the annotated header views
 * through ButterKnife and sets the title text. Tapping the back region closes the activity.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;

/**
 * 绑定会员卡
 */

public class BindingCardsVipActivity extends AppCompatActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_cards_vip);
        // Must follow setContentView, because binding looks the ids up in the inflated layout; the
        // bound fields are null before this call.
        ButterKnife.bind(this);
        txjfTitileContent.setText("绑定会员卡");
    }

    /**
     * Only the back region is wired here, and its single case ends the activity. The other bound
     * header views are looked up but not used.
     */
    @OnClick(R.id.txjf_fanhui_xiugai)
    public void onlick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }
}

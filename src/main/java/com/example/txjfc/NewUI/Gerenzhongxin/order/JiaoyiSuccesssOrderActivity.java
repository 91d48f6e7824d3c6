/*
 * Shows a minimal trade-success screen for an order: it sets the title, keeps the order id from
 * the launching Intent, and closes itself when the back area is tapped.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;
import com.example.txjfc.utils.MyApplication;

public class JiaoyiSuccesssOrderActivity extends AppCompatActivity {

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    /**
     * Read from the "order_id" extra in onCreate; no other code in this class reads it.
     */
    String str_order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_success_order);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        txjfTitileContent.setText("交易成功");
        str_order_id=getIntent().getStringExtra("order_id");
    }

    /**
     * Only the back area is wired here, so the switch has a single case, and that case ends the
     * screen.
     */
    @OnClick(R.id.txjf_fanhui_xiugai)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;

        }
    }
}

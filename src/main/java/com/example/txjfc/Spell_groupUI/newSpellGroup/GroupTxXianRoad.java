/*
 * Shows a withdrawal-complete screen: it binds its views with ButterKnife, sets the title and
 * shows the current device time as yyyy-MM-dd HH:mm:ss. Both the back area and the finish button
 * close the activity.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupTxXianRoad extends AppCompatActivity {

    @BindView(R.id.txjf_titile_content_group_detial)
    TextView txjfTitileContentGroupDetial;
    @BindView(R.id.txjf_fanhui_xiugai_group_detial)
    RelativeLayout txjfFanhuiXiugaiGroupDetial;
    @BindView(R.id.finish_tixian_time)
    TextView finishTixianTime;
    @BindView(R.id.finish_tixian)
    TextView finishTixian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_tx_xian_road);
        // Binding must follow setContentView, because the views it looks up only exist after the
        // layout is inflated.
        ButterKnife.bind(this);
        txjfTitileContentGroupDetial.setText("金额提现");
        // The formatter uses the device's default locale and time zone, so the shown time is local
        // clock time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        finishTixianTime.setText(str);

    }

    @OnClick({R.id.txjf_fanhui_xiugai_group_detial, R.id.finish_tixian})
    public void onclick(View view) {
        // Both bound ids lead to finish(), so either view simply closes the screen.
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai_group_detial:
                finish();
                break;
            case R.id.finish_tixian:
                finish();
                break;
        }
    }
}

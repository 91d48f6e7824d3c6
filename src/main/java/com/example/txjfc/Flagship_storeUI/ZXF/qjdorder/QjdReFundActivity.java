/*
 * A screen that shows a refresh layout with a titled header. Its back view closes the activity,
 * and view binding connects the annotated fields and the click handler.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdorder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;

public class QjdReFundActivity extends AppCompatActivity {
    @BindView(R.id.qjd_txjf_back_activity)
    RelativeLayout qjdTxjfBackActivity;
    @BindView(R.id.qjd_txjf_titile_content)
    TextView qjdTxjfTitileContent;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    private PopupWindow mPopupWindowGoods;
    private int goods_stutic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjd2);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // content view that was just set. Before this line the fields are null.
        ButterKnife.bind(this);
        // Uses the bound title view, so it has to come after bind.
        qjdTxjfTitileContent.setText("退款详情");

    }


    /**
     * Only the back view is wired to this method. The switch finishes the activity for that id and
     * does nothing for any other id.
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

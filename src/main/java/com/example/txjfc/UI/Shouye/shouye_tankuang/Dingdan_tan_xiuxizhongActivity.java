/*
 * A full-width popup bar that shows the given title and sends clicks on its back, search and share
 * views to one listener supplied by the caller. It slides in with the same animation style and
 * half-transparent black background as the other popup, and it sets no touch handling of its own.
 */
package com.example.txjfc.UI.Shouye.shouye_tankuang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.R;

public class Dingdan_tan_xiuxizhongActivity extends PopupWindow{
    private View mMenuView;
    private RelativeLayout fanhui;
    private ImageView sousuo;
    private ImageView tankuang;

    /**
     * This constructor inflates no layout, so the popup it creates has no content.
     */
    public Dingdan_tan_xiuxizhongActivity() {
    }
    @SuppressLint("InflateParams")
    public Dingdan_tan_xiuxizhongActivity(Context context, View.OnClickListener itemsOnClick, String biaoti) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_dianpu_xiuxizhong_tan, null);

        TextView biaoti_xianshi = (TextView) mMenuView.findViewById(R.id.diapu_mingzi_zhu);
        // The title passed as biaoti is shown as given in the title text view.
        biaoti_xianshi.setText(biaoti);
        fanhui = (RelativeLayout) mMenuView.findViewById(R.id.dianpu_fanhui_tan);
        fanhui.setOnClickListener(itemsOnClick);
        sousuo = (ImageView) mMenuView.findViewById(R.id.dianpu_sousuo_kuang_xianshi_tan);
        sousuo.setOnClickListener(itemsOnClick);
        tankuang = (ImageView) mMenuView.findViewById(R.id.dianpu_fenxiang_tan);
        tankuang.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.touxiang_PopupAnimation);
        // 0x80000000 is black at half opacity, the same backdrop colour the other popup uses.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);

    }

}

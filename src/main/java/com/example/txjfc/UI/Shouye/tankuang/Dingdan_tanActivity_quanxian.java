/*
 * Builds a full-width, wrap-height popup from an inflated layout holding one button, and sends
 * that button's clicks to the listener the caller supplies. The popup is focusable, uses the
 * shared popup animation style and a translucent dark background; the caller shows and dismisses
 * it.
 */
package com.example.txjfc.UI.Shouye.tankuang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.txjfc.R;

public class Dingdan_tanActivity_quanxian extends PopupWindow {
    private Button takePhotoBtn;
    private View mMenuView;

    /**
     * Creates the popup with no content view, size or listener; only the two-argument constructor
     * sets up the layout and the button.
     */
    public Dingdan_tanActivity_quanxian() {
    }

    @SuppressLint("InflateParams")
    public Dingdan_tanActivity_quanxian(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_dingdan_tan_quanxian, null);

        //初始化控件
        takePhotoBtn = (Button) mMenuView.findViewById(R.id.dingdan_chenggong_anniu);

        //设置按钮监听
        takePhotoBtn.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.touxiang_PopupAnimation);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }
}

/*
 * Shows a two-button confirmation popup across the screen width, with cancel and confirm both
 * reporting to one caller-supplied listener, which has to tell them apart by the clicked view. Its
 * setup matches the other popups here (focus, shared animation style, translucent background), and
 * it also closes itself when a finger is lifted above the dialog's panel.
 */
package com.example.txjfc.UI.Shouye.tankuang.gouwuche_shanchu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.txjfc.R;

public class Tan_shanchuActivity extends PopupWindow {
    private Button takePhotoBtn, pickPhotoBtn;
    private View mMenuView;

    public Tan_shanchuActivity() {
    }
    @SuppressLint("InflateParams") public Tan_shanchuActivity(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_tan_shanchu, null);

        //初始化控件
        takePhotoBtn = (Button) mMenuView.findViewById(R.id.tuichu_quxiao);
        pickPhotoBtn = (Button) mMenuView.findViewById(R.id.tuichu_queding);
        //设置按钮监听
        pickPhotoBtn .setOnClickListener(itemsOnClick);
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

        //触屏位置在选择框上方时抬起则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top, in the inflated root's coordinates, marks where the visible
                // dialog begins, so a release above it counts as a tap on the dimmed area. For
                // example, with the panel top at 600 px, lifting at y = 250 dismisses and lifting
                // at y = 700 does not.
                int height = mMenuView.findViewById(R.id.tuichu_tuichu).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                // Returning true claims the gesture from ACTION_DOWN onward, which is what lets
                // the later ACTION_UP reach this listener.
                return true;
            }
        });
    }

}

/*
 * A bottom-style confirmation popup showing a caller-supplied message with two buttons. The
 * constructor inflates the layout and puts biaoti into the message view. It wires both buttons to
 * the caller's one click listener. The popup is full width and as tall as its content, takes
 * focus, and has a semi-transparent black background.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian.tan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.txjfc.R;

public class Dizhi_xiugai extends PopupWindow{

    private TextView takePhotoBtn, takePhotoFou,dizhi_tishi;
    private View mMenuView;

    /**
     * This constructor sets no content view, so the popup has nothing to show until one is set.
     */
    public Dizhi_xiugai() {
        super();
    }

    @SuppressLint("InflateParams")
    public Dizhi_xiugai(Context context, View.OnClickListener itemsOnClick,String biaoti) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dizhi_xiugai_kuang, null);
        takePhotoBtn = (TextView) mMenuView.findViewById(R.id.dizhi_shi);
        takePhotoFou = (TextView) mMenuView.findViewById(R.id.dizhi_fou);
        dizhi_tishi = (TextView) mMenuView.findViewById(R.id.dizhi_tishi);

        dizhi_tishi.setText(biaoti);

        // 取消按钮
        takePhotoFou.setOnClickListener(itemsOnClick);// 设置按钮监听
        // Both buttons share one listener, so the caller must tell them apart by view id
        // (dizhi_shi or dizhi_fou) and call dismiss itself.
        takePhotoBtn.setOnClickListener(itemsOnClick);

        // 设置View
        this.setContentView(mMenuView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可获得焦点
        this.setFocusable(true);
        // 设置动画
        this.setAnimationStyle(R.style.touxiang_PopupAnimation);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(Color.argb(128, 0, 0, 0));
        // An alpha of 128 out of 255 gives roughly 50% black behind the popup content.
        this.setBackgroundDrawable(dw);
    }

}

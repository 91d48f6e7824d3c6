package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.txjfc.R;

/**
 * Bottom popup choosing a picture source: the camera (R.id.shouji) and the album (R.id.xiangce)
 * buttons call the caller's listener, which tells them apart by id; 取消 and a tap outside close
 * it. Same as OldAlcholPublishPop with the ids the avatar, review and feedback screens use.
 */
public class Tan_touxiangActivity extends PopupWindow {

    @SuppressLint("InflateParams")
    public Tan_touxiangActivity(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.activity_tan_touxiang, null);
        Button shouji = (Button) mMenuView.findViewById(R.id.shouji);
        Button xiangce = (Button) mMenuView.findViewById(R.id.xiangce);
        Button quxiao = (Button) mMenuView.findViewById(R.id.touxiang_quxiao);
        shouji.setText("拍照");
        xiangce.setText("从相册选择");
        quxiao.setText("取消");
        shouji.setOnClickListener(itemsOnClick);
        xiangce.setOnClickListener(itemsOnClick);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.touxiang_PopupAnimation);
        //半透明背景；有背景时点在窗外会关闭弹框
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}

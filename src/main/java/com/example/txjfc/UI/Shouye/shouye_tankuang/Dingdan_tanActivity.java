/*
 * A popup that shows an image loaded from a URL with rounded corners over a half-transparent
 * backdrop. The image and two buttons all report clicks to the listener the caller passes in. A
 * release above the top of the button area closes the popup.
 */
package com.example.txjfc.UI.Shouye.shouye_tankuang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Dingdan_tanActivity extends PopupWindow{
    private View mMenuView;
    private RelativeLayout takePhotoBtn;
    private Button quxiao;
    private ImageView xianshi_tu;

    /**
     * This constructor sets no content view or size, so the popup it creates has nothing to show.
     */
    public Dingdan_tanActivity() {
    }
    @SuppressLint("InflateParams")
    public Dingdan_tanActivity(Context context, View.OnClickListener itemsOnClick, String url) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_dingdan_tan, null);

        takePhotoBtn = (RelativeLayout) mMenuView.findViewById(R.id.tuichu_tuichu);
        quxiao = (Button) mMenuView.findViewById(R.id.tan_quxiao);
        xianshi_tu = (ImageView) mMenuView.findViewById(R.id.xianshi_tu);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        quxiao.setOnClickListener(itemsOnClick);
        xianshi_tu.setOnClickListener(itemsOnClick);
        // Glide loads the URL asynchronously into xianshi_tu and rounds all four corners with
        // radius 20 and margin 0.
        Glide.with(context)
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(context, 20, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(xianshi_tu);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.touxiang_PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in pixels. If the top of tuichu_tuichu is 600, a release at y =
                // 400 dismisses the popup and one at y = 700 does not.
                int height =  mMenuView.findViewById(R.id.tuichu_tuichu).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the content view is consumed, including presses and moves that
                // never dismiss.
                return true;
            }
        });
    }

}

/*
 * A share popup that inflates its own layout and fills the screen width. Its two buttons both
 * report to the one click listener the caller passes in, so the caller tells them apart by view
 * id. The window is focusable, animated and drawn on a half-transparent black background.
 * Releasing a touch above the inner panel closes it.
 */
package com.example.txjfc.UI.Shouye.xiangqing.fenxiang_tan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.txjfc.R;

public class Tan_fenxiangActivity extends PopupWindow {
	private Button takePhotoBtn, pickPhotoBtn;
	private View mMenuView;

	/**
	 * Builds a popup with no content view, size or listener; only the two-argument constructor
	 * sets these up.
	 */
	public Tan_fenxiangActivity() {
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams") public Tan_fenxiangActivity(Context context,View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.activity_tan_fenxiang, null);
		takePhotoBtn = (Button) mMenuView.findViewById(R.id.fenxiang_yi);
		pickPhotoBtn = (Button) mMenuView.findViewById(R.id.fenxiang_er);
		// 设置按钮监听
		pickPhotoBtn.setOnClickListener(itemsOnClick);
		takePhotoBtn.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.touxiang_PopupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility") @Override public boolean onTouch(View v, MotionEvent event) {

				// The panel's top edge and the touch y are both measured inside mMenuView, so a
				// release with y above that edge falls on the dimmed strip over the panel.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true also on ACTION_DOWN keeps the rest of the gesture coming to this
				// listener, which is what lets the later ACTION_UP reach the check above.
				return true;
			}
		});

	}

}

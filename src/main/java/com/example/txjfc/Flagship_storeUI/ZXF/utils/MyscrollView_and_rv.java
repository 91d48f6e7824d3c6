/*
 * A ScrollView that takes every touch gesture for itself and scrolls by hand.
 * onInterceptTouchEvent claims all events, so child views never receive them. onTouchEvent scrolls
 * by the finger's vertical movement between successive events. Its return value depends only on
 * whether the first child is taller than the view.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyscrollView_and_rv extends ScrollView{
    public MyscrollView_and_rv(Context context) {
        super(context);
    }



    public MyscrollView_and_rv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyscrollView_and_rv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 将touch事件拦截为需要处理
        return true;
    }

    private float mProMoveY = 0;
    private float mCurrentMoveY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                    mProMoveY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                    mCurrentMoveY = ev.getY();
                    // The delta is positive when the finger moves up: going from y 300 to y 280
                    // gives 20, so the content scrolls down by 20 pixels. Storing the current y
                    // next keeps each step relative to the previous event.
                    int scrollY = (int) (mProMoveY - mCurrentMoveY);
                    scrollBy(0, scrollY);
                    mProMoveY = mCurrentMoveY;

                break;
            default:
                break;
        }

        // With no child, or a child no taller than the view, this returns false.
        return canScroll();
    }

    /**
     * 判断scrollView是否能上下滑动
     */
    private boolean canScroll() {
        boolean canScroll = false;
        View childView = getChildAt(0);
        if (null != childView) {
            int childViewHei = childView.getHeight();
            int scrollViewHei = getHeight();
            if (scrollViewHei < childViewHei) {
                canScroll = true;
            }
        }
        return canScroll;
    }
}

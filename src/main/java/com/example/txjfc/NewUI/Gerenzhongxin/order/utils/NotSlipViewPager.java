/*
 * A ViewPager that ignores the user's swipes and moves only when code calls setCurrentItem. Touch
 * handling goes to ViewPager only while isCanScroll is true. Each setCurrentItem call to a
 * different page sets it true, and the built-in page listener sets it false again once the page
 * comes to rest.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NotSlipViewPager extends ViewPager {
    /**
     * Starts false, so swipes are ignored from construction on.
     */
    private boolean isCanScroll = false;

    public NotSlipViewPager(Context context) {
        super(context);
        // Registers the listener that clears isCanScroll after a page move ends.
        setOnPageChangeListener(onPageChangeListener);
    }

    public NotSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(onPageChangeListener);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Asking for the page already shown does nothing, so the flag stays false.
        if (getCurrentItem() != item) {
            setScanScroll(true);
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getCurrentItem() != item) {
            setScanScroll(true);
            super.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the flag is false, not intercepting leaves touches to the child views, and
        // onTouchEvent below returns false, so a drag never turns pages.
        if (isCanScroll) {
            return super.onInterceptTouchEvent(event);
        } else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onTouchEvent(event);
        } else
            return false;
    }

    private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // An offset of exactly 0 means the pager sits on a whole page, so touch paging is shut
            // off again.
            if (positionOffset == 0) {
                setScanScroll(false);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

    };
}

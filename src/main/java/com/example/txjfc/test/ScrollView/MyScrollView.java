package com.example.txjfc.test.ScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Scroll view with a sticky header: the two views handed to setV1 (copies of a bar and a list
 * that sit outside this view) stay hidden while the first block of the content is on screen and
 * are shown once that block has scrolled off the top, i.e. when the real bar below it reaches the
 * top.
 */
public class MyScrollView extends ScrollView {

    private View mStickyBar;
    private View mStickyList;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setV1(View stickyBar, View stickyList) {
        mStickyBar = stickyBar;
        mStickyList = stickyList;
        updateSticky(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky(t);
    }

    private void updateSticky(int scrollY) {
        if (mStickyBar == null) {
            return;
        }
        View content = getChildAt(0);
        View firstBlock = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : null;
        boolean show = firstBlock != null && firstBlock.getHeight() > 0 && scrollY >= firstBlock.getBottom();
        int visibility = show ? View.VISIBLE : View.GONE;
        mStickyBar.setVisibility(visibility);
        mStickyList.setVisibility(visibility);
    }
}

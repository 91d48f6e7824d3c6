package com.example.txjfc.Flagship_storeUI.LHW.utils_lhw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;

/**
 * The list of the flagship store homepage (pull-to-refresh header at position 0, load-more
 * footer). While it scrolls it restyles the screen's title bar: the bar's background fades in as
 * the store header row (position 1) scrolls away, the hidden layout appears once that row is gone,
 * and the fixed copy of the sort bar is shown while the list's own sort-bar row (setV3) is at or
 * above the top.
 */
public class CustomListView_lhw extends CustomListView {

    private View mTitleBar;
    private View mFixedSortBar;
    private View mHiddenLayout;
    private int mSortRowPos;

    public CustomListView_lhw(Context context) {
        super(context);
    }

    public CustomListView_lhw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView_lhw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The title bar and the fixed sort bar (hidden until the sort-bar row reaches the top). */
    public void setV1(View titleBar, View fixedSortBar) {
        mTitleBar = titleBar;
        mFixedSortBar = fixedSortBar;
        mFixedSortBar.setVisibility(View.GONE);
        update();
    }

    /**
     * The title bar's parts. Only the hidden layout changes (shown once the store header row has
     * scrolled away); the back button, menu button and search box keep their look.
     */
    public void setV2(View back, View topRight, View searchBox, TextView searchText, View searchIcon,
                      View hiddenLayout) {
        mHiddenLayout = hiddenLayout;
        update();
    }

    /** List position of the sort-bar row (its 1-based index in the adapter's data). */
    public void setV3(int sortRowPos) {
        mSortRowPos = sortRowPos;
        update();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        update();
    }

    private void update() {
        float passed = passedFraction(1);
        if (mTitleBar != null) {
            fadeBackground(mTitleBar, passed);
        }
        if (mHiddenLayout != null) {
            mHiddenLayout.setVisibility(passed >= 1f ? View.VISIBLE : View.GONE);
        }
        if (mFixedSortBar != null) {
            boolean show = mSortRowPos > 0 && getFirstVisiblePosition() >= mSortRowPos;
            mFixedSortBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

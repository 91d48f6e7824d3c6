package com.example.txjfc.UI.Shouye.xiangqing.dianpu.utils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.example.txjfc.R;

/**
 * The shop page's scroll view.
 * <ul>
 * <li>Sticky header: setV1 hands over the page's hidden copies of the sort bar and of the
 * category list, which sit above this view. They are shown once the real category list
 * (R.id.list_dianpu_zhonglei_main, inside this view, directly below the real sort bar) has
 * scrolled up to the bottom of the hidden sort bar, i.e. once the real bar has gone under it;
 * they are hidden again when it comes back.</li>
 * <li>Paging: each time the view is scrolled to its bottom it sends the app broadcast
 * "myAction2" with the String extra "info" = "0"; the shop page then loads its next page of
 * goods. It is sent once per arrival at the bottom.</li>
 * </ul>
 */
public class MyScrollView_shishi extends ScrollView {

    public static final String ACTION_LOAD_MORE = "myAction2";

    private View mStickyBar;
    private View mStickyList;
    private boolean mAtBottom;
    private final int[] mLocation = new int[2];

    public MyScrollView_shishi(Context context) {
        super(context);
    }

    public MyScrollView_shishi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView_shishi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param stickyBar  hidden copy of the sort bar
     * @param stickyList hidden copy of the category list
     */
    public void setV1(View stickyBar, View stickyList) {
        mStickyBar = stickyBar;
        mStickyList = stickyList;
        showSticky(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
        View content = getChildAt(0);
        boolean atBottom = content != null && t + getHeight() >= content.getHeight();
        if (atBottom && !mAtBottom) {
            Intent intent = new Intent(ACTION_LOAD_MORE);
            intent.setPackage(getContext().getPackageName());
            intent.putExtra("info", "0");
            getContext().sendBroadcast(intent);
        }
        mAtBottom = atBottom;
    }

    private void updateSticky() {
        if (mStickyBar == null) {
            return;
        }
        View realList = findViewById(R.id.list_dianpu_zhonglei_main);
        if (realList == null) {
            return;
        }
        realList.getLocationInWindow(mLocation);
        int realListTop = mLocation[1];
        mStickyBar.getLocationInWindow(mLocation);
        int stickyBarBottom = mLocation[1] + mStickyBar.getHeight();
        showSticky(realListTop <= stickyBarBottom);
    }

    private void showSticky(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        if (mStickyBar != null) {
            mStickyBar.setVisibility(visibility);
        }
        if (mStickyList != null) {
            mStickyList.setVisibility(visibility);
        }
    }
}

package com.example.txjfc.Flagship_storeUI.LHW.utils_lhw;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;

/**
 * The list of the flagship goods detail (pull-to-refresh header at position 0, load-more footer).
 * <p>
 * Whenever the first visible position changes it sends the broadcast "lhw_lhw" with the String
 * extra "qjd_xq" = that position, so the screen can highlight the tab of the section at the top
 * (2 goods, 3 comments, 4 details). Once the recommendation heading (setV2) has reached the top,
 * its position is sent for every row below it, so the recommendation tab stays highlighted.
 * The tab row and the background of its box fade in as the banner row (position 1) scrolls away.
 */
public class CustomListView_lhw_shangpin_xiangqing extends CustomListView {

    private static final String ACTION = "lhw_lhw";

    private View mTabBox;
    private View mTabRow;
    private int mRecPos;
    private int mLastSent = -1;

    public CustomListView_lhw_shangpin_xiangqing(Context context) {
        super(context);
    }

    public CustomListView_lhw_shangpin_xiangqing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView_lhw_shangpin_xiangqing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The title box holding the tabs, the back and cart buttons (left as they are) and the tab
     * row, which stays hidden while the banner is fully shown.
     */
    public void setV1(View tabBox, View back, View cartIcon, View tabRow) {
        mTabBox = tabBox;
        mTabRow = tabRow;
        update();
    }

    /** List position of the recommendation heading. */
    public void setV2(int recPos) {
        mRecPos = recPos;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        update();
        int pos = firstVisibleItem;
        if (mRecPos > 0 && pos > mRecPos) {
            pos = mRecPos;
        }
        if (pos != mLastSent) {
            mLastSent = pos;
            Intent intent = new Intent(ACTION);
            intent.setPackage(getContext().getPackageName());
            intent.putExtra("qjd_xq", String.valueOf(pos));
            getContext().sendBroadcast(intent);
        }
    }

    private void update() {
        float passed = passedFraction(1);
        if (mTabBox != null) {
            fadeBackground(mTabBox, passed);
        }
        if (mTabRow != null) {
            mTabRow.setAlpha(passed);
            mTabRow.setVisibility(passed > 0f ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

/*
 * Freezes a RecyclerView's vertical scrolling on demand: canScrollVertically reads the flag that
 * setScrollEnabled flips.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off with setScrollEnabled(false).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean mScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal manager stays unscrollable vertically whatever the flag
        // says.
        return mScrollEnabled && super.canScrollVertically();
    }
}

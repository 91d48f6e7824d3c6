/*
 * Gives the goods-detail screen its own carousel type, which adds nothing to Banner, so loading,
 * display, auto-advance and tap reporting all behave the same.
 */
package com.example.txjfc.Flagship_storeUI.LHW.test.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Goods-detail banner: the same carousel as {@link Banner}.
 */
public class Banner_xiangqing extends Banner {

    /**
     * Each constructor only forwards to the matching Banner constructor.
     */
    public Banner_xiangqing(Context context) {
        super(context);
    }

    public Banner_xiangqing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner_xiangqing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

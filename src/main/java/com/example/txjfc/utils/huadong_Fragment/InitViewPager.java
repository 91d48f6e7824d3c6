package com.example.txjfc.utils.huadong_Fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The ViewPager of the tabbed screens (swipe and setCurrentItem both change the page). */
public class InitViewPager extends ViewPager {

    public InitViewPager(Context context) {
        super(context);
    }

    public InitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

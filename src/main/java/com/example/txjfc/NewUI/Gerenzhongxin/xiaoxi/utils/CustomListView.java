package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the personal-centre screens: the flagship CustomListView (header at
 * position 0, load-more footer).
 */
public class CustomListView extends com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

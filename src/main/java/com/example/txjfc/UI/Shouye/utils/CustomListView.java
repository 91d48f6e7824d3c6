package com.example.txjfc.UI.Shouye.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the home screens: the flagship CustomListView (header at position 0,
 * load-more footer), plus a load listener that can mark the last page.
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

    /**
     * Like {@link #setOnLoadListener(OnLoadMoreListener)}; flag "0" means the last page has been
     * reached, so the footer says there is no more data and loading stops.
     */
    public void setOnLoadListener(OnLoadMoreListener listener, String flag) {
        setOnLoadListener(listener);
        setNoMore("0".equals(flag));
    }
}

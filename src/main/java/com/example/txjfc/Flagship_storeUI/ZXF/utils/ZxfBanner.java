package com.example.txjfc.Flagship_storeUI.ZXF.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.example.txjfc.Flagship_storeUI.LHW.test.utils.Banner;

import java.util.List;

/**
 * Carousel of the flagship category screen: the same carousel as {@link Banner}, loaded with a
 * context argument.
 */
public class ZxfBanner extends Banner {

    public ZxfBanner(Context context) {
        super(context);
    }

    public ZxfBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZxfBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps the image URLs to show (the view's own context is used for loading). */
    public ZxfBanner loadData(Context context, List<String> urls) {
        loadData(urls);
        return this;
    }
}

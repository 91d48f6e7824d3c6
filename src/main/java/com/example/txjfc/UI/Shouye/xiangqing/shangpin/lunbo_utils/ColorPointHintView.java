package com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils;

import android.content.Context;

/**
 * The carousel's page dots: a dot per page, the current one in focusColor, the others in
 * normalColor. The library's own coloured-dot hint view does the drawing.
 */
public class ColorPointHintView extends com.jude.rollviewpager.hintview.ColorPointHintView {

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context, focusColor, normalColor);
    }
}

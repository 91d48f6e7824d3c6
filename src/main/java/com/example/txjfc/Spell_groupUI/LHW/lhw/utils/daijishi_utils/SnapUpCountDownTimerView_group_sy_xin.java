package com.example.txjfc.Spell_groupUI.LHW.lhw.utils.daijishi_utils;

import android.content.Context;
import android.util.AttributeSet;

import com.example.txjfc.UI.Shouye.xiangqing.shangpin.daijishi_utils.SnapUpCountDownTimerView;

/**
 * Countdown of the flash-sale tile in the home header: the same
 * days/hours/minutes/seconds countdown as {@link SnapUpCountDownTimerView} (its callers always
 * use mode "1", counting down to an end).
 */
public class SnapUpCountDownTimerView_group_sy_xin extends SnapUpCountDownTimerView {

    public SnapUpCountDownTimerView_group_sy_xin(Context context) {
        super(context);
    }

    public SnapUpCountDownTimerView_group_sy_xin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapUpCountDownTimerView_group_sy_xin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

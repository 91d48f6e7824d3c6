package com.example.txjfc.utils.zxfUtils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get verification code" label: while it runs the label shows the seconds left
 * and can't be tapped; at the end it reads "重新获取" and can be tapped again.
 */
public class TimeCountUti extends CountDownTimer {
    private final Activity activity;
    private final TextView textView;

    public TimeCountUti(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }
}

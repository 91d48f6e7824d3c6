package com.example.txjfc.utils.zxfUtils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown of the time left to pay an order, shown on a TextView. When it runs out (at once when
 * the time is already up) the order is shown as closed: with the status text and action button,
 * the status reads "订单已关闭" and the button "删除订单" (it reads "去支付" while the time runs);
 * on the flagship order screen the status tracker and the countdown hide and the closed bar and
 * the delete button show.
 */
public class TimeCountUtiDaiFu extends CountDownTimer {
    private final Activity activity;
    private final TextView countDown;
    private TextView status;
    private Button action;
    private LinearLayout statusTracker;
    private LinearLayout closedBar;
    private ImageView deleteButton;

    public TimeCountUtiDaiFu(Activity activity, long millisInFuture, long countDownInterval, TextView countDown) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countDown = countDown;
    }

    public TimeCountUtiDaiFu(Activity activity, long millisInFuture, long countDownInterval, TextView countDown,
                             TextView status, Button action) {
        this(activity, millisInFuture, countDownInterval, countDown);
        this.status = status;
        this.action = action;
    }

    /** The flagship order screen's form (tag "qjd"). */
    public TimeCountUtiDaiFu(Activity activity, long millisInFuture, long countDownInterval, TextView countDown,
                             LinearLayout statusTracker, LinearLayout closedBar, ImageView deleteButton, String tag) {
        this(activity, millisInFuture, countDownInterval, countDown);
        this.statusTracker = statusTracker;
        this.closedBar = closedBar;
        this.deleteButton = deleteButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        countDown.setText("剩余支付时间：" + format(millisUntilFinished));
        if (action != null) {
            action.setText("去支付");
        }
    }

    @Override
    public void onFinish() {
        countDown.setText("订单已超时关闭");
        if (status != null) {
            status.setText("订单已关闭");
        }
        if (action != null) {
            action.setText("删除订单");
        }
        if (statusTracker != null) {
            countDown.setVisibility(View.GONE);
            statusTracker.setVisibility(View.GONE);
            closedBar.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /** e.g. "14分05秒", or "1小时02分03秒" from an hour up. */
    private static String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d小时%02d分%02d秒", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d分%02d秒", minutes, seconds % 60);
    }
}

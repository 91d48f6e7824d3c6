package com.example.txjfc.UI.Shouye.xiangqing.shangpin.daijishi_utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Flash-sale countdown shown as "DD天HH时MM分SS秒", counting down once a second on the main thread.
 * <p>
 * setTime(day, hour, min, sec, mode) sets the time left (a negative total counts as zero) and
 * start() starts counting; start() without setTime shows zeros. Modes: "1" counts down to the end
 * of a running sale, "2" to the start of a sale, "00" is an ended sale. The zero is shown for one
 * second and then the countdown is over; when a "2" countdown is over the view sends the broadcast
 * "lhw_lhw_kaishi" with the String extra "miaoshashijian" = "1", so the goods detail switches to
 * the buy button.
 */
public class SnapUpCountDownTimerView extends LinearLayout {

    private static final String ACTION_STARTED = "lhw_lhw_kaishi";

    private TextView mDay;
    private TextView mHour;
    private TextView mMin;
    private TextView mSec;

    private long mSeconds;
    private String mMode = "";
    private long mEnd;
    private boolean mRunning;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public SnapUpCountDownTimerView(Context context) {
        super(context);
        init(context);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mDay = addNumber(context);
        addLabel(context, "天");
        mHour = addNumber(context);
        addLabel(context, "时");
        mMin = addNumber(context);
        addLabel(context, "分");
        mSec = addNumber(context);
        addLabel(context, "秒");
        show(0);
    }

    private TextView addNumber(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setBackgroundColor(Color.parseColor("#e60012"));
        int pad = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv);
        return tv;
    }

    private void addLabel(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#333333"));
        int pad = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        tv.setPadding(pad, 0, pad, 0);
        tv.setText(text);
        addView(tv);
    }

    /** Sets the time left and the mode ("1", "2" or "00"); stops a running countdown. */
    public void setTime(int day, int hour, int min, int sec, String mode) {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        long total = day * 86400L + hour * 3600L + min * 60L + sec;
        mSeconds = Math.max(0, total);
        mMode = mode;
        show(mSeconds);
    }

    /** Starts (or restarts) counting down from the time last set. */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mEnd = SystemClock.elapsedRealtime() + mSeconds * 1000;
        mRunning = true;
        tick();
    }

    private void tick() {
        long left = mEnd - SystemClock.elapsedRealtime();
        if (left <= -1000) {
            // The zero has been shown for a second: the countdown is over.
            mRunning = false;
            show(0);
            if ("2".equals(mMode)) {
                Intent intent = new Intent(ACTION_STARTED);
                intent.setPackage(getContext().getPackageName());
                intent.putExtra("miaoshashijian", "1");
                getContext().sendBroadcast(intent);
            }
            return;
        }
        show(left > 0 ? (left + 999) / 1000 : 0);
        long toNext = ((left % 1000) + 1000) % 1000;
        mHandler.postDelayed(mTick, toNext == 0 ? 1000 : toNext);
    }

    private void show(long seconds) {
        mDay.setText(two(seconds / 86400));
        mHour.setText(two(seconds % 86400 / 3600));
        mMin.setText(two(seconds % 3600 / 60));
        mSec.setText(two(seconds % 60));
    }

    private static String two(long n) {
        return String.format(Locale.US, "%02d", n);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while off screen; the end time is kept, so it resumes correctly.
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}

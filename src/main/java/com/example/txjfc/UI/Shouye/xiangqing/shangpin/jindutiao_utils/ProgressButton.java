package com.example.txjfc.UI.Shouye.xiangqing.shangpin.jindutiao_utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A rounded bar with its text centred on top, for the flash-sale "已抢 n%" bar. In TYPE_PROGRESS
 * (0) the bar is filled from the left by the progress (0..100); in TYPE_BUTTON (1) it is filled
 * completely, like a plain button.
 */
public class ProgressButton extends TextView {

    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_BUTTON = 1;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mType = TYPE_PROGRESS;
    private int mProgress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTrackPaint.setColor(Color.parseColor("#FFD6D6"));
        mFillPaint.setColor(Color.parseColor("#FF3D3E"));
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    /** progress in percent; values outside 0..100 are clamped. */
    public void updateProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float fraction = mType == TYPE_PROGRESS ? mProgress / 100f : 1f;
        if (fraction > 0f) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * fraction, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}

package com.example.txjfc.NewUI.Gerenzhongxin.attention;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a shop score as five stars. setStar keeps the score; the stars drawn are the score
 * rounded down to the step size (whole or half stars), so callers add 0.1 to keep e.g. 4.5 from
 * becoming 4.4999 and losing its half star. Changing the step size redraws the kept score.
 */
public class RatingBar extends View {

    public enum StepSize {
        Half(0.5f), Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starGap;
    private float star;
    private StepSize stepSize = StepSize.Full;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (12 * density + 0.5f);
        starGap = (int) (3 * density + 0.5f);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /** The score, 0..5; values outside are clamped. */
    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
        invalidate();
    }

    /** The number of stars drawn: the score rounded down to the step size. */
    float getShownStars() {
        return (float) Math.floor(star / stepSize.step) * stepSize.step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float shown = getShownStars();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            float part = Math.max(0f, Math.min(1f, shown - i));
            if (part > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * part, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star filling the square starSize x starSize at (left, top). */
    private void buildStar(float left, float top) {
        starPath.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        float inner = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}

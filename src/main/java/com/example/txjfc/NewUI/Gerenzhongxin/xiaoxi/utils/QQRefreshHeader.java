/*
 * Draws the header's look for each pull-to-refresh phase from the values its container feeds in.
 * The container calls onPositionChange on every offset change with the gap height and the current
 * phase. The phase callbacks pull, refreshing, complete and reset set the phase directly. Each
 * call stores state and invalidates, and onDraw picks the drawing from the stored phase. The
 * view's measured height is what the container reads as the refresh threshold, while its laid-out
 * height is the current gap.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Pull-to-refresh header in the QQ style: while pulled it draws a grey drop that stretches and
 * thins with the pull distance, while refreshing a turning arc, and when done the text "刷新成功".
 * RefreshLayout gives it the height of the uncovered gap and reports each position.
 */
public class QQRefreshHeader extends View implements RefreshHeader {

    private final Paint dropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dropPath = new Path();
    private final RectF arcRect = new RectF();
    /**
     * Preferred height in pixels, 60 dp rounded: at density 2 that is 120.5, truncated to 120.
     */
    private final int defaultHeight;
    /**
     * Radius of the unpulled drop and of the loading arc; together with padding it also fixes the
     * drop's top centre.
     */
    private final float maxRadius;
    private final float padding;

    private State state = State.RESET;
    private float pullDistance;
    private float refreshHeight;
    /**
     * Start angle of the loading arc in degrees, kept within 0..359 and restarted at 0 by
     * refreshing().
     */
    private float arcAngle;

    public QQRefreshHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        defaultHeight = (int) (60 * density + 0.5f);
        maxRadius = 14 * density;
        padding = 6 * density;
        dropPaint.setColor(Color.parseColor("#AAAAAA"));
        arcPaint.setColor(Color.parseColor("#999999"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2.5f * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The height at which a release starts a refresh. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified height spec, as RefreshLayout passes, resolveSize returns
        // defaultHeight; an exact spec overrides it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    public void complete() {
        state = State.COMPLETE;
        invalidate();
    }

    @Override
    public void pull() {
        state = State.PULL;
        invalidate();
    }

    @Override
    public void refreshing() {
        state = State.LOADING;
        arcAngle = 0;
        invalidate();
    }

    @Override
    public void onPositionChange(float x, float y, float refreshHeight, boolean isTouch, State state) {
        this.pullDistance = y;
        this.refreshHeight = refreshHeight;
        // The container's phase overwrites the one set by the callbacks, so the two stay in step.
        this.state = state;
        invalidate();
    }

    @Override
    public void reset() {
        state = State.RESET;
        pullDistance = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        if (state == State.PULL) {
            drawDrop(canvas, cx);
        } else if (state == State.LOADING) {
            float cy = getHeight() / 2f;
            arcRect.set(cx - maxRadius, cy - maxRadius, cx + maxRadius, cy + maxRadius);
            // A 270° arc leaves a quarter open, which makes the turning visible.
            canvas.drawArc(arcRect, arcAngle, 270, false, arcPaint);
            // Each frame advances 10°, a full turn every 36 frames; the next frame is requested
            // only from this branch, so the animation stops once the phase leaves LOADING.
            arcAngle = (arcAngle + 10) % 360;
            postInvalidateOnAnimation();
        } else if (state == State.COMPLETE) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the text vertically: ascent is negative, so with ascent -26 and descent 7
            // the baseline sits 9.5 px below the middle.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText("刷新成功", cx, baseline, textPaint);
        }
    }

    /** Top circle shrinks a little, bottom circle a lot, and both move apart as the pull grows. */
    private void drawDrop(Canvas canvas, float cx) {
        // Pull fraction clamped to 0..1; a zero threshold yields 0 instead of a division by zero.
        float progress = refreshHeight > 0 ? Math.min(1f, pullDistance / refreshHeight) : 0f;
        float topRadius = maxRadius * (1f - 0.3f * progress);
        float bottomRadius = maxRadius * (1f - 0.7f * progress);
        float topY = padding + maxRadius;
        // The bottom circle rests against the bottom edge but never rises above the top one. E.g.
        // density 2, gap 120, progress 0.5: radii 23.8 and 18.2, topY 40, bottomY max(40, 89.8) =
        // 89.8.
        float bottomY = Math.max(topY, getHeight() - padding - bottomRadius);
        float midY = (topY + bottomY) / 2f;
        // Two quadratic sides from the top circle's edge to the bottom circle's edge, curved
        // through midY, form the drop's neck between the circles.
        dropPath.reset();
        dropPath.moveTo(cx - topRadius, topY);
        dropPath.quadTo(cx - bottomRadius, midY, cx - bottomRadius, bottomY);
        dropPath.lineTo(cx + bottomRadius, bottomY);
        dropPath.quadTo(cx + bottomRadius, midY, cx + topRadius, topY);
        dropPath.close();
        canvas.drawPath(dropPath, dropPaint);
        canvas.drawCircle(cx, topY, topRadius, dropPaint);
        canvas.drawCircle(cx, bottomY, bottomRadius, dropPaint);
    }
}

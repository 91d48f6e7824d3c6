/*
 * Moves the single content child down by a touch-driven offset and lays the header into the
 * uncovered band above it. Touch handling decides when a downward drag may start, turns finger
 * travel into the offset, and on release either opens a refresh or springs back; later movement is
 * animated. Offset changes made by touch or animation go through setOffset, which relayouts and
 * forwards offset, threshold and phase to the header. mState is the shared phase: drags start only
 * in RESET or PULL, a refresh holds LOADING until refreshComplete(), and an uninterrupted close
 * animation returns it to RESET.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container. Pulling down its content (while the content is at its top) uncovers
 * the header in the gap; letting go at or beyond the header's own height starts a refresh: the
 * gap stays open, the header shows it is refreshing and the listener's onRefresh runs. The owner
 * calls refreshComplete() when done; the header then shows completion briefly and the gap closes.
 * A shorter pull just springs back. The header is driven through the State phases.
 */
public class RefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Finger travel is halved: a 300 px pull gives a 150 px gap.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 200;
    /**
     * How long the completion look stays before the gap closes, in milliseconds.
     */
    private static final int COMPLETE_SHOW_MS = 500;

    private OnRefreshListener mListener;
    private RefreshHeader mHeader;
    private View mHeaderView;
    private State mState = State.RESET;
    /**
     * Current gap height in pixels; it is also the content's top and the header's laid-out height.
     */
    private int mOffset;
    /**
     * The header's own measured height, updated on each measure; a release at or beyond it starts
     * a refresh.
     */
    private int mRefreshHeight;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** The header must be a View; it is added as this layout's first child. */
    public void setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeader = header;
        mHeaderView = (View) header;
        // Index 0 keeps the header first, so getContentView finds the content as the first other
        // child. The cast throws ClassCastException if the header isn't a View.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a running refresh: the header shows completion, then the gap closes. */
    public void refreshComplete() {
        // Ignored unless a refresh is running, so extra or early calls do nothing.
        if (mState != State.LOADING) {
            return;
        }
        mState = State.COMPLETE;
        if (mHeader != null) {
            mHeader.complete();
        }
        // During the delay mState is COMPLETE, which blocks new drags until the gap has closed and
        // the state is reset.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateOffsetTo(0, new Runnable() {
                    @Override
                    public void run() {
                        resetState();
                    }
                });
            }
        }, COMPLETE_SHOW_MS);
    }

    /**
     * Returns the first child that isn't the header, or null; any further children are neither
     * measured nor laid out here.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            // The layout takes the content's size; the header is measured afterwards so it gets
            // the final width.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        if (mHeaderView != null) {
            // An unspecified height lets the header report its preferred height, which becomes the
            // refresh threshold.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mRefreshHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /** The header fills the gap above the content, which is moved down by the offset. */
    private void layoutChildren() {
        int width = getWidth();
        if (mHeaderView != null) {
            // The header's height equals the gap, so at offset 0 it is laid out zero-high.
            mHeaderView.layout(0, 0, width, mOffset);
        }
        View content = getContentView();
        if (content != null) {
            content.layout(0, mOffset, content.getMeasuredWidth(), mOffset + content.getMeasuredHeight());
        }
    }

    private void setOffset(int offset, boolean isTouch) {
        mOffset = offset;
        layoutChildren();
        if (mHeader != null) {
            // x is always 0 and y is the gap height.
            mHeader.onPositionChange(0, offset, mRefreshHeight, isTouch, mState);
        }
        invalidate();
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    private boolean canStartDrag(float y) {
        // A drag needs a header, no refresh in progress, a downward move past the touch slop, and
        // content already at its top.
        return mHeader != null && (mState == State.RESET || mState == State.PULL)
                && y - mDownY > mTouchSlop && !canContentScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev.getY())) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        // Once a drag starts, intercepting takes the rest of the gesture away from the content.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                // Claims the down so this view keeps getting the gesture when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(event.getY())) {
                    startDrag();
                }
                if (mDragging) {
                    // Measured from the down point, so the slop distance counts too: slop 16 and a
                    // 316 px move give 158; upward moves give 0.
                    int offset = (int) (Math.max(0f, event.getY() - mDownY) * DRAG_RATE);
                    setOffset(offset, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a release, so the gap never stays half-pulled.
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        mDragging = true;
        // Grabbing an animating gap stops it where it is; the stopped animation's end action is
        // skipped, so the phase stays PULL.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // A drag that restarts during PULL keeps the phase and doesn't call pull() again.
        if (mState == State.RESET) {
            mState = State.PULL;
            mHeader.pull();
        }
    }

    private void release() {
        // The positive check keeps a release before any measure from starting a refresh. E.g.
        // threshold 120: offset 130 starts a refresh and settles back to 120; offset 90 springs
        // back to 0.
        if (mOffset >= mRefreshHeight && mRefreshHeight > 0) {
            mState = State.LOADING;
            mHeader.refreshing();
            animateOffsetTo(mRefreshHeight, null);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else {
            animateOffsetTo(0, new Runnable() {
                @Override
                public void run() {
                    resetState();
                }
            });
        }
    }

    private void resetState() {
        mState = State.RESET;
        if (mHeader != null) {
            mHeader.reset();
        }
    }

    private void animateOffsetTo(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from wherever the gap currently is, so an interrupted movement continues without
        // a jump.
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel too; this flag keeps the end
            // action, such as resetting the phase, from running for a stopped animation.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }
}

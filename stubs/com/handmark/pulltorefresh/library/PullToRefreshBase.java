// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library.PullToRefreshBase): pull-down / pull-up refresh around a scrolling view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Dragging the content down while it is scrolled to the top (or up while at the bottom) by more
 * than a threshold and letting go starts a refresh: the content stays pulled with a spinner in the
 * gap and the listener is told, until onRefreshComplete() lets it spring back.
 * Child views declared inside it in a layout go into the scrolling content.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * Only these four modes exist here; the library's Mode also has MANUAL_REFRESH_ONLY, which
     * this stub lacks.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ProgressBar headerSpinner;
    private final ProgressBar footerSpinner;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // The only refresh indicators are these bare spinners, shown in the gap while refreshing,
        // unlike the library, which uses header and footer loading layouts with a label and an
        // image that change as the user pulls.
        headerSpinner = spinner(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footerSpinner = spinner(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private ProgressBar spinner(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(GONE);
        int size = (int) (threshold * 2 / 3);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        lp.topMargin = lp.bottomMargin = (int) (threshold - size) / 2;
        super.addView(bar, -1, lp);
        return bar;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The group inside the refreshable view that takes the children declared in a layout. */
    protected abstract ViewGroup getContentContainer();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Only the two-callback listener is accepted here; the library also takes the single-callback
     * OnRefreshListener through an overload.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends the refresh in progress: the spinner hides and the content springs back. */
    public void onRefreshComplete() {
        refreshing = false;
        headerSpinner.setVisibility(GONE);
        footerSpinner.setVisibility(GONE);
        refreshableView.animate().translationY(0).setDuration(200).start();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getContentContainer().addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean track(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) {
                        dragging = true;
                        pullingDown = true;
                    } else if (dy < 0 && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) {
                        dragging = true;
                        pullingDown = false;
                    }
                }
                if (dragging) {
                    float offset = pullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                    refreshableView.setTranslationY(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
        }
        return dragging;
    }

    private void release(boolean letGo) {
        if (!letGo || Math.abs(refreshableView.getTranslationY()) < threshold) {
            refreshableView.animate().translationY(0).setDuration(200).start();
            return;
        }
        refreshing = true;
        refreshableView.animate().translationY(pullingDown ? threshold : -threshold).setDuration(100).start();
        (pullingDown ? headerSpinner : footerSpinner).setVisibility(VISIBLE);
        if (listener != null) {
            if (pullingDown) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}

package com.example.txjfc.Flagship_storeUI.ZXF.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down-to-refresh header and a load-more footer.
 * <p>
 * The header is always the row at position 0, so the adapter's item i is list position i + 1 and
 * the header reports id -1. Pulling the header down far enough and releasing calls
 * {@link OnRefreshListener#onRefresh()}; {@link #onRefreshComplete()} hides it again. When the list
 * comes to rest with the footer on screen (or the footer is tapped),
 * {@link OnLoadMoreListener#onLoadMore()} is called once; {@link #onLoadMoreComplete()} allows the
 * next call. Without a listener the matching header or footer stays hidden.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int STATE_DONE = 0;       // header hidden
    private static final int STATE_PULL = 1;       // pulled, not far enough to refresh
    private static final int STATE_RELEASE = 2;    // pulled far enough, refresh on release
    private static final int STATE_REFRESHING = 3; // waiting for onRefreshComplete
    /** Finger distance divided by this is the distance the header moves. */
    private static final int RATIO = 3;

    private LinearLayout mHeadView;
    private TextView mHeadText;
    private ProgressBar mHeadProgress;
    private int mHeadHeight;
    private int mHeadState = STATE_DONE;

    private LinearLayout mFootView;
    private TextView mFootText;
    private ProgressBar mFootProgress;
    private boolean mLoading;
    private boolean mNoMore;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mRecording;
    private float mStartY;
    private int mFirstVisible;
    private int mLastVisible;
    private int mTotal;

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int pad = dp(10);

        mHeadView = new LinearLayout(context);
        mHeadView.setOrientation(LinearLayout.HORIZONTAL);
        mHeadView.setGravity(Gravity.CENTER);
        mHeadProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeadProgress.setVisibility(View.GONE);
        mHeadView.addView(mHeadProgress);
        mHeadText = newStateText(context);
        mHeadText.setText("下拉刷新");
        mHeadView.addView(mHeadText);
        mHeadView.setPadding(0, pad, 0, pad);
        mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeadHeight = mHeadView.getMeasuredHeight();
        setHeadState(STATE_DONE);
        addHeaderView(mHeadView, null, false);

        // The footer row itself stays in the list; only its content is shown or hidden, because a
        // GONE list row would still take up its height.
        LinearLayout footRow = new LinearLayout(context);
        mFootView = new LinearLayout(context);
        mFootView.setOrientation(LinearLayout.HORIZONTAL);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setPadding(0, pad, 0, pad);
        mFootProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFootProgress.setVisibility(View.GONE);
        mFootView.addView(mFootProgress);
        mFootText = newStateText(context);
        mFootView.addView(mFootText);
        mFootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFootView.setVisibility(View.GONE);
        footRow.addView(mFootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footRow, null, false);
        updateFoot();

        super.setOnScrollListener(this);
    }

    private TextView newStateText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setPadding(dp(8), 0, 0, 0);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mNoMore = false;
        mFootView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        updateFoot();
    }

    /**
     * true: the last page has been reached; the footer says so and no more loads are started.
     */
    protected void setNoMore(boolean noMore) {
        mNoMore = noMore;
        updateFoot();
    }

    /** Hides the refresh header after a refresh has finished. */
    public void onRefreshComplete() {
        setHeadState(STATE_DONE);
    }

    /** Ends the current load, so reaching the end again loads the next page. */
    public void onLoadMoreComplete() {
        mLoading = false;
        updateFoot();
    }

    private void startLoadMore() {
        if (mLoadMoreListener == null || mLoading || mNoMore || mHeadState == STATE_REFRESHING) {
            return;
        }
        mLoading = true;
        updateFoot();
        mLoadMoreListener.onLoadMore();
    }

    private void updateFoot() {
        if (mLoading) {
            mFootProgress.setVisibility(View.VISIBLE);
            mFootText.setText("正在加载...");
        } else {
            mFootProgress.setVisibility(View.GONE);
            mFootText.setText(mNoMore ? "没有更多数据了" : "加载更多");
        }
    }

    private void setHeadState(int state) {
        mHeadState = state;
        switch (state) {
            case STATE_PULL:
                mHeadProgress.setVisibility(View.GONE);
                mHeadText.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                mHeadProgress.setVisibility(View.GONE);
                mHeadText.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                mHeadProgress.setVisibility(View.VISIBLE);
                mHeadText.setText("正在刷新...");
                setHeadTop(0);
                break;
            default:
                mHeadProgress.setVisibility(View.GONE);
                mHeadText.setText("下拉刷新");
                setHeadTop(-mHeadHeight);
                break;
        }
    }

    /** Moves the header: -mHeadHeight hides it, 0 shows it whole, more pulls it further down. */
    private void setHeadTop(int top) {
        int pad = dp(10);
        mHeadView.setPadding(0, top + pad, 0, pad);
    }

    /**
     * The pull is the finger's travel on the screen (raw Y): where a header above the list scrolls
     * back in first, the list moves down with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshListener != null && mHeadState != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mFirstVisible == 0) {
                        mRecording = true;
                        mStartY = ev.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mRecording && mFirstVisible == 0) {
                        mRecording = true;
                        mStartY = ev.getRawY();
                    }
                    if (mRecording) {
                        int pulled = (int) ((ev.getRawY() - mStartY) / RATIO);
                        if (pulled > 0) {
                            setHeadState(pulled >= mHeadHeight ? STATE_RELEASE : STATE_PULL);
                            setHeadTop(pulled - mHeadHeight);
                        } else if (mHeadState != STATE_DONE) {
                            setHeadState(STATE_DONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mRecording = false;
                    if (mHeadState == STATE_RELEASE) {
                        setHeadState(STATE_REFRESHING);
                        mRefreshListener.onRefresh();
                    } else if (mHeadState == STATE_PULL) {
                        setHeadState(STATE_DONE);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads when the list comes to rest with the footer (the last row) on screen.
        if (scrollState == SCROLL_STATE_IDLE && mTotal > 0 && mLastVisible == mTotal - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisible = firstVisibleItem;
        mLastVisible = firstVisibleItem + visibleItemCount - 1;
        mTotal = totalItemCount;
    }

    /**
     * How much of the row at list position {@code position} has scrolled above the top: 0 while it
     * has not reached the top, 1 once it is gone, a fraction while it is the first visible row.
     */
    protected float passedFraction(int position) {
        int first = getFirstVisiblePosition();
        if (position < first) {
            return 1f;
        }
        if (position > first || getChildCount() == 0) {
            return 0f;
        }
        View row = getChildAt(0);
        if (row.getHeight() == 0) {
            return 0f;
        }
        return Math.min(1f, Math.max(0f, -row.getTop() / (float) row.getHeight()));
    }

    /** Makes the background of {@code v} opaque in proportion to {@code fraction} (0..1). */
    protected static void fadeBackground(View v, float fraction) {
        int alpha = (int) (255 * fraction);
        if (v.getBackground() == null) {
            v.setBackgroundColor(Color.WHITE);
        }
        v.getBackground().mutate().setAlpha(alpha);
    }
}

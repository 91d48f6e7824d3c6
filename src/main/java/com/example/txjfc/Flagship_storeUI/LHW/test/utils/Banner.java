/*
 * Builds the carousel in code rather than from a layout: a ViewPager fills the frame and a row of
 * dots sits over its bottom centre. loadData copies the URLs and display installs a fresh adapter
 * and rebuilds the dots. Advancing chains itself: a main-thread Handler posts the advance, and
 * each page selection recolours the dots and re-arms the timer. The timer runs only while the view
 * is attached and only when there is more than one URL.
 */
package com.example.txjfc.Flagship_storeUI.LHW.test.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a pager over the images at the given URLs with a dot per image, moving on by
 * itself every 3 seconds. Use {@code banner.loadData(urls).display()}; a tap on an image reports
 * its 0-based index in the URL list to the {@link BannerClicklistener}.
 */
public class Banner extends FrameLayout {

    public interface BannerClicklistener {
        void onClickListener(int pos);
    }

    /**
     * Milliseconds between advances; the wait restarts after every page change, manual swipes
     * included.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    /**
     * The banner's own copy of the URLs, read by the adapter, the dots and the advance step.
     * Changing it without calling display leaves the adapter's count out of step.
     */
    private final List<String> mUrls = new ArrayList<>();
    private BannerClicklistener mClickListener;
    /**
     * Bound to the main looper, so the advance runs on the UI thread where the pager may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Guards against a modulo by zero and keeps a single image still. For example, 3 URLs
            // on page 2 gives (2+1)%3 = 0, a smooth scroll back to the first image. Nothing
            // re-posts here; the onPageSelected that follows calls schedule.
            if (mUrls.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size(), true);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        // The pager is added before the dots, so the FrameLayout draws the dots over the images.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        // Fires for both automatic and manual page changes, keeping the dot in step and moving the
        // next advance a full interval away.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                schedule();
            }
        });
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; with density 1.5, dp(3) = (int)(4.5 + 0.5) = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Keeps the image URLs to show; call {@link #display()} to show them. */
    public Banner loadData(List<String> urls) {
        // Clearing first means a null list empties the banner instead of keeping the old URLs.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        // Returns this so display can be chained.
        return this;
    }

    /** Shows the loaded images from the first one and starts moving on by itself. */
    public void display() {
        // A new adapter on each call picks up the current URLs and starts again from the first
        // page.
        mPager.setAdapter(new ImagesAdapter());
        mDots.removeAllViews();
        // A single image gets no dots, and selectDot then finds no children to colour.
        if (mUrls.size() > 1) {
            for (int i = 0; i < mUrls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mDots.addView(dot, lp);
            }
        }
        // Set here so the first dot and the timer are ready without waiting for a page change.
        selectDot(0);
        schedule();
    }

    /**
     * Taps read this field when they happen, so it may be set before or after display; with null,
     * taps do nothing.
     */
    public void setBannerClicklistener(BannerClicklistener listener) {
        mClickListener = listener;
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Builds a fresh oval for each dot on every call. The dot at position gets white and
            // the others the lighter colour, and an out-of-range position leaves every dot
            // unselected.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    private void schedule() {
        // Removing first keeps at most one advance pending, so repeated calls only restart the
        // wait.
        mHandler.removeCallbacks(mNext);
        // A null window token means the view is detached; onAttachedToWindow calls schedule again
        // once it is attached.
        if (mUrls.size() > 1 && getWindowToken() != null) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending advance so no page change is attempted while the view is off screen.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Follows mUrls, which is why the URL list must not change between display calls.
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position is fixed per page, so the listener gets that image's index in the URL list.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClickListener(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The application context ties the image load to the application's lifetime rather
            // than to a single screen.
            Glide.with(getContext().getApplicationContext()).load(mUrls.get(position)).into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}

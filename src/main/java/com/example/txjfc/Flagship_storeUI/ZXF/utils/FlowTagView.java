/*
 * Wraps an array of strings into rows of pill-shaped, tappable TextViews. The builder-style
 * setters only store values in fields, and commit() reads them all to recreate one child per
 * string, so most settings need a later commit to show. onMeasure fits the children greedily into
 * rows no wider than the content width and sizes the view from the row count. onLayout repeats the
 * same wrapping test to place them, so the two must stay in step. A tap reaches onTagClicked
 * through the child's click listener, carrying the array index captured at commit.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Tag cloud: one rounded tag per string, laid out left to right in rows that wrap at the view's
 * width. Set up fluently ({@code datas(...).textColor(...)...listener(...).commit()}); commit()
 * (re)builds the tags and a tap on a tag reports its index in the data array. The "selected"
 * colours are used while a tag is pressed.
 */
public class FlowTagView extends ViewGroup {

    /**
     * position is the index in the array given to datas at the last commit.
     */
    public interface OnTagSelectedListener {
        void onTagSelected(FlowTagView view, int position);
    }

    private String[] mDatas = new String[0];
    private int mTextColor = 0xFF333333;
    private int mTextColorSelected = 0xFF333333;
    private float mTextSize;
    private int mBackgroundColor = 0xFFEEEEEE;
    private int mBackgroundColorSelected = 0xFFEEEEEE;
    /**
     * Fixed height of every tag and so of every row; roundRect also derives the corner radius from
     * it.
     */
    private int mItemHeight;
    private int mTagPadding;
    private int mRowSpacing;
    private int mTagSpacing;
    /**
     * Read at tap time, so unlike the other settings a new listener takes effect without commit.
     */
    private OnTagSelectedListener mListener;

    public FlowTagView(Context context) {
        this(context, null);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults scale fixed values by screen density and truncate: at density 2.75, 30 * 2.75 =
     * 82.5 gives an 82 px item height, and each spacing becomes 27 px.
     */
    public FlowTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // scaledDensity also follows the user's font-size setting, so the default text grows with
        // it while heights and spacings do not.
        mTextSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        mItemHeight = (int) (30 * density);
        mTagPadding = (int) (10 * density);
        mRowSpacing = (int) (10 * density);
        mTagSpacing = (int) (10 * density);
    }

    /** The tag texts, in display order. */
    public FlowTagView datas(String[] datas) {
        mDatas = datas;
        return this;
    }

    public FlowTagView textColor(int normal, int selected) {
        mTextColor = normal;
        mTextColorSelected = selected;
        return this;
    }

    /** Text size in pixels. */
    public FlowTagView textSize(int px) {
        mTextSize = px;
        return this;
    }

    public FlowTagView backgroundColor(int normal, int selected) {
        mBackgroundColor = normal;
        mBackgroundColorSelected = selected;
        return this;
    }

    /** Height of each tag in pixels. */
    public FlowTagView itemHeight(int px) {
        mItemHeight = px;
        return this;
    }

    /**
     * Spacing in pixels: {@code tagPadding} left and right of the text inside a tag,
     * {@code rowSpacing} between rows and {@code tagSpacing} between tags of a row.
     */
    public FlowTagView padding(int tagPadding, int rowSpacing, int tagSpacing) {
        mTagPadding = tagPadding;
        mRowSpacing = rowSpacing;
        mTagSpacing = tagSpacing;
        return this;
    }

    public FlowTagView listener(OnTagSelectedListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the tags from the settings made so far, replacing any shown before. */
    public void commit() {
        removeAllViews();
        // Pressed comes first because ColorStateList and StateListDrawable use the first matching
        // entry, and the empty set matches every state; put first, it would hide the pressed
        // colours.
        int[][] states = {new int[]{android.R.attr.state_pressed}, new int[0]};
        for (int i = 0; i < mDatas.length; i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(mDatas[i]);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tag.setTextColor(new ColorStateList(states, new int[]{mTextColorSelected, mTextColor}));
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine(true);
            // A tag wider than the row is held to the row width by onMeasure's AT_MOST spec and
            // ends in an ellipsis.
            tag.setEllipsize(TextUtils.TruncateAt.END);
            tag.setPadding(mTagPadding, 0, mTagPadding, 0);
            StateListDrawable bg = new StateListDrawable();
            // Each state gets its own GradientDrawable built with the current mItemHeight, so
            // itemHeight must be set before commit for the corners to match the tag height.
            bg.addState(states[0], roundRect(mBackgroundColorSelected));
            bg.addState(states[1], roundRect(mBackgroundColor));
            tag.setBackground(bg);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(position);
                }
            });
            addView(tag);
        }
        requestLayout();
    }

    /** Reports a tap on the tag at {@code position} to the listener. */
    protected void onTagClicked(int position) {
        if (mListener != null) {
            mListener.onTagSelected(this, position);
        }
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // Half the height gives fully round ends: an 82 px tag gets a 41 px radius.
        d.setCornerRadius(mItemHeight / 2f);
        return d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps and every tag lands in one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        // Math.max keeps the size from going negative when the padding is wider than the spec.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxRowWidth),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        // The height is forced, so every tag is exactly mItemHeight tall whatever the text size.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY);

        int rowWidth = 0;
        int widest = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            // rows == 0 puts the first tag on row one even if it is too wide. Example with 300 px
            // and 10 px spacing, tags 120, 120, 80: 120; then 120 + 10 + 120 = 250 fits; then 250
            // + 10 + 80 = 340 > 300, so row two starts at 80.
            if (rows == 0 || rowWidth + mTagSpacing + w > maxRowWidth) {
                rows++;
                rowWidth = w;
            } else {
                rowWidth += mTagSpacing + w;
            }
            widest = Math.max(widest, rowWidth);
        }
        int height = getPaddingTop() + getPaddingBottom();
        if (rows > 0) {
            // Spacing goes only between rows: 2 rows of 30 px with 10 px spacing give 2 * 30 + 1 *
            // 10 = 70 px, plus padding.
            height += rows * mItemHeight + (rows - 1) * mRowSpacing;
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same limit as onMeasure, but on the final width and with x starting at the left padding,
        // so the test below is the measuring test shifted by that padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // The rowEmpty check mirrors rows == 0 in onMeasure: a tag alone on its row is placed
            // even if it overflows.
            if (!rowEmpty && x + mTagSpacing + w > maxRight) {
                x = getPaddingLeft();
                y += mItemHeight + mRowSpacing;
                rowEmpty = true;
            }
            if (!rowEmpty) {
                x += mTagSpacing;
            }
            // Uses the widths from onMeasure; rows advance by mItemHeight + mRowSpacing, which
            // matches the measured height.
            child.layout(x, y, x + w, y + mItemHeight);
            x += w;
            rowEmpty = false;
        }
    }
}

/*
 * Narrows the parent tag view's setup methods to return this subclass, so a chain such as
 * datas(...).textColor(...).listener(...) keeps this type to its end. It also sends tag clicks to
 * a listener typed for this class. Each override calls the parent and returns this, and
 * onTagClicked forwards the position only when a listener is set.
 */
package com.example.txjfc.UI.Shouye.sousuo.list_yangshi;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screen's tag cloud: the flagship
 * {@link com.example.txjfc.Flagship_storeUI.ZXF.utils.FlowTagView}, with the setup methods
 * returning this type and a listener that receives this type.
 */
public class FlowTagView extends com.example.txjfc.Flagship_storeUI.ZXF.utils.FlowTagView {

    public interface OnTagSelectedListener {
        void onTagSelected(FlowTagView view, int position);
    }

    /**
     * Holds one listener; calling listener again replaces it, and passing null stops forwarding.
     */
    private OnTagSelectedListener mListener;

    public FlowTagView(Context context) {
        super(context);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FlowTagView datas(String[] datas) {
        super.datas(datas);
        return this;
    }

    @Override
    public FlowTagView textColor(int normal, int selected) {
        super.textColor(normal, selected);
        return this;
    }

    @Override
    public FlowTagView textSize(int px) {
        super.textSize(px);
        return this;
    }

    @Override
    public FlowTagView backgroundColor(int normal, int selected) {
        super.backgroundColor(normal, selected);
        return this;
    }

    @Override
    public FlowTagView itemHeight(int px) {
        super.itemHeight(px);
        return this;
    }

    @Override
    public FlowTagView padding(int tagPadding, int rowSpacing, int tagSpacing) {
        super.padding(tagPadding, rowSpacing, tagSpacing);
        return this;
    }

    public FlowTagView listener(OnTagSelectedListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onTagClicked(int position) {
        // Clicks that arrive before a listener is set are dropped.
        if (mListener != null) {
            // Passes this, so the receiver gets the subtype without a cast.
            mListener.onTagSelected(this, position);
        }
    }
}

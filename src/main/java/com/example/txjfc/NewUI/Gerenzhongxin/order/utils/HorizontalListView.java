/*
 * Lays out every view of a ListAdapter in one horizontal LinearLayout inside the scroll view.
 * setAdapter moves the data-set observer to the new adapter and calls fillRow, which the observer
 * also calls on each change or invalidation. No views are recycled: each rebuild asks the adapter
 * for fresh views with a null convertView.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A single row of the adapter's views that scrolls sideways. The row is rebuilt whenever the
 * adapter reports a data change.
 */
public class HorizontalListView extends HorizontalScrollView {

    private LinearLayout mRow;
    private ListAdapter mAdapter;

    /**
     * Registered only on the current adapter, so changes on an adapter that was replaced no longer
     * rebuild this row.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillRow();
    }

    private void fillRow() {
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mRow.addView(mAdapter.getView(i, null, mRow));
        }
        // Each rebuild returns to the start of the row, so a data change also resets the scroll
        // position.
        scrollTo(0, 0);
    }
}

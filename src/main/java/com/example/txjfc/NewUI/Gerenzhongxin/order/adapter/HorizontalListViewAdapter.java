/*
 * Supplies one fixed-size image view per entry of a URL array and loads each URL with Glide.
 * getCount treats a null array as empty, and a recycled view is reused only when it is already an
 * ImageView.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One square thumbnail per image URL, for the horizontal strip of an order card.
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mUrls;
    private int mSize;
    private int mMargin;

    public HorizontalListViewAdapter(Context context, String[] urls) {
        mContext = context;
        mUrls = urls;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels and rounds. For example, at density 2.0, 70 * 2 + 0.5 = 140.5
        // truncates to a 140 px side, and 5 dp gives 10 px of padding.
        mSize = (int) (70 * density + 0.5f);
        mMargin = (int) (5 * density + 0.5f);
    }

    @Override
    public int getCount() {
        return mUrls == null ? 0 : mUrls.length;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard: it expects a non-null array and a position
        // below getCount.
        return mUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A reused view keeps the size and padding it got when it was created, so only new views
        // are set up here. Glide replaces the picture on either kind.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
            imageView.setPadding(mMargin, mMargin, mMargin, mMargin);
        }
        Glide.with(mContext).load(mUrls[position]).into(imageView);
        return imageView;
    }
}

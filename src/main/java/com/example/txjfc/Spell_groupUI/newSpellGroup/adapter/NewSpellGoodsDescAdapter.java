/*
 * Shows a list of image URLs as a column of images: each row is an ImageView built in code, and
 * Glide fills it when the row is bound.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The description images of a group-buy goods: one full-width image per URL, its height following
 * the image's proportions.
 */
public class NewSpellGoodsDescAdapter extends RecyclerView.Adapter<NewSpellGoodsDescAdapter.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<String> mUrls;

    public NewSpellGoodsDescAdapter(Context context, ArrayList<String> urls) {
        mContext = context;
        // The list is kept, not copied; its size is the item count.
        mUrls = urls;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With full width and wrap-content height, adjusting the bounds makes the height follow
        // the image's proportions: a 750x1500 image in a 375 px wide row becomes 750 px high.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The application context ties the load to the app's lifetime rather than to the screen's.
        Glide.with(mContext.getApplicationContext()).load(mUrls.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mUrls.size();
    }

    /**
     * The row view itself is the ImageView, so binding needs no lookup.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        MyViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}

/*
 * Builds each cell in code as a plain TextView, with no layout file, and binds one string per
 * position. onCreateViewHolder fixes a holder's size and style once. onBindViewHolder sets the
 * text and a fresh click listener each time a cell is reused. The listener field is read at click
 * time, so it can be set after the adapter is attached.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Grid of text cells, one per string (the brands of the chosen category). A tap reports the cell's
 * TextView and its 0-based position.
 */
public class SecondCategryAdapter extends RecyclerView.Adapter<SecondCategryAdapter.MyViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }

    private final Context mContext;
    private final List<String> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public SecondCategryAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and scaled to pixels. At density 2.0 a cell is 64 px high with 10
        // px margins on each side; at 3.0 it is 96 px high with 15 px margins.
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (32 * density));
        int margin = (int) (5 * density);
        lp.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return new MyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.textView.setText(mDatas.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so it stays correct after items move. It can return
                    // RecyclerView.NO_POSITION (-1) while a cell is being removed, and the
                    // listener must handle that.
                    mOnItemClickListener.onItemClick(holder.textView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mDatas is the list passed to the constructor, held by reference, so changing it requires
        // a notify call. A null list fails here.
        return mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        MyViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}

/*
 * Shows a list of PopOrderIB.DataBean entries as a timeline, one item_trace_order_list row each,
 * filled with the entry's message and create-time text. The view holder records each row's layout
 * colours and dot drawable when it is created. onBindViewHolder either restyles the last entry or
 * puts those recorded values back, so reused rows never keep the last-row look.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.R;

import java.util.List;

public class TraceAdapterOrderGZ extends RecyclerView.Adapter<TraceAdapterOrderGZ.TraceViewHolder> {
    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_fure= 2;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied: later changes the caller makes to the list show only after
     * the adapter is notified.
     */
    private List<PopOrderIB.DataBean> mList;

    public TraceAdapterOrderGZ(Context mContext, List<PopOrderIB.DataBean> list) {
        context = mContext;
        mList = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // attachToRoot is false because RecyclerView attaches the row itself.
         return new TraceViewHolder(inflater.inflate(
                         R.layout.item_trace_order_list, parent, false));

        }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        // The last entry gets select_tv_grey text and the order_gz_rad_img dot, and hides
        // time_line_view_order_gz. Other rows get the layout's own colours and dot back and that view shown again. With an empty list,
        // getItemCount is 0 and this never runs.
        if(mList.size()-1==position){
            holder.acceptStationTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
            holder.dotIv.setImageResource(R.mipmap.order_gz_rad_img);
            holder.acceptTimeTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
            holder.time_line_view_order_gz.setVisibility(View.GONE);
        }else {
            holder.acceptStationTv.setTextColor(holder.defaultStationColors);
            holder.dotIv.setImageDrawable(holder.defaultDot);
            holder.acceptTimeTv.setTextColor(holder.defaultTimeColors);
            holder.time_line_view_order_gz.setVisibility(View.VISIBLE);

        }
        holder.acceptStationTv.setText(mList.get(position).getMsg());
        holder.acceptTimeTv.setText(mList.get(position).getCreate_time_text());
    }

    @Override
    public int getItemCount() {
        // The count comes from mList on every call, so the last-row test above follows the list's
        // current size.
        return mList.size();
    }

    public class TraceViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptTimeTv;
        private TextView acceptStationTv;
        private ImageView dotIv,time_line_view_order_gz;
        private ColorStateList defaultTimeColors, defaultStationColors;
        private Drawable defaultDot;

        public TraceViewHolder(View itemView) {
            super(itemView);
            acceptTimeTv = (TextView) itemView.findViewById(R.id.pop_time_order_gz);
            acceptStationTv = (TextView) itemView.findViewById(R.id.pop_order_context_order_gz);
            dotIv = (ImageView) itemView.findViewById(R.id.dot_iv_order_gz);
            time_line_view_order_gz=(ImageView) itemView.findViewById(R.id.time_line_view_order_gz);
            // Taken straight after lookup, before any bind changes them, so these are the layout's
            // own values that the non-last branch restores.
            defaultTimeColors = acceptTimeTv.getTextColors();
            defaultStationColors = acceptStationTv.getTextColors();
            defaultDot = dotIv.getDrawable();
        }
    }



}

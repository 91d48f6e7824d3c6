/*
 * Draws tracking events as a vertical timeline in a RecyclerView. Each row shows the event time,
 * date and remark. Position 0 is styled as the current step, with a red dot and grey text, and its
 * dividerLineView2 is hidden. Other rows get a black dot and other colours. The last row hides
 * timeLineView and dividerLineView, so the line stops at the final event. Each holder caches its
 * row's views once when it is created.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdWL;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdOrderWLDetialJB;
import com.example.txjfc.R;

import java.util.List;

public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceViewHolder> {


    /**
     * Held as passed in; getItemCount and every bind read it directly.
     */
    private List<QjdOrderWLDetialJB.DataBean.ListBean> mList;
    private LayoutInflater inflater;
    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_fure= 2;
    private Context context;

    public TraceAdapter(Context mContext, List<QjdOrderWLDetialJB.DataBean.ListBean> list) {
        context = mContext;
        mList = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new TraceViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {

        List<QjdOrderWLDetialJB.DataBean.ListBean> trace = mList;
        // The line backgrounds are set again on every bind, not once per holder.
        holder.timeLineView.setBackgroundResource(R.mipmap.wl_z_line);
        holder.dividerLineView2.setBackgroundResource(R.mipmap.wl_z_line);
        // Holders are recycled, so the else branch must restore visibility, colours and the dot.
        // Otherwise a row reused from position 0 would keep its red dot and hidden line.
        if (position ==0){
            holder.dividerLineView2.setVisibility(View.GONE);
            holder.acceptStationTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
            holder.dotIv.setImageResource(R.mipmap.dot_red);
            holder.acceptTimeTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
            holder.time_tv_day.setTextColor(context.getResources().getColor(R.color.select_tv_grey));

        }else{
            holder.dividerLineView2.setVisibility(View.VISIBLE);
            holder.acceptStationTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey2_wl));
            holder.dotIv.setImageResource(R.mipmap.dot_black);
            holder.acceptTimeTv.setTextColor(context.getResources().getColor(R.color.zhu_ye_biaoti));
            holder.time_tv_day.setTextColor(context.getResources().getColor(R.color.zhu_ye_biaoti));
        }
        //时间
        holder.acceptTimeTv.setText(trace.get(position).getTime());
        holder.time_tv_day.setText(trace.get(position).getDate());
        holder.acceptStationTv.setText(trace.get(position).getRemark());


        // With 3 events, only position 2 hides both lines. INVISIBLE keeps their space, so the row
        // layout does not shift. A single event gets both position 0 styling and end styling.
        if (position == mList.size() - 1) {
            holder.timeLineView.setVisibility(View.INVISIBLE);
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TraceViewHolder extends RecyclerView.ViewHolder {

        private TextView acceptTimeTv;
        private TextView acceptStationTv;
        private ImageView dotIv;
        private View dividerLineView;
        private ImageView timeLineView;
        private TextView time_tv_day;
        private View dividerLineView2;

        /**
         * Looks up each subview once per inflated row so that binding does no searches.
         */
        public TraceViewHolder(View itemView) {
            super(itemView);
            acceptTimeTv = (TextView) itemView.findViewById(R.id.accept_time_tv);
            acceptStationTv = (TextView) itemView.findViewById(R.id.accept_station_tv);
            dotIv = (ImageView) itemView.findViewById(R.id.dot_iv);
            dividerLineView = itemView.findViewById(R.id.divider_line_view);
            timeLineView = (ImageView) itemView.findViewById(R.id.time_line_view);
            time_tv_day = (TextView) itemView.findViewById(R.id.accept_time_tv_day);
            dividerLineView2 =  itemView.findViewById(R.id.time_line_view2);
        }
    }
}

/*
 * Shows a list of WLGroupJB.DataBean.ListBean entries as a vertical timeline, one item_trace row
 * per entry, with its time, date and remark. The adapter keeps the caller's list reference and
 * reads it on every bind and count. Each row's line images, dot and text colours depend on its
 * position and on the static GroupWLDetialActivity.stutas, which is read anew at each bind. When
 * stutas is "0", row 0 gets its own line image and a black dot and row 1 is highlighted. Otherwise
 * row 0 is highlighted. The last row hides its timeline so the line stops at the final entry.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.ZXF.GroupWLDetialActivity;
import com.example.txjfc.Spell_groupUI.ZXF.JavaBean.WLGroupJB;

import java.util.List;

public class GroupTraceAdapter extends RecyclerView.Adapter<GroupTraceAdapter.TraceViewHolder> {

    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_fure=2;
    private Context context;
    private List<WLGroupJB.DataBean.ListBean> mList;
    private LayoutInflater inflater;

    public GroupTraceAdapter(Context mContext, List<WLGroupJB.DataBean.ListBean> list) {
        this.context = mContext;
        this.mList = list;
        // The inflater is fetched once here and reused for every row that onCreateViewHolder
        // creates.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params but leaves
        // attaching to the RecyclerView.
        return new TraceViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupTraceAdapter.TraceViewHolder holder, int position) {
        List<WLGroupJB.DataBean.ListBean> trace = mList;
        // Calling equals on the literal keeps a null stutas from throwing; null takes the else
        // branch.
        if("0".equals(GroupWLDetialActivity.stutas)){
            // In this branch, row 0 gets the wl_x_line timeline and a black dot, and its lower
            // divider is hidden.
            if (position == 0) {
                holder.timeLineView.setBackgroundResource(R.mipmap.wl_x_line);
                holder.dividerLineView2.setVisibility(View.GONE);
                holder.dotIv.setImageResource(R.mipmap.dot_black);
            } else {
                if (position != 0) {
                    holder.timeLineView.setBackgroundResource(R.mipmap.wl_z_line);
                    holder.dividerLineView2.setBackgroundResource(R.mipmap.wl_z_line);
                    // Row 1 is the highlighted entry here: wl_x_line divider, red dot and
                    // select_tv_grey text. Rows 2 and later take the plain style below.
                    if (1 == position) {
                        holder.dividerLineView2.setVisibility(View.VISIBLE);
                        holder.dividerLineView2.setBackgroundResource(R.mipmap.wl_x_line);
                        holder.acceptStationTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
                        holder.dotIv.setImageResource(R.mipmap.dot_red);
                        holder.acceptTimeTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
                        holder.time_tv_day.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
                    } else {
                        holder.dividerLineView2.setVisibility(View.VISIBLE);
                        holder.acceptStationTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey2_wl));
                        holder.dotIv.setImageResource(R.mipmap.dot_black);
                        holder.acceptTimeTv.setTextColor(context.getResources().getColor(R.color.zhu_ye_biaoti));
                        holder.time_tv_day.setTextColor(context.getResources().getColor(R.color.zhu_ye_biaoti));
                    }
                }
            }
        }else{
            // Every row in this branch uses wl_z_line for both lines, so only the dot, colours and
            // divider visibility tell row 0 apart.
            holder.timeLineView.setBackgroundResource(R.mipmap.wl_z_line);
            holder.dividerLineView2.setBackgroundResource(R.mipmap.wl_z_line);
            if(position==0){
                holder.dividerLineView2.setVisibility(View.GONE);
                holder.acceptStationTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
                holder.dotIv.setImageResource(R.mipmap.dot_red);
                holder.acceptTimeTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
                holder.time_tv_day.setTextColor(context.getResources().getColor(R.color.select_tv_grey));
            }else{
                // Holders are recycled, so visibility and colours are set on each bind to undo a
                // previous row-0 binding.
                holder.dividerLineView2.setVisibility(View.VISIBLE);
                holder.acceptStationTv.setTextColor(context.getResources().getColor(R.color.select_tv_grey2_wl));
                holder.dotIv.setImageResource(R.mipmap.dot_black);
                holder.acceptTimeTv.setTextColor(context.getResources().getColor(R.color.zhu_ye_biaoti));
                holder.time_tv_day.setTextColor(context.getResources().getColor(R.color.zhu_ye_biaoti));
            }
        }
        // Text is filled after styling, from the same list that getItemCount sizes, so position is
        // always a valid index.
        holder.acceptTimeTv.setText(trace.get(position).getTime());
        holder.time_tv_day.setText(trace.get(position).getDate());
        holder.acceptStationTv.setText(trace.get(position).getRemark());
        // With three entries, position 2 is last and hides both the timeline and the divider,
        // while positions 0 and 1 set them visible again for recycled holders.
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
        // The count comes straight from the held list, so changes to it appear after the
        // RecyclerView is notified.
        return mList.size();
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated, so binding does no
     * further lookups.
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptTimeTv;
        private TextView acceptStationTv;
        private ImageView dotIv;
        private View dividerLineView;
        private ImageView timeLineView;
        private TextView time_tv_day;
        private View dividerLineView2;

        public TraceViewHolder(View itemView) {
            super(itemView);
            acceptTimeTv = (TextView) itemView.findViewById(R.id.accept_time_tv);
            acceptStationTv = (TextView) itemView.findViewById(R.id.accept_station_tv);
            dotIv = (ImageView) itemView.findViewById(R.id.dot_iv);
            dividerLineView = itemView.findViewById(R.id.divider_line_view);
            timeLineView = (ImageView) itemView.findViewById(R.id.time_line_view);
            time_tv_day = (TextView) itemView.findViewById(R.id.accept_time_tv_day);
            // dividerLineView2 is the view with id time_line_view2, not a second
            // divider_line_view.
            dividerLineView2=(View)itemView.findViewById(R.id.time_line_view2);
        }
    }
}

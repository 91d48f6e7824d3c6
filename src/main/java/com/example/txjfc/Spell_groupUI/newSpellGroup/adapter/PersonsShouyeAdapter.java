/*
 * Fills a RecyclerView of avatar cells for a group from a list of group-info entries, and treats
 * the last entry as an invite slot instead of a member. Every other position shows the member's
 * face and a leader badge. The last cell hides the badge and, if a listener is set, forwards taps
 * on its invite area to OnItemClickListener with true and its position. The listener is checked
 * only at bind time, so it must be set before the cells are bound.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.SpellGroupJB;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PersonsShouyeAdapter extends RecyclerView.Adapter<PersonsShouyeAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private List<SpellGroupJB.DataBean.GroupInfoListBean> mDatas;

    /**
     * Callback for taps on the invite cell; the only caller here passes true as the first
     * argument.
     */
    public interface OnItemClickListener {
        void onItemClick(boolean item, int position);

    }

    //声明OnItemClickListener   监听 在需要的地方创建出来 并写好点击事件传到进来
    private OnItemClickListener mOnItemClickListener;


    //setter方法去传递 监听
    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        mOnItemClickListener = onItemClickLitener;
    }


    public PersonsShouyeAdapter(Context context, List<SpellGroupJB.DataBean.GroupInfoListBean> mdatas){
        mContext=context;
        mDatas=mdatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.new_adapter_group_kinds_touxiang, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(MyViewHolder holder, int position) {

       // Only the final position (size - 1) takes the invite branch. With a one-entry list,
       // position 0 is that slot and no face is loaded at all.
       if (position!=(mDatas.size()-1)){
           Glide.with(mContext)
                   .load(mDatas.get(position).getFace())
                   .bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.ALL))
                   .into(holder.iv_new);         //设置图片圆角角度

           // Clears any invite click handler that a recycled holder picked up while it showed the
           // last position, so member cells never fire it.
           holder.rr_yaoqing.setOnClickListener(null);
           // An ishead of 0 hides the badge with INVISIBLE, keeping its space; any other number
           // shows it.
           if (mDatas.get(position).getIshead()==0){
               holder.or_tuanzhang.setVisibility(View.INVISIBLE);
           }else {
               holder.or_tuanzhang.setVisibility(View.VISIBLE);
           }
       }else {
           holder.or_tuanzhang.setVisibility(View.VISIBLE);
               holder.or_tuanzhang.setVisibility(View.INVISIBLE);

           //        如果只要监听矩形区域可直接在点击的Inner布局和普通的LinearLayout等是一样用的
           if (mOnItemClickListener != null) {
               holder.rr_yaoqing.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Log.e("邀请","传递监听");
                       mOnItemClickListener.onItemClick(true,position);
                   }
               });
           }
       }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_new;
        TextView or_tuanzhang;
        RelativeLayout rr_yaoqing;

        public MyViewHolder(View view) {
            super(view);
            iv_new = (RoundImageView) view.findViewById(R.id.new_group_shouye_img_user_icon);
            or_tuanzhang = (TextView) view.findViewById(R.id.new_group_shouye_or_tuanzhang);
            rr_yaoqing = (RelativeLayout) view.findViewById(R.id.rr_yaoqing);

        };
    }

}

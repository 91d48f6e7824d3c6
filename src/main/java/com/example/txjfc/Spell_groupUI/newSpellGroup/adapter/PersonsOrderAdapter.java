/*
 * Binds a list of group-order members to small avatar cells in a RecyclerView. The constructor
 * keeps the caller's list and an inflater. onCreateViewHolder inflates one cell layout, and the
 * holder looks up the avatar and leader-badge views. onBindViewHolder then fills those views from
 * the member at that position. The item count follows the list's size, so the list must be
 * non-null before the adapter is attached.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.GroupOrderDetialJB;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PersonsOrderAdapter extends RecyclerView.Adapter<PersonsOrderAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    List<GroupOrderDetialJB.DataBean.UserListBean> mDatas;


    public PersonsOrderAdapter(Context context, List<GroupOrderDetialJB.DataBean.UserListBean> mdatas){
        mContext=context;
        mDatas=mdatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PersonsOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.new_adapter_group_detial_kinds_touxiang, parent, false);
        PersonsOrderAdapter.MyViewHolder viewHolder = new PersonsOrderAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PersonsOrderAdapter.MyViewHolder holder, int position) {


        // Loads the member's face URL into the round avatar; the corner transformation gets a
        // radius and margin of zero on all corners.
        Glide.with(mContext)
                .load(mDatas.get(position).getFace())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.iv_new);         //设置图片圆角角度

        // After trimming spaces, an isHead value of "0" marks an ordinary member and hides the
        // badge, and any other value shows it. INVISIBLE keeps the badge's space, so cells stay
        // aligned. Both branches set visibility because holders are recycled and would otherwise
        // keep the previous cell's state. getIsHead() must not be null, since trim() is called on
        // it.
        if ("0".equals(mDatas.get(position).getIsHead().trim())==true){

            Log.e("团员","团员"+holder.or_tuanzhang.isShown()+mDatas.get(position).getIsHead());
            holder.or_tuanzhang.setVisibility(View.INVISIBLE);
        }else {
            Log.e("团员","团长"+holder.or_tuanzhang.isShown()+mDatas.get(position).getIsHead());
            holder.or_tuanzhang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_new;
        TextView or_tuanzhang;

        public MyViewHolder(View view) {
            super(view);
            iv_new = (RoundImageView) view.findViewById(R.id.new_group_shouye_img_user_icon_detial);
            or_tuanzhang = (TextView) view.findViewById(R.id.new_group_shouye_or_tuanzhang_detial);
        }
    }

}

/*
 * Shows a list of image URL strings as rounded-corner pictures in adapter_inside_shop_selected_img
 * rows and reports taps through OnItemClickListener. The listener is registered with
 * setOnItemClickLitener, and setMdate swaps in a new list. A caller must set the listener before
 * any tap and must tell the adapter to refresh after swapping the list.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class order_heng_SecletedAdapter extends RecyclerView.Adapter<order_heng_SecletedAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(ImageView view , int pos);
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener)
    {
        this.mOnItemClickListener = onItemClickLitener;
    }

    public order_heng_SecletedAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(context);
        // Calls size on datas, so a null list throws; a list of 3 logs 3888.
        Log.e("tu_add_list",datas.size()+"888");
    }

    public void setMdate(Context context, List<String> datas){
        mDatas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_inside_shop_selected_img, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rounds all four corners with radius 10 and no margin before the image goes into the
        // row's ImageView.
        Glide.with(mContext).load(mDatas.get(position))
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.goods_name);
        holder.goods_name.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reports the position captured when this row was bound, together with the tapped
                // ImageView.
                mOnItemClickListener.onItemClick(holder.goods_name,  position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_name;
        public MyViewHolder(View view) {
            super(view);
            goods_name = (ImageView) view.findViewById(R.id.heng_img);
        }
    }

}

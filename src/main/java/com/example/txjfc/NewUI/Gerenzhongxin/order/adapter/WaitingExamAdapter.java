/*
 * Fills list_no_data_list rows from CaiYourLikeJB.DataBean entries, each showing a product's name,
 * price, monthly sales and a thumbnail. The adapter keeps the caller's list by reference and reads
 * it by position on each bind.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.CaiYourLikeJB;
import com.example.txjfc.R;

import java.util.List;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class WaitingExamAdapter extends RecyclerView.Adapter<WaitingExamAdapter.MyViewHolder> {

    private Context mContext;
    private List<CaiYourLikeJB.DataBean> mDatas;
    private LayoutInflater inflater;


    public WaitingExamAdapter(Context context, List<CaiYourLikeJB.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_no_data_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Logs the name of every item as it is bound, at error level.
        Log.e("mDatas",mDatas.get(position).getName());
        // Each field is turned into text with toString, so a null field throws; for example a
        // monthSale of 12 and a price of 9.9 show as 月售12笔 and ¥9.9.
        holder.goods_shou.setText("月售"+mDatas.get(position).getMonthSale().toString()+"笔");
        holder.goods_price.setText("¥"+mDatas.get(position).getPrice().toString());
        holder.goods_name.setText(mDatas.get(position).getName().toString());

        // Glide ties the load to mContext's lifecycle and crops the thumbnail to a square. into
        // cancels any earlier load on the same reused ImageView before starting this one.
        Glide.with(mContext).load(mDatas.get(position).getThumb().toString())
                .bitmapTransform(new CropSquareTransformation(mContext))
                .into(holder.goods_iv);


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_iv;
        TextView goods_name,goods_price,goods_shou;
        public MyViewHolder(View view) {
            super(view);
            goods_iv = (ImageView) view.findViewById(R.id.iv_gooods_no_data);
            goods_name = (TextView) view.findViewById(R.id.tv_goods_name_no_data);
            goods_price = (TextView) view.findViewById(R.id.tv_goods_price_no_data);
            goods_shou = (TextView) view.findViewById(R.id.tv_mouth_shou_no_data);

        }
    }

}

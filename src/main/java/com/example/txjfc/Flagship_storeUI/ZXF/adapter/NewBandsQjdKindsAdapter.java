/*
 * Displays brand logos in a RecyclerView and reports taps on a logo, by position, to a registered
 * listener. Each entry carries its own click flag: flagged rows get a white background and the
 * others the tm colour. The adapter only reads that flag, so a caller that changes flags must push
 * the list again through setmDatas, which swaps the list and refreshes every row. Both the
 * constructor and setmDatas log the list size, so neither accepts a null list.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.NewQjdNewsDowndCategroyJb;
import com.example.txjfc.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewBandsQjdKindsAdapter extends RecyclerView.Adapter<NewBandsQjdKindsAdapter.MyViewHolder> {


    private Context mContext;
    private List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> mDatas;
    private LayoutInflater inflater;

    public NewBandsQjdKindsAdapter(Context context, List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(context);
        // Reading size() here means that a null list throws during construction.
        Log.e("数据",""+datas.size());

    }

    public  void setmDatas(List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> datas)
    {
        mDatas=datas;
        Log.e("数据",""+mDatas.size());
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.new_adapter_qjd_kinds_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {



     // The background is set in both branches because recycled rows would otherwise keep the
     // previous entry's highlight.
     if(mDatas.get(position).isBoo_isclick())
     {
         holder.ll.setBackgroundResource(R.color.white);
     }else {
         holder.ll.setBackgroundResource(R.color.tm);
     }

        // Glide loads the logo address into the image; a corner radius and margin of 0 leave the
        // corners square.
        Glide.with(mContext).load(mDatas.get(position).getLogo()).bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(holder.iv_new);


        // The tap handler is attached only if a listener was set before this bind, so
        // setOnItemClickListener should be called before data is shown.
        if (mClickListener != null)
        {
            holder.iv_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Logs and passes on the position captured at bind time.
                    Log.e("上一次点击了的位置",""+position);
                    mClickListener.onClick(position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_new;
        LinearLayout ll;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_new = (ImageView) itemView.findViewById(R.id.iv_new_qjd);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_qjd_logo_bg);
        }
    }


    //定义接口
    public  interface OnItemClickListener{
        void onClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, and then no taps are reported.
     */
    private OnItemClickListener mClickListener = null;

    //定义方法，传入监听器
    public void setOnItemClickListener(OnItemClickListener listener){
        mClickListener = listener;
    }

}

/*
 * Lists brands with their name and logo. Tapping a row writes that brand's id into the ACache
 * under the key qjd_shop_id and then starts Flagship_store_homepageActivity, so the id travels to
 * that screen through the cache and not through intent extras. The list comes from the constructor
 * or setMdate and must not be null, because the row count is its size. The cache handle is
 * obtained once, in the constructor, from the given context.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.NewQjdNewsDowndCategroyJb;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewQjdKindsNewsDowndAdapter extends RecyclerView.Adapter<NewQjdKindsNewsDowndAdapter.MyViewHolder> {


    public interface OnItemClickListener{
        void onItemClick(TextView v, int position);
    }

    /**
     * This field is typed with InsideShopSecletedAdapter's listener interface, not with the
     * interface declared in this class.
     */
    private InsideShopSecletedAdapter.OnItemClickListener mOnItemClickListener;
    ACache aCache;
    public void setOnItemClickLitener(InsideShopSecletedAdapter.OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private Context mContext;
private List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> mDatas;
private LayoutInflater inflater;

public NewQjdKindsNewsDowndAdapter(Context context, List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> datas) {
    aCache = ACache.get(context);
    mContext = context;

    mDatas = datas;
    inflater = LayoutInflater.from(context);
}

/**
 * Replaces only the list reference; the context is ignored and no refresh is triggered, so the
 * caller must notify the adapter.
 */
public void setMdate(Context context, List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> datas) {
    mDatas = datas;
}

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.adapter_recommed_qjd_kinds_goods, parent, false);
    MyViewHolder viewHolder = new MyViewHolder(view);
    return viewHolder;

}

@Override
public void onBindViewHolder(final MyViewHolder holder, final int position) {
    holder.categroy_goods_name.setText(mDatas.get(position).getName());
    // The radius and margin of 0 give square corners.
    Glide.with(mContext).load(mDatas.get(position).getLogo()).bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(holder.categroy_img);

    // The handler goes on the whole row container, and each bind replaces any handler left on a
    // recycled row.
    holder.qjd_fenlei_kinds_ll.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id is written before the activity is started, so it is already in the cache when
            // the new screen is launched; position is the value captured at bind time.
            aCache.put("qjd_shop_id",mDatas.get(position).getId());

            // No extras or flags are added; the new screen is started from mContext.
            Intent intent =new Intent(mContext, Flagship_store_homepageActivity.class);

            mContext.startActivity(intent);
        }
    });
}

@Override
public int getItemCount() {
    return mDatas.size();
}

class  MyViewHolder extends RecyclerView.ViewHolder {

    LinearLayout qjd_fenlei_kinds_ll;
    TextView categroy_goods_name;
    ImageView categroy_img;
    View gray_view;

    public MyViewHolder(View view) {
        super(view);
        categroy_goods_name = (TextView) view.findViewById(R.id.qjd_kinds_news_down_categroy_tv);
        categroy_img = (ImageView) view.findViewById(R.id.qjd_kinds_news_down_categroy_img);
        qjd_fenlei_kinds_ll= (LinearLayout) view.findViewById(R.id.qjd_fenlei_kinds_ll);

        gray_view=view.findViewById(R.id.gray_view_4);


    }
}

}

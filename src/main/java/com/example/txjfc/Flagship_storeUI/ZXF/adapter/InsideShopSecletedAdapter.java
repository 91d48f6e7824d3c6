/*
 * Shows category entries as text rows in a RecyclerView and passes taps on a row's text to a
 * listener that the caller registers. The list comes in through the constructor or setMdate, and
 * the row count is always its size, so the list must not be null. The click handler is attached
 * only when a listener is already set at bind time, so setOnItemClickLitener should be called
 * before the rows are bound.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.InsideShopGoodsCategroyJB;
import com.example.txjfc.R;

import java.util.List;

public class InsideShopSecletedAdapter extends RecyclerView.Adapter<InsideShopSecletedAdapter.MyViewHolder> {


    public interface OnItemClickListener{
        void onItemClick(TextView v, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

private Context mContext;
private List<InsideShopGoodsCategroyJB.DataBean> mDatas;
private LayoutInflater inflater;

public InsideShopSecletedAdapter(Context context, List<InsideShopGoodsCategroyJB.DataBean> datas) {
    mContext = context;
    mDatas = datas;
    inflater = LayoutInflater.from(context);
}

/**
 * Only replaces the list reference: the context argument is not stored and the view is not told to
 * refresh, so the caller has to call a notify method.
 */
public void setMdate(Context context, List<InsideShopGoodsCategroyJB.DataBean> datas) {
    mDatas = datas;
}

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.adapter_inside_shop_selected, parent, false);
    MyViewHolder viewHolder = new MyViewHolder(view);
    return viewHolder;

}

@Override
public void onBindViewHolder(final MyViewHolder holder, final int position) {
    holder.goods_name.setText(mDatas.get(position).getName());

    // A row bound while no listener is set gets no click handler from this bind.
    if (mOnItemClickListener != null)
    {
        holder.goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The position is the one captured when this row was bound, not one looked up at
                // click time.
                mOnItemClickListener.onItemClick( holder.goods_name, position);
            }
        });
    }
}

@Override
public int getItemCount() {
    // Throws if the list is null.
    return mDatas.size();
}

class  MyViewHolder extends RecyclerView.ViewHolder {

    TextView goods_name;

    public MyViewHolder(View view) {
        super(view);

        goods_name = (TextView) view.findViewById(R.id.qjd_tv_categroy_content);
    }
}

}

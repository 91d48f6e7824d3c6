/*
 * Shows categories as rows with a name and a circle-cropped icon, and hides a gray divider view at
 * the fourth and eighth positions. Tapping a row opens AllResultSelectedGoodsActivity with that
 * category's id as "cate_id", while the brand, min, max and keyword extras are empty strings.
 * setMdate swaps the backing list; rows redraw only after the RecyclerView is told of the change.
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
import com.example.txjfc.Flagship_storeUI.ZXF.AllResultSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdNewsDowndCategroyJb;
import com.example.txjfc.R;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class QjdKindsNewsDowndAdapter extends RecyclerView.Adapter<QjdKindsNewsDowndAdapter.MyViewHolder> {

    private List<QjdNewsDowndCategroyJb.DataBean.CateListBean> mDatas;
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The listener type comes from InsideShopSecletedAdapter, not from the interface declared at
     * the bottom of this class.
     */
    private InsideShopSecletedAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(InsideShopSecletedAdapter.OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }

    public QjdKindsNewsDowndAdapter(Context mContext, List<QjdNewsDowndCategroyJb.DataBean.CateListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only the list reference is replaced here, and getItemCount and later binds read the new
     * list.
     */
    public void setMdate(Context mContext, List<QjdNewsDowndCategroyJb.DataBean.CateListBean> mDatas) {
        this.mDatas = mDatas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_recommed_qjd_kinds_goods, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.categroy_goods_name.setText(mDatas.get(position).getName());
        // Positions 3 and 7 are the fourth and eighth items. Every branch sets the divider's
        // visibility, so a recycled holder that last hid it shows it again elsewhere.
        if (position == 3) {
            holder.gray_view.setVisibility(View.GONE);
        } else if (position == 7) {
            holder.gray_view.setVisibility(View.GONE);
        } else {
            holder.gray_view.setVisibility(View.VISIBLE);
        }
        // The icon is cropped to a circle by the wasabeef CropCircleTransformation before Glide
        // places it in the image view.
        Glide.with(mContext).load(mDatas.get(position).getIcon()).bitmapTransform(new CropCircleTransformation(mContext)).into(holder.categroy_img);

        holder.qjd_fenlei_kinds_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id is read from the list at click time, using the position captured
                // when the row was bound.
                Intent intent = new Intent(mContext, AllResultSelectedGoodsActivity.class);
                intent.putExtra("brand_click","");
                intent.putExtra("min_click","");
                intent.putExtra("max_click","");
                intent.putExtra("keyword","");
                intent.putExtra("cate_id",mDatas.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is the row count.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView categroy_goods_name;
        LinearLayout qjd_fenlei_kinds_ll;
        ImageView categroy_img;
        View gray_view;

        public MyViewHolder(View view) {
            super(view);
            categroy_goods_name = (TextView) view.findViewById(R.id.qjd_kinds_news_down_categroy_tv);
            categroy_img = (ImageView) view.findViewById(R.id.qjd_kinds_news_down_categroy_img);
            qjd_fenlei_kinds_ll = view.findViewById(R.id.qjd_fenlei_kinds_ll);
            gray_view = view.findViewById(R.id.gray_view_4);

        }
    }

    /**
     * Callback shape taking the tapped TextView and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }




}

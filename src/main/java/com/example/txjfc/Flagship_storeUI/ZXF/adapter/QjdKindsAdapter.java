/*
 * Fills RecyclerView rows with shops, each showing a logo, a name and up to three recommended
 * goods with thumbnail and price. The constructor keeps the caller's list, and onBindViewHolder
 * reads it by position to fill a recycled MyViewHolder. Click handlers read the same list again
 * when tapped, using the position captured at bind time. A tapped good puts its id into the ACache
 * under "qjd_shangpinid" and opens Goods_detailsActivity. A tapped shop block puts the shop id
 * under "qjd_shop_id" and opens Flagship_store_homepageActivity, and neither intent carries
 * extras.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdShopsKindsJB;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QjdKindsAdapter extends RecyclerView.Adapter<QjdKindsAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * One false flag per shop, filled in the constructor; nothing in this class reads or changes
     * it after that.
     */
    private List<Boolean> isClicks;
    /**
     * Per-context cache handle where the click handlers leave the selected goods id or shop id.
     */
    private ACache aCache;
    /**
     * Shop list, kept by reference rather than copied, so later changes by the caller show up in
     * getItemCount and in later clicks.
     */
    private List<QjdShopsKindsJB.DataBean> mDatas;

    /**
     * The list must be non-null, because its size is read at once to build the flag list.
     */
    public QjdKindsAdapter(Context context, List<QjdShopsKindsJB.DataBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
        aCache = ACache.get(context);
        isClicks = new ArrayList();
        for (int i = 0; i < mDatas.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.adapter_qjd_kinds_layout,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Logo and name are set on every bind, so a recycled holder never keeps the previous
        // shop's values.
        ImageLoader.getInstance().displayImage(mDatas.get(position).getLogoUrl(), holder.qjdIvShopLogoFirst);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).build();
        holder.qjdTvShopNameContentFirst.setText(mDatas.get(position).getName());

        // The concatenation turns a null name into the text "null" before it is logged at error
        // level.
        Log.e("info无数据的时候", mDatas.get(position).getName() + "");

        // Holders are recycled, so each branch sets the visibility of every slot it uses. A holder
        // that last showed three goods must hide the unused slots again. A goods list longer than
        // three takes the first branch and shows its first three goods.
        if (mDatas.get(position).getGoodsList().size() >= 3) {
            // Each shop's goods list must be non-null here, since size() is called on it, and the
            // four branches cover every possible size.
            holder.qjdShopRecommentFirstll1.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv1.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv2.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv3.setVisibility(View.VISIBLE);
            // Goods 0, 1 and 2 fill image slots 1, 2 and 3 in that order.
            ImageLoader.getInstance().displayImage(mDatas.get(position).getGoodsList().get(0).getThumbUrl(), holder.qjdIvImg1);
            DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();
            ImageLoader.getInstance().displayImage(mDatas.get(position).getGoodsList().get(1).getThumbUrl(), holder.qjdIvImg2);
            DisplayImageOptions options2 = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();
            ImageLoader.getInstance().displayImage(mDatas.get(position).getGoodsList().get(2).getThumbUrl(), holder.qjdIvImg3);
            DisplayImageOptions options3 = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();

            // Prices are shown with a leading yen sign, so a price of 12.5 is shown as ¥12.5.
            holder.qjdTvPrice1.setText("¥" + mDatas.get(position).getGoodsList().get(0).getGoodsPrice());
            holder.qjdTvPrice2.setText("¥" + mDatas.get(position).getGoodsList().get(1).getGoodsPrice());
            holder.qjdTvPrice3.setText("¥" + mDatas.get(position).getGoodsList().get(2).getGoodsPrice());

            // The listener is replaced on each bind, so a recycled slot always opens the goods
            // item of the row it now shows.
            holder.qjdShopRecommentFirstRv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id goes into the ACache before the activity starts, because the intent
                    // carries no goods id.
                    aCache.put("qjd_shangpinid", mDatas.get(position).getGoodsList().get(0).getId());
                    Log.e("查看商品详情", mDatas.get(position).getGoodsList().get(0).getId());
                    Intent intent = new Intent(mContext, Goods_detailsActivity.class);
                    mContext.startActivity(intent);
                }
            });
            holder.qjdShopRecommentFirstRv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("qjd_shangpinid", mDatas.get(position).getGoodsList().get(1).getId());
                    Log.e("查看商品详情", mDatas.get(position).getGoodsList().get(1).getId());


                    Intent intent = new Intent(mContext, Goods_detailsActivity.class);
                    mContext.startActivity(intent);
                }
            });
            holder.qjdShopRecommentFirstRv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("qjd_shangpinid", mDatas.get(position).getGoodsList().get(2).getId());
                    Log.e("查看商品详情", mDatas.get(position).getGoodsList().get(2).getId());
                    Intent intent = new Intent(mContext, Goods_detailsActivity.class);
                    mContext.startActivity(intent);
                }
            });

        } else if (mDatas.get(position).getGoodsList().size() == 2) {
            // With two goods, slot 3 is hidden and its old image, price and listener stay on the
            // holder but cannot be seen or tapped.
            holder.qjdShopRecommentFirstll1.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv2.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv1.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv3.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(mDatas.get(position).getGoodsList().get(0).getThumbUrl(), holder.qjdIvImg1);
            DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();
            ImageLoader.getInstance().displayImage(mDatas.get(position).getGoodsList().get(1).getThumbUrl(), holder.qjdIvImg2);
            DisplayImageOptions options2 = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();

            holder.qjdTvPrice1.setText("¥" + mDatas.get(position).getGoodsList().get(0).getGoodsPrice());
            holder.qjdTvPrice2.setText("¥" + mDatas.get(position).getGoodsList().get(1).getGoodsPrice());

            holder.qjdShopRecommentFirstRv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("qjd_shangpinid", mDatas.get(position).getGoodsList().get(0).getId());
                    Log.e("查看商品详情", mDatas.get(position).getGoodsList().get(0).getId());
                    Intent intent = new Intent(mContext, Goods_detailsActivity.class);
                    mContext.startActivity(intent);
                }
            });

            holder.qjdShopRecommentFirstRv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("qjd_shangpinid", mDatas.get(position).getGoodsList().get(1).getId());
                    Log.e("查看商品详情", mDatas.get(position).getGoodsList().get(1).getId());
                    Intent intent = new Intent(mContext, Goods_detailsActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (mDatas.get(position).getGoodsList().size() == 1) {
            // With one good, slots 2 and 3 are hidden, so only the first slot's listener can be
            // reached.
            holder.qjdShopRecommentFirstll1.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv1.setVisibility(View.VISIBLE);
            holder.qjdShopRecommentFirstRv2.setVisibility(View.GONE);
            holder.qjdShopRecommentFirstRv3.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(mDatas.get(position).getGoodsList().get(0).getThumbUrl(), holder.qjdIvImg1);
            DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();

            holder.qjdTvPrice1.setText("¥" + mDatas.get(position).getGoodsList().get(0).getGoodsPrice());

            holder.qjdShopRecommentFirstRv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    aCache.put("qjd_shangpinid", mDatas.get(position).getGoodsList().get(0).getId());
                    Log.e("查看商品详情", mDatas.get(position).getGoodsList().get(0).getId());
                    Intent intent = new Intent(mContext, Goods_detailsActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (mDatas.get(position).getGoodsList().size() == 0) {
            // With no goods, the whole recommendation block is hidden. The slot views inside it
            // keep whatever state they had last, and a later bind with goods makes the block
            // visible again.
            holder.qjdShopRecommentFirstll1.setVisibility(View.GONE);
        }
        // Set for every shop, whatever its goods count, so the shop block is always clickable.
        holder.qjd__kinds_all_result_shop_messages_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id reaches the cache before Flagship_store_homepageActivity is started,
                // and the intent carries no extras.
                aCache.put("qjd_shop_id",mDatas.get(position).getId());
                Intent intent = new Intent(mContext, Flagship_store_homepageActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per shop; the goods count does not change the row count.
        return mDatas.size();
    }

    /**
     * Finds every slot view once when the row is inflated, so binds avoid repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView qjdIvShopLogoFirst, qjdIvImg1, qjdIvImg2, qjdIvImg3;
        TextView qjdTvShopNameContentFirst, qjdTvPrice1, qjdTvPrice2, qjdTvPrice3;
        /**
         * The first layout holds the three goods slots, and the second is the shop block whose
         * click opens the store homepage.
         */
        LinearLayout qjdShopRecommentFirstll1,qjd__kinds_all_result_shop_messages_ll;
        RelativeLayout qjdShopRecommentFirstRv1, qjdShopRecommentFirstRv2, qjdShopRecommentFirstRv3;

        public MyViewHolder(View itemView) {
            super(itemView);
            qjdIvShopLogoFirst = itemView.findViewById(R.id.qjd_kinds_iv_shop_logo_first);
            qjdTvShopNameContentFirst = itemView.findViewById(R.id.qjd_kinds_tv_shop_name_content_first);
            qjdShopRecommentFirstll1 = itemView.findViewById(R.id.qjd_kinds_shop_recomment_first_ll_1);
            qjdShopRecommentFirstRv1 = itemView.findViewById(R.id.qjd_kinds_shop_recomment_first_rv_1);
            qjdShopRecommentFirstRv2 = itemView.findViewById(R.id.qjd_kinds_shop_recomment_first_rv_2);
            qjdShopRecommentFirstRv3 = itemView.findViewById(R.id.qjd_kinds_shop_recomment_first_rv_3);
            qjdIvImg1 = itemView.findViewById(R.id.qjd_kinds_iv_img_1);
            qjdIvImg2 = itemView.findViewById(R.id.qjd_kinds_iv_img_2);
            qjdIvImg3 = itemView.findViewById(R.id.qjd_kinds_iv_img_3);
            qjdTvPrice1 = itemView.findViewById(R.id.qjd_kinds_tv_price_1);
            qjdTvPrice2 = itemView.findViewById(R.id.qjd_kinds_tv_price_2);
            qjdTvPrice3 = itemView.findViewById(R.id.qjd_kinds_tv_price_3);
            qjd__kinds_all_result_shop_messages_ll = itemView.findViewById(R.id.qjd__kinds_all_result_shop_messages_ll);

        }
    }


}

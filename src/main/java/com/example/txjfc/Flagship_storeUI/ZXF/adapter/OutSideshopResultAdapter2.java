/*
 * Shows search-result goods as RecyclerView rows in the adapter_outside_shop_search layout, with a
 * mode flag that decides whether each row names its shop. onBindViewHolder reads
 * is_ziying_old_alhcol on every bind: when true it hides the shop name and the qjd_biaozhi_red
 * badge and shows the bare title, otherwise it shows both and indents the title. The cart area
 * calls addCar, the shop name stores the shop id in ACache before opening the flagship homepage,
 * and the go-shop area reports the row position to the registered listener. returnBitMap is a
 * separate blocking image download.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.OutResuitGoodsJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdAddCatJB;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OutSideshopResultAdapter2 extends RecyclerView.Adapter<OutSideshopResultAdapter2.MyViewHolder> {
    private Context mContext;
    /**
     * 装有Item中所有数据的集合
     **/
    private List<OutResuitGoodsJB.DataBean.ListBean> mDatas;

    /**
     * Receives the go-shop layout and the adapter position the row had when bound, not a goods id,
     * so the listener looks the item up itself.
     */
    public interface OnItemClickListener {
        void onItemClick(LinearLayout view, int position);
    }

    /**
     * Stays null until setOnItemClickLitener is called; because it is checked during each bind,
     * rows bound while it is null get no go-shop handler.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private RecyclerView mRecyclerView;
    private LayoutInflater inflater;
    /**
     * The shop-name click stores the tapped shop id here under the key qjd_shop_id.
     */
    private ACache aCache;
    /**
     * The mode flag is read on every bind, and true hides the shop name and badge in all rows. It
     * is a boxed Boolean, so a null passed in makes onBindViewHolder throw when it unboxes the
     * value.
     */
    private Boolean is_ziying_old_alhcol = false;

    /**
     * mDatas must be non-null, because its size is read for the log here and by every getItemCount
     * call.
     */
    public OutSideshopResultAdapter2(Context context, List<OutResuitGoodsJB.DataBean.ListBean> mDatas, RecyclerView mRecyclerView, Boolean is_ziying0ld_alchol) {
        this.mContext = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
        this.mRecyclerView = mRecyclerView;
        aCache = ACache.get(mContext);
        Log.e("inside_date", mDatas.size() + "/");
        this.is_ziying_old_alhcol = is_ziying0ld_alchol;
    }

    /**
     * Replaces the list and the mode flag together without notifying the RecyclerView, so rows on
     * screen keep their old mode until rebound. The context argument is not used.
     */
    public void setmDatas(Context context, List<OutResuitGoodsJB.DataBean.ListBean> mDatas, Boolean is_ziying0ld_alchol) {
        this.mDatas = mDatas;
        aCache = ACache.get(mContext);
        this.is_ziying_old_alhcol = is_ziying0ld_alchol;
    }

    /**
     * The null check runs at bind time, so this must be set before rows are bound, or the rows
     * rebound, for the go-shop area to react.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.adapter_outside_shop_search, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //自营或老酒
        if (is_ziying_old_alhcol) {
            Log.e("是不是自营或老酒", is_ziying_old_alhcol + "/");
            // A gone view receives no taps, so the shop-name click handler attached below cannot
            // fire in this mode.
            holder.qjd_tv_shop_name.setVisibility(View.GONE);
            holder.imageView_qjd_log.setVisibility(View.GONE);
            // With the name and badge hidden, the title is set with no leading spaces.
            holder.qjd_outside_tv_shop_name.setText(mDatas.get(position).getTitle());
        } else {
            // This branch sets the name and padded title and makes the name and badge visible
            // again.
            holder.qjd_tv_shop_name.setVisibility(View.VISIBLE);
            holder.imageView_qjd_log.setVisibility(View.VISIBLE);
            // getFlagshipInfo() must be non-null for items bound in this mode.
            holder.qjd_tv_shop_name.setText(mDatas.get(position).getFlagshipInfo().getName());
            // The leading spaces are added only in this branch, where the badge is visible.
            holder.qjd_outside_tv_shop_name.setText("            " + mDatas.get(position).getTitle());
        }

        // Price and unit are joined with a slash behind ¥: goodsPrice 9.90 with unit kg shows
        // ¥9.90/kg.
        holder.qjd_tv_price_and_danwei.setText("¥" + mDatas.get(position).getGoodsPrice() + "/" + mDatas.get(position).getUnit());


        // Glide loads the thumbnail asynchronously and rounds only the left-hand corners, with
        // radius 20 and margin 0.
        Glide.with(mContext)
                .load(mDatas.get(position).getThumbUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 20, 0, RoundedCornersTransformation.CornerType.LEFT))
                .into(holder.qjd_outside_iv_goods_img1);

        // The tags come from getGoodsServiceText(), which must be non-null. At most two are shown:
        // tags A, B, C show A and B and drop C.
        List<String> list = mDatas.get(position).getGoodsServiceText();
        if (list.size() >= 2) {
            holder.qjd_outside_ll_action_1.setVisibility(View.VISIBLE);
            holder.qjd_outside_ll_action_2.setVisibility(View.VISIBLE);
            holder.ll_qjd_selected_all_gone.setVisibility(View.VISIBLE);
            holder.qjd_outside_tv_shop_action_1.setText(list.get(0));
            holder.qjd_outside_tv_shop_action_2.setText(list.get(1));
        } else if (list.size() == 1) {
            // The second slot is hidden here because a recycled row may still show it from an item
            // that had two tags.
            holder.qjd_outside_ll_action_1.setVisibility(View.VISIBLE);
            holder.qjd_outside_ll_action_2.setVisibility(View.GONE);
            holder.ll_qjd_selected_all_gone.setVisibility(View.VISIBLE);
            holder.qjd_outside_tv_shop_action_1.setText(list.get(0));
        } else if (list.size() == 0) {
            // With no tags the whole strip is hidden; the inner slots keep their earlier state,
            // which cannot show under a gone parent.
            holder.ll_qjd_selected_all_gone.setVisibility(View.GONE);
        }


        // The position captured at bind time is read when the tap happens, and it picks the goods
        // id passed to addCar.
        holder.qjd_ll_add_car_outside_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCar(mDatas.get(position).getId());
            }
        });

        holder.qjd_tv_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id is put into the cache before the activity starts, since the Intent
                // itself carries no id.
                aCache.put("qjd_shop_id", mDatas.get(position).getFlagshipInfo().getId());
                Intent intent = new Intent(mContext, Flagship_store_homepageActivity.class);
                mContext.startActivity(intent);
            }
        });

        //判断是否设置了监听器
        if (mOnItemClickListener != null) {

            //为进店区域设置监听器
            holder.qjd_all_result_go_shop_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound rather than an id.
                    mOnItemClickListener.onItemClick(holder.qjd_all_result_go_shop_ll, position);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView qjd_outside_tv_shop_name, qjd_tv_price_and_danwei, qjd_outside_tv_shop_action_2, qjd_outside_tv_shop_action_1, qjd_tv_shop_name;
        ImageView qjd_outside_iv_goods_img1;
        LinearLayout ll_qjd_selected_all_gone;
        ImageView imageView_qjd_log;
        LinearLayout qjd_ll_add_car_outside_goods, qjd_all_result_go_shop_ll, qjd_outside_ll_action_1, qjd_outside_ll_action_2;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The badge view is looked up under qjd_biaozhi_red; the layout must contain it, or
            // hiding it during binding throws.
            imageView_qjd_log = (ImageView) itemView.findViewById(R.id.qjd_biaozhi_red);
            qjd_outside_tv_shop_name = (TextView) itemView.findViewById(R.id.qjd_outside_tv_shop_name);
            qjd_tv_price_and_danwei = (TextView) itemView.findViewById(R.id.qjd_tv_price_and_danwei);
            qjd_tv_shop_name = (TextView) itemView.findViewById(R.id.qjd_tv_shop_name);
            qjd_outside_iv_goods_img1 = (ImageView) itemView.findViewById(R.id.qjd_outside_iv_goods_img1);
            ll_qjd_selected_all_gone = (LinearLayout) itemView.findViewById(R.id.ll_qjd_selected_all_gone);
            qjd_outside_ll_action_1 = (LinearLayout) itemView.findViewById(R.id.qjd_outside_ll_action_1);
            qjd_outside_ll_action_2 = (LinearLayout) itemView.findViewById(R.id.qjd_outside_ll_action_2);
            qjd_outside_tv_shop_action_1 = (TextView) itemView.findViewById(R.id.qjd_outside_tv_shop_action_1);
            qjd_outside_tv_shop_action_2 = (TextView) itemView.findViewById(R.id.qjd_outside_tv_shop_action_2);
            qjd_ll_add_car_outside_goods = (LinearLayout) itemView.findViewById(R.id.qjd_ll_add_car_outside_goods);
            qjd_all_result_go_shop_ll = (LinearLayout) itemView.findViewById(R.id.qjd_all_result_go_shop_ll);
        }
    }

    /**
     * Adds one unit of goods_id to the flagship cart. With no stored user it only opens
     * LoginActivity and sends no request.
     */
    public void addCar(String goods_id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipCart.cartAdd");
        if (HawkUtil.getInstance().getUserMessage() == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goods_id);
            // The quantity is always one per tap.
            params.put("number", "1");
            OkHttp okgo = new OkHttp();
            okgo.okgohttp2(mContext, params, KeyConstants.str_common_url, QjdAddCatJB.class, "旗舰店添加购物车");
            // The callback registered here receives the response as a QjdAddCatJB.
            okgo.callBack(new Cc<QjdAddCatJB>() {
                @Override
                public void CallBack(QjdAddCatJB QjdAddCatJB) {
                    // Only code 0 produces a success toast; any other code ends without feedback.
                    if (QjdAddCatJB.getCode() == 0) {
                        ToastUtil.show(mContext, "添加购物车成功");
                    }
                }
            });
        }
    }

    /**
     * The loader thread writes this field and the caller reads it after join, which orders the
     * write before the read.
     */
    Bitmap bitmap;

    /**
     * Downloads and decodes the image at url while the calling thread waits. The field is not
     * cleared first, so after a malformed URL or failed fetch the method returns the bitmap from
     * an earlier call, or null on the first call.
     */
    public Bitmap returnBitMap(final String url) {
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;

                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Ends the loader without touching bitmap, so join returns straight away.
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        loader.start();
        try {
            // Waits for the loader; without this the method would return before bitmap is written.
            loader.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the method then returns whatever bitmap holds while the
            // loader may still be running.
            Thread.currentThread().interrupt();
        }
        return bitmap;
    }
}

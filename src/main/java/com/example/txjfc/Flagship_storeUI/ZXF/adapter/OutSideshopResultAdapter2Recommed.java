/*
 * Binds a list of recommended goods into RecyclerView rows, each showing shop name, price per
 * unit, title, a thumbnail with rounded left corners and up to two service tags. Rows react to
 * three taps: the cart area sends an add-to-cart request through addCar, the shop name stores the
 * flagship id in the shared ACache and opens the store homepage, and the item body stores the
 * goods id and opens the details screen. Both navigation taps write the cache before starting the
 * activity. returnBitMap is a separate helper that downloads an image and blocks its caller until
 * the download finishes.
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
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdAddCatJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdKindsRecommendGoodsJB;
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

public class OutSideshopResultAdapter2Recommed extends RecyclerView.Adapter<OutSideshopResultAdapter2Recommed.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied, so getItemCount and every bind read whatever list the caller
     * last supplied; it must not be null.
     */
    private List<QjdKindsRecommendGoodsJB.DataBean.ListBean> mDatas;
    private RecyclerView mRecyclerView;
    private LayoutInflater inflater;
    /**
     * Obtained once from the context and used to hand shop and goods ids over before the matching
     * activity starts.
     */
    private ACache aCache;
    /**
     * Written by the worker thread in returnBitMap and read by the caller after the join.
     */
    Bitmap bitmap;

    public OutSideshopResultAdapter2Recommed(Context context, List<QjdKindsRecommendGoodsJB.DataBean.ListBean> datas) {

        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(context);
        aCache = ACache.get(context);
    }

    /**
     * Only swaps the list reference; the context argument is not used, and rows change on screen
     * only after the caller notifies the adapter.
     */
    public void setmDatas(Context context, List<QjdKindsRecommendGoodsJB.DataBean.ListBean> datas) {

        mDatas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /**
         * 利用LayoutInflater获取XML中的布局，并用这个布局创建相应的viewHolder
         */

        View view = inflater.inflate(R.layout.adapter_outside_shop_search, parent, false);
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while RecyclerView itself attaches the view.
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        /**
         * 绑定数据
         */
        holder.qjd_tv_shop_name.setText(mDatas.get(position).getFlagshipInfo().getName());
        // For example, price 12.5 with unit kg shows as ¥12.5/kg.
        holder.qjd_tv_price_and_danwei.setText("¥" + mDatas.get(position).getGoodsPrice() + "/" + mDatas.get(position).getUnit());
        // The title is prefixed with a run of spaces, which indents its first line.
        holder.qjd_outside_tv_shop_name.setText("            " + mDatas.get(position).getTitle());
        // A radius of 20 and margin of 0 round only the two left corners of the thumbnail.
        Glide.with(mContext).load(mDatas.get(position).getThumbUrl())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 20, 0, RoundedCornersTransformation.CornerType.LEFT))
                .into(holder.qjd_outside_iv_goods_img1);


        //对服务类型的判断
        List<String> list = mDatas.get(position).getGoodsServiceText();
        // The list must not be null because size() is called on it. With three tags, only the
        // first two appear. Every branch sets visibility explicitly because holders are recycled
        // and would otherwise keep an earlier row's state.
        if (list.size() >= 2) {
            holder.qjd_outside_ll_action_1.setVisibility(View.VISIBLE);
            holder.qjd_outside_ll_action_2.setVisibility(View.VISIBLE);
            holder.ll_qjd_selected_all_gone.setVisibility(View.VISIBLE);
            holder.qjd_outside_tv_shop_action_1.setText(list.get(0));
            holder.qjd_outside_tv_shop_action_2.setText(list.get(1));


        } else if (list.size() == 1) {
            holder.qjd_outside_ll_action_1.setVisibility(View.VISIBLE);
            // Hiding the second tag stops text left over from a recycled row from showing.
            holder.qjd_outside_ll_action_2.setVisibility(View.GONE);
            holder.ll_qjd_selected_all_gone.setVisibility(View.VISIBLE);
            holder.qjd_outside_tv_shop_action_1.setText(list.get(0));


        } else if (list.size() == 0) {

            // Hiding the outer container is enough here, since any later bind that has tags sets
            // it visible again.
            holder.ll_qjd_selected_all_gone.setVisibility(View.GONE);
        }

        //商品加入购物车
        holder.qjd_ll_add_car_outside_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and looked up in mDatas when the
                // tap happens.
                addCar(mDatas.get(position).getId());


            }
        });

        //去商店
        holder.qjd_tv_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flagship id goes under the key "qjd_shop_id" before the homepage activity
                // starts.
                aCache.put("qjd_shop_id", mDatas.get(position).getFlagshipInfo().getId());
                Intent intent = new Intent(mContext, Flagship_store_homepageActivity.class);
                mContext.startActivity(intent);

            }
        });


        //去商品详情界面
        //商品详情item的点击事件
        holder.qjd_all_result_go_shop_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id goes under "qjd_shangpinid" and is also logged before the details
                // screen opens.
                aCache.put("qjd_shangpinid", mDatas.get(position).getId());
                Log.e("查看商品详情", mDatas.get(position).getId());
                Intent intent1=new Intent(mContext,Goods_detailsActivity.class);
                mContext.startActivity(intent1);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so a null list throws here.
        return mDatas.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses the stored references
     * instead of searching again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView qjd_tv_shop_name;
        TextView qjd_tv_price_and_danwei;
        ImageView qjd_outside_iv_goods_img1;
        TextView qjd_outside_tv_shop_name;
        LinearLayout ll_qjd_selected_all_gone;
        LinearLayout qjd_outside_ll_action_1;
        LinearLayout qjd_outside_ll_action_2;
        TextView qjd_outside_tv_shop_action_1;
        TextView qjd_outside_tv_shop_action_2;
        LinearLayout qjd_ll_add_car_outside_goods;
        LinearLayout qjd_all_result_go_shop_ll;


        public MyViewHolder(View itemView) {
            super(itemView);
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
            qjd_all_result_go_shop_ll=(LinearLayout)itemView.findViewById(R.id.qjd_all_result_go_shop_ll);

        }
    }

    /**
     * Returns null for a malformed URL, an I/O failure, or data that BitmapFactory cannot decode.
     */
    public Bitmap returnBitMap(final String url) {
        bitmap = null;
        // The download runs on a new thread, but the join below makes the method synchronous for
        // the caller.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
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
        thread.start();
        try {
            // Waiting for the worker also guarantees that its write to bitmap is visible on this
            // thread.
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the method then returns
            // whatever bitmap holds, possibly null.
            Thread.currentThread().interrupt();
        }

        return bitmap;
    }

    //添加购物车的方法
    public void addCar(String goods_id) {

        // Each request names the cart-add method and always asks for exactly one unit of the
        // goods.
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipCart.cartAdd");

        // Without stored user data the login screen opens and no request is sent.
        if (HawkUtil.getInstance().getUserMessage() == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {

            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goods_id);
            params.put("number", "1");
            OkHttp okgo = new OkHttp();
            // The request posts to the common endpoint and parses the reply into QjdAddCatJB; the
            // callback below receives the parsed result.
            okgo.okgohttp2(mContext, params, KeyConstants.str_common_url, QjdAddCatJB.class, "旗舰店添加购物车");
            okgo.callBack(new Cc<QjdAddCatJB>() {
                @Override
                public void CallBack(QjdAddCatJB tClass) {

                    // Only code 0 shows a success toast; any other code is ignored without a
                    // message.
                    if (tClass.getCode() == 0) {
                        ToastUtil.show(mContext, "添加购物车成功");
                    }
                }
            });

        }
    }
}

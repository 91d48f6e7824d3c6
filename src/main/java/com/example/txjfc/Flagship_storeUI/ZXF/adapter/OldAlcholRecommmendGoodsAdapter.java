/*
 * Binds goods entries into recommendation rows: a rounded image, price with unit, title,
 * description, sold count and up to three service tags. The xyz.yhsj base adapter calls bindData
 * for each row and bindItemChildEvent to register the add-to-cart image as a clickable child.
 * Clicks on that image go through the base adapter's child-click mechanism, not through this
 * class. The context passed to the constructor is used for the Glide image loads.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.QJB.OldAlcholGoodsJB;
import com.example.txjfc.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import xyz.yhsj.adapter.BaseRecyclerViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

public class OldAlcholRecommmendGoodsAdapter extends BaseRecyclerViewAdapter<OldAlcholGoodsJB.DataBean> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The varargs layout ids are ignored; rows always use old_alchol_recommend_adapter.
     */
    public OldAlcholRecommmendGoodsAdapter(RecyclerView recyclerView, Context context, int... itemLayoutId) {
        super(recyclerView, R.layout.old_alchol_recommend_adapter );
        mContext = context;
    }
    @Override
    protected void bindData(ViewHolderHelper viewHolderHelper, int i, OldAlcholGoodsJB.DataBean recommendGoodsJB){
        ImageView imageView = viewHolderHelper.getImageView(R.id.old_alchol_goods_img);

        // All four corners are rounded with a radius of 20 and a margin of 0.
        Glide.with(mContext).load(recommendGoodsJB.getImg()).bitmapTransform(new RoundedCornersTransformation(mContext, 20, 0, RoundedCornersTransformation.CornerType.ALL)).into(imageView);

        // For example, a goods price of 128 and a unit of box give the text ¥128/box.
        viewHolderHelper.setText(R.id.old_alchol_tv_price_unite,"¥"+recommendGoodsJB.getGoods_price()+"/"+recommendGoodsJB.getUnit());


        viewHolderHelper.setText(R.id.tv_alchol_name,recommendGoodsJB.getTitle());

        Log.e("描述",recommendGoodsJB.getDesc());

        viewHolderHelper.setText(R.id.old_alchol_content_tv,recommendGoodsJB.getDesc());

        TextView qjd_outside_ll_action_1=viewHolderHelper.getTextView(R.id.old_alchol_content_tv1);
        TextView qjd_outside_ll_action_2=viewHolderHelper.getTextView(R.id.old_alchol_content_tv2);
        TextView qjd_outside_ll_action_3=viewHolderHelper.getTextView(R.id.old_alchol_content_tv3);

        LinearLayout ll_old_alchol_service= (LinearLayout)viewHolderHelper.getView(R.id.ll_old_alchol_service) ;

        // For example, a sale number of 35 is shown as 已售35件.
        viewHolderHelper.setText(R.id.yishou_number,"已售"+recommendGoodsJB.getSale_number()+"件");

        // The tag list is read without a null check, so each entry must carry a non-null list.
        List<String> list =recommendGoodsJB.getService();
        // Every branch sets the visibility of each tag view because rows are recycled. For
        // example, a row that showed three tags and is reused for an entry with one tag hides tags
        // 2 and 3. With more than three tags, only the first three are shown.
        if (list.size()>=3){
            ll_old_alchol_service.setVisibility(View.VISIBLE);
            qjd_outside_ll_action_1.setVisibility(View.VISIBLE);
            qjd_outside_ll_action_2.setVisibility(View.VISIBLE);
            qjd_outside_ll_action_3.setVisibility(View.VISIBLE);

            qjd_outside_ll_action_1.setText(list.get(0));
            qjd_outside_ll_action_2.setText(list.get(1));
            qjd_outside_ll_action_3.setText(list.get(2));
        }else if (list.size()==2){

            ll_old_alchol_service.setVisibility(View.VISIBLE);
            qjd_outside_ll_action_1.setVisibility(View.VISIBLE);
            qjd_outside_ll_action_2.setVisibility(View.VISIBLE);

            qjd_outside_ll_action_1.setText(list.get(0));
            qjd_outside_ll_action_2.setText(list.get(1));

            qjd_outside_ll_action_3.setVisibility(View.GONE);
        }else if(list.size()==1){
            ll_old_alchol_service.setVisibility(View.VISIBLE);
            qjd_outside_ll_action_1.setVisibility(View.VISIBLE);

            qjd_outside_ll_action_1.setText(list.get(0));

            qjd_outside_ll_action_2.setVisibility(View.GONE);
            qjd_outside_ll_action_3.setVisibility(View.GONE);
        }else if(list.size()==0){

            ll_old_alchol_service.setVisibility(View.GONE);
            qjd_outside_ll_action_1.setVisibility(View.GONE);
            qjd_outside_ll_action_2.setVisibility(View.GONE);
            qjd_outside_ll_action_3.setVisibility(View.GONE);
        }

    }
    @Override
    protected void bindItemChildEvent(ViewHolderHelper viewHolderHelper) {
        super.bindItemChildEvent(viewHolderHelper);

        //条目中需要设置点击事件的控件的id

        viewHolderHelper.setItemChildClickListener(R.id.old_alchol_add_carbying_img);

    }

}

/*
 * Binds a list of PopOrderIB.DataBean entries into R.layout.pop_adapter rows through the
 * BaseRecyclerViewAdapter base class, showing each entry's create-time text and message. bindData
 * restyles rows by position and uses defaultColors to remember each TextView's layout colours, so
 * a recycled row can be set back to them.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.R;

import xyz.yhsj.adapter.BaseRecyclerViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

public class PopAdapter extends BaseRecyclerViewAdapter<PopOrderIB.DataBean> {

    public PopAdapter(RecyclerView recyclerView, int... itemLayoutId) {
        super(recyclerView, R.layout.pop_adapter);
    }

    @Override
    protected void bindData(ViewHolderHelper vh, int position, PopOrderIB.DataBean goodsBean) {
        // Only row 0 has both texts set to new_black. Other rows get back their layout colors.
        ColorStateList timeColors = defaultColors(vh.getTextView(R.id.pop_time));
        ColorStateList contextColors = defaultColors(vh.getTextView(R.id.pop_order_context));
        if (position==0){
            TextView textView = vh.getTextView(R.id.pop_time);
            textView.setTextColor(mContext.getResources().getColor(R.color.new_black));
            TextView pop_order_context = vh.getTextView(R.id.pop_order_context);
            pop_order_context.setTextColor(mContext.getResources().getColor(R.color.new_black));
        } else {
            vh.getTextView(R.id.pop_time).setTextColor(timeColors);
            vh.getTextView(R.id.pop_order_context).setTextColor(contextColors);
        }
        vh.setText(R.id.pop_time, goodsBean.getCreate_time_text());
        vh.setText(R.id.pop_order_context, goodsBean.getMsg());
    }

    @Override
    protected void bindItemChildEvent(final ViewHolderHelper vh) {
        super.bindItemChildEvent(vh);
    }

    /**
     * Caches the first ColorStateList seen on a view in a tag keyed by R.id.pop_time and returns
     * that cached value on every later call, ignoring any colour set afterwards.
     */
    private ColorStateList defaultColors(TextView textView) {
        if (textView.getTag(R.id.pop_time) == null) {
            textView.setTag(R.id.pop_time, textView.getTextColors());
        }
        return (ColorStateList) textView.getTag(R.id.pop_time);
    }


}

package com.example.txjfc.NewUI.Gerenzhongxin.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.R;

import xyz.yhsj.adapter.BaseRecyclerViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

/**
 * Lists PopOrderIB.DataBean entries as a time and a message per row. Every row uses
 * R.layout.pop_adapter.
 */
public class PopAdapter extends BaseRecyclerViewAdapter<PopOrderIB.DataBean> {

    public PopAdapter(RecyclerView recyclerView, int... itemLayoutId) {
        super(recyclerView, R.layout.pop_adapter);
    }

    @Override
    protected void bindData(ViewHolderHelper vh, int position, PopOrderIB.DataBean goodsBean) {
        // Only row 0 has both texts set to new_black. No other row has its colors set here.
        if (position==0){
            TextView textView = vh.getTextView(R.id.pop_time);
            textView.setTextColor(mContext.getResources().getColor(R.color.new_black));
            TextView pop_order_context = vh.getTextView(R.id.pop_order_context);
            pop_order_context.setTextColor(mContext.getResources().getColor(R.color.new_black));
        }
        vh.setText(R.id.pop_time, goodsBean.getCreate_time_text());
        vh.setText(R.id.pop_order_context, goodsBean.getMsg());
    }

    @Override
    protected void bindItemChildEvent(final ViewHolderHelper vh) {
        super.bindItemChildEvent(vh);
    }


}

/*
 * Binds category entries into list rows, showing each entry's name and styling the row from the
 * entry's own checked flag. Checked rows get red text, a light background and a visible marker
 * image; unchecked rows get grey text, a darker background and a hidden marker. The base adapter
 * from the xyz.yhsj library inflates the rows and calls bindData for each one.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.FristCategoryJB;
import com.example.txjfc.R;

import java.util.ArrayList;
import java.util.List;

import xyz.yhsj.adapter.BaseRecyclerViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

public class FirstXrvCategryAdapter extends BaseRecyclerViewAdapter<FristCategoryJB.DataBean.CateListBean> {

    public FirstXrvCategryAdapter(RecyclerView recyclerView, int... itemLayoutId) {
        // The layout ids passed as varargs are not forwarded; every row is built from the same
        // fixed layout.
        super(recyclerView, R.layout.adapter_layout_frist_xrv );
    }
    public List<Boolean> isClicks = new ArrayList<>();
    TextView textView;
    public List<Integer> list;
    public int i;
    @Override
    protected void bindData(ViewHolderHelper viewHolderHelper, int i, FristCategoryJB.DataBean.CateListBean recommendGoodsJB) {
        viewHolderHelper.setText(R.id.firtst_category_tv,recommendGoodsJB.getName());
        TextView textView = viewHolderHelper.getTextView(R.id.firtst_category_tv);
        ImageView iv_red = viewHolderHelper.getImageView(R.id.iv_red);
        // Both branches set the text colour, the background and the marker, because rows are
        // recycled and a reused row would otherwise keep the previous entry's look.
        if (recommendGoodsJB.isChecked()) {
            textView.setTextColor(Color.parseColor("#E60012"));
            textView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            iv_red.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundColor(Color.parseColor("#eeeeee"));
            // INVISIBLE rather than GONE keeps the marker's space, so the text sits in the same
            // place whether or not the row is checked.
            iv_red.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void bindItemChildEvent(ViewHolderHelper viewHolderHelper) {
        super.bindItemChildEvent(viewHolderHelper);

    }


}

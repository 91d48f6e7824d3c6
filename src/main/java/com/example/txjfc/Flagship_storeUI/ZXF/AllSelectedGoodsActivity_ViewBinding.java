/*
 * Connects AllSelectedGoodsActivity to its layout. The constructor finds each required view by id,
 * casts it and assigns it to the activity's field. The back button, search icon and clear-history
 * text also get a debouncing listener that calls onclick, and those three views are kept here.
 * unbind nulls the activity's fields, removes those listeners, then drops target, so calling it
 * twice throws.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.FlowTagView;
import com.example.txjfc.R;

public class AllSelectedGoodsActivity_ViewBinding<T extends AllSelectedGoodsActivity> implements Unbinder {
  protected T target;

  private View view2131232467;

  private View view2131231652;

  private View view2131233076;

  @UiThread
  public AllSelectedGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget class throws at bind time, with the quoted field description
    // in the message, so the layout and the activity must agree.
    view = Utils.findRequiredView(source, R.id.qjd_selected_all_reback, "field 'qjdSelectedAllReback' and method 'onclick'");
    target.qjdSelectedAllReback = Utils.castView(view, R.id.qjd_selected_all_reback, "field 'qjdSelectedAllReback'", LinearLayout.class);
    view2131232467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_selected_button, "field 'icSelectedButton' and method 'onclick'");
    target.icSelectedButton = Utils.castView(view, R.id.ic_selected_button, "field 'icSelectedButton'", ImageView.class);
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The tag views use a class from this project, so the layout must declare FlowTagView for
    // these ids.
    target.flowTagViewHostoryItem = Utils.findRequiredViewAsType(source, R.id.flow_tag_view_hostory_item, "field 'flowTagViewHostoryItem'", FlowTagView.class);
    target.flowTagViewEcommendItem = Utils.findRequiredViewAsType(source, R.id.flow_tag_view_ecommend_item, "field 'flowTagViewEcommendItem'", FlowTagView.class);
    view = Utils.findRequiredView(source, R.id.tv_hostory_context, "field 'tvHostoryContext' and method 'onclick'");
    target.tvHostoryContext = Utils.castView(view, R.id.tv_hostory_context, "field 'tvHostoryContext'", TextView.class);
    view2131233076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.qjdAllEditextContext1 = Utils.findRequiredViewAsType(source, R.id.qjd_all_editext_context1, "field 'qjdAllEditextContext1'", EditText.class);
    target.tvAllGoodsQjd = Utils.findRequiredViewAsType(source, R.id.tv_all_goods_qjd, "field 'tvAllGoodsQjd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.qjdSelectedAllReback = null;
    target.icSelectedButton = null;
    target.flowTagViewHostoryItem = null;
    target.flowTagViewEcommendItem = null;
    target.tvHostoryContext = null;
    target.qjdAllEditextContext1 = null;
    target.tvAllGoodsQjd = null;

    // Listeners are removed through the views kept here, because the activity's own references to
    // them are already null.
    view2131232467.setOnClickListener(null);
    view2131232467 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
    view2131233076.setOnClickListener(null);
    view2131233076 = null;

    this.target = null;
  }
}

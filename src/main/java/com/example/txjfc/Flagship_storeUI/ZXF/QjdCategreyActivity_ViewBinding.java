/*
 * Connects QjdCategreyActivity's view fields to views found by id under a source view and sends
 * clicks on the back layout and the more icon to the activity's onclick. The constructor looks up
 * each required view, casting it to the field's type, and keeps the two clickable views in fields
 * so unbind can remove their listeners later. unbind clears the activity's fields and those
 * listeners and then drops the target, so a second unbind throws IllegalStateException.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class QjdCategreyActivity_ViewBinding<T extends QjdCategreyActivity> implements Unbinder {
  protected T target;

  private View view2131231931;

  private View view2131231715;

  @UiThread
  public QjdCategreyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not under source; the description names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_reback_qjd_selected_inside, "field 'llRebackQjdSelectedInside' and method 'onclick'");
    target.llRebackQjdSelectedInside = Utils.castView(view, R.id.ll_reback_qjd_selected_inside, "field 'llRebackQjdSelectedInside'", LinearLayout.class);
    view2131231931 = view;
    // The debouncing listener drops a click that comes too close after another, so one tap cannot
    // start onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.xrvSaleCategroyDetial = Utils.findRequiredViewAsType(source, R.id.xrv_sale_categroy_detial, "field 'xrvSaleCategroyDetial'", XRecyclerView.class);
    target.rvSaleCategroyDetia2 = Utils.findRequiredViewAsType(source, R.id.rv_sale_categroy_detia2, "field 'rvSaleCategroyDetia2'", RecyclerView.class);
    target.rvSaleCategroyDetia3 = Utils.findRequiredViewAsType(source, R.id.rv_sale_categroy_detia3, "field 'rvSaleCategroyDetia3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_categroy_title, "field 'ivMoreCategroyTitle' and method 'onclick'");
    target.ivMoreCategroyTitle = Utils.castView(view, R.id.iv_more_categroy_title, "field 'ivMoreCategroyTitle'", ImageView.class);
    view2131231715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.dobuBeijing = Utils.findRequiredViewAsType(source, R.id.dobu_beijing, "field 'dobuBeijing'", ImageView.class);
  }

  /**
   * Must be called at most once; after it, the activity's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRebackQjdSelectedInside = null;
    target.xrvSaleCategroyDetial = null;
    target.rvSaleCategroyDetia2 = null;
    target.rvSaleCategroyDetia3 = null;
    target.ivMoreCategroyTitle = null;
    target.dobuBeijing = null;

    // Removing the listeners means the views no longer hold a reference to the target through
    // them.
    view2131231931.setOnClickListener(null);
    this.view2131231931 = null;
    view2131231715.setOnClickListener(null);
    this.view2131231715 = null;

    this.target = null;
  }
}

/*
 * Attaches six views from a daipingjiaFragment layout to the fragment's fields and detaches them
 * on unbind. The constructor must run with the inflated root as source. After unbind the binding
 * holds no reference to the fragment or its views.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;

public class daipingjiaFragment_ViewBinding<T extends daipingjiaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public daipingjiaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the named class; an absent id or a view of another type fails here,
    // with a message that names the field in quotes.
    target.fragmentPingjiaListQuanbuView = Utils.findRequiredViewAsType(source, R.id.fragment_pingjia_list_quanbu_view, "field 'fragmentPingjiaListQuanbuView'", CustomListView.class);
    target.noorderMuy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tvTvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    target.rvCaiILikeYouDaiqu = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you_daiqu, "field 'rvCaiILikeYouDaiqu'", RecyclerView.class);
    target.pullRefreshScrollviewPingjia2 = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview_pingjia2, "field 'pullRefreshScrollviewPingjia2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentPingjiaListQuanbuView = null;
    target.noorderMuy = null;
    target.tvNoOrderTishi = null;
    target.tvTvtvtv = null;
    target.rvCaiILikeYouDaiqu = null;
    target.pullRefreshScrollviewPingjia2 = null;

    this.target = null;
  }
}

/*
 * Hooks a daishouFragment up to its layout by assigning six views, found by id in source, to
 * fields the fragment declares, and undoes that in unbind. Both steps are meant for the UI thread,
 * as @UiThread marks the constructor. After unbind those fields are null.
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

public class daishouFragment_ViewBinding<T extends daishouFragment> implements Unbinder {
  protected T target;

  @UiThread
  public daishouFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error thrown when this id is missing or holds another
    // view type.
    target.fragmentDaishouDetialListQuanbuView = Utils.findRequiredViewAsType(source, R.id.fragment_daishou_detial_list_quanbu_view, "field 'fragmentDaishouDetialListQuanbuView'", CustomListView.class);
    target.noorderMuy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tvTvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    target.rvCaiILikeYouDaiqu = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you_daiqu, "field 'rvCaiILikeYouDaiqu'", RecyclerView.class);
    target.pullRefreshScrollviewDaishou = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview_daishou, "field 'pullRefreshScrollviewDaishou'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to these views while the fragment
    // object itself lives on.
    target.fragmentDaishouDetialListQuanbuView = null;
    target.noorderMuy = null;
    target.tvNoOrderTishi = null;
    target.tvTvtvtv = null;
    target.rvCaiILikeYouDaiqu = null;
    target.pullRefreshScrollviewDaishou = null;

    this.target = null;
  }
}

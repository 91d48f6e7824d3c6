/*
 * Binds a quanbuFragmentOrder's six view fields from its layout and releases them. The constructor
 * stores target, then fills listQuanbuView, the no-order image and texts, the rvCaiILikeYouDaiqu
 * RecyclerView and the pull-refresh RelativeLayout. unbind sets each of these back to null and
 * then clears target.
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

public class quanbuFragmentOrder_ViewBinding<T extends quanbuFragmentOrder> implements Unbinder {
  protected T target;

  @UiThread
  public quanbuFragmentOrder_ViewBinding(T target, View source) {
    this.target = target;

    // The id must resolve to a CustomListView or a subclass; any other view type makes this lookup
    // throw.
    target.listQuanbuView = Utils.findRequiredViewAsType(source, R.id.list_quanbu_view, "field 'listQuanbuView'", CustomListView.class);
    target.noorderMuy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tvTvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    target.rvCaiILikeYouDaiqu = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you_daiqu, "field 'rvCaiILikeYouDaiqu'", RecyclerView.class);
    target.pullRefreshScrollviewQuanbu = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview_quanbu, "field 'pullRefreshScrollviewQuanbu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use: this check throws once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listQuanbuView = null;
    target.noorderMuy = null;
    target.tvNoOrderTishi = null;
    target.tvTvtvtv = null;
    target.rvCaiILikeYouDaiqu = null;
    target.pullRefreshScrollviewQuanbu = null;

    // Cleared last, so the check above sees null only after every field has been nulled.
    this.target = null;
  }
}

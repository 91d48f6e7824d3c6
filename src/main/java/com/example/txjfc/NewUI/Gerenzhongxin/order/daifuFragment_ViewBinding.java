/*
 * Connects a daifuFragment's view fields to the views in its inflated layout and later clears
 * them. The constructor looks up six views by id in source and stores them on the target. unbind
 * nulls those fields and drops the target, so it can be called only once per binding.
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

public class daifuFragment_ViewBinding<T extends daifuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public daifuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has the wrong type, so the layout must hold all six ids.
    target.fragmentDaifuListQuanbuView = Utils.findRequiredViewAsType(source, R.id.fragment_daifu_list_quanbu_view, "field 'fragmentDaifuListQuanbuView'", CustomListView.class);
    target.noorderMuy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tvTvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    target.rvCaiILikeYouDaiqu = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you_daiqu, "field 'rvCaiILikeYouDaiqu'", RecyclerView.class);
    target.pullRefreshScrollviewDaifu = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview_daifu, "field 'pullRefreshScrollviewDaifu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentDaifuListQuanbuView = null;
    target.noorderMuy = null;
    target.tvNoOrderTishi = null;
    target.tvTvtvtv = null;
    target.rvCaiILikeYouDaiqu = null;
    target.pullRefreshScrollviewDaifu = null;

    this.target = null;
  }
}

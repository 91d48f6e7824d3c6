/*
 * Binds the list, empty-state, recycler and refresh-container views of DaiziquListFragment's
 * layout to its fields. No listeners are set, so no views need to be stored for later. Each lookup
 * throws IllegalStateException if the id is missing or has another class. unbind clears the six
 * fields and throws if it is called a second time.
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

public class DaiziquListFragment_ViewBinding<T extends DaiziquListFragment> implements Unbinder {
  protected T target;

  /**
   * Searches only under source, so every id must exist in the view passed in.
   */
  @UiThread
  public DaiziquListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listQuanbuViewZiqwuFramgent = Utils.findRequiredViewAsType(source, R.id.list_quanbu_view_ziqwu_framgent, "field 'listQuanbuViewZiqwuFramgent'", CustomListView.class);
    target.noorderMuyFramgent = Utils.findRequiredViewAsType(source, R.id.noorder_muy_framgent, "field 'noorderMuyFramgent'", ImageView.class);
    target.tvNoOrderTishiFramgent = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi_framgent, "field 'tvNoOrderTishiFramgent'", TextView.class);
    target.tvTvtvtvFramgent = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv_framgent, "field 'tvTvtvtvFramgent'", TextView.class);
    target.rvCaiILikeYouDaiquFramgent = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you_daiqu_framgent, "field 'rvCaiILikeYouDaiquFramgent'", RecyclerView.class);
    target.pullRefreshScrollviewZiquFramgent = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview_ziqu_framgent, "field 'pullRefreshScrollviewZiquFramgent'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only once unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listQuanbuViewZiqwuFramgent = null;
    target.noorderMuyFramgent = null;
    target.tvNoOrderTishiFramgent = null;
    target.tvTvtvtvFramgent = null;
    target.rvCaiILikeYouDaiquFramgent = null;
    target.pullRefreshScrollviewZiquFramgent = null;

    this.target = null;
  }
}

/*
 * Lets a quanbuFragment reach six views of its layout through its own fields, which the
 * constructor sets from source and unbind clears. Those fields must not be private in the
 * fragment, because this class writes them directly.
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

public class quanbuFragment_ViewBinding<T extends quanbuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public quanbuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException, with the quoted field name in its message, if
    // R.id.list_quanbu_view is absent from source or is not a CustomListView.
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
    // Copied to a local so the null check and the field writes use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listQuanbuView = null;
    target.noorderMuy = null;
    target.tvNoOrderTishi = null;
    target.tvTvtvtv = null;
    target.rvCaiILikeYouDaiqu = null;
    target.pullRefreshScrollviewQuanbu = null;

    // With target gone, any further unbind throws instead of writing to a released fragment.
    this.target = null;
  }
}

/*
 * Binds DaiziquListActivity's title bar, list, empty-state views, recycler and refresh container
 * to its fields, and sends clicks on the back area to its onclick. Each lookup throws
 * IllegalStateException if the id is missing or the view has another class. Only the back area
 * gets a listener, so it is the one view kept in a private field for unbind to detach. unbind
 * nulls every field and throws if it is called again.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;

public class DaiziquListActivity_ViewBinding<T extends DaiziquListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed here.
   */
  private View txjfFanhuiXiugaiView;

  /**
   * Must run on the main thread, and all lookups search under source.
   */
  @UiThread
  public DaiziquListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    // A click that arrives before debounced clicks are re-enabled on the main thread's next turn
    // is dropped, so a burst of taps calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);

    // castView checks for CustomListView, so switching the layout to another list type fails here,
    // when the views are bound.
    target.listQuanbuViewZiqwu = Utils.findRequiredViewAsType(source, R.id.list_quanbu_view_ziqwu, "field 'listQuanbuViewZiqwu'", CustomListView.class);
    target.noorderMuy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tvTvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    target.rvCaiILikeYouDaiqu = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you_daiqu, "field 'rvCaiILikeYouDaiqu'", RecyclerView.class);
    // Bound as RelativeLayout, so a layout that uses a different container type for this id fails
    // this cast.
    target.pullRefreshScrollviewZiqu = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview_ziqu, "field 'pullRefreshScrollviewZiqu'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already completed, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfFanhuiXiugai = null;
    target.txjfTitileContent = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;

    target.listQuanbuViewZiqwu = null;
    target.noorderMuy = null;
    target.tvNoOrderTishi = null;
    target.tvTvtvtv = null;
    target.rvCaiILikeYouDaiqu = null;
    target.pullRefreshScrollviewZiqu = null;

    // Removing the listener after the fields are cleared drops the last reference from the view
    // back to the activity.
    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;

    this.target = null;
  }
}

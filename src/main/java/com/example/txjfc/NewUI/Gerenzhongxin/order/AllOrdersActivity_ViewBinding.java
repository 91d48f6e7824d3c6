/*
 * Binds the views of AllOrdersActivity's layout to its fields and routes clicks on the back area
 * and the five headers to its onclick method; unbind undoes all of it. The constructor looks up
 * each id under source with ButterKnife's Utils, which throws IllegalStateException naming the
 * field when an id is absent or has the wrong class. Each clickable view is also kept in a private
 * field so that unbind can detach the listener installed on it. unbind then nulls target and every
 * bound field, and a second call throws.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.NotSlipViewPager;
import com.example.txjfc.R;

public class AllOrdersActivity_ViewBinding<T extends AllOrdersActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind. The null check at the start of
   * unbind depends on this.
   */
  protected T target;

  /**
   * These clickable views are kept only so unbind can remove their listeners after the target's
   * own fields have been cleared.
   */
  private View txjfFanhuiXiugaiView;
  private View djquanbuView;
  private View djdaifuView;
  private View djdaishouView;
  private View djdaipingjiaView;
  private View djDaiziquView;

  /**
   * Must run on the main thread because it installs listeners on views. Every lookup starts at
   * source.
   */
  @UiThread
  public AllOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    View view;
    // The message names both the field and the method, so an error for a missing id points at
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    // DebouncingOnClickListener ignores a second click, on this view or any other debounced view,
    // that arrives before clicks are re-enabled on the main thread's next turn. A fast double tap
    // therefore calls onclick only once.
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
    target.dquanbu = Utils.findRequiredViewAsType(source, R.id.dquanbu, "field 'dquanbu'", TextView.class);
    // Underlines are bound as plain View because only their background color is changed.
    target.dquanbuXian = Utils.findRequiredView(source, R.id.dquanbu_xian, "field 'dquanbuXian'");
    view = Utils.findRequiredView(source, R.id.dj_quanbu, "field 'djquanbu' and method 'onclick'");
    target.djquanbu = Utils.castView(view, R.id.dj_quanbu, "field 'djquanbu'", LinearLayout.class);
    djquanbuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ddaifu = Utils.findRequiredViewAsType(source, R.id.ddaifu, "field 'ddaifu'", TextView.class);
    target.ddaifuXian = Utils.findRequiredView(source, R.id.ddaifu_xian, "field 'ddaifuXian'");
    view = Utils.findRequiredView(source, R.id.dj_daifu, "field 'djdaifu' and method 'onclick'");
    target.djdaifu = Utils.castView(view, R.id.dj_daifu, "field 'djdaifu'", LinearLayout.class);
    djdaifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ddaishou = Utils.findRequiredViewAsType(source, R.id.ddaishou, "field 'ddaishou'", TextView.class);
    target.ddaishouXian = Utils.findRequiredView(source, R.id.ddaishou_xian, "field 'ddaishouXian'");
    view = Utils.findRequiredView(source, R.id.dj_daishou, "field 'djdaishou' and method 'onclick'");
    target.djdaishou = Utils.castView(view, R.id.dj_daishou, "field 'djdaishou'", LinearLayout.class);
    djdaishouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ddaipingjia = Utils.findRequiredViewAsType(source, R.id.ddaipingjia, "field 'ddaipingjia'", TextView.class);
    target.ddaipingjiaXian = Utils.findRequiredView(source, R.id.ddaipingjia_xian, "field 'ddaipingjiaXian'");
    view = Utils.findRequiredView(source, R.id.dj_daipingjia, "field 'djdaipingjia' and method 'onclick'");
    target.djdaipingjia = Utils.castView(view, R.id.dj_daipingjia, "field 'djdaipingjia'", LinearLayout.class);
    djdaipingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // castView checks for NotSlipViewPager, so a layout that holds a different pager class fails
    // here, at bind time.
    target.frameViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager, "field 'frameViewpager'", NotSlipViewPager.class);
    target.ddaiziqu = Utils.findRequiredViewAsType(source, R.id.ddaiziqu, "field 'ddaiziqu'", TextView.class);
    target.ddaiziquLine = Utils.findRequiredView(source, R.id.ddaiziqu_line, "field 'ddaiziquLine'");
    view = Utils.findRequiredView(source, R.id.dj_daiziqu, "field 'djDaiziqu' and method 'onclick'");
    target.djDaiziqu = Utils.castView(view, R.id.dj_daiziqu, "field 'djDaiziqu'", LinearLayout.class);
    djDaiziquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after unbind has finished, so a repeated call throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfFanhuiXiugai = null;
    target.txjfTitileContent = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;
    target.dquanbu = null;
    target.dquanbuXian = null;
    target.djquanbu = null;
    target.ddaifu = null;
    target.ddaifuXian = null;
    target.djdaifu = null;
    target.ddaishou = null;
    target.ddaishouXian = null;
    target.djdaishou = null;
    target.ddaipingjia = null;
    target.ddaipingjiaXian = null;
    target.djdaipingjia = null;
    target.frameViewpager = null;
    target.ddaiziqu = null;
    target.ddaiziquLine = null;
    target.djDaiziqu = null;

    // Removing the listeners drops the target reference they captured, so the views no longer keep
    // the activity reachable through them.
    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;
    djquanbuView.setOnClickListener(null);
    djquanbuView = null;
    djdaifuView.setOnClickListener(null);
    djdaifuView = null;
    djdaishouView.setOnClickListener(null);
    djdaishouView = null;
    djdaipingjiaView.setOnClickListener(null);
    djdaipingjiaView = null;
    djDaiziquView.setOnClickListener(null);
    djDaiziquView = null;

    this.target = null;
  }
}

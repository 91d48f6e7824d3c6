/*
 * Connects OrderFragment's fields to views in its inflated layout by id and sends clicks on the
 * five tab headers to onclick. The constructor looks up each required view and casts it to the
 * field's type. Every clickable header is also kept in a private field so unbind can detach its
 * listener. unbind nulls all of the target's bound fields, removes the five listeners and then
 * drops the target. A second call throws.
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

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The header that also carries a click listener, kept only so unbind can remove that listener.
   */
  private View view2131231332;

  private View view2131231321;

  private View view2131231327;

  private View view2131231324;

  private View view2131231330;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable header, first as the raw lookup and then as the value stored for
    // unbind.
    View view;
    // The description string is used in the failure message when the id is missing or the view has
    // another type.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfFanhuiXiugai = Utils.findRequiredViewAsType(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.dquanbu = Utils.findRequiredViewAsType(source, R.id.dquanbu22, "field 'dquanbu'", TextView.class);
    target.dquanbuXian = Utils.findRequiredView(source, R.id.dquanbu_xian, "field 'dquanbuXian'");
    // Looked up once and used both as the djquanbu field and as the click source, so field and
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.dj_quanbu22, "field 'djquanbu' and method 'onclick'");
    target.djquanbu = Utils.castView(view, R.id.dj_quanbu22, "field 'djquanbu'", LinearLayout.class);
    view2131231332 = view;
    // Debouncing listener filters rapid repeat taps before passing the view to onclick, whose
    // switch then picks the tab by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ddaifu = Utils.findRequiredViewAsType(source, R.id.ddaifu22, "field 'ddaifu'", TextView.class);
    target.ddaifuXian = Utils.findRequiredView(source, R.id.ddaifu_xian22, "field 'ddaifuXian'");
    view = Utils.findRequiredView(source, R.id.dj_daifu22, "field 'djdaifu' and method 'onclick'");
    target.djdaifu = Utils.castView(view, R.id.dj_daifu22, "field 'djdaifu'", LinearLayout.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ddaishou = Utils.findRequiredViewAsType(source, R.id.ddaishou22, "field 'ddaishou'", TextView.class);
    target.ddaishouXian = Utils.findRequiredView(source, R.id.ddaishou_xian22, "field 'ddaishouXian'");
    view = Utils.findRequiredView(source, R.id.dj_daishou22, "field 'djdaishou' and method 'onclick'");
    target.djdaishou = Utils.castView(view, R.id.dj_daishou22, "field 'djdaishou'", LinearLayout.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ddaipingjia = Utils.findRequiredViewAsType(source, R.id.ddaipingjia22, "field 'ddaipingjia'", TextView.class);
    target.ddaipingjiaXian = Utils.findRequiredView(source, R.id.ddaipingjia_xian22, "field 'ddaipingjiaXian'");
    view = Utils.findRequiredView(source, R.id.dj_daipingjia22, "field 'djdaipingjia' and method 'onclick'");
    target.djdaipingjia = Utils.castView(view, R.id.dj_daipingjia22, "field 'djdaipingjia'", LinearLayout.class);
    view2131231324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The pager is bound before the last header, and setOnClickListener on that header needs no
    // other field, so the order of these lookups has no effect on behavior.
    target.frameViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager22, "field 'frameViewpager'", NotSlipViewPager.class);
    target.ddaiziqu = Utils.findRequiredViewAsType(source, R.id.ddaiziqu22, "field 'ddaiziqu'", TextView.class);
    target.ddaiziquLine = Utils.findRequiredView(source, R.id.ddaiziqu_line22, "field 'ddaiziquLine'");
    view = Utils.findRequiredView(source, R.id.dj_daiziqu22, "field 'djDaiziqu' and method 'onclick'");
    target.djDaiziqu = Utils.castView(view, R.id.dj_daiziqu22, "field 'djDaiziqu'", LinearLayout.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the null check and field clearing work on one reference.
    T target = this.target;
    // Guards against a double unbind, for example if onDestroyView ran twice without a new bind
    // between.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the destroyed view tree be released while the fragment
    // itself lives on.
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

    // Removing the listener stops the detached view from holding this binding and, through it, the
    // fragment.
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;

    // Marks the binding as cleared so a further unbind fails at the check above.
    this.target = null;
  }
}

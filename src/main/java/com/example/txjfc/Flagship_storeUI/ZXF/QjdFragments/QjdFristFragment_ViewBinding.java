/*
 * Connects the fragment's @BindView fields and its onclick handler to the views of the inflated
 * layout. The constructor looks up each required view by id and assigns it to the matching target
 * field. For the six clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onclick, and keeps the view in a private field. unbind nulls the target's view fields,
 * detaches those listeners and clears target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QjdFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.ZxfBanner;
import com.example.txjfc.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class QjdFristFragment_ViewBinding<T extends QjdFristFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131232442;

  private View view2131231712;

  private View view2131232441;

  private View view2131232413;

  private View view2131232406;

  private View view2131232410;

  @UiThread
  public QjdFristFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired* helpers fail with the given description if the id is missing from the
    // layout or the view has another type, so the layout must contain every listed id.
    target.rvLine = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rvLine'", RelativeLayout.class);
    target.rvQjdAllKinds = Utils.findRequiredViewAsType(source, R.id.rv_qjd_all_kinds, "field 'rvQjdAllKinds'", RecyclerView.class);
    target.qjdKindsLunbo = Utils.findRequiredViewAsType(source, R.id.qjd_kinds_lunbo, "field 'qjdKindsLunbo'", ZxfBanner.class);
    target.qjdKindsNewsDownsCategroyRv = Utils.findRequiredViewAsType(source, R.id.qjd_kinds_news_downs_categroy_rv, "field 'qjdKindsNewsDownsCategroyRv'", RecyclerView.class);
    // For each clickable view, the shared local is looked up as a plain View, cast to the field's
    // type, kept for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.qjd_ll_go_outside_shop_selected, "field 'qjdLlGoOutsideShopSelected' and method 'onclick'");
    target.qjdLlGoOutsideShopSelected = Utils.castView(view, R.id.qjd_ll_go_outside_shop_selected, "field 'qjdLlGoOutsideShopSelected'", LinearLayout.class);
    view2131232442 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All six views
    // forward to the same onclick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_four2, "field 'ivLeftFour2' and method 'onclick'");
    target.ivLeftFour2 = Utils.castView(view, R.id.iv_left_four2, "field 'ivLeftFour2'", ImageView.class);
    view2131231712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjd_ll_first_jiemain_raback, "field 'qjdLlFirstJiemainRaback' and method 'onclick'");
    target.qjdLlFirstJiemainRaback = Utils.castView(view, R.id.qjd_ll_first_jiemain_raback, "field 'qjdLlFirstJiemainRaback'", LinearLayout.class);
    view2131232441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjd_iv_tentententen, "field 'qjdIvTentententen' and method 'onclick'");
    target.qjdIvTentententen = Utils.castView(view, R.id.qjd_iv_tentententen, "field 'qjdIvTentententen'", ImageView.class);
    view2131232413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjd_img_three_points_more, "field 'qjdImgThreePointsMore' and method 'onclick'");
    target.qjdImgThreePointsMore = Utils.castView(view, R.id.qjd_img_three_points_more, "field 'qjdImgThreePointsMore'", ImageView.class);
    view2131232406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjd_iv_initent_car_bying, "field 'qjdIvInitentCarBying' and method 'onclick'");
    target.qjdIvInitentCarBying = Utils.castView(view, R.id.qjd_iv_initent_car_bying, "field 'qjdIvInitentCarBying'", ImageView.class);
    view2131232410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.qjdRvKindsRecommedGoodsRv = Utils.findRequiredViewAsType(source, R.id.qjd_rv_kinds_recommed_goods_rv, "field 'qjdRvKindsRecommedGoodsRv'", XRecyclerView.class);
    target.pullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing these references stops the fragment from holding on to the destroyed view
    // hierarchy.
    target.rvLine = null;
    target.rvQjdAllKinds = null;
    target.qjdKindsLunbo = null;
    target.qjdKindsNewsDownsCategroyRv = null;
    target.qjdLlGoOutsideShopSelected = null;
    target.ivLeftFour2 = null;
    target.qjdLlFirstJiemainRaback = null;
    target.qjdIvTentententen = null;
    target.qjdImgThreePointsMore = null;
    target.qjdIvInitentCarBying = null;
    target.qjdRvKindsRecommedGoodsRv = null;
    target.pullRefreshScrollview = null;

    // The listeners capture target, so they are detached here as well; otherwise the views would
    // keep the fragment reachable.
    view2131232442.setOnClickListener(null);
    view2131232442 = null;
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
    view2131232441.setOnClickListener(null);
    view2131232441 = null;
    view2131232413.setOnClickListener(null);
    view2131232413 = null;
    view2131232406.setOnClickListener(null);
    view2131232406 = null;
    view2131232410.setOnClickListener(null);
    view2131232410 = null;

    this.target = null;
  }
}

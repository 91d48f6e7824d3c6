/*
 * Binds the views of the AllResultSelectedGoodsActivity layout to that activity's fields. The
 * constructor looks up each required view by id, casts it to the expected widget class and assigns
 * it to the target. Six clickable views also get a debouncing listener that forwards to
 * target.onclick, and each is kept in a view… field of this class. unbind undoes this: it nulls
 * the target's fields, removes the six listeners, then drops target, so a second call throws. Both
 * run on the UI thread, as the @UiThread annotation on the constructor requires.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class AllResultSelectedGoodsActivity_ViewBinding<T extends AllResultSelectedGoodsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared at the end of
   * unbind, and unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of the six view… fields keeps a clickable view that got a listener, so unbind can still
   * detach it after the target's own field has been set to null.
   */
  private View view2131232468;

  private View view2131232568;

  private View view2131232569;

  private View view2131232498;

  private View view2131232378;

  private View view2131231653;

  @UiThread
  public AllResultSelectedGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped first, so the same View can be kept for unbind and
    // also cast for the target field.
    view = Utils.findRequiredView(source, R.id.qjd_selected_all_reback2, "field 'qjdSelectedAllReback2' and method 'onclick'");
    target.qjdSelectedAllReback2 = Utils.castView(view, R.id.qjd_selected_all_reback2, "field 'qjdSelectedAllReback2'", LinearLayout.class);
    view2131232468 = view;
    // The listener drops rapid repeat taps and passes the tapped view itself to onclick, so one
    // handler serves all six clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Display-only views are looked up and cast in a single call and get no listener.
    target.qjdAllEditextContext2 = Utils.findRequiredViewAsType(source, R.id.qjd_all_editext_context2, "field 'qjdAllEditextContext2'", EditText.class);
    target.qjdIvShopLogoFirst = Utils.findRequiredViewAsType(source, R.id.qjd_iv_shop_logo_first, "field 'qjdIvShopLogoFirst'", ImageView.class);
    target.qjdTvShopNameContentFirst = Utils.findRequiredViewAsType(source, R.id.qjd_tv_shop_name_content_first, "field 'qjdTvShopNameContentFirst'", TextView.class);
    target.qjdShopRecommentFirstRv1 = Utils.findRequiredViewAsType(source, R.id.qjd_shop_recomment_first_rv_1, "field 'qjdShopRecommentFirstRv1'", RelativeLayout.class);
    target.qjdShopRecommentFirstRv2 = Utils.findRequiredViewAsType(source, R.id.qjd_shop_recomment_first_rv_2, "field 'qjdShopRecommentFirstRv2'", RelativeLayout.class);
    target.qjdShopRecommentFirstRv3 = Utils.findRequiredViewAsType(source, R.id.qjd_shop_recomment_first_rv_3, "field 'qjdShopRecommentFirstRv3'", RelativeLayout.class);
    target.qjdShopRecommentFirstLl = Utils.findRequiredViewAsType(source, R.id.qjd_shop_recomment_first_ll, "field 'qjdShopRecommentFirstLl'", LinearLayout.class);
    target.qjdIvImg1 = Utils.findRequiredViewAsType(source, R.id.qjd_iv_img_1, "field 'qjdIvImg1'", ImageView.class);
    target.qjdTvPrice1 = Utils.findRequiredViewAsType(source, R.id.qjd_tv_price_1, "field 'qjdTvPrice1'", TextView.class);
    target.qjdIvImg2 = Utils.findRequiredViewAsType(source, R.id.qjd_iv_img_2, "field 'qjdIvImg2'", ImageView.class);
    target.qjdTvPrice2 = Utils.findRequiredViewAsType(source, R.id.qjd_tv_price_2, "field 'qjdTvPrice2'", TextView.class);
    target.qjdIvImg3 = Utils.findRequiredViewAsType(source, R.id.qjd_iv_img_3, "field 'qjdIvImg3'", ImageView.class);
    target.qjdTvPrice3 = Utils.findRequiredViewAsType(source, R.id.qjd_tv_price_3, "field 'qjdTvPrice3'", TextView.class);
    // The two qjdZongheTv views and qjdTvPrice go to the same onclick as the back button, and the
    // tapped view is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.qjd_zonghe_tv_1, "field 'qjdZongheTv1' and method 'onclick'");
    target.qjdZongheTv1 = Utils.castView(view, R.id.qjd_zonghe_tv_1, "field 'qjdZongheTv1'", TextView.class);
    view2131232568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjd_zonghe_tv_2, "field 'qjdZongheTv2' and method 'onclick'");
    target.qjdZongheTv2 = Utils.castView(view, R.id.qjd_zonghe_tv_2, "field 'qjdZongheTv2'", TextView.class);
    view2131232569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjd_tv_price, "field 'qjdTvPrice' and method 'onclick'");
    target.qjdTvPrice = Utils.castView(view, R.id.qjd_tv_price, "field 'qjdTvPrice'", TextView.class);
    view2131232498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjd_first_go_shop, "field 'qjdFirstGoShop' and method 'onclick'");
    target.qjdFirstGoShop = Utils.castView(view, R.id.qjd_first_go_shop, "field 'qjdFirstGoShop'", ImageView.class);
    view2131232378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_selected_button2, "field 'icSelectedButton2' and method 'onclick'");
    target.icSelectedButton2 = Utils.castView(view, R.id.ic_selected_button2, "field 'icSelectedButton2'", ImageView.class);
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.qjdAllSelectedIvDescOrNo = Utils.findRequiredViewAsType(source, R.id.qjd_all_selected_iv_desc_or_no, "field 'qjdAllSelectedIvDescOrNo'", ImageView.class);
    target.qjdAllResultShopMessagesLl = Utils.findRequiredViewAsType(source, R.id.qjd_all_result_shop_messages_ll, "field 'qjdAllResultShopMessagesLl'", LinearLayout.class);
    // appBar, topMoveSflMore and qjdAllReasonGoodsXr are support-library widgets, so the layout
    // must use these classes or subclasses of them for the casts to pass.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.topMoveSflMore = Utils.findRequiredViewAsType(source, R.id.topMove_sfl_more, "field 'topMoveSflMore'", SwipeRefreshLayout.class);
    target.qjdAllReasonGoodsXr = Utils.findRequiredViewAsType(source, R.id.qjd_all_reason_goods_xr, "field 'qjdAllReasonGoodsXr'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and checking it first makes a second call fail at once, before it
    // reaches the listener removal below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After these assignments the activity holds no references to its views, and any code that
    // reads these fields after unbind sees null.
    target.qjdSelectedAllReback2 = null;
    target.qjdAllEditextContext2 = null;
    target.qjdIvShopLogoFirst = null;
    target.qjdTvShopNameContentFirst = null;
    target.qjdShopRecommentFirstRv1 = null;
    target.qjdShopRecommentFirstRv2 = null;
    target.qjdShopRecommentFirstRv3 = null;
    target.qjdShopRecommentFirstLl = null;
    target.qjdIvImg1 = null;
    target.qjdTvPrice1 = null;
    target.qjdIvImg2 = null;
    target.qjdTvPrice2 = null;
    target.qjdIvImg3 = null;
    target.qjdTvPrice3 = null;
    target.qjdZongheTv1 = null;
    target.qjdZongheTv2 = null;
    target.qjdTvPrice = null;
    target.qjdFirstGoShop = null;
    target.icSelectedButton2 = null;
    target.qjdAllSelectedIvDescOrNo = null;
    target.qjdAllResultShopMessagesLl = null;
    target.appBar = null;
    target.topMoveSflMore = null;
    target.qjdAllReasonGoodsXr = null;

    // Each anonymous listener captured target in the constructor. Removing it cuts that link from
    // the view back to the activity.
    view2131232468.setOnClickListener(null);
    view2131232468 = null;
    view2131232568.setOnClickListener(null);
    view2131232568 = null;
    view2131232569.setOnClickListener(null);
    view2131232569 = null;
    view2131232498.setOnClickListener(null);
    view2131232498 = null;
    view2131232378.setOnClickListener(null);
    view2131232378 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;

    // Clearing target last is what makes the check at the top throw on any later call.
    this.target = null;
  }
}

/*
 * Binds the activity's annotated view fields to views in a layout and sends clicks on the back and
 * search views to its onclick method; unbind undoes this. The constructor looks up each id in
 * source and fails if the view is missing or has the wrong type. It keeps the two clickable views
 * so their listeners can be removed later. unbind may run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InsideShopSecletedActivity_ViewBinding<T extends InsideShopSecletedActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener that the constructor set.
   */
  private View llRebackQjdSelectedInsideView;

  private View qjdLlSearchResultView;

  @UiThread
  public InsideShopSecletedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_reback_qjd_selected_inside, "field 'llRebackQjdSelectedInside' and method 'onclick'");
    target.llRebackQjdSelectedInside = Utils.castView(view, R.id.ll_reback_qjd_selected_inside, "field 'llRebackQjdSelectedInside'", LinearLayout.class);
    llRebackQjdSelectedInsideView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without a click handler are found and cast in one step; the description string appears
    // in the error if the id is missing.
    target.rvGoodsItem = Utils.findRequiredViewAsType(source, R.id.rv_goods_item, "field 'rvGoodsItem'", RecyclerView.class);
    target.qjdLlGoodsCategroyAll = Utils.findRequiredViewAsType(source, R.id.qjd_ll_goods_categroy_all, "field 'qjdLlGoodsCategroyAll'", LinearLayout.class);
    target.editextContentStrInsideShop = Utils.findRequiredViewAsType(source, R.id.editext_content_str_inside_shop, "field 'editextContentStrInsideShop'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qjd_ll_search_result, "field 'qjdLlSearchResult' and method 'onclick'");
    target.qjdLlSearchResult = Utils.castView(view, R.id.qjd_ll_search_result, "field 'qjdLlSearchResult'", LinearLayout.class);
    qjdLlSearchResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pullRefreshScrollviewInside = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview_inside, "field 'pullRefreshScrollviewInside'", PullToRefreshScrollView.class);
    target.rvGoodsInsideShopItem = Utils.findRequiredViewAsType(source, R.id.rv_goods_inside_shop_item, "field 'rvGoodsInsideShopItem'", XRecyclerView.class);
    target.tvInsideShopName = Utils.findRequiredViewAsType(source, R.id.tv_inside_shop_name, "field 'tvInsideShopName'", TextView.class);
    target.llQjdLogo = Utils.findRequiredViewAsType(source, R.id.ll_qjd_logo, "field 'llQjdLogo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling every field drops the activity's references to the layout's views once they are no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRebackQjdSelectedInside = null;
    target.rvGoodsItem = null;
    target.qjdLlGoodsCategroyAll = null;
    target.editextContentStrInsideShop = null;
    target.qjdLlSearchResult = null;
    target.pullRefreshScrollviewInside = null;
    target.rvGoodsInsideShopItem = null;
    target.tvInsideShopName = null;
    target.llQjdLogo = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    llRebackQjdSelectedInsideView.setOnClickListener(null);
    llRebackQjdSelectedInsideView = null;
    qjdLlSearchResultView.setOnClickListener(null);
    qjdLlSearchResultView = null;

    this.target = null;
  }
}

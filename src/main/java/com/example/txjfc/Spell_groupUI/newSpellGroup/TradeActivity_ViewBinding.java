/*
 * Connects TradeActivity's annotated fields to views found in a source view, and sends clicks on
 * the back button to the activity's onclick method. The constructor finds each view, failing when
 * a required one is missing, and registers the click listener; unbind reverses this by clearing
 * the fields and the listener, and may be called only once.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

public class TradeActivity_ViewBinding<T extends TradeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button view so that unbind can remove its click listener.
   */
  private View view2131233202;

  @UiThread
  public TradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text is what the error message uses when the view is missing from source.
    view = Utils.findRequiredView(source, R.id.wallet_trade_back3, "field 'walletTradeBack' and method 'onclick'");
    target.walletTradeBack = Utils.castView(view, R.id.wallet_trade_back3, "field 'walletTradeBack'", LinearLayout.class);
    view2131233202 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tradeListView = Utils.findRequiredViewAsType(source, R.id.trade_list_view, "field 'tradeListView'", CustomListView.class);
    target.rvImgCircle3 = Utils.findRequiredViewAsType(source, R.id.rv_img_circle3, "field 'rvImgCircle3'", RelativeLayout.class);
    target.imgUserIcon3 = Utils.findRequiredViewAsType(source, R.id.img_user_icon3, "field 'imgUserIcon3'", RoundImageView.class);
    target.mengmeng = Utils.findRequiredViewAsType(source, R.id.mengmeng, "field 'mengmeng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.walletTradeBack = null;
    target.tradeListView = null;
    target.rvImgCircle3 = null;
    target.imgUserIcon3 = null;
    target.mengmeng = null;

    // Removing the listener stops later clicks from reaching an activity whose fields have been
    // cleared.
    view2131233202.setOnClickListener(null);
    view2131233202 = null;

    this.target = null;
  }
}

/*
 * Binds ZhiFuCardActivity's WebView, title and back-area fields by id and routes clicks on the
 * back area to onclick through a debouncing listener. The clickable view is also kept privately so
 * unbind can detach its listener. unbind then nulls the four fields and the target. A second call
 * throws.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class ZhiFuCardActivity_ViewBinding<T extends ZhiFuCardActivity> implements Unbinder {
  protected T target;

  /**
   * The back-area view with the click listener, kept so unbind can remove it.
   */
  private View view2131233133;

  @UiThread
  public ZhiFuCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bandYHCardWebview = Utils.findRequiredViewAsType(source, R.id.band_y_h_card_webview, "field 'bandYHCardWebview'", WebView.class);
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    // Looked up once and used as both the txjfFanhuiXiugai field and the click source.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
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
    T target = this.target;
    // A null target means the binding was already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bandYHCardWebview = null;
    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.txjfFanhuiXiugai = null;

    // Detaching the listener breaks the link from the view back to this binding and its activity.
    view2131233133.setOnClickListener(null);
    view2131233133 = null;

    this.target = null;
  }
}

/*
 * Connects BandYHCardActivity's annotated fields to views found in the source layout and routes
 * clicks on the back area through a debounced listener to target.onclick. The constructor must run
 * before the activity uses those fields. unbind undoes every assignment, removes the listener and
 * clears the target.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class BandYHCardActivity_ViewBinding<T extends BandYHCardActivity> implements Unbinder {
  protected T target;

  private View txjfFanhuiXiugaiView;

  @UiThread
  public BandYHCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // so layout mismatches surface at bind time.
    target.bandYHCardWebview = Utils.findRequiredViewAsType(source, R.id.band_y_h_card_webview, "field 'bandYHCardWebview'", WebView.class);
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    // The clicked view is kept so that unbind can detach its listener.
    txjfFanhuiXiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.progressBarUrl = Utils.findRequiredViewAsType(source, R.id.progressBar_url, "field 'progressBarUrl'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bandYHCardWebview = null;
    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.txjfFanhuiXiugai = null;
    target.progressBarUrl = null;

    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;

    this.target = null;
  }
}

/*
 * Binds the five views of the agreement layout to the fields of OldAlcholAgreementActivity. It
 * attaches a click listener to the back container that forwards clicks to onlick. The binder keeps
 * that clickable view so unbind can detach its listener. unbind clears the fields, then the
 * listener, then the target, and throws if it is called a second time.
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

public class OldAlcholAgreementActivity_ViewBinding<T extends OldAlcholAgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on the back container.
   */
  private View view2131233133;

  @UiThread
  public OldAlcholAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txjf_back_activity, "field 'txjfBackActivity'");
    target.txjfBackActivity = Utils.castView(view, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txjf_titile_content, "field 'txjfTitileContent'");
    target.txjfTitileContent = Utils.castView(view, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webView_agreement_login, "field 'webViewAgreementLogin'");
    target.webViewAgreementLogin = Utils.castView(view, R.id.webView_agreement_login, "field 'webViewAgreementLogin'", WebView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onlick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, so the listener keeps reaching the
        // activity until unbind removes it.
        target.onlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progressBar_url2, "field 'progressBarUrl2'");
    target.progressBarUrl2 = Utils.castView(view, R.id.progressBar_url2, "field 'progressBarUrl2'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.webViewAgreementLogin = null;
    target.txjfFanhuiXiugai = null;
    target.progressBarUrl2 = null;

    // Removing the listener cuts the view's path back to the activity before the stored view is
    // cleared.
    view2131233133.setOnClickListener(null);
    view2131233133 = null;

    this.target = null;
  }
}

/*
 * Binds the four annotated views of GroupKuaidiLookWeb to their layout ids and routes clicks on
 * the back area to its onclick method; unbind undoes both. Each lookup is required and fails with
 * the quoted field description when the id is absent from the layout, so binding must happen after
 * setContentView. The back view is kept in view2131233135 so that unbind can detach its listener.
 */
package com.example.txjfc.Spell_groupUI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class GroupKuaidiLookWeb_ViewBinding<T extends GroupKuaidiLookWeb> implements Unbinder {
  protected T target;

  private View view2131233135;

  @UiThread
  public GroupKuaidiLookWeb_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial' and method 'onclick'");
    target.txjfFanhuiXiugaiGroupDetial = Utils.castView(view, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial'", RelativeLayout.class);
    view2131233135 = view;
    // The debounced listener passes the tapped view to target.onclick, whose id switch matches
    // this same layout id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txjfTitileContentGroupDetial = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content_group_detial, "field 'txjfTitileContentGroupDetial'", TextView.class);
    target.webViewGrooupKuaidi = Utils.findRequiredViewAsType(source, R.id.webView_grooup_kuaidi, "field 'webViewGrooupKuaidi'", WebView.class);
    target.progressBarUrlGroup = Utils.findRequiredViewAsType(source, R.id.progressBar_url_group, "field 'progressBarUrlGroup'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of repeating. The view fields are nulled first, then
    // the listener is detached, and the target reference is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfFanhuiXiugaiGroupDetial = null;
    target.txjfTitileContentGroupDetial = null;
    target.webViewGrooupKuaidi = null;
    target.progressBarUrlGroup = null;

    view2131233135.setOnClickListener(null);
    view2131233135 = null;

    this.target = null;
  }
}

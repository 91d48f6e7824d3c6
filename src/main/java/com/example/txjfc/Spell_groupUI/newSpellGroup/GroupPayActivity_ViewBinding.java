/*
 * Connects GroupPayActivity's annotated fields to views in its layout and sends clicks on the back
 * area and the confirm button to its onclick method. The constructor looks up each required view
 * by id and stores it in the target. For the two clickable views it also keeps the view and
 * attaches a debounced listener. unbind reverses all of this and can run only once.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

/**
 * The binding holds the target and the two clickable views so that unbind can clear their
 * listeners later.
 */
public class GroupPayActivity_ViewBinding<T extends GroupPayActivity> implements Unbinder {
  protected T target;

  private View view2131233135;

  private View view2131232886;

  @UiThread
  public GroupPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.txjfTitileContentGroupDetial = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content_group_detial, "field 'txjfTitileContentGroupDetial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial' and method 'onclick'");
    target.txjfFanhuiXiugaiGroupDetial = Utils.castView(view, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial'", RelativeLayout.class);
    // The view is kept so that unbind can remove the listener set just below.
    view2131233135 = view;
    // DebouncingOnClickListener ignores a click that arrives before its reset is posted back to
    // the main thread, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_pay_kuajie, "field 'surePayKuajie' and method 'onclick'");
    target.surePayKuajie = Utils.castView(view, R.id.sure_pay_kuajie, "field 'surePayKuajie'", LinearLayout.class);
    view2131232886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.payZhifubao = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao, "field 'payZhifubao'", CheckBox.class);
    target.payWeixin = Utils.findRequiredViewAsType(source, R.id.pay_weixin, "field 'payWeixin'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfTitileContentGroupDetial = null;
    target.txjfFanhuiXiugaiGroupDetial = null;
    target.surePayKuajie = null;
    target.payZhifubao = null;
    target.payWeixin = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    view2131233135.setOnClickListener(null);
    view2131233135 = null;
    view2131232886.setOnClickListener(null);
    view2131232886 = null;

    this.target = null;
  }
}

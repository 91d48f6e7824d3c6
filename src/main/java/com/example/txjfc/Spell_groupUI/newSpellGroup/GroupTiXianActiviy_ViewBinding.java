/*
 * Connects GroupTiXianActiviy's eight annotated fields to views in its layout. Clicks on the
 * confirm button, the back area and the "all" text go to its onclick method. The constructor looks
 * up each required view by id. For the three clickable ones it keeps the view and attaches a
 * debounced listener. unbind nulls the target's fields, detaches those listeners, and throws if
 * called again.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

/**
 * Holds the target and the three clickable views so that unbind can release exactly what the
 * constructor attached.
 */
public class GroupTiXianActiviy_ViewBinding<T extends GroupTiXianActiviy> implements Unbinder {
  protected T target;

  private View view2131232887;

  private View view2131233135;

  private View view2131233115;

  @UiThread
  public GroupTiXianActiviy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. castView then checks the view
    // against the field's declared type.
    view = Utils.findRequiredView(source, R.id.sure_tixian, "field 'sureTixian' and method 'onclick'");
    target.sureTixian = Utils.castView(view, R.id.sure_tixian, "field 'sureTixian'", TextView.class);
    view2131232887 = view;
    // The debounced listener drops a click that follows another before its reset is posted back to
    // the main thread, so a double tap on confirm calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txjfTitileContentGroupDetial = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content_group_detial, "field 'txjfTitileContentGroupDetial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial' and method 'onclick'");
    target.txjfFanhuiXiugaiGroupDetial = Utils.castView(view, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial'", RelativeLayout.class);
    view2131233135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three input fields and the rule text get no listener, so they are only assigned and need
    // no saved view.
    target.zhangXiaoShao = Utils.findRequiredViewAsType(source, R.id.zhang_xiao_shao, "field 'zhangXiaoShao'", EditText.class);
    target.zhangXiaoShao2 = Utils.findRequiredViewAsType(source, R.id.zhang_xiao_shao_2, "field 'zhangXiaoShao2'", EditText.class);
    target.zhangXiaoShao3 = Utils.findRequiredViewAsType(source, R.id.zhang_xiao_shao_3, "field 'zhangXiaoShao3'", EditText.class);
    target.guizeTixian = Utils.findRequiredViewAsType(source, R.id.guize_tixian, "field 'guizeTixian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian_all, "field 'tvTixianAll' and method 'onclick'");
    target.tvTixianAll = Utils.castView(view, R.id.tv_tixian_all, "field 'tvTixianAll'", TextView.class);
    view2131233115 = view;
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
    // Clearing target at the end makes a second unbind throw here instead of failing on the
    // already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sureTixian = null;
    target.txjfTitileContentGroupDetial = null;
    target.txjfFanhuiXiugaiGroupDetial = null;
    target.zhangXiaoShao = null;
    target.zhangXiaoShao2 = null;
    target.zhangXiaoShao3 = null;
    target.guizeTixian = null;
    target.tvTixianAll = null;

    // Each listener is removed before the stored view is dropped, so no view keeps a callback into
    // the finished activity.
    view2131232887.setOnClickListener(null);
    view2131232887 = null;
    view2131233135.setOnClickListener(null);
    view2131233135 = null;
    view2131233115.setOnClickListener(null);
    view2131233115 = null;

    this.target = null;
  }
}

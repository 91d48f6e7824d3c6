/*
 * Wires SettingActivity to its layout: the constructor looks up every required id in source,
 * writes eight of the views into the activity's fields and gives six views a click listener that
 * forwards to target.onclick. Three of the clickable rows (shezhi_san, shezhi_wu, shezhi_liu) go
 * to no activity field; this object's own fields hold them. unbind undoes the constructor's work:
 * it nulls the activity's fields, detaches every listener and drops its own references. It may be
 * called only once per binding.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

/**
 * Binds the views of SettingActivity and routes its rows and the logout button to onclick.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats a null here as already
   * unbound.
   */
  protected T target;

  /**
   * The six View fields exist so that unbind can remove the listeners it attached; they are the
   * only references this object keeps to the clicked views.
   */
  private View txjfFanhuiXiugaiView;

  private View shezhiErView;

  private View shezhiTuichuView;

  private View shezhiSanView;

  private View shezhiWuView;

  private View shezhiLiuView;

  /**
   * source must contain every id used below, otherwise the required-view lookups throw, naming the
   * field or method in the message.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    // Looked up and then cast in two steps, rather than with findRequiredViewAsType, because the
    // same View also receives a listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    // The debouncing listener ignores repeated taps in quick succession. onclick receives the
    // clicked view for all six rows, so it has to tell them apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_er, "field 'shezhiEr' and method 'onclick'");
    target.shezhiEr = Utils.castView(view, R.id.shezhi_er, "field 'shezhiEr'", RelativeLayout.class);
    shezhiErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.sheshiBanbenxinxi = Utils.findRequiredViewAsType(source, R.id.sheshi_banbenxinxi, "field 'sheshiBanbenxinxi'", TextView.class);
    target.xianshiHuancun = Utils.findRequiredViewAsType(source, R.id.xianshi_huancun, "field 'xianshiHuancun'", TextView.class);
    target.shcnchuTuXianshi = Utils.findRequiredViewAsType(source, R.id.shcnchu_tu_xianshi, "field 'shcnchuTuXianshi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shezhi_tuichu, "field 'shezhiTuichu' and method 'onclick'");
    target.shezhiTuichu = Utils.castView(view, R.id.shezhi_tuichu, "field 'shezhiTuichu'", Button.class);
    shezhiTuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This row has no activity field, so the message names only the method. The row can only be
    // reached through the listener.
    view = Utils.findRequiredView(source, R.id.shezhi_san, "method 'onclick'");
    shezhiSanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_wu, "method 'onclick'");
    shezhiWuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_liu, "method 'onclick'");
    shezhiLiuView = view;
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
    // A second call fails here, because the first call set this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.txjfFanhuiXiugai = null;
    target.shezhiEr = null;
    target.sheshiBanbenxinxi = null;
    target.xianshiHuancun = null;
    target.shcnchuTuXianshi = null;
    target.shezhiTuichu = null;

    // Detaching the listeners breaks the link from each view to the anonymous listener, and
    // through it to target, before the references are dropped.
    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;
    shezhiErView.setOnClickListener(null);
    shezhiErView = null;
    shezhiTuichuView.setOnClickListener(null);
    shezhiTuichuView = null;
    shezhiSanView.setOnClickListener(null);
    shezhiSanView = null;
    shezhiWuView.setOnClickListener(null);
    shezhiWuView = null;
    shezhiLiuView.setOnClickListener(null);
    shezhiLiuView = null;

    // Cleared last, so a failure partway through leaves target set; any later call still throws as
    // designed.
    this.target = null;
  }
}

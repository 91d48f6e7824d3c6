/*
 * Connects the nickname screen's annotated fields to the views found inside source. It routes taps
 * on the back area and on the save label to the screen's onclick method, and unbind undoes all of
 * it.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class UpdateNiCheng_ViewBinding<T extends UpdateNiCheng> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener attached to the back area.
   */
  private View view2131233133;

  /**
   * Kept so that unbind can remove the save label's click listener.
   */
  private View view2131233151;

  @UiThread
  public UpdateNiCheng_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes the description string if the layout lacks
    // this id, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
    // DebouncingOnClickListener drops any click that arrives before a runnable it posts to the
    // view re-enables clicks. The enabled flag is shared by all such listeners, so in that window
    // a tap on back and a tap on save cannot both fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao' and method 'onclick'");
    target.txjfYoushangjiao = Utils.castView(view, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    view2131233151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.editextContentNichengUpdate = Utils.findRequiredViewAsType(source, R.id.editext_content_nicheng_update, "field 'editextContentNichengUpdate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfFanhuiXiugai = null;
    target.txjfTitileContent = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;
    target.txjfBackActivity = null;
    target.tvShuoming = null;
    target.editextContentNichengUpdate = null;

    // Detaching the listeners drops their reference to the activity, so these views no longer keep
    // it reachable.
    view2131233133.setOnClickListener(null);
    view2131233133 = null;
    view2131233151.setOnClickListener(null);
    view2131233151 = null;

    this.target = null;
  }
}

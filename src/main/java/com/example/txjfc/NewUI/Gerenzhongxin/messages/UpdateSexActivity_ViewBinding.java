/*
 * Connects the sex screen's annotated fields, including its three radio buttons, to the views
 * found in source. It routes taps on the back area and the save label to onclick through
 * debouncing listeners, and unbind clears the fields and detaches those listeners.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class UpdateSexActivity_ViewBinding<T extends UpdateSexActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back area's click listener.
   */
  private View view2131233133;

  /**
   * Kept so that unbind can remove the save label's click listener.
   */
  private View view2131233151;

  @UiThread
  public UpdateSexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that carries the field description when the id is
    // missing from the layout. findRequiredViewAsType also checks that the view has the expected
    // class.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
    // The listener forwards to the final target captured by the constructor, so it keeps the
    // activity reachable until unbind detaches it.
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
    // The three radio buttons get no listener here, because their checked state is only read when
    // save is tapped.
    target.goodsStatic1Have = Utils.findRequiredViewAsType(source, R.id.goods_static_1_have, "field 'goodsStatic1Have'", RadioButton.class);
    target.goodsStatic2No = Utils.findRequiredViewAsType(source, R.id.goods_static_2_no, "field 'goodsStatic2No'", RadioButton.class);
    target.goodsStatic3No = Utils.findRequiredViewAsType(source, R.id.goods_static_3_no, "field 'goodsStatic3No'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfFanhuiXiugai = null;
    target.txjfTitileContent = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;
    target.goodsStatic1Have = null;
    target.goodsStatic2No = null;
    target.goodsStatic3No = null;

    // Both views must still be held in these fields at this point. Clearing their listeners first
    // and the references after it leaves nothing in this object pointing at the activity.
    view2131233133.setOnClickListener(null);
    view2131233133 = null;
    view2131233151.setOnClickListener(null);
    view2131233151 = null;

    this.target = null;
  }
}

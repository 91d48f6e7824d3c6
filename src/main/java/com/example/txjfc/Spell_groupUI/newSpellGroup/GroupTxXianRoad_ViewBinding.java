/*
 * Binds GroupTxXianRoad's four views from source into its fields, casting each to the field's
 * type. It attaches click listeners that forward to target.onclick. The target and both clickable
 * views are kept so unbind can clear the fields and detach the listeners. Binding happens once in
 * the constructor; unbind may then run only once, because a second call throws
 * IllegalStateException.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class GroupTxXianRoad_ViewBinding<T extends GroupTxXianRoad> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener; the next field does the same for the
   * finish button.
   */
  private View view2131233135;

  private View view2131231419;

  @UiThread
  public GroupTxXianRoad_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txjfTitileContentGroupDetial = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content_group_detial, "field 'txjfTitileContentGroupDetial'", TextView.class);
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial' and method 'onclick'");
    target.txjfFanhuiXiugaiGroupDetial = Utils.castView(view, R.id.txjf_fanhui_xiugai_group_detial, "field 'txjfFanhuiXiugaiGroupDetial'", RelativeLayout.class);
    view2131233135 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.finishTixianTime = Utils.findRequiredViewAsType(source, R.id.finish_tixian_time, "field 'finishTixianTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_tixian, "field 'finishTixian' and method 'onclick'");
    target.finishTixian = Utils.castView(view, R.id.finish_tixian, "field 'finishTixian'", TextView.class);
    view2131231419 = view;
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
    // A null target means unbind already ran, and repeating it would dereference the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfTitileContentGroupDetial = null;
    target.txjfFanhuiXiugaiGroupDetial = null;
    target.finishTixianTime = null;
    target.finishTixian = null;

    // Removing the listeners drops the anonymous classes that still hold target, so the views no
    // longer keep the activity reachable.
    view2131233135.setOnClickListener(null);
    view2131233135 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;

    this.target = null;
  }
}

/*
 * Wires RebateActivity's fields to views found in the given root: the back container, the list,
 * the user icon and a text view, with the back container's clicks going to onclick. unbind() nulls
 * those fields and detaches the click listener.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

/**
 * Binds the views of RebateActivity and routes the back area to onclick.
 */
public class RebateActivity_ViewBinding<T extends RebateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener even though the activity's own field is nulled.
   */
  private View fanliBackView;

  @UiThread
  public RebateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both uses for
    // the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.fanli_back2, "field 'fanliBack' and method 'onclick'");
    target.fanliBack = Utils.castView(view, R.id.fanli_back2, "field 'fanliBack'", LinearLayout.class);
    fanliBackView = view;
    // The debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", CustomListView.class);
    target.imgUserIcon2 = Utils.findRequiredViewAsType(source, R.id.img_user_icon2, "field 'imgUserIcon2'", RoundImageView.class);
    target.mengmengReback = Utils.findRequiredViewAsType(source, R.id.mengmeng_reback, "field 'mengmengReback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fanliBack = null;
    target.listView = null;
    target.imgUserIcon2 = null;
    target.mengmengReback = null;

    fanliBackView.setOnClickListener(null);
    fanliBackView = null;

    this.target = null;
  }
}

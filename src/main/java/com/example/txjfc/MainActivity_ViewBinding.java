/*
 * Puts MainActivity's order-tab icon and label into the activity's fields when constructed, and
 * sets them back to null in unbind; no click listeners are attached, so unbind only clears fields.
 */
package com.example.txjfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the two order-tab views of MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, naming the field in the message.
    target.bottomTuOrder = Utils.findRequiredViewAsType(source, R.id.bottom_tu_order, "field 'bottomTuOrder'", ImageView.class);
    target.bottomZiOrder = Utils.findRequiredViewAsType(source, R.id.bottom_zi_order, "field 'bottomZiOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomTuOrder = null;
    target.bottomZiOrder = null;

    this.target = null;
  }
}

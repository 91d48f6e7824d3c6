/*
 * Binds the two order-tab views of MainQJDActivity by id, with ButterKnife's
 * findRequiredViewAsType failing if a view is missing or has the wrong type; unbind clears both
 * fields.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class MainQJDActivity_ViewBinding<T extends MainQJDActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainQJDActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bottomZiOrder = Utils.findRequiredViewAsType(source, R.id.bottom_zi_order_qjd, "field 'bottomZiOrder'", TextView.class);
    target.bottomTuOrder = Utils.findRequiredViewAsType(source, R.id.bottom_tu_order_qjd, "field 'bottomTuOrder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomZiOrder = null;
    target.bottomTuOrder = null;
  }
}

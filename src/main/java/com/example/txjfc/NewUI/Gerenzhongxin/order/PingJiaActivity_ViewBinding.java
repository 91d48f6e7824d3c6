/*
 * Binds PingJiaActivity's single list field to its layout view by id when created, and nulls it
 * again in unbind. Calling unbind a second time throws.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;

public class PingJiaActivity_ViewBinding<T extends PingJiaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PingJiaActivity_ViewBinding(T target, View source) {
    // Kept so unbind knows which object's field to clear.
    this.target = target;

    target.listWuPingjiaView = Utils.findRequiredViewAsType(source, R.id.list_wu_pingjia_view, "field 'listWuPingjiaView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding is detected by the null target, so repeating unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listWuPingjiaView = null;

    this.target = null;
  }
}

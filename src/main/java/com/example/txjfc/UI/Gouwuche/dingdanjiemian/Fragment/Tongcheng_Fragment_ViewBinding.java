/*
 * Binds the TextView with id order_price to the fragment's orderPrice field when constructed, and
 * clears that field on unbind. The constructor needs the view that contains order_price. unbind
 * may be called only once.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.R;

/**
 * Binds the order price view of Tongcheng_Fragment.
 */
public class Tongcheng_Fragment_ViewBinding<T extends Tongcheng_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Tongcheng_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderPrice = null;

    this.target = null;
  }
}

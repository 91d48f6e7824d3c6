/*
 * Binds the TextView with id dingdan_ziqu_price to the fragment's dingdanZiquPrice field. Binding
 * fails if that view is missing or is not a TextView. unbind clears the field again.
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
 * Binds the pickup price view of Ziqu_Fragment.
 */
public class Ziqu_Fragment_ViewBinding<T extends Ziqu_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Ziqu_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dingdanZiquPrice = Utils.findRequiredViewAsType(source, R.id.dingdan_ziqu_price, "field 'dingdanZiquPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dingdanZiquPrice = null;

    this.target = null;
  }
}

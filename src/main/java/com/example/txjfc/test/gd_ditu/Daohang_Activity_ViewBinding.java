/*
 * ButterKnife binder for Daohang_Activity: the constructor finds each required view by id, casts
 * it and stores it in the target's fields, and routes drive_car clicks through a debouncing
 * listener to onclick. unbind reverses this, clearing the fields and the listener.
 */
package com.example.txjfc.test.gd_ditu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class Daohang_Activity_ViewBinding<T extends Daohang_Activity> implements Unbinder {
  protected T target;

  private View driveCarView;

  @UiThread
  public Daohang_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.drive_car, "field 'driveCar' and method 'onclick'");
    target.driveCar = Utils.castView(view, R.id.drive_car, "field 'driveCar'", TextView.class);
    // Kept so unbind can detach the click listener after the target field is cleared.
    driveCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.switchOr = Utils.findRequiredViewAsType(source, R.id.switch_or, "field 'switchOr'", Switch.class);
    target.tvJc = Utils.findRequiredViewAsType(source, R.id.tv_jc, "field 'tvJc'", TextView.class);
    target.tvBx = Utils.findRequiredViewAsType(source, R.id.tv_bx, "field 'tvBx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind must run at most once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.driveCar = null;
    target.switchOr = null;
    target.tvJc = null;
    target.tvBx = null;

    driveCarView.setOnClickListener(null);
    driveCarView = null;

    this.target = null;
  }
}

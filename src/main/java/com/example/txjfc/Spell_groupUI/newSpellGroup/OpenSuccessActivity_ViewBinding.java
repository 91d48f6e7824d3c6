/*
 * Connects OpenSuccessActivity's annotated fields to its views and routes four of those views to
 * its onclick method. The constructor looks up each ID in source, casts the view and stores it on
 * the target. For clickable views it also keeps the View so that unbind can detach the listener
 * after the target's fields are cleared. unbind may run only once.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.newSpellGroup.utils.SnapUpCountDownTimerView_group_xq;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

/**
 * The type parameter lets the same binder accept any subclass of the activity.
 */
public class OpenSuccessActivity_ViewBinding<T extends OpenSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so unbind can remove the click listeners.
   */
  private View openSucessLlView;

  private View openOneMoreOrderView;

  private View openWellcomJoinView;

  private View openKefuView;

  @UiThread
  public OpenSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and goes into the error that is thrown
    // when the ID is absent from source.
    view = Utils.findRequiredView(source, R.id.open_sucess_ll, "field 'openSucessLl' and method 'onclick'");
    target.openSucessLl = Utils.castView(view, R.id.open_sucess_ll, "field 'openSucessLl'", LinearLayout.class);
    openSucessLlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without click handling are found and type-checked in one call and are not kept on the
    // binder.
    target.openSucessDaojishi = Utils.findRequiredViewAsType(source, R.id.open_sucess_daojishi, "field 'openSucessDaojishi'", SnapUpCountDownTimerView_group_xq.class);
    target.openImgUserIcon = Utils.findRequiredViewAsType(source, R.id.open_img_user_icon, "field 'openImgUserIcon'", RoundImageView.class);
    target.pingTuanGuizeImg = Utils.findRequiredViewAsType(source, R.id.ping_tuan_guize_img, "field 'pingTuanGuizeImg'", ImageView.class);
    target.openTitle = Utils.findRequiredViewAsType(source, R.id.open_title, "field 'openTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_one_more_order, "field 'openOneMoreOrder' and method 'onclick'");
    target.openOneMoreOrder = Utils.castView(view, R.id.open_one_more_order, "field 'openOneMoreOrder'", TextView.class);
    openOneMoreOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_wellcom_join, "field 'openWellcomJoin' and method 'onclick'");
    target.openWellcomJoin = Utils.castView(view, R.id.open_wellcom_join, "field 'openWellcomJoin'", TextView.class);
    openWellcomJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_kefu, "field 'openKefu' and method 'onclick'");
    target.openKefu = Utils.castView(view, R.id.open_kefu, "field 'openKefu'", TextView.class);
    openKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.openSuccessTvResult = Utils.findRequiredViewAsType(source, R.id.open_success_tv_result, "field 'openSuccessTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openSucessLl = null;
    target.openSucessDaojishi = null;
    target.openImgUserIcon = null;
    target.pingTuanGuizeImg = null;
    target.openTitle = null;
    target.openOneMoreOrder = null;
    target.openWellcomJoin = null;
    target.openKefu = null;
    target.openSuccessTvResult = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    openSucessLlView.setOnClickListener(null);
    openSucessLlView = null;
    openOneMoreOrderView.setOnClickListener(null);
    openOneMoreOrderView = null;
    openWellcomJoinView.setOnClickListener(null);
    openWellcomJoinView = null;
    openKefuView.setOnClickListener(null);
    openKefuView = null;

    // Clearing target is what marks these bindings as released.
    this.target = null;
  }
}

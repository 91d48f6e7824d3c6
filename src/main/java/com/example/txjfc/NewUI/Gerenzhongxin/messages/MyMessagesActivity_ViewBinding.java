/*
 * Connects MyMessagesActivity's annotated fields to views inside a given source view and routes
 * their clicks to its onclick. The constructor finds eleven views by id and assigns each one to
 * its matching field. For the five clickable ones it also keeps the view in a field and attaches a
 * listener that forwards to target.onclick. unbind reverses all of this: it nulls every field,
 * removes those five listeners and drops the target, and it can run only once.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

public class MyMessagesActivity_ViewBinding<T extends MyMessagesActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these five fields holds one clickable view so that unbind can remove its listener
   * later.
   */
  private View view2131232728;

  private View view2131232648;

  private View view2131232649;

  private View view2131232726;

  private View view2131233133;

  @UiThread
  public MyMessagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.shezhi_er, "field 'shezhiEr' and method 'onclick'");
    target.shezhiEr = Utils.castView(view, R.id.shezhi_er, "field 'shezhiEr'", RelativeLayout.class);
    view2131232728 = view;
    // DebouncingOnClickListener passes the tap to doClick, which hands it to the shared onclick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_sex_xingbie, "field 'rvSexXingbie' and method 'onclick'");
    target.rvSexXingbie = Utils.castView(view, R.id.rv_sex_xingbie, "field 'rvSexXingbie'", RelativeLayout.class);
    view2131232648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These three views have no click handling, so only their fields are set.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.sheshiErYi = Utils.findRequiredViewAsType(source, R.id.sheshi_er_yi, "field 'sheshiErYi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_telphone_number, "field 'rvTelphoneNumber' and method 'onclick'");
    target.rvTelphoneNumber = Utils.castView(view, R.id.rv_telphone_number, "field 'rvTelphoneNumber'", RelativeLayout.class);
    view2131232649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.sheshiUserNicehngTv1 = Utils.findRequiredViewAsType(source, R.id.sheshi_user_nicehng_tv1, "field 'sheshiUserNicehngTv1'", TextView.class);
    target.origionSexXinbieContentTv1 = Utils.findRequiredViewAsType(source, R.id.origion_sex_xinbie_content_tv1, "field 'origionSexXinbieContentTv1'", TextView.class);
    target.origionTelNumberContentTv1 = Utils.findRequiredViewAsType(source, R.id.origion_tel_number_content_tv1, "field 'origionTelNumberContentTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sheshi_yi_er, "field 'sheshiYiEr' and method 'onclick'");
    target.sheshiYiEr = Utils.castView(view, R.id.sheshi_yi_er, "field 'sheshiYiEr'", RoundImageView.class);
    view2131232726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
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
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shezhiEr = null;
    target.rvSexXingbie = null;
    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.sheshiErYi = null;
    target.rvTelphoneNumber = null;
    target.sheshiUserNicehngTv1 = null;
    target.origionSexXinbieContentTv1 = null;
    target.origionTelNumberContentTv1 = null;
    target.sheshiYiEr = null;
    target.txjfFanhuiXiugai = null;

    // Removing the listeners means the views no longer hold the activity through target.
    view2131232728.setOnClickListener(null);
    view2131232728 = null;
    view2131232648.setOnClickListener(null);
    view2131232648 = null;
    view2131232649.setOnClickListener(null);
    view2131232649 = null;
    view2131232726.setOnClickListener(null);
    view2131232726 = null;
    view2131233133.setOnClickListener(null);
    view2131233133 = null;

    this.target = null;
  }
}

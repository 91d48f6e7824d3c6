/*
 * Connects the activity's annotated fields to the views of its layout and routes clicks on three
 * of them to onclick. The constructor looks up every view by id and casts it to the field's type.
 * It keeps the clickable views so unbind can detach their listeners. unbind sets every bound field
 * and the stored views to null, then clears target, so it can succeed only once.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

/**
 * T lets the same binding serve subclasses of the activity, since it only touches the fields and
 * onclick declared there.
 */
public class UpdateTelNumberActivity_ViewBinding<T extends UpdateTelNumberActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View txjfFanhuiXiugaiView;

  private View txjfYoushangjiaoView;

  private View origionTelNumberContent1View;

  @UiThread
  public UpdateTelNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    // The lookup and cast are done in two steps because the same view is stored in the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    // The debouncing listener suppresses rapid repeat clicks, so quick double taps on back or save
    // call onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao' and method 'onclick'");
    target.txjfYoushangjiao = Utils.castView(view, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    txjfYoushangjiaoView = view;
    // Save clicks and back clicks share onclick; the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.tvTelPhoneUpdate1 = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone_update1, "field 'tvTelPhoneUpdate1'", TextView.class);
    target.currentRlUpdate1 = Utils.findRequiredViewAsType(source, R.id.current_rl_update1, "field 'currentRlUpdate1'", RelativeLayout.class);
    target.newTelNumberContent1 = Utils.findRequiredViewAsType(source, R.id.new_tel_number_content1, "field 'newTelNumberContent1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.origion_tel_number_content1, "field 'origionTelNumberContent1' and method 'onclick'");
    target.origionTelNumberContent1 = Utils.castView(view, R.id.origion_tel_number_content1, "field 'origionTelNumberContent1'", Button.class);
    origionTelNumberContent1View = view;
    // Send-code clicks also go through onclick, which checks the number before any request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rvTelphoneNumber1 = Utils.findRequiredViewAsType(source, R.id.rv_telphone_number1, "field 'rvTelphoneNumber1'", RelativeLayout.class);
    target.editextYanzhegmaUpdateContent1 = Utils.findRequiredViewAsType(source, R.id.editext_yanzhegma_update_content1, "field 'editextYanzhegmaUpdateContent1'", EditText.class);
    target.rvYanzhegmaUpdateTelphoneNumber1 = Utils.findRequiredViewAsType(source, R.id.rv_yanzhegma_update_telphone_number1, "field 'rvYanzhegmaUpdateTelphoneNumber1'", RelativeLayout.class);
    target.tvCurrentTel = Utils.findRequiredViewAsType(source, R.id.tv_current_tel111, "field 'tvCurrentTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfFanhuiXiugai = null;
    target.txjfTitileContent = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;
    target.tvTelPhoneUpdate1 = null;
    target.currentRlUpdate1 = null;
    target.newTelNumberContent1 = null;
    target.origionTelNumberContent1 = null;
    target.rvTelphoneNumber1 = null;
    target.editextYanzhegmaUpdateContent1 = null;
    target.rvYanzhegmaUpdateTelphoneNumber1 = null;
    target.tvCurrentTel = null;

    // Listeners are removed so these views no longer hold a reference back to the activity through
    // target.
    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;
    txjfYoushangjiaoView.setOnClickListener(null);
    txjfYoushangjiaoView = null;
    origionTelNumberContent1View.setOnClickListener(null);
    origionTelNumberContent1View = null;

    // Clearing target last is what makes a repeat call hit the check at the top.
    this.target = null;
  }
}

/*
 * Connects a RegisterCardsVipActivity instance to the views of its inflated layout. The
 * constructor looks up each view by id in source, casts it and stores it in the matching target
 * field, and routes clicks on the back container and the confirm button to target.onlick. The two
 * clickable views are also kept in this object so that unbind can detach their listeners. unbind
 * reverses the constructor: it nulls every target field, removes both listeners, then drops
 * target, so a second unbind call finds target null and throws.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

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

public class RegisterCardsVipActivity_ViewBinding<T extends RegisterCardsVipActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's click listener after the target field has already
   * been nulled.
   */
  private View txjfFanhuiXiugaiView;

  private View buttonRegisterVipCardSureView;

  @UiThread
  public RegisterCardsVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error quoting the description string if the id is
    // missing or the view has another type, so the layout must contain every id bound below.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onlick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    // DebouncingOnClickListener passes the click on to doClick and drops further clicks that
    // arrive before it re-enables itself, so a fast double tap reaches onlick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.registerVipCardEditextName = Utils.findRequiredViewAsType(source, R.id.register_vip_card_editext_name, "field 'registerVipCardEditextName'", EditText.class);
    target.registerVipCardEditextPhone = Utils.findRequiredViewAsType(source, R.id.register_vip_card_editext_phone, "field 'registerVipCardEditextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_register_vip_card_sure, "field 'buttonRegisterVipCardSure' and method 'onlick'");
    target.buttonRegisterVipCardSure = Utils.castView(view, R.id.button_register_vip_card_sure, "field 'buttonRegisterVipCardSure'", Button.class);
    buttonRegisterVipCardSureView = view;
    // Both clickable views share target.onlick, which receives the clicked view and has to tell
    // the two apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected with an exception
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfFanhuiXiugai = null;
    target.txjfTitileContent = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;
    target.registerVipCardEditextName = null;
    target.registerVipCardEditextPhone = null;
    target.buttonRegisterVipCardSure = null;

    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;
    buttonRegisterVipCardSureView.setOnClickListener(null);
    buttonRegisterVipCardSureView = null;

    this.target = null;
  }
}

/*
 * Connects RegisterActivity's annotated fields and its onclik handler to the views of an inflated
 * layout, in the ButterKnife style. The constructor looks up each id in source, casts the view and
 * stores it on target. Six of those views also get a listener that forwards clicks to onclik, and
 * they are kept in this class's view fields. unbind reverses this: it nulls the target's fields,
 * detaches those six listeners and drops target, so a second unbind throws.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

/**
 * The type parameter lets a subclass of RegisterActivity reuse these bindings.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view, so unbind can remove the listener it was
   * given.
   */
  private View view2131233069;

  private View view2131231640;

  private View view2131232587;

  private View view2131231621;

  private View view2131233120;

  private View view2131233133;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    // Bound as a plain View, so no type cast is checked for this field.
    target.viewYanzhengmaYanzhengma = Utils.findRequiredView(source, R.id.view_yanzhengma_yanzhengma, "field 'viewYanzhengmaYanzhengma'");
    // A view that is both a field and a click target is looked up once, cast for the field,
    // remembered for unbind and then given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma' and method 'onclik'");
    target.tvGetYanzhengma = Utils.castView(view, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma'", TextView.class);
    view2131233069 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on get-code or
    // register reaches onclik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hint_or_show_img_register, "field 'hintOrShowImgRegister' and method 'onclik'");
    target.hintOrShowImgRegister = Utils.castView(view, R.id.hint_or_show_img_register, "field 'hintOrShowImgRegister'", ImageView.class);
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.editextPasswordRegister = Utils.findRequiredViewAsType(source, R.id.editext_password_register, "field 'editextPasswordRegister'", EditText.class);
    target.editextTelRegister = Utils.findRequiredViewAsType(source, R.id.editext_tel_register, "field 'editextTelRegister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_button_click, "field 'registerButtonClick' and method 'onclik'");
    target.registerButtonClick = Utils.castView(view, R.id.register_button_click, "field 'registerButtonClick'", Button.class);
    view2131232587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.loginRvClickButton = Utils.findRequiredViewAsType(source, R.id.login_rv_click_button_register, "field 'loginRvClickButton'", RelativeLayout.class);
    target.rvYesRegisterIDo = Utils.findRequiredViewAsType(source, R.id.rv_yes_register_i_do, "field 'rvYesRegisterIDo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.had_registered_go_login, "field 'hadRegisteredGoLogin' and method 'onclik'");
    target.hadRegisteredGoLogin = Utils.castView(view, R.id.had_registered_go_login, "field 'hadRegisteredGoLogin'", TextView.class);
    view2131231621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.checkboxLoginTvIDo = Utils.findRequiredViewAsType(source, R.id.checkbox_login_tv_i_do, "field 'checkboxLoginTvIDo'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi_login, "field 'tvXieyiLogin' and method 'onclik'");
    target.tvXieyiLogin = Utils.castView(view, R.id.tv_xieyi_login, "field 'tvXieyiLogin'", TextView.class);
    view2131233120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.editextGetYanzhengmaRegister = Utils.findRequiredViewAsType(source, R.id.editext_get_yanzhengma_register, "field 'editextGetYanzhengmaRegister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclik'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
  }

  /**
   * Call once, when the activity's views are no longer used; afterwards the bound fields are null,
   * so code that touches them fails. Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.viewYanzhengmaYanzhengma = null;
    target.tvGetYanzhengma = null;
    target.hintOrShowImgRegister = null;
    target.editextPasswordRegister = null;
    target.editextTelRegister = null;
    target.registerButtonClick = null;
    target.loginRvClickButton = null;
    target.rvYesRegisterIDo = null;
    target.hadRegisteredGoLogin = null;
    target.checkboxLoginTvIDo = null;
    target.tvXieyiLogin = null;
    target.editextGetYanzhengmaRegister = null;
    target.txjfFanhuiXiugai = null;

    // Clearing each listener drops its reference to target, so these views no longer hold on to
    // the activity.
    view2131233069.setOnClickListener(null);
    view2131233069 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131232587.setOnClickListener(null);
    view2131232587 = null;
    view2131231621.setOnClickListener(null);
    view2131231621 = null;
    view2131233120.setOnClickListener(null);
    view2131233120 = null;
    view2131233133.setOnClickListener(null);
    view2131233133 = null;

    this.target = null;
  }
}

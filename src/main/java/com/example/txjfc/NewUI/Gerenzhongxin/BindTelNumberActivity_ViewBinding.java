/*
 * Connects a BindTelNumberActivity to the views of its inflated layout. The constructor looks up
 * each required view by resource id under source, casts it, and stores it in a field of the
 * target. For four clickable views it also installs a debouncing listener that forwards the click
 * to the target's onclik method, and keeps each of those views in a private field. Construction
 * needs the layout to exist under source already. Calling unbind once reverses the work by
 * clearing the target's fields, removing the four listeners and dropping the target.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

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
 * The type parameter lets the binding serve BindTelNumberActivity or a subclass of it, with target
 * typed as that subclass.
 */
public class BindTelNumberActivity_ViewBinding<T extends BindTelNumberActivity> implements Unbinder {
  /**
   * Set in the constructor and non-null until unbind, where setting it to null marks the binding
   * as already cleared.
   */
  protected T target;

  /**
   * The clickable views are held apart from the target's typed fields so that unbind can still
   * reach them after those fields are nulled.
   */
  private View fanhuiXiugaiView;

  private View tvGetYanzhengmaFindPwdView;

  private View hintOrShowImgFindPwdView;

  private View registerButtonClickFindPwdView;

  @UiThread
  public BindTelNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    // Looked up as a plain View first so that one reference can be cast for the field, remembered
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclik'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    fanhuiXiugaiView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a quick double tap reaches onclik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners route to the single onclik method, which gets the clicked view and
        // must tell the four apart itself, for example by id.
        target.onclik(p0);
      }
    });
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.editextTelRegisterFindPwd = Utils.findRequiredViewAsType(source, R.id.editext_tel_register_find_pwd, "field 'editextTelRegisterFindPwd'", EditText.class);
    target.rvLoginTelphoneYanzhengma = Utils.findRequiredViewAsType(source, R.id.rv_login_telphone_yanzhengma, "field 'rvLoginTelphoneYanzhengma'", RelativeLayout.class);
    target.editextGetYanzhengmaRegisterFindPwd = Utils.findRequiredViewAsType(source, R.id.editext_get_yanzhengma_register_find_pwd, "field 'editextGetYanzhengmaRegisterFindPwd'", EditText.class);
    // No class is given here, so the field receives the view as a plain View without a cast.
    target.viewYanzhengmaYanzhengma = Utils.findRequiredView(source, R.id.view_yanzhengma_yanzhengma, "field 'viewYanzhengmaYanzhengma'");
    view = Utils.findRequiredView(source, R.id.tv_get_yanzhengma_find_pwd, "field 'tvGetYanzhengmaFindPwd' and method 'onclik'");
    target.tvGetYanzhengmaFindPwd = Utils.castView(view, R.id.tv_get_yanzhengma_find_pwd, "field 'tvGetYanzhengmaFindPwd'", TextView.class);
    tvGetYanzhengmaFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.rvLoginPwdWordYanzhengma = Utils.findRequiredViewAsType(source, R.id.rv_login_pwd_word_yanzhengma, "field 'rvLoginPwdWordYanzhengma'", RelativeLayout.class);
    target.editextPasswordRegisterFindPwd = Utils.findRequiredViewAsType(source, R.id.editext_password_register_find_pwd, "field 'editextPasswordRegisterFindPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hint_or_show_img_find_pwd, "field 'hintOrShowImgFindPwd' and method 'onclik'");
    target.hintOrShowImgFindPwd = Utils.castView(view, R.id.hint_or_show_img_find_pwd, "field 'hintOrShowImgFindPwd'", ImageView.class);
    hintOrShowImgFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.rvFindPwdWordYanzhengma = Utils.findRequiredViewAsType(source, R.id.rv_find_pwd_word_yanzhengma, "field 'rvFindPwdWordYanzhengma'", RelativeLayout.class);
    target.loginRvClickButton = Utils.findRequiredViewAsType(source, R.id.login_rv_click_button, "field 'loginRvClickButton'", RelativeLayout.class);
    target.rv1Yanzhengma = Utils.findRequiredViewAsType(source, R.id.rv_1_yanzhengma, "field 'rv1Yanzhengma'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.register_button_click_find_pwd, "field 'registerButtonClickFindPwd' and method 'onclik'");
    target.registerButtonClickFindPwd = Utils.castView(view, R.id.register_button_click_find_pwd, "field 'registerButtonClickFindPwd'", Button.class);
    registerButtonClickFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, before it reaches the listener fields that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even if the target outlives its layout.
    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.txjfFanhuiXiugai = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;
    target.editextTelRegisterFindPwd = null;
    target.rvLoginTelphoneYanzhengma = null;
    target.editextGetYanzhengmaRegisterFindPwd = null;
    target.viewYanzhengmaYanzhengma = null;
    target.tvGetYanzhengmaFindPwd = null;
    target.rvLoginPwdWordYanzhengma = null;
    target.editextPasswordRegisterFindPwd = null;
    target.hintOrShowImgFindPwd = null;
    target.rvFindPwdWordYanzhengma = null;
    target.loginRvClickButton = null;
    target.rv1Yanzhengma = null;
    target.registerButtonClickFindPwd = null;

    // Removing each listener drops that listener's reference to target, so the views no longer
    // keep the activity reachable.
    fanhuiXiugaiView.setOnClickListener(null);
    fanhuiXiugaiView = null;
    tvGetYanzhengmaFindPwdView.setOnClickListener(null);
    tvGetYanzhengmaFindPwdView = null;
    hintOrShowImgFindPwdView.setOnClickListener(null);
    hintOrShowImgFindPwdView = null;
    registerButtonClickFindPwdView.setOnClickListener(null);
    registerButtonClickFindPwdView = null;

    // Cleared last so that the null check above fails on any later call.
    this.target = null;
  }
}

/*
 * Wires the activity's views to its fields and clicks: the constructor finds each required view in
 * source, casts it to the field's type and stores it on target. For the four clickable views it
 * also installs a DebouncingOnClickListener that forwards to target.onclik, and it keeps those
 * views in fields so unbind can detach their listeners. unbind clears every field and listener,
 * and a second call throws because target is already null.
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

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
  /**
   * target is set in the constructor and cleared at the end of unbind; a null value marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131233133;

  private View view2131233070;

  private View view2131231639;

  private View view2131232588;

  @UiThread
  public FindPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so a mismatch with the layout shows up at bind time rather than as a null field later.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    // For clickable views, the lookup and the cast are separate steps because the same View is
    // then used to attach the listener. The description names both the field and the method so
    // that a failure message points to each.
    View view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclik'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a rapid double tap reaches onclik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.editextTelRegisterFindPwd = Utils.findRequiredViewAsType(source, R.id.editext_tel_register_find_pwd, "field 'editextTelRegisterFindPwd'", EditText.class);
    target.rvLoginTelphoneYanzhengma = Utils.findRequiredViewAsType(source, R.id.rv_login_telphone_yanzhengma, "field 'rvLoginTelphoneYanzhengma'", RelativeLayout.class);
    target.editextGetYanzhengmaRegisterFindPwd = Utils.findRequiredViewAsType(source, R.id.editext_get_yanzhengma_register_find_pwd, "field 'editextGetYanzhengmaRegisterFindPwd'", EditText.class);
    // This field is a plain View, so no cast is needed.
    target.viewYanzhengmaYanzhengma = Utils.findRequiredView(source, R.id.view_yanzhengma_yanzhengma, "field 'viewYanzhengmaYanzhengma'");
    // The local view variable is reused for each clickable view; the previous value has already
    // been saved in its own field.
    view = Utils.findRequiredView(source, R.id.tv_get_yanzhengma_find_pwd, "field 'tvGetYanzhengmaFindPwd' and method 'onclik'");
    target.tvGetYanzhengmaFindPwd = Utils.castView(view, R.id.tv_get_yanzhengma_find_pwd, "field 'tvGetYanzhengmaFindPwd'", TextView.class);
    view2131233070 = view;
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
    view2131231639 = view;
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
    view2131232588 = view;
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
    // A second unbind throws here instead of failing later on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, every bound field on the activity reads null.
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

    // The listeners are removed before the stored views are dropped, so the views no longer reach
    // target through the listener.
    view2131233133.setOnClickListener(null);
    view2131233133 = null;
    view2131233070.setOnClickListener(null);
    view2131233070 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131232588.setOnClickListener(null);
    view2131232588 = null;

    // Clearing target last makes the check at the start of unbind reject any later call.
    this.target = null;
  }
}

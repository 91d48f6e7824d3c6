/*
 * Connects PwdverwrrideActivity's @BindView fields and its onclik handler to the inflated layout.
 * The constructor looks up every bound id in the source view, stores the typed view in the
 * activity's field, and gives the four @OnClick views a listener that forwards to onclik. Those
 * four views are also kept here, so that unbind can detach their listeners before nulling every
 * reference. After unbind, the binding cannot be used again.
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

public class PwdverwrrideActivity_ViewBinding<T extends PwdverwrrideActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the three fields below follow
   * the same pattern.
   */
  private View viewFanhuiXiugai;

  private View viewHintOrShowImgUpdatePwd;

  private View viewTvGetYzmPwd;

  private View viewButtonClickUpdataPwd;

  /**
   * ButterKnife.bind(this) in the activity's onCreate reaches this constructor with the window's
   * decor view as source. Every lookup is the required kind, so a missing id or a wrong view type
   * throws instead of leaving a null field.
   */
  @UiThread
  public PwdverwrrideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.doubleSettingTelTv = Utils.findRequiredViewAsType(source, R.id.double_setting_tel_tv, "field 'doubleSettingTelTv'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click listener. The
    // description names both, so a failed lookup points at the field and at onclik.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclik'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    viewFanhuiXiugai = view;
    // Forwards the click to onclik. The debouncing listener ignores further debounced clicks until
    // the main thread has run a posted reset, so taps landing before then are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.tvOverrwriteContentPwd = Utils.findRequiredViewAsType(source, R.id.tv_overrwrite_content_pwd, "field 'tvOverrwriteContentPwd'", TextView.class);
    target.currentRlPwdWride = Utils.findRequiredViewAsType(source, R.id.current_rl_pwd_wride, "field 'currentRlPwdWride'", RelativeLayout.class);
    target.editextGetYzmUpdatePwd = Utils.findRequiredViewAsType(source, R.id.editext_get_yzm_update_pwd, "field 'editextGetYzmUpdatePwd'", EditText.class);
    // Bound without a cast because the field itself is declared as View.
    target.viewYzmYanzhengma = Utils.findRequiredView(source, R.id.view_yzm_yanzhengma, "field 'viewYzmYanzhengma'");
    view = Utils.findRequiredView(source, R.id.tv_get_yzm_pwd, "field 'tvGetYzmPwd' and method 'onclik'");
    target.tvGetYzmPwd = Utils.castView(view, R.id.tv_get_yzm_pwd, "field 'tvGetYzmPwd'", TextView.class);
    viewTvGetYzmPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.rvWordPwdOverwride = Utils.findRequiredViewAsType(source, R.id.rv_word_pwd_overwride, "field 'rvWordPwdOverwride'", RelativeLayout.class);
    target.editextPasswordUpdatePwd = Utils.findRequiredViewAsType(source, R.id.editext_password_update_pwd, "field 'editextPasswordUpdatePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hint_or_show_img_update_pwd, "field 'hintOrShowImgUpdatePwd' and method 'onclik'");
    target.hintOrShowImgUpdatePwd = Utils.castView(view, R.id.hint_or_show_img_update_pwd, "field 'hintOrShowImgUpdatePwd'", ImageView.class);
    viewHintOrShowImgUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.rvPwdWordPwdOverwride = Utils.findRequiredViewAsType(source, R.id.rv_pwd_word_pwd_overwride, "field 'rvPwdWordPwdOverwride'", RelativeLayout.class);
    target.loginRvClickButtonPwdOverwride = Utils.findRequiredViewAsType(source, R.id.login_rv_click_button_pwd_overwride, "field 'loginRvClickButtonPwdOverwride'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_click_updata_pwd, "field 'buttonClickUpdataPwd' and method 'onclik'");
    target.buttonClickUpdataPwd = Utils.castView(view, R.id.button_click_updata_pwd, "field 'buttonClickUpdataPwd'", Button.class);
    viewButtonClickUpdataPwd = view;
    // The submit button's listener. Like the other three, it passes the clicked view along so
    // onclik can switch on its id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.doubleSettingTelTv = null;
    target.txjfFanhuiXiugai = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.txjfBiaotikuang = null;
    target.tvOverrwriteContentPwd = null;
    target.currentRlPwdWride = null;
    target.editextGetYzmUpdatePwd = null;
    target.viewYzmYanzhengma = null;
    target.tvGetYzmPwd = null;
    target.rvWordPwdOverwride = null;
    target.editextPasswordUpdatePwd = null;
    target.hintOrShowImgUpdatePwd = null;
    target.rvPwdWordPwdOverwride = null;
    target.loginRvClickButtonPwdOverwride = null;
    target.buttonClickUpdataPwd = null;

    // Listeners are detached before the references are dropped, so these views no longer point
    // back to the activity through them.
    viewFanhuiXiugai.setOnClickListener(null);
    viewFanhuiXiugai = null;
    viewTvGetYzmPwd.setOnClickListener(null);
    viewTvGetYzmPwd = null;
    viewHintOrShowImgUpdatePwd.setOnClickListener(null);
    viewHintOrShowImgUpdatePwd = null;
    viewButtonClickUpdataPwd.setOnClickListener(null);
    viewButtonClickUpdataPwd = null;

    // Clearing target last is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}

/*
 * Looks up each view of the login screen under the given root, casts it to the expected widget
 * class and stores it in the matching field of the activity. Eight of those views also get click
 * listeners. Every listener hands the clicked view to the activity's single onclick method, so
 * that method has to tell the clicks apart by the view it receives. The binder keeps its own
 * reference to each clickable view so that unbind can detach the listeners later. The constructor
 * must run before any of those fields are used, and unbind may run only once, because a second
 * call throws.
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
 * Holds the activity and the clickable views from construction until unbind. The type parameter
 * lets the same binder serve the activity or any subclass of it.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so a null value here marks the
   * binding as already released.
   */
  protected T target;

  /**
   * Each of these eight view fields keeps one view that received a click listener, only so that
   * unbind can remove that listener. The views that are bound without a listener need no such
   * field.
   */
  private View view2131233136;

  private View view2131232831;

  private View view2131231946;

  private View view2131230856;

  private View view2131233121;

  private View view2131232929;

  private View view2131231941;

  private View view2131231948;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This is a scratch variable that each lookup overwrites, so each view2131… field has to be
    // assigned before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.txjf_back_activity_login, "field 'txjfBackActivityLogin'");
    target.txjfBackActivityLogin = Utils.castView(view, R.id.txjf_back_activity_login, "field 'txjfBackActivityLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai_login, "field 'txjfFanhuiXiugaiLogin' and method 'onclick'");
    target.txjfFanhuiXiugaiLogin = Utils.castView(view, R.id.txjf_fanhui_xiugai_login, "field 'txjfFanhuiXiugaiLogin'", RelativeLayout.class);
    // Stored before the listener is attached, so that unbind can reach this same view and clear
    // its listener.
    view2131233136 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the listener, not
        // this.target. Nulling the field in unbind therefore does not cut this link; only removing
        // the listener does.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txjf_titile_content_login, "field 'txjfTitileContentLogin'");
    target.txjfTitileContentLogin = Utils.castView(view, R.id.txjf_titile_content_login, "field 'txjfTitileContentLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_shouhsangjiao_img_login, "field 'txjfShouhsangjiaoImgLogin'");
    target.txjfShouhsangjiaoImgLogin = Utils.castView(view, R.id.txjf_shouhsangjiao_img_login, "field 'txjfShouhsangjiaoImgLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txjf_youshangjiao_login, "field 'txjfYoushangjiaoLogin'");
    target.txjfYoushangjiaoLogin = Utils.castView(view, R.id.txjf_youshangjiao_login, "field 'txjfYoushangjiaoLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_img_main, "field 'loginImgMain'");
    target.loginImgMain = Utils.castView(view, R.id.login_img_main, "field 'loginImgMain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edtext_user_name_login, "field 'edtextUserNameLogin'");
    target.edtextUserNameLogin = Utils.castView(view, R.id.edtext_user_name_login, "field 'edtextUserNameLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_login_telphone, "field 'rvLoginTelphone'");
    target.rvLoginTelphone = Utils.castView(view, R.id.rv_login_telphone, "field 'rvLoginTelphone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.editext_pwd_login, "field 'editextPwdLogin'");
    target.editextPwdLogin = Utils.castView(view, R.id.editext_pwd_login, "field 'editextPwdLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.show_or_hint_img_login, "field 'showOrHintImgLogin' and method 'onclick'");
    target.showOrHintImgLogin = Utils.castView(view, R.id.show_or_hint_img_login, "field 'showOrHintImgLogin'", ImageView.class);
    view2131232831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_login_pwd_word, "field 'rvLoginPwdWord'");
    target.rvLoginPwdWord = Utils.castView(view, R.id.rv_login_pwd_word, "field 'rvLoginPwdWord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_tv_forget_pwd, "field 'loginTvForgetPwd' and method 'onclick'");
    target.loginTvForgetPwd = Utils.castView(view, R.id.login_tv_forget_pwd, "field 'loginTvForgetPwd'", TextView.class);
    view2131231946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The login button goes through the same shared onclick as the other seven clickable views. It
    // gets no handler of its own.
    view = Utils.findRequiredView(source, R.id.button_go_login, "field 'buttonGoLogin' and method 'onclick'");
    target.buttonGoLogin = Utils.castView(view, R.id.button_go_login, "field 'buttonGoLogin'", Button.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_quick_register_line, "field 'viewQuickRegisterLine'");
    // Cast to plain View, so any widget type under this id passes the type check.
    target.viewQuickRegisterLine = Utils.castView(view, R.id.view_quick_register_line, "field 'viewQuickRegisterLine'", View.class);
    view = Utils.findRequiredView(source, R.id.rv_1, "field 'rv1'");
    target.rv1 = Utils.castView(view, R.id.rv_1, "field 'rv1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_quick_img_two, "field 'llQuickImgTwo'");
    target.llQuickImgTwo = Utils.castView(view, R.id.ll_quick_img_two, "field 'llQuickImgTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_tv_i_do, "field 'loginTvIDo'");
    target.loginTvIDo = Utils.castView(view, R.id.login_tv_i_do, "field 'loginTvIDo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi_login_2login, "field 'tvXieyiLogin2login' and method 'onclick'");
    target.tvXieyiLogin2login = Utils.castView(view, R.id.tv_xieyi_login_2login, "field 'tvXieyiLogin2login'", TextView.class);
    view2131233121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The odd suffixes in this id and field name are used exactly as they stand, and the layout
    // must declare the same id.
    view = Utils.findRequiredView(source, R.id.telphone_quick_register_login22222, "field 'telphoneQuickRegisterLogin22222' and method 'onclick'");
    target.telphoneQuickRegisterLogin22222 = Utils.castView(view, R.id.telphone_quick_register_login22222, "field 'telphoneQuickRegisterLogin22222'", TextView.class);
    view2131232929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_rv_click_button222, "field 'loginRvClickButton222'");
    target.loginRvClickButton222 = Utils.castView(view, R.id.login_rv_click_button222, "field 'loginRvClickButton222'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onclick'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    view2131231941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "field 'loginWx' and method 'onclick'");
    target.loginWx = Utils.castView(view, R.id.login_wx, "field 'loginWx'", ImageView.class);
    view2131231948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Releases the references set up by the constructor. Views are cleared first, then listeners,
   * then the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of the first call, so a second unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the widgets, so the activity no longer
    // holds them after unbind.
    target.txjfBackActivityLogin = null;
    target.txjfFanhuiXiugaiLogin = null;
    target.txjfTitileContentLogin = null;
    target.txjfShouhsangjiaoImgLogin = null;
    target.txjfYoushangjiaoLogin = null;
    target.loginImgMain = null;
    target.edtextUserNameLogin = null;
    target.rvLoginTelphone = null;
    target.editextPwdLogin = null;
    target.showOrHintImgLogin = null;
    target.rvLoginPwdWord = null;
    target.loginTvForgetPwd = null;
    target.buttonGoLogin = null;
    target.viewQuickRegisterLine = null;
    target.rv1 = null;
    target.llQuickImgTwo = null;
    target.loginTvIDo = null;
    target.tvXieyiLogin2login = null;
    target.telphoneQuickRegisterLogin22222 = null;
    target.loginRvClickButton222 = null;
    target.loginQq = null;
    target.loginWx = null;

    // Each listener reaches the activity through the captured parameter, so detaching it breaks
    // the link from the view back to the activity. The binder's own reference to the view is then
    // cleared as well.
    view2131233136.setOnClickListener(null);
    view2131233136 = null;
    view2131232831.setOnClickListener(null);
    view2131232831 = null;
    view2131231946.setOnClickListener(null);
    view2131231946 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131233121.setOnClickListener(null);
    view2131233121 = null;
    view2131232929.setOnClickListener(null);
    view2131232929 = null;
    view2131231941.setOnClickListener(null);
    view2131231941 = null;
    view2131231948.setOnClickListener(null);
    view2131231948 = null;

    // Cleared last, so that the null check above rejects any later call.
    this.target = null;
  }
}

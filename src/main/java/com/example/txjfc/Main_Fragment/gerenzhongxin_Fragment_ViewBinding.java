/*
 * Wires the personal-centre fragment's layout to its fields and click handling. The constructor
 * looks up each view by id, stores it in a field of the fragment, and points every clickable one
 * at the fragment's single onclik method through a debouncing listener. The clickable views are
 * also kept in private fields of this object, because unbind nulls the fragment's fields and must
 * still reach each view to remove its listener. The order matters: construct once the layout
 * exists, use the fields, then call unbind exactly once, since a second call throws.
 */
package com.example.txjfc.Main_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

/**
 * Binds the views of the "我的" tab and routes its clickable rows to onclik.
 */
public class gerenzhongxin_Fragment_ViewBinding<T extends gerenzhongxin_Fragment> implements Unbinder {
  /**
   * The fragment being bound; nulling it in unbind is what marks this binding as spent.
   */
  protected T target;

  /**
   * One private reference per view that gets a click listener, 20 in all, so unbind can detach
   * listeners independently of the fragment's fields.
   */
  private View imgUserIconView;

  private View userNameTvGerenzongxinView;

  private View llDaifuView;

  private View llDaishouView;

  private View llDaiwanchengGerenView;

  private View llPingjiaView;

  private View vipCarRvIntentView;

  private View myAddressRvIntentView;

  private View rvOwnerMessagesMyView;

  private View rvYingHangKaView;

  private View constomerServiceRvView;

  private View woTouView;

  private View woShoucangView;

  private View woShoucang2View;

  private View woShoucang3View;

  private View seaPaperView;

  private View woXinxiView;

  private View woShezhiView;

  private View woTouxiangView;

  /**
   * The only reference to this view in the binding, because the fragment has no field for it.
   */
  private View woDingdanKuangView;

  @UiThread
  public gerenzhongxin_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every lookup; each block copies it into its private field before
    // the next lookup overwrites it.
    View view;
    // Found as a plain View first and then cast, so the same object can be stored on the fragment
    // and also given a listener; castView throws if the layout declares a different view type.
    view = Utils.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon' and method 'onclik'");
    target.imgUserIcon = Utils.castView(view, R.id.img_user_icon, "field 'imgUserIcon'", RoundImageView.class);
    imgUserIconView = view;
    // DebouncingOnClickListener calls doClick only when no other debounced click is still pending
    // on the main thread, so a quick double tap reaches onclik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onclik has to tell the 20 sources apart itself,
        // by id or by comparing it with the fields.
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_tv_gerenzongxin, "field 'userNameTvGerenzongxin' and method 'onclik'");
    target.userNameTvGerenzongxin = Utils.castView(view, R.id.user_name_tv_gerenzongxin, "field 'userNameTvGerenzongxin'", TextView.class);
    userNameTvGerenzongxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // The four LinearLayout rows from here through llPingjia repeat the same find, cast, store and
    // listen steps; only the id, the field and the class change.
    view = Utils.findRequiredView(source, R.id.ll_daifu, "field 'llDaifu' and method 'onclik'");
    target.llDaifu = Utils.castView(view, R.id.ll_daifu, "field 'llDaifu'", LinearLayout.class);
    llDaifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daishou, "field 'llDaishou' and method 'onclik'");
    target.llDaishou = Utils.castView(view, R.id.ll_daishou, "field 'llDaishou'", LinearLayout.class);
    llDaishouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daiwancheng_geren, "field 'llDaiwanchengGeren' and method 'onclik'");
    target.llDaiwanchengGeren = Utils.castView(view, R.id.ll_daiwancheng_geren, "field 'llDaiwanchengGeren'", LinearLayout.class);
    llDaiwanchengGerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia' and method 'onclik'");
    target.llPingjia = Utils.castView(view, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
    llPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // The next five bindings cast to RelativeLayout; if the layout switches any of them to another
    // container, the class named here must change with it.
    view = Utils.findRequiredView(source, R.id.vip_car_rv_intent, "field 'vipCarRvIntent' and method 'onclik'");
    target.vipCarRvIntent = Utils.castView(view, R.id.vip_car_rv_intent, "field 'vipCarRvIntent'", RelativeLayout.class);
    vipCarRvIntentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address_rv_intent, "field 'myAddressRvIntent' and method 'onclik'");
    target.myAddressRvIntent = Utils.castView(view, R.id.my_address_rv_intent, "field 'myAddressRvIntent'", RelativeLayout.class);
    myAddressRvIntentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_owner_messages_my, "field 'rvOwnerMessagesMy' and method 'onclik'");
    target.rvOwnerMessagesMy = Utils.castView(view, R.id.rv_owner_messages_my, "field 'rvOwnerMessagesMy'", RelativeLayout.class);
    rvOwnerMessagesMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_ying_hang_ka, "field 'rvYingHangKa' and method 'onclik'");
    target.rvYingHangKa = Utils.castView(view, R.id.rv_ying_hang_ka, "field 'rvYingHangKa'", RelativeLayout.class);
    rvYingHangKaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constomer_service_rv, "field 'constomerServiceRv' and method 'onclik'");
    target.constomerServiceRv = Utils.castView(view, R.id.constomer_service_rv, "field 'constomerServiceRv'", RelativeLayout.class);
    constomerServiceRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // Bound without a listener, so no private View is kept and unbind only nulls the field.
    target.tvConstomerTel = Utils.findRequiredViewAsType(source, R.id.tv_constomer_tel, "field 'tvConstomerTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wo_tou, "field 'woTou' and method 'onclik'");
    target.woTou = Utils.castView(view, R.id.wo_tou, "field 'woTou'", RelativeLayout.class);
    woTouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // Three LinearLayout rows follow, bound the same way; each keeps its own private reference
    // even though they share one handler.
    view = Utils.findRequiredView(source, R.id.wo_shoucang, "field 'woShoucang' and method 'onclik'");
    target.woShoucang = Utils.castView(view, R.id.wo_shoucang, "field 'woShoucang'", LinearLayout.class);
    woShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wo_shoucang2, "field 'woShoucang2' and method 'onclik'");
    target.woShoucang2 = Utils.castView(view, R.id.wo_shoucang2, "field 'woShoucang2'", LinearLayout.class);
    woShoucang2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wo_shoucang3, "field 'woShoucang3' and method 'onclik'");
    target.woShoucang3 = Utils.castView(view, R.id.wo_shoucang3, "field 'woShoucang3'", LinearLayout.class);
    woShoucang3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sea_paper, "field 'seaPaper' and method 'onclik'");
    target.seaPaper = Utils.castView(view, R.id.sea_paper, "field 'seaPaper'", RelativeLayout.class);
    seaPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wo_xinxi, "field 'woXinxi' and method 'onclik'");
    target.woXinxi = Utils.castView(view, R.id.wo_xinxi, "field 'woXinxi'", ImageView.class);
    woXinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wo_shezhi, "field 'woShezhi' and method 'onclik'");
    target.woShezhi = Utils.castView(view, R.id.wo_shezhi, "field 'woShezhi'", ImageView.class);
    woShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // Cast to TextView, unlike the two image views before it; as everywhere, the class must follow
    // the layout.
    view = Utils.findRequiredView(source, R.id.wo_touxiang, "field 'woTouxiang' and method 'onclik'");
    target.woTouxiang = Utils.castView(view, R.id.wo_touxiang, "field 'woTouxiang'", TextView.class);
    woTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // Listener only: there is no castView and no field on the fragment, so any View type with this
    // id is accepted.
    view = Utils.findRequiredView(source, R.id.wo_dingdan_kuang, "method 'onclik'");
    woDingdanKuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
  }

  /**
   * Releases the bindings in two passes, first the fragment's fields and then the click listeners
   * of the kept views. The listeners are anonymous classes holding the fragment, so removing them
   * breaks the path from the old views back to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this guard a second call would dereference the private View fields that the first
    // call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the fragment's view fields are null, so fragment code that runs after unbind
    // must not rely on them.
    target.imgUserIcon = null;
    target.userNameTvGerenzongxin = null;
    target.llDaifu = null;
    target.llDaishou = null;
    target.llDaiwanchengGeren = null;
    target.llPingjia = null;
    target.vipCarRvIntent = null;
    target.myAddressRvIntent = null;
    target.rvOwnerMessagesMy = null;
    target.rvYingHangKa = null;
    target.constomerServiceRv = null;
    target.tvConstomerTel = null;
    target.woTou = null;
    target.woShoucang = null;
    target.woShoucang2 = null;
    target.woShoucang3 = null;
    target.seaPaper = null;
    target.woXinxi = null;
    target.woShezhi = null;
    target.woTouxiang = null;

    // Each view loses its listener before its reference is dropped; the reference is still needed
    // to make that call.
    imgUserIconView.setOnClickListener(null);
    imgUserIconView = null;
    userNameTvGerenzongxinView.setOnClickListener(null);
    userNameTvGerenzongxinView = null;
    llDaifuView.setOnClickListener(null);
    llDaifuView = null;
    llDaishouView.setOnClickListener(null);
    llDaishouView = null;
    llDaiwanchengGerenView.setOnClickListener(null);
    llDaiwanchengGerenView = null;
    llPingjiaView.setOnClickListener(null);
    llPingjiaView = null;
    vipCarRvIntentView.setOnClickListener(null);
    vipCarRvIntentView = null;
    myAddressRvIntentView.setOnClickListener(null);
    myAddressRvIntentView = null;
    rvOwnerMessagesMyView.setOnClickListener(null);
    rvOwnerMessagesMyView = null;
    rvYingHangKaView.setOnClickListener(null);
    rvYingHangKaView = null;
    constomerServiceRvView.setOnClickListener(null);
    constomerServiceRvView = null;
    woTouView.setOnClickListener(null);
    woTouView = null;
    woShoucangView.setOnClickListener(null);
    woShoucangView = null;
    woShoucang2View.setOnClickListener(null);
    woShoucang2View = null;
    woShoucang3View.setOnClickListener(null);
    woShoucang3View = null;
    seaPaperView.setOnClickListener(null);
    seaPaperView = null;
    woXinxiView.setOnClickListener(null);
    woXinxiView = null;
    woShezhiView.setOnClickListener(null);
    woShezhiView = null;
    woTouxiangView.setOnClickListener(null);
    woTouxiangView = null;
    // Detached like the others, even though the fragment never held this view.
    woDingdanKuangView.setOnClickListener(null);
    woDingdanKuangView = null;

    // Cleared last; after this, any further unbind call throws at the guard above.
    this.target = null;
  }
}

/*
 * Binds the views of an order detail layout to fields of a DtialDaifuActivity and sends clicks on
 * nine of those views to the activity's single oncklick method. The constructor finds each view by
 * id under the source view, checks it against the field's declared type, and assigns it to the
 * target. For each clickable view it also keeps a private reference and attaches a debouncing
 * listener. unbind undoes this: it clears every target field, detaches each stored listener and
 * drops the target, so it may succeed only once per binding. Any missing id or mismatched view
 * type makes construction throw instead of leaving a field null.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MapContainer;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The bound T lets this binding serve DtialDaifuActivity or any subclass of it, since every
 * assignment goes straight onto fields that type declares.
 */
public class DtialDaifuActivity_ViewBinding<T extends DtialDaifuActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind treats null as proof the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Keeps the label_expand_group_zoqu view so unbind can still reach it and remove its listener
   * after target.labelExpandGroup has been set to null.
   */
  private View view2131231754;

  /**
   * Listener holder for daifu_deial_tv_click_zhankai, cleared in unbind.
   */
  private View view2131230920;

  /**
   * Listener holder for daifu_detial_tel_distriment, cleared in unbind.
   */
  private View view2131230932;

  /**
   * Listener holder for daifu_deial_go_zhifu, cleared in unbind.
   */
  private View view2131230917;

  /**
   * Listener holder for rv_ziqi_or_shohuo, cleared in unbind.
   */
  private View view2131232661;

  /**
   * Listener holder for txjf_fanhui_xiugai, cleared in unbind.
   */
  private View view2131233133;

  /**
   * Listener holder for daifu_deial_order_gz, cleared in unbind.
   */
  private View view2131230919;

  /**
   * Listener holder for tuikuan_comment_4, cleared in unbind.
   */
  private View view2131233027;

  /**
   * Listener holder for daifu_wl_order_ll, cleared in unbind.
   */
  private View view2131230957;

  /**
   * Must run on the UI thread after the layout holding every listed id has been inflated into
   * source. It fills the fields in declaration order, so a failure partway leaves earlier fields
   * set and later ones untouched.
   */
  @UiThread
  public DtialDaifuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch slot for each clickable view, because each one needs three steps: find it,
    // cast it, and attach a listener.
    View view;
    // The description string only goes into the exception message when the id is missing or the
    // view is not an ImageView, so it names the field that failed.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.daifuDetialTvCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_company_name_tv, "field 'daifuDetialTvCompanyNameTv'", TextView.class);
    target.recivedTvClick = Utils.findRequiredViewAsType(source, R.id.recived_tv_click, "field 'recivedTvClick'", ImageView.class);
    // For clickable views the message names both the field and oncklick, because a missing view
    // breaks the field and the click binding together.
    view = Utils.findRequiredView(source, R.id.label_expand_group_zoqu, "field 'labelExpandGroup' and method 'oncklick'");
    // castView checks the type separately, so a view with this id that is not a LinearLayout
    // throws here rather than causing a ClassCastException later in the activity.
    target.labelExpandGroup = Utils.castView(view, R.id.label_expand_group_zoqu, "field 'labelExpandGroup'", LinearLayout.class);
    // Stored apart from the target field because unbind nulls the target fields first and only
    // afterward removes the listeners.
    view2131231754 = view;
    // The debouncing listener drops further clicks, on this view or any other view bound this way,
    // until the main thread has finished handling the current one. A double tap therefore reaches
    // oncklick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured here. All nine listeners call the
        // same oncklick with the clicked view, so oncklick has to tell them apart by p0's id.
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifu_deial_tv_click_zhankai, "field 'daifuDeialTvClickZhankai' and method 'oncklick'");
    target.daifuDeialTvClickZhankai = Utils.castView(view, R.id.daifu_deial_tv_click_zhankai, "field 'daifuDeialTvClickZhankai'", TextView.class);
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // This container gets no listener. Only the TextView bound just above,
    // daifu_deial_tv_click_zhankai, forwards clicks.
    target.daifuDeialLlClickZhankai = Utils.findRequiredViewAsType(source, R.id.daifu_deial_ll_click_zhankai, "field 'daifuDeialLlClickZhankai'", RelativeLayout.class);
    target.daifuDetialTvOnLineZhifuMothed = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_on_line_zhifu_mothed, "field 'daifuDetialTvOnLineZhifuMothed'", TextView.class);
    target.daifuDetialTvYouhuiquanValue = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_youhuiquan_value, "field 'daifuDetialTvYouhuiquanValue'", TextView.class);
    target.daifuDetialTvPostMothed = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_post_mothed, "field 'daifuDetialTvPostMothed'", TextView.class);
    target.daifuDetialZitiTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_time, "field 'daifuDetialZitiTime'", TextView.class);
    target.daifuDetialLlOrZiti = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_or_ziti, "field 'daifuDetialLlOrZiti'", LinearLayout.class);
    target.daifuDetialPeisongMonery = Utils.findRequiredViewAsType(source, R.id.daifu_detial_peisong_monery, "field 'daifuDetialPeisongMonery'", TextView.class);
    // The field is looked up through an id that ends in 1111, so renaming the field alone does not
    // change which view it receives.
    target.daifuDetialPeisongJiajiFeiyong = Utils.findRequiredViewAsType(source, R.id.daifu_detial_peisong_jiaji_feiyong1111, "field 'daifuDetialPeisongJiajiFeiyong'", TextView.class);
    target.daifuDetialLlOrPeisong = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_or_peisong, "field 'daifuDetialLlOrPeisong'", LinearLayout.class);
    target.daifuDetialTotalMoney = Utils.findRequiredViewAsType(source, R.id.daifu_detial_total_money, "field 'daifuDetialTotalMoney'", TextView.class);
    target.daifuDetialOrderNumber = Utils.findRequiredViewAsType(source, R.id.daifu_detial_order_number, "field 'daifuDetialOrderNumber'", TextView.class);
    target.daifuDetialTvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_make_order_time, "field 'daifuDetialTvMakeOrderTime'", TextView.class);
    target.daifuDetialTvFukuanTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fukuan_time, "field 'daifuDetialTvFukuanTime'", TextView.class);
    target.daifuDetialTvPeizhu = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_peizhu, "field 'daifuDetialTvPeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment' and method 'oncklick'");
    target.daifuDetialTelDistriment = Utils.castView(view, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment'", TextView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // A Button here, unlike the LinearLayout and TextView clickables above. The cast rejects any
    // other widget placed under this id.
    view = Utils.findRequiredView(source, R.id.daifu_deial_go_zhifu, "field 'daifuDeialGoZhifu' and method 'oncklick'");
    target.daifuDeialGoZhifu = Utils.castView(view, R.id.daifu_deial_go_zhifu, "field 'daifuDeialGoZhifu'", Button.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.noorderMuy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tvTvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    // Bound as a plain View with no type check, so any widget type under red_line_1 is accepted.
    target.redLine1 = Utils.findRequiredView(source, R.id.red_line_1, "field 'redLine1'");
    target.redLlLike = Utils.findRequiredViewAsType(source, R.id.red_ll_like, "field 'redLlLike'", LinearLayout.class);
    target.redLlLike2 = Utils.findRequiredViewAsType(source, R.id.red_ll_like2, "field 'redLlLike2'", RelativeLayout.class);
    target.rvCaiILikeYou = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you, "field 'rvCaiILikeYou'", RecyclerView.class);
    target.yiyiyi = Utils.findRequiredViewAsType(source, R.id.yiyiyi, "field 'yiyiyi'", RelativeLayout.class);
    // The layout must declare this exact library class or a subclass of it, otherwise the type
    // check throws.
    target.pullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
    target.daifuDetialTvChengjiaoTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_chengjiao_time, "field 'daifuDetialTvChengjiaoTime'", TextView.class);
    // MyListView is a project class, and the layout must use it or a subclass of it for the cast
    // to pass.
    target.daifuDetialCustomListview = Utils.findRequiredViewAsType(source, R.id.daifu_detial_custom_listview, "field 'daifuDetialCustomListview'", MyListView.class);
    target.daifuDetialCountDownTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_count_down_time, "field 'daifuDetialCountDownTime'", TextView.class);
    target.daifuDetialTvFpTaitou = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_taitou, "field 'daifuDetialTvFpTaitou'", TextView.class);
    target.daifuDetialTvFpShuihao = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_shuihao, "field 'daifuDetialTvFpShuihao'", TextView.class);
    target.daifuDetialLlIsFp = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_is_fp, "field 'daifuDetialLlIsFp'", LinearLayout.class);
    target.llIsCommpanyFpShuihao = Utils.findRequiredViewAsType(source, R.id.ll_is_commpany_fp_shuihao, "field 'llIsCommpanyFpShuihao'", LinearLayout.class);
    target.daifuDetialTvFpLeixing = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_leixing, "field 'daifuDetialTvFpLeixing'", TextView.class);
    target.blckTvConntentDaifu = Utils.findRequiredViewAsType(source, R.id.blck_tv_conntent_daifu, "field 'blckTvConntentDaifu'", TextView.class);
    target.daifuDetialGoodsNumberAndAllprice = Utils.findRequiredViewAsType(source, R.id.daifu_detial_goods_number_and_allprice, "field 'daifuDetialGoodsNumberAndAllprice'", TextView.class);
    target.daifuDetialZitiTel = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_tel, "field 'daifuDetialZitiTel'", TextView.class);
    target.ziquOrShouhuoTvAddress = Utils.findRequiredViewAsType(source, R.id.ziqu_or_shouhuo_tv_address, "field 'ziquOrShouhuoTvAddress'", TextView.class);
    target.fukuanTimeRv = Utils.findRequiredViewAsType(source, R.id.fukuan_time_rv, "field 'fukuanTimeRv'", RelativeLayout.class);
    target.rvChengjiaoshijianDaizhifu = Utils.findRequiredViewAsType(source, R.id.rv_chengjiaoshijian_daizhifu, "field 'rvChengjiaoshijianDaizhifu'", RelativeLayout.class);
    target.jiantouDoahangZiti = Utils.findRequiredViewAsType(source, R.id.jiantou_doahang_ziti, "field 'jiantouDoahangZiti'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_ziqi_or_shohuo, "field 'rvZiqiOrShohuo' and method 'oncklick'");
    target.rvZiqiOrShohuo = Utils.castView(view, R.id.rv_ziqi_or_shohuo, "field 'rvZiqiOrShohuo'", LinearLayout.class);
    view2131232661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // The id carries a 111 suffix that the field name does not, so the binding follows the id
    // rather than the name.
    target.textView2Daifu = Utils.findRequiredViewAsType(source, R.id.textView2_daifu111, "field 'textView2Daifu'", TextView.class);
    target.yuyueDetialTvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.yuyue_detial_tv_make_order_time, "field 'yuyueDetialTvMakeOrderTime'", TextView.class);
    target.rvYuyueTime = Utils.findRequiredViewAsType(source, R.id.rv_yuyue_time, "field 'rvYuyueTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'oncklick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.daifuDetialZitiAddress11122 = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_address11122, "field 'daifuDetialZitiAddress11122'", TextView.class);
    target.rvDaifuDetialPeisongJiajiFeiyong1111 = Utils.findRequiredViewAsType(source, R.id.rv_daifu_detial_peisong_jiaji_feiyong1111, "field 'rvDaifuDetialPeisongJiajiFeiyong1111'", RelativeLayout.class);
    // The NestedScrollView, SwipeRefreshLayout and PullToRefreshScrollView are bound as separate
    // fields from separate ids, and nothing here links their scrolling or refresh behavior.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.swipDaifu = Utils.findRequiredViewAsType(source, R.id.swip_daifu, "field 'swipDaifu'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.daifu_deial_order_gz, "field 'daifuDeialOrderGz' and method 'oncklick'");
    target.daifuDeialOrderGz = Utils.castView(view, R.id.daifu_deial_order_gz, "field 'daifuDeialOrderGz'", Button.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // Another Button routed to oncklick; its id, tuikuan_comment_4, follows a different naming
    // pattern from the daifu ids around it.
    view = Utils.findRequiredView(source, R.id.tuikuan_comment_4, "field 'tuikuanComment4' and method 'oncklick'");
    target.tuikuanComment4 = Utils.castView(view, R.id.tuikuan_comment_4, "field 'tuikuanComment4'", Button.class);
    view2131233027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.daifuWlOrderTvNumberSn = Utils.findRequiredViewAsType(source, R.id.daifu_wl_order_tv_number_sn, "field 'daifuWlOrderTvNumberSn'", TextView.class);
    target.daifuWlOrderJiantou = Utils.findRequiredViewAsType(source, R.id.daifu_wl_order_jiantou, "field 'daifuWlOrderJiantou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.daifu_wl_order_ll, "field 'daifuWlOrderLl' and method 'oncklick'");
    target.daifuWlOrderLl = Utils.castView(view, R.id.daifu_wl_order_ll, "field 'daifuWlOrderLl'", LinearLayout.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // Only the reference is bound. Nothing here forwards the activity's lifecycle calls to the
    // MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // Last lookup. Once it passes, every field above is non-null until unbind runs.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version or the fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared through it before this.target is nulled at
    // the end.
    T target = this.target;
    // A second call finds this.target null and throws, so callers must pair each construction with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's hold on its views. After this, the activity must not
    // touch any bound view without rebinding.
    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.daifuDetialTvCompanyNameTv = null;
    target.recivedTvClick = null;
    target.labelExpandGroup = null;
    target.daifuDeialTvClickZhankai = null;
    target.daifuDeialLlClickZhankai = null;
    target.daifuDetialTvOnLineZhifuMothed = null;
    target.daifuDetialTvYouhuiquanValue = null;
    target.daifuDetialTvPostMothed = null;
    target.daifuDetialZitiTime = null;
    target.daifuDetialLlOrZiti = null;
    target.daifuDetialPeisongMonery = null;
    target.daifuDetialPeisongJiajiFeiyong = null;
    target.daifuDetialLlOrPeisong = null;
    target.daifuDetialTotalMoney = null;
    target.daifuDetialOrderNumber = null;
    target.daifuDetialTvMakeOrderTime = null;
    target.daifuDetialTvFukuanTime = null;
    target.daifuDetialTvPeizhu = null;
    target.daifuDetialTelDistriment = null;
    target.daifuDeialGoZhifu = null;
    target.noorderMuy = null;
    target.tvNoOrderTishi = null;
    target.tvTvtvtv = null;
    target.redLine1 = null;
    target.redLlLike = null;
    target.redLlLike2 = null;
    target.rvCaiILikeYou = null;
    target.yiyiyi = null;
    target.pullRefreshScrollview = null;
    target.daifuDetialTvChengjiaoTime = null;
    target.daifuDetialCustomListview = null;
    target.daifuDetialCountDownTime = null;
    target.daifuDetialTvFpTaitou = null;
    target.daifuDetialTvFpShuihao = null;
    target.daifuDetialLlIsFp = null;
    target.llIsCommpanyFpShuihao = null;
    target.daifuDetialTvFpLeixing = null;
    target.blckTvConntentDaifu = null;
    target.daifuDetialGoodsNumberAndAllprice = null;
    target.daifuDetialZitiTel = null;
    target.ziquOrShouhuoTvAddress = null;
    target.fukuanTimeRv = null;
    target.rvChengjiaoshijianDaizhifu = null;
    target.jiantouDoahangZiti = null;
    target.rvZiqiOrShohuo = null;
    target.textView2Daifu = null;
    target.yuyueDetialTvMakeOrderTime = null;
    target.rvYuyueTime = null;
    target.txjfFanhuiXiugai = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.daifuDetialZitiAddress11122 = null;
    target.rvDaifuDetialPeisongJiajiFeiyong1111 = null;
    target.scrollview = null;
    target.swipDaifu = null;
    target.daifuDeialOrderGz = null;
    target.tuikuanComment4 = null;
    target.daifuWlOrderTvNumberSn = null;
    target.daifuWlOrderJiantou = null;
    target.daifuWlOrderLl = null;
    target.mapView = null;
    target.mapContainer = null;

    // Clearing each listener frees the view from the anonymous listener, which captures target. It
    // also means clicks after unbind no longer reach oncklick.
    view2131231754.setOnClickListener(null);
    view2131231754 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131232661.setOnClickListener(null);
    view2131232661 = null;
    view2131233133.setOnClickListener(null);
    view2131233133 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131233027.setOnClickListener(null);
    view2131233027 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;

    // Done last so that the null check at the top only ever sees a fully cleared binding.
    this.target = null;
  }
}

/*
 * Connects the order-detail screen's layout to its activity: the constructor looks up each
 * required view under the given root, stores it in a field of the target, and attaches a click
 * listener to ten views. Every one of those listeners forwards to the same target.oncklick(View),
 * so the activity must tell the clicks apart by the view it is given. The ten clickable views are
 * also kept in the viewNNN fields of this binder. unbind() must then be called once: it clears the
 * target's view fields, detaches the listeners and forgets the target, and a second call throws.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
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

/**
 * T lets the binder fill the fields of DetialFinsihedActivity or of any subclass of it, since
 * every assignment goes through the target's own field names.
 */
public class DetialFinsihedActivity_ViewBinding<T extends DetialFinsihedActivity> implements Unbinder {
  /**
   * Set in the constructor and set back to null as the last step of unbind(), so a null here is
   * how unbind() recognises that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each viewNNN field keeps one view that got a click listener, so that unbind() can reach that
   * view again to remove the listener; the target's fields are nulled first and could not be used
   * for this.
   */
  private View view2131233133;

  private View view2131231061;

  private View view2131231108;

  private View view2131231105;

  private View view2131231096;

  private View view2131233499;

  private View view2131231912;

  private View view2131231101;

  private View view2131233025;

  /**
   * Unlike the other nine, this view has no matching field on the target, so this field is the
   * only reference through which its listener can be removed.
   */
  private View view2131231422;

  /**
   * Must run on the main thread because it calls setOnClickListener on views; source is the root
   * under which every id is searched.
   */
  @UiThread
  public DetialFinsihedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because the found view is needed three times: to cast into
    // the target field, to store in a viewNNN field and to attach the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and puts the quoted description in the error; a layout that drops any of these
    // ids therefore fails here rather than leaving a null field.
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    // The description names both the field and the method, because this id is bound twice:
    // castView below fills the field, then the listener is attached to the same view object.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'oncklick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    view2131233133 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap runs oncklick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, and its id is the only thing that separates this click
        // from the other nine sharing the method.
        target.oncklick(p0);
      }
    });
    // Plain lookups like this one only fill a field; no listener is attached, so taps on these
    // views never reach oncklick.
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.detialFinishTvCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_company_name_tv, "field 'detialFinishTvCompanyNameTv'", TextView.class);
    // Despite the click in its name, this ImageView gets no listener here, unlike the ten views
    // stored in viewNNN fields.
    target.detialFinishRecivedTvClick = Utils.findRequiredViewAsType(source, R.id.detial_finish_recived_tv_click, "field 'detialFinishRecivedTvClick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detial_comment_label_expand_group, "field 'detialCommentLabelExpandGroup' and method 'oncklick'");
    target.detialCommentLabelExpandGroup = Utils.castView(view, R.id.detial_comment_label_expand_group, "field 'detialCommentLabelExpandGroup'", LinearLayout.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // The expected class is the project's own MyListView, so a plain ListView at this id would
    // fail the type check.
    target.detialFinishCustomListview = Utils.findRequiredViewAsType(source, R.id.detial_finish_custom_listview, "field 'detialFinishCustomListview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.detial_finish_tv_click_zhankai, "field 'detialFinishTvClickZhankai' and method 'oncklick'");
    target.detialFinishTvClickZhankai = Utils.castView(view, R.id.detial_finish_tv_click_zhankai, "field 'detialFinishTvClickZhankai'", TextView.class);
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // A different view from the clickable detial_finish_tv_click_zhankai above; only that TextView
    // forwards taps.
    target.detialFinishLlClickZhankai = Utils.findRequiredViewAsType(source, R.id.detial_finish_ll_click_zhankai, "field 'detialFinishLlClickZhankai'", RelativeLayout.class);
    target.detialFinishTvOnLineZhifuMothed = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_on_line_zhifu_mothed, "field 'detialFinishTvOnLineZhifuMothed'", TextView.class);
    target.detialFinishTvYouhuiquanValue = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_youhuiquan_value, "field 'detialFinishTvYouhuiquanValue'", TextView.class);
    target.detialFinishTvPostMothed = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_post_mothed, "field 'detialFinishTvPostMothed'", TextView.class);
    target.detialFinishZitiTime = Utils.findRequiredViewAsType(source, R.id.detial_finish_ziti_time, "field 'detialFinishZitiTime'", TextView.class);
    target.detialFinishZitiAddress = Utils.findRequiredViewAsType(source, R.id.detial_finish_ziti_address, "field 'detialFinishZitiAddress'", TextView.class);
    target.detialFinishLlOrZiti = Utils.findRequiredViewAsType(source, R.id.detial_finish_ll_or_ziti, "field 'detialFinishLlOrZiti'", LinearLayout.class);
    target.detialFinishPeisongMonery = Utils.findRequiredViewAsType(source, R.id.detial_finish_peisong_monery, "field 'detialFinishPeisongMonery'", TextView.class);
    target.detialFinishPeisongJiajiFeiyong = Utils.findRequiredViewAsType(source, R.id.detial_finish_peisong_jiaji_feiyong, "field 'detialFinishPeisongJiajiFeiyong'", TextView.class);
    target.detialFinishLlOrPeisong = Utils.findRequiredViewAsType(source, R.id.detial_finish_ll_or_peisong, "field 'detialFinishLlOrPeisong'", LinearLayout.class);
    target.detialFinishTotalMoney = Utils.findRequiredViewAsType(source, R.id.detial_finish_total_money, "field 'detialFinishTotalMoney'", TextView.class);
    target.ddetialFinishOrderNumber = Utils.findRequiredViewAsType(source, R.id.ddetial_finish_order_number, "field 'ddetialFinishOrderNumber'", TextView.class);
    target.detialFinishTvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_make_order_time, "field 'detialFinishTvMakeOrderTime'", TextView.class);
    target.detialFinishTvFukuanTime = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_fukuan_time, "field 'detialFinishTvFukuanTime'", TextView.class);
    target.detialFinishTvChengjiaoTime = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_chengjiao_time, "field 'detialFinishTvChengjiaoTime'", TextView.class);
    target.detialFinishTvFpLeixing = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_fp_leixing, "field 'detialFinishTvFpLeixing'", TextView.class);
    target.detialFinishTvFpTaitou = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_fp_taitou, "field 'detialFinishTvFpTaitou'", TextView.class);
    target.detialFinishTvFpShuihao = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_fp_shuihao, "field 'detialFinishTvFpShuihao'", TextView.class);
    // The LinearLayout fields from here on are only stored; any showing or hiding of them is left
    // to the activity.
    target.llIsCommanyFinish = Utils.findRequiredViewAsType(source, R.id.ll_is_commany_finish, "field 'llIsCommanyFinish'", LinearLayout.class);
    target.detialFinishLlIsFp = Utils.findRequiredViewAsType(source, R.id.detial_finish_ll_is_fp, "field 'detialFinishLlIsFp'", LinearLayout.class);
    target.detialFinishTvPeizhu = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_peizhu, "field 'detialFinishTvPeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detial_finish_tel_distriment, "field 'detialFinishTelDistriment' and method 'oncklick'");
    target.detialFinishTelDistriment = Utils.castView(view, R.id.detial_finish_tel_distriment, "field 'detialFinishTelDistriment'", TextView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // Both buttons bound here and at detial_finish_order_gz land in the same oncklick, separated
    // only by the view id.
    view = Utils.findRequiredView(source, R.id.detial_finish_go_zhifu, "field 'detialFinishGoZhifu' and method 'oncklick'");
    target.detialFinishGoZhifu = Utils.castView(view, R.id.detial_finish_go_zhifu, "field 'detialFinishGoZhifu'", Button.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.tvGbOrFinish = Utils.findRequiredViewAsType(source, R.id.tv_gb_or_finish, "field 'tvGbOrFinish'", TextView.class);
    target.tvGbOrFinishTishiyu = Utils.findRequiredViewAsType(source, R.id.tv_gb_or_finish_tishiyu, "field 'tvGbOrFinishTishiyu'", TextView.class);
    target.detialFinishTvGoodsAndNumberPrice = Utils.findRequiredViewAsType(source, R.id.detial_finish_tv_goods_and_number_price, "field 'detialFinishTvGoodsAndNumberPrice'", TextView.class);
    target.detialFinishZitiTel = Utils.findRequiredViewAsType(source, R.id.detial_finish_ziti_tel, "field 'detialFinishZitiTel'", TextView.class);
    target.rvFinuishXiaofei = Utils.findRequiredViewAsType(source, R.id.rv_finuish_xiaofei, "field 'rvFinuishXiaofei'", RelativeLayout.class);
    target.finishZhifuzhijian = Utils.findRequiredViewAsType(source, R.id.finish_zhifuzhijian, "field 'finishZhifuzhijian'", RelativeLayout.class);
    target.chengjioashijianFinish = Utils.findRequiredViewAsType(source, R.id.chengjioashijian_finish, "field 'chengjioashijianFinish'", RelativeLayout.class);
    target.ivJiejianJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiejian_jiantou, "field 'ivJiejianJiantou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ziti_shigoushi_daohang, "field 'zitiShigoushiDaohang' and method 'oncklick'");
    target.zitiShigoushiDaohang = Utils.castView(view, R.id.ziti_shigoushi_daohang, "field 'zitiShigoushiDaohang'", LinearLayout.class);
    view2131233499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.ziJeizhishijian111 = Utils.findRequiredViewAsType(source, R.id.zi_jeizhishijian_111, "field 'ziJeizhishijian111'", TextView.class);
    target.ziquShouhuoAddressFinish1111222 = Utils.findRequiredViewAsType(source, R.id.ziqu_shouhuo_address_finish1111222, "field 'ziquShouhuoAddressFinish1111222'", TextView.class);
    // The scroll view and the swipe-refresh layout are only stored; any refresh listener is left
    // to the activity.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.finishOrderSwp = Utils.findRequiredViewAsType(source, R.id.finish_order_swp, "field 'finishOrderSwp'", SwipeRefreshLayout.class);
    target.tvKdName = Utils.findRequiredViewAsType(source, R.id.tv_kd_name, "field 'tvKdName'", TextView.class);
    target.postMoblie = Utils.findRequiredViewAsType(source, R.id.post_moblie, "field 'postMoblie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_kuaidixiaoge, "field 'llKuaidixiaoge' and method 'oncklick'");
    target.llKuaidixiaoge = Utils.castView(view, R.id.ll_kuaidixiaoge, "field 'llKuaidixiaoge'", LinearLayout.class);
    view2131231912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detial_finish_order_gz, "field 'detialFinishOrderGz' and method 'oncklick'");
    target.detialFinishOrderGz = Utils.castView(view, R.id.detial_finish_order_gz, "field 'detialFinishOrderGz'", Button.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuikuan_comment_2, "field 'tuikuanComment2' and method 'oncklick'");
    target.tuikuanComment2 = Utils.castView(view, R.id.tuikuan_comment_2, "field 'tuikuanComment2'", Button.class);
    view2131233025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // Only the reference is stored here; the map view's lifecycle calls are not made by this
    // binder.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    // Bound with a listener only: the description names just the method, no castView follows, and
    // the view is kept only in view2131231422.
    view = Utils.findRequiredView(source, R.id.finish_wl_order_ll, "method 'oncklick'");
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared at the end, while the field assignments
    // below still need it.
    T target = this.target;
    // A second call, or a call after the bindings were already cleared, fails here instead of
    // calling setOnClickListener on the viewNNN fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Covers every field the constructor filled; the view at finish_wl_order_ll has no target
    // field and is handled only through view2131231422 below.
    target.txjfBackActivity = null;
    target.txjfFanhuiXiugai = null;
    target.txjfTitileContent = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.detialFinishTvCompanyNameTv = null;
    target.detialFinishRecivedTvClick = null;
    target.detialCommentLabelExpandGroup = null;
    target.detialFinishCustomListview = null;
    target.detialFinishTvClickZhankai = null;
    target.detialFinishLlClickZhankai = null;
    target.detialFinishTvOnLineZhifuMothed = null;
    target.detialFinishTvYouhuiquanValue = null;
    target.detialFinishTvPostMothed = null;
    target.detialFinishZitiTime = null;
    target.detialFinishZitiAddress = null;
    target.detialFinishLlOrZiti = null;
    target.detialFinishPeisongMonery = null;
    target.detialFinishPeisongJiajiFeiyong = null;
    target.detialFinishLlOrPeisong = null;
    target.detialFinishTotalMoney = null;
    target.ddetialFinishOrderNumber = null;
    target.detialFinishTvMakeOrderTime = null;
    target.detialFinishTvFukuanTime = null;
    target.detialFinishTvChengjiaoTime = null;
    target.detialFinishTvFpLeixing = null;
    target.detialFinishTvFpTaitou = null;
    target.detialFinishTvFpShuihao = null;
    target.llIsCommanyFinish = null;
    target.detialFinishLlIsFp = null;
    target.detialFinishTvPeizhu = null;
    target.detialFinishTelDistriment = null;
    target.detialFinishGoZhifu = null;
    target.tvGbOrFinish = null;
    target.tvGbOrFinishTishiyu = null;
    target.detialFinishTvGoodsAndNumberPrice = null;
    target.detialFinishZitiTel = null;
    target.rvFinuishXiaofei = null;
    target.finishZhifuzhijian = null;
    target.chengjioashijianFinish = null;
    target.ivJiejianJiantou = null;
    target.zitiShigoushiDaohang = null;
    target.ziJeizhishijian111 = null;
    target.ziquShouhuoAddressFinish1111222 = null;
    target.scrollview = null;
    target.finishOrderSwp = null;
    target.tvKdName = null;
    target.postMoblie = null;
    target.llKuaidixiaoge = null;
    target.detialFinishOrderGz = null;
    target.tuikuanComment2 = null;
    target.mapView = null;
    target.mapContainer = null;

    // Each of the ten listeners captured target, so removing them means these views no longer hold
    // a path back to the activity; nulling the field afterwards lets the binder drop the view too.
    view2131233133.setOnClickListener(null);
    view2131233133 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131233499.setOnClickListener(null);
    view2131233499 = null;
    view2131231912.setOnClickListener(null);
    view2131231912 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131233025.setOnClickListener(null);
    view2131233025 = null;
    // The last listener detached is the one bound without a field, which can only be reached
    // through view2131231422.
    view2131231422.setOnClickListener(null);
    view2131231422 = null;

    // Done last, so that the null check at the top is false only while all of the work above is
    // still undone.
    this.target = null;
  }
}

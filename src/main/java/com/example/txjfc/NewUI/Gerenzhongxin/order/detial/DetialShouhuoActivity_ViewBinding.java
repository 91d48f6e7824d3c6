/*
 * Binds the views of a DetialShouhuoActivity layout to that activity's fields and sends clicks on
 * eleven of those views to the activity's single oncklick method. The constructor finds each view
 * by resource id inside the given source view and casts it to the field's declared type. It then
 * assigns the view to the target and, for clickable views, attaches a debounced click listener and
 * keeps its own reference to the view. unbind reverses this: it drops the target, nulls every
 * bound field on the activity and detaches the listeners. The constructor runs once, and unbind
 * may succeed only once; a second call throws.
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
 * The type parameter lets this binding fill the fields of DetialShouhuoActivity or of any subclass
 * of it. Every field it assigns must therefore be reachable from this package, because it writes
 * to them directly rather than through setters.
 */
public class DetialShouhuoActivity_ViewBinding<T extends DetialShouhuoActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, and null afterwards. unbind uses this
   * null as its marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * This field and the ten View fields below it each hold one view that received a click listener.
   * unbind nulls the activity's typed fields before it detaches the listeners, so it needs these
   * separate untyped references to still reach the views.
   */
  private View daishouDetialLabelExpandGroupView;

  private View daishouDetialTvClickZhankaiView;

  private View daishouDetialTelDistrimentView;

  private View daishouDetialGoZhifuView;

  private View txjfFanhuiXiugaiView;

  private View ziquDizhiDaohangView;

  private View llKuaidixiaogeView;

  private View ivDdMapShuxinView;

  private View daishouDetialOrderGzView;

  private View tuikuanComment3View;

  private View shouhuoWlOrderLlView;

  @UiThread
  public DetialShouhuoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped result of the lookup long enough to
    // cast it, store it and attach a listener.
    View view;
    // A lookup and a cast in one step. If the view exists but is not a MapView, the cast failure
    // is reported as an IllegalStateException naming this field, not as a bare ClassCastException.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.daishouDetialTvCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_company_name_tv, "field 'daishouDetialTvCompanyNameTv'", TextView.class);
    target.daishouDetialRecivedTvClick = Utils.findRequiredViewAsType(source, R.id.daishou_detial_recived_tv_click, "field 'daishouDetialRecivedTvClick'", ImageView.class);
    // Clickable views are looked up and cast in two steps, so the same instance lands both in the
    // activity's typed field and in this binding's View field. The description names both the
    // field and the method oncklick, so a missing-view error points at the click binding as well.
    view = Utils.findRequiredView(source, R.id.daishou_detial_label_expand_group, "field 'daishouDetialLabelExpandGroup' and method 'oncklick'");
    target.daishouDetialLabelExpandGroup = Utils.castView(view, R.id.daishou_detial_label_expand_group, "field 'daishouDetialLabelExpandGroup'", LinearLayout.class);
    // Kept so that unbind can remove the listener after the activity's field has already been set
    // to null.
    daishouDetialLabelExpandGroupView = view;
    // DebouncingOnClickListener calls doClick instead of onClick. It ignores a click that arrives
    // before the main thread re-enables it after the previous click, so a fast double tap reaches
    // oncklick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls this same method with the clicked view. The
        // activity has to tell the eleven sources apart, for example by p0.getId(). The listener
        // captures the final constructor parameter, not this.target, so it keeps the activity
        // reachable until unbind detaches it.
        target.oncklick(p0);
      }
    });
    target.daishouDetialCustomListview = Utils.findRequiredViewAsType(source, R.id.daishou_detial_custom_listview, "field 'daishouDetialCustomListview'", MyListView.class);
    // This clickable view and its sibling daishouDetialLlClickZhankai at the next binding are
    // separate views. Only this TextView gets the listener, and the RelativeLayout is bound
    // without one.
    view = Utils.findRequiredView(source, R.id.daishou_detial_tv_click_zhankai, "field 'daishouDetialTvClickZhankai' and method 'oncklick'");
    target.daishouDetialTvClickZhankai = Utils.castView(view, R.id.daishou_detial_tv_click_zhankai, "field 'daishouDetialTvClickZhankai'", TextView.class);
    daishouDetialTvClickZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.daishouDetialLlClickZhankai = Utils.findRequiredViewAsType(source, R.id.daishou_detial_ll_click_zhankai, "field 'daishouDetialLlClickZhankai'", RelativeLayout.class);
    target.daishouDetialTvOnLineZhifuMothed = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_on_line_zhifu_mothed, "field 'daishouDetialTvOnLineZhifuMothed'", TextView.class);
    target.daishouDetialTvYouhuiquanValue = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_youhuiquan_value, "field 'daishouDetialTvYouhuiquanValue'", TextView.class);
    target.daishouDetialTvPostMothed = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_post_mothed, "field 'daishouDetialTvPostMothed'", TextView.class);
    target.daishouDetialZitiTime = Utils.findRequiredViewAsType(source, R.id.daishou_detial_ziti_time, "field 'daishouDetialZitiTime'", TextView.class);
    target.daishouDetialZitiAddress = Utils.findRequiredViewAsType(source, R.id.daishou_detial_ziti_address, "field 'daishouDetialZitiAddress'", TextView.class);
    target.daishouDetialLlOrZiti = Utils.findRequiredViewAsType(source, R.id.daishou_detial_ll_or_ziti, "field 'daishouDetialLlOrZiti'", LinearLayout.class);
    target.daishouDetialPeisongMonery = Utils.findRequiredViewAsType(source, R.id.daishou_detial_peisong_monery, "field 'daishouDetialPeisongMonery'", TextView.class);
    target.daishouDetialPeisongJiajiFeiyong = Utils.findRequiredViewAsType(source, R.id.daishou_detial_peisong_jiaji_feiyong, "field 'daishouDetialPeisongJiajiFeiyong'", TextView.class);
    target.daishouDetialLlOrPeisong = Utils.findRequiredViewAsType(source, R.id.daishou_detial_ll_or_peisong, "field 'daishouDetialLlOrPeisong'", LinearLayout.class);
    target.daishouDetialTotalMoney = Utils.findRequiredViewAsType(source, R.id.daishou_detial_total_money, "field 'daishouDetialTotalMoney'", TextView.class);
    target.daishouDetialOrderNumber = Utils.findRequiredViewAsType(source, R.id.daishou_detial_order_number, "field 'daishouDetialOrderNumber'", TextView.class);
    target.daishouDetialTvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_make_order_time, "field 'daishouDetialTvMakeOrderTime'", TextView.class);
    target.daishouDetialTvFukuanTime = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_fukuan_time, "field 'daishouDetialTvFukuanTime'", TextView.class);
    target.daishouDetialTvChengjiaoTime = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_chengjiao_time, "field 'daishouDetialTvChengjiaoTime'", TextView.class);
    target.daishouDetialTvPeizhu = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_peizhu, "field 'daishouDetialTvPeizhu'", TextView.class);
    // Follows the same two-step pattern as the group above, with TextView as the cast type. Every
    // clickable binding below differs only in id, field and cast type.
    view = Utils.findRequiredView(source, R.id.daishou_detial_tel_distriment, "field 'daishouDetialTelDistriment' and method 'oncklick'");
    target.daishouDetialTelDistriment = Utils.castView(view, R.id.daishou_detial_tel_distriment, "field 'daishouDetialTelDistriment'", TextView.class);
    daishouDetialTelDistrimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishou_detial_go_zhifu, "field 'daishouDetialGoZhifu' and method 'oncklick'");
    // Cast to Button. If the layout holds a different widget type under this id, binding fails
    // here, after all earlier fields have already been assigned.
    target.daishouDetialGoZhifu = Utils.castView(view, R.id.daishou_detial_go_zhifu, "field 'daishouDetialGoZhifu'", Button.class);
    daishouDetialGoZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.daishouDetialNoorderMuy = Utils.findRequiredViewAsType(source, R.id.daishou_detial_noorder_muy, "field 'daishouDetialNoorderMuy'", ImageView.class);
    target.daishouDetialTvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_no_order_tishi, "field 'daishouDetialTvNoOrderTishi'", TextView.class);
    target.daishouDetialTvTvtvtv = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_tvtvtv, "field 'daishouDetialTvTvtvtv'", TextView.class);
    // Bound with findRequiredView and no cast, so the activity field only needs to be declared as
    // a View and any widget type in the layout is accepted.
    target.daishouDetialRedLine1 = Utils.findRequiredView(source, R.id.daishou_detial_red_line_1, "field 'daishouDetialRedLine1'");
    target.daishouDetialRedLlLike = Utils.findRequiredViewAsType(source, R.id.daishou_detial_red_ll_like, "field 'daishouDetialRedLlLike'", LinearLayout.class);
    target.daishouDetialRedLlLike2 = Utils.findRequiredViewAsType(source, R.id.daishou_detial_red_ll_like2, "field 'daishouDetialRedLlLike2'", RelativeLayout.class);
    target.daishouDetialRvCaiILikeYou = Utils.findRequiredViewAsType(source, R.id.daishou_detial_rv_cai_i_like_you, "field 'daishouDetialRvCaiILikeYou'", RecyclerView.class);
    target.daishouDetialYiyiyi = Utils.findRequiredViewAsType(source, R.id.daishou_detial_yiyiyi, "field 'daishouDetialYiyiyi'", RelativeLayout.class);
    // This scroll view, the NestedScrollView and the SwipeRefreshLayout bound further down are all
    // required. Removing any of them from the layout makes construction throw, even if the
    // activity no longer uses that field.
    target.daishouDetialPullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.daishou_detial_pull_refresh_scrollview, "field 'daishouDetialPullRefreshScrollview'", PullToRefreshScrollView.class);
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.postMoblie = Utils.findRequiredViewAsType(source, R.id.post_moblie, "field 'postMoblie'", ImageView.class);
    target.daishouDetialTvFpTaitou = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_fp_taitou, "field 'daishouDetialTvFpTaitou'", TextView.class);
    target.daishouDetialTvFpShuihao = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_fp_shuihao, "field 'daishouDetialTvFpShuihao'", TextView.class);
    target.daishouDetialLlIsFp = Utils.findRequiredViewAsType(source, R.id.daishou_detial_ll_is_fp, "field 'daishouDetialLlIsFp'", LinearLayout.class);
    target.daishouDetialTvFpLeixing = Utils.findRequiredViewAsType(source, R.id.daishou_detial_tv_fp_leixing, "field 'daishouDetialTvFpLeixing'", TextView.class);
    target.llIsCommanyDaishou = Utils.findRequiredViewAsType(source, R.id.ll_is_commany_daishou, "field 'llIsCommanyDaishou'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'oncklick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.tishiShouhuo = Utils.findRequiredViewAsType(source, R.id.tishi_shouhuo, "field 'tishiShouhuo'", TextView.class);
    target.tishiBlckTv = Utils.findRequiredViewAsType(source, R.id.tishi_blck_tv, "field 'tishiBlckTv'", TextView.class);
    target.daishouGoodsNumberAndGoodsPrice = Utils.findRequiredViewAsType(source, R.id.daishou_goods_number_and_goods_price, "field 'daishouGoodsNumberAndGoodsPrice'", TextView.class);
    target.daishouhuoZiquTel = Utils.findRequiredViewAsType(source, R.id.daishouhuo_ziqu_tel, "field 'daishouhuoZiquTel'", TextView.class);
    target.rvPeisongXiaofei = Utils.findRequiredViewAsType(source, R.id.rv_peisong_xiaofei, "field 'rvPeisongXiaofei'", RelativeLayout.class);
    target.rvChengjiaoshijianDaishou = Utils.findRequiredViewAsType(source, R.id.rv_chengjiaoshijian_daishou, "field 'rvChengjiaoshijianDaishou'", RelativeLayout.class);
    target.fukuanTimeRvTime = Utils.findRequiredViewAsType(source, R.id.fukuan_time_rv_time, "field 'fukuanTimeRvTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ziqu_dizhi_daohang, "field 'ziquDizhiDaohang' and method 'oncklick'");
    target.ziquDizhiDaohang = Utils.castView(view, R.id.ziqu_dizhi_daohang, "field 'ziquDizhiDaohang'", LinearLayout.class);
    ziquDizhiDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kuaidixiaoge, "field 'llKuaidixiaoge' and method 'oncklick'");
    target.llKuaidixiaoge = Utils.castView(view, R.id.ll_kuaidixiaoge, "field 'llKuaidixiaoge'", LinearLayout.class);
    llKuaidixiaogeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.ivDoahang = Utils.findRequiredViewAsType(source, R.id.iv_doahang, "field 'ivDoahang'", ImageView.class);
    target.tvZiqujiezhishijian333 = Utils.findRequiredViewAsType(source, R.id.tv_ziqujiezhishijian_333, "field 'tvZiqujiezhishijian333'", TextView.class);
    target.yuyueDetialTvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.yuyue_detial_tv_make_order_time, "field 'yuyueDetialTvMakeOrderTime'", TextView.class);
    target.hhhh = Utils.findRequiredViewAsType(source, R.id.hhhh, "field 'hhhh'", RelativeLayout.class);
    // MapContainer and MyListView are project classes, so the cast checks against those exact
    // types. A plain framework view under this id would fail binding.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.shouhuoAddressDaipeisong1111 = Utils.findRequiredViewAsType(source, R.id.shouhuo_address_daipeisong1111, "field 'shouhuoAddressDaipeisong1111'", TextView.class);
    target.tvKdName = Utils.findRequiredViewAsType(source, R.id.tv_kd_name, "field 'tvKdName'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.swipeFreshLayoutShouhuo = Utils.findRequiredViewAsType(source, R.id.swipe_fresh_layout_shouhuo, "field 'swipeFreshLayoutShouhuo'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dd_map_shuxin, "field 'ivDdMapShuxin' and method 'oncklick'");
    target.ivDdMapShuxin = Utils.castView(view, R.id.iv_dd_map_shuxin, "field 'ivDdMapShuxin'", ImageView.class);
    ivDdMapShuxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishou_detial_order_gz, "field 'daishouDetialOrderGz' and method 'oncklick'");
    target.daishouDetialOrderGz = Utils.castView(view, R.id.daishou_detial_order_gz, "field 'daishouDetialOrderGz'", Button.class);
    daishouDetialOrderGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuikuan_comment_3, "field 'tuikuanComment3' and method 'oncklick'");
    target.tuikuanComment3 = Utils.castView(view, R.id.tuikuan_comment_3, "field 'tuikuanComment3'", Button.class);
    tuikuanComment3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.shouhuoWlOrderTvNumberSn = Utils.findRequiredViewAsType(source, R.id.shouhuo_wl_order_tv_number_sn, "field 'shouhuoWlOrderTvNumberSn'", TextView.class);
    target.shouhuoWlOrderJiantou = Utils.findRequiredViewAsType(source, R.id.shouhuo_wl_order_jiantou, "field 'shouhuoWlOrderJiantou'", ImageView.class);
    // The last clickable view. Its listener is attached after all eleven lookups before it have
    // succeeded, so a failure earlier in the constructor leaves later views without a listener.
    view = Utils.findRequiredView(source, R.id.shouhuo_wl_order_ll, "field 'shouhuoWlOrderLl' and method 'oncklick'");
    target.shouhuoWlOrderLl = Utils.castView(view, R.id.shouhuo_wl_order_ll, "field 'shouhuoWlOrderLl'", LinearLayout.class);
    shouhuoWlOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
  }

  /**
   * Subclass bindings that override this must call super.unbind(), as the CallSuper annotation
   * requires. Otherwise this class's fields and listeners stay in place.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines, while the activity's
    // fields still have to be nulled through this reference.
    T target = this.target;
    // A second unbind, or an unbind after the target was already cleared, stops here with an
    // IllegalStateException. It never reaches the listener fields below, which are null by then
    // and would otherwise throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched. If a later step throws, this binding already counts as
    // cleared and a retry fails at the check above.
    this.target = null;

    // After this block, code in the activity that reads any of these fields gets null. Callers
    // must stop touching views once unbind has run, for example in click callbacks still queued on
    // the main thread.
    target.mapView = null;
    target.daishouDetialTvCompanyNameTv = null;
    target.daishouDetialRecivedTvClick = null;
    target.daishouDetialLabelExpandGroup = null;
    target.daishouDetialCustomListview = null;
    target.daishouDetialTvClickZhankai = null;
    target.daishouDetialLlClickZhankai = null;
    target.daishouDetialTvOnLineZhifuMothed = null;
    target.daishouDetialTvYouhuiquanValue = null;
    target.daishouDetialTvPostMothed = null;
    target.daishouDetialZitiTime = null;
    target.daishouDetialZitiAddress = null;
    target.daishouDetialLlOrZiti = null;
    target.daishouDetialPeisongMonery = null;
    target.daishouDetialPeisongJiajiFeiyong = null;
    target.daishouDetialLlOrPeisong = null;
    target.daishouDetialTotalMoney = null;
    target.daishouDetialOrderNumber = null;
    target.daishouDetialTvMakeOrderTime = null;
    target.daishouDetialTvFukuanTime = null;
    target.daishouDetialTvChengjiaoTime = null;
    target.daishouDetialTvPeizhu = null;
    target.daishouDetialTelDistriment = null;
    target.daishouDetialGoZhifu = null;
    target.daishouDetialNoorderMuy = null;
    target.daishouDetialTvNoOrderTishi = null;
    target.daishouDetialTvTvtvtv = null;
    target.daishouDetialRedLine1 = null;
    target.daishouDetialRedLlLike = null;
    target.daishouDetialRedLlLike2 = null;
    target.daishouDetialRvCaiILikeYou = null;
    target.daishouDetialYiyiyi = null;
    target.daishouDetialPullRefreshScrollview = null;
    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.postMoblie = null;
    target.daishouDetialTvFpTaitou = null;
    target.daishouDetialTvFpShuihao = null;
    target.daishouDetialLlIsFp = null;
    target.daishouDetialTvFpLeixing = null;
    target.llIsCommanyDaishou = null;
    target.txjfFanhuiXiugai = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.tishiShouhuo = null;
    target.tishiBlckTv = null;
    target.daishouGoodsNumberAndGoodsPrice = null;
    target.daishouhuoZiquTel = null;
    target.rvPeisongXiaofei = null;
    target.rvChengjiaoshijianDaishou = null;
    target.fukuanTimeRvTime = null;
    target.ziquDizhiDaohang = null;
    target.llKuaidixiaoge = null;
    target.ivDoahang = null;
    target.tvZiqujiezhishijian333 = null;
    target.yuyueDetialTvMakeOrderTime = null;
    target.hhhh = null;
    target.mapContainer = null;
    target.shouhuoAddressDaipeisong1111 = null;
    target.tvKdName = null;
    target.scrollview = null;
    target.swipeFreshLayoutShouhuo = null;
    target.ivDdMapShuxin = null;
    target.daishouDetialOrderGz = null;
    target.tuikuanComment3 = null;
    target.shouhuoWlOrderTvNumberSn = null;
    target.shouhuoWlOrderJiantou = null;
    target.shouhuoWlOrderLl = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listener from the view breaks the chain from the view hierarchy back to the activity. The
    // binding's own reference is then nulled so the binding no longer holds the view either.
    daishouDetialLabelExpandGroupView.setOnClickListener(null);
    daishouDetialLabelExpandGroupView = null;
    daishouDetialTvClickZhankaiView.setOnClickListener(null);
    daishouDetialTvClickZhankaiView = null;
    daishouDetialTelDistrimentView.setOnClickListener(null);
    daishouDetialTelDistrimentView = null;
    daishouDetialGoZhifuView.setOnClickListener(null);
    daishouDetialGoZhifuView = null;
    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;
    ziquDizhiDaohangView.setOnClickListener(null);
    ziquDizhiDaohangView = null;
    llKuaidixiaogeView.setOnClickListener(null);
    llKuaidixiaogeView = null;
    ivDdMapShuxinView.setOnClickListener(null);
    ivDdMapShuxinView = null;
    daishouDetialOrderGzView.setOnClickListener(null);
    daishouDetialOrderGzView = null;
    tuikuanComment3View.setOnClickListener(null);
    tuikuanComment3View = null;
    // The pairs above follow the order in which the constructor attached the listeners. A new
    // clickable binding needs its own field, its setOnClickListener(null) call and its nulling
    // line here, or its listener keeps the activity reachable.
    shouhuoWlOrderLlView.setOnClickListener(null);
    shouhuoWlOrderLlView = null;
  }
}

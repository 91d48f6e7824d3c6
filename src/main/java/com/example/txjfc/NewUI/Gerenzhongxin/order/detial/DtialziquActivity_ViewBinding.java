package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Binds the views of DtialziquActivity's layout into the target's fields and routes clicks on
 * seven of them to target.oncklick. unbind() reverses both.
 */
public class DtialziquActivity_ViewBinding<T extends DtialziquActivity> implements Unbinder {
  protected T target;

  /**
   * The seven fields below each keep a clickable view, so unbind() can still detach its listener
   * after the target's own field has been nulled.
   */
  private View daifuDeialTvClickZhankaiView;

  private View daifuDetialTelDistrimentView;

  private View daifuDeialGoZhifuView;

  private View rvZiqiOrShohuoView;

  private View llIsCommpanyFpShuihaoView;

  private View txjfFanhuiXiugaiView;

  private View daifuDeialOrderGzView;

  /**
   * Must run on the UI thread. Every lookup here is required: if an id is missing from source, the
   * Utils call throws at bind time, using the quoted description to name the field.
   */
  @UiThread
  public DtialziquActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, untyped, so that the same instance
    // is cast into the target field, kept for unbind(), and given the listener.
    View view;
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.daifuDetialTvCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_company_name_tv, "field 'daifuDetialTvCompanyNameTv'", TextView.class);
    target.recivedTvClick = Utils.findRequiredViewAsType(source, R.id.recived_tv_click, "field 'recivedTvClick'", ImageView.class);
    target.labelExpandGroup = Utils.findRequiredViewAsType(source, R.id.label_expand_group, "field 'labelExpandGroup'", LinearLayout.class);
    // The description names both the field and the method, because this view is needed for the
    // click binding as well as for the field.
    view = Utils.findRequiredView(source, R.id.daifu_deial_tv_click_zhankai, "field 'daifuDeialTvClickZhankai' and method 'oncklick'");
    target.daifuDeialTvClickZhankai = Utils.castView(view, R.id.daifu_deial_tv_click_zhankai, "field 'daifuDeialTvClickZhankai'", TextView.class);
    daifuDeialTvClickZhankaiView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap runs oncklick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call this one handler, so oncklick has to tell them apart by
        // p0's id.
        target.oncklick(p0);
      }
    });
    target.daifuDeialLlClickZhankai = Utils.findRequiredViewAsType(source, R.id.daifu_deial_ll_click_zhankai, "field 'daifuDeialLlClickZhankai'", RelativeLayout.class);
    target.daifuDetialTvOnLineZhifuMothed = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_on_line_zhifu_mothed, "field 'daifuDetialTvOnLineZhifuMothed'", TextView.class);
    target.daifuDetialTvYouhuiquanValue = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_youhuiquan_value, "field 'daifuDetialTvYouhuiquanValue'", TextView.class);
    target.daifuDetialTvPostMothed = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_post_mothed, "field 'daifuDetialTvPostMothed'", TextView.class);
    target.daifuDetialZitiTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_time, "field 'daifuDetialZitiTime'", TextView.class);
    target.daifuDetialZitiAddress = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_address, "field 'daifuDetialZitiAddress'", TextView.class);
    target.daifuDetialLlOrZiti = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_or_ziti, "field 'daifuDetialLlOrZiti'", LinearLayout.class);
    target.daifuDetialPeisongMonery = Utils.findRequiredViewAsType(source, R.id.daifu_detial_peisong_monery, "field 'daifuDetialPeisongMonery'", TextView.class);
    target.daifuDetialPeisongJiajiFeiyong = Utils.findRequiredViewAsType(source, R.id.daifu_detial_peisong_jiaji_feiyong, "field 'daifuDetialPeisongJiajiFeiyong'", TextView.class);
    target.daifuDetialLlOrPeisong = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_or_peisong, "field 'daifuDetialLlOrPeisong'", LinearLayout.class);
    target.daifuDetialTotalMoney = Utils.findRequiredViewAsType(source, R.id.daifu_detial_total_money, "field 'daifuDetialTotalMoney'", TextView.class);
    target.daifuDetialOrderNumber = Utils.findRequiredViewAsType(source, R.id.daifu_detial_order_number, "field 'daifuDetialOrderNumber'", TextView.class);
    target.daifuDetialTvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_make_order_time, "field 'daifuDetialTvMakeOrderTime'", TextView.class);
    target.daifuDetialTvFukuanTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fukuan_time, "field 'daifuDetialTvFukuanTime'", TextView.class);
    target.daifuDetialTvPeizhu = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_peizhu, "field 'daifuDetialTvPeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment' and method 'oncklick'");
    target.daifuDetialTelDistriment = Utils.castView(view, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment'", TextView.class);
    daifuDetialTelDistrimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifu_deial_go_zhifu, "field 'daifuDeialGoZhifu' and method 'oncklick'");
    target.daifuDeialGoZhifu = Utils.castView(view, R.id.daifu_deial_go_zhifu, "field 'daifuDeialGoZhifu'", Button.class);
    daifuDeialGoZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.noorderMuy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tvTvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    // Bound as a plain View with no cast, so the layout can use any view type for this id.
    target.redLine1 = Utils.findRequiredView(source, R.id.red_line_1, "field 'redLine1'");
    target.redLlLike = Utils.findRequiredViewAsType(source, R.id.red_ll_like, "field 'redLlLike'", LinearLayout.class);
    target.redLlLike2 = Utils.findRequiredViewAsType(source, R.id.red_ll_like2, "field 'redLlLike2'", RelativeLayout.class);
    target.rvCaiILikeYou = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you, "field 'rvCaiILikeYou'", RecyclerView.class);
    target.yiyiyi = Utils.findRequiredViewAsType(source, R.id.yiyiyi, "field 'yiyiyi'", RelativeLayout.class);
    target.pullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
    target.daifuDetialTvChengjiaoTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_chengjiao_time, "field 'daifuDetialTvChengjiaoTime'", TextView.class);
    target.daifuDetialCustomListview = Utils.findRequiredViewAsType(source, R.id.daifu_detial_custom_listview, "field 'daifuDetialCustomListview'", MyListView.class);
    target.daifuDetialCountDownTime = Utils.findRequiredViewAsType(source, R.id.daifu_detial_count_down_time, "field 'daifuDetialCountDownTime'", TextView.class);
    target.daifuDetialTvFpTaitou = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_taitou, "field 'daifuDetialTvFpTaitou'", TextView.class);
    target.daifuDetialTvFpShuihao = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_shuihao, "field 'daifuDetialTvFpShuihao'", TextView.class);
    target.daifuDetialLlIsFp = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_is_fp, "field 'daifuDetialLlIsFp'", LinearLayout.class);
    target.blckTvConntentDaifu = Utils.findRequiredViewAsType(source, R.id.blck_tv_conntent_daifu, "field 'blckTvConntentDaifu'", TextView.class);
    target.daifuDetialGoodsNumberAndAllprice = Utils.findRequiredViewAsType(source, R.id.daifu_detial_goods_number_and_allprice, "field 'daifuDetialGoodsNumberAndAllprice'", TextView.class);
    target.ziquOrShouhuoTvAddress = Utils.findRequiredViewAsType(source, R.id.ziqu_or_shouhuo_tv_address, "field 'ziquOrShouhuoTvAddress'", TextView.class);
    target.fukuanTimeRv = Utils.findRequiredViewAsType(source, R.id.fukuan_time_rv, "field 'fukuanTimeRv'", RelativeLayout.class);
    target.daifuDetialZitiTel = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_tel, "field 'daifuDetialZitiTel'", TextView.class);
    target.rvChengjiaoshijianDaizhifu = Utils.findRequiredViewAsType(source, R.id.rv_chengjiaoshijian_daizhifu, "field 'rvChengjiaoshijianDaizhifu'", RelativeLayout.class);
    target.daifuDetialTvFpLeixing = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_leixing, "field 'daifuDetialTvFpLeixing'", TextView.class);
    target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.labelExpandGroupZoqu = Utils.findRequiredViewAsType(source, R.id.label_expand_group_zoqu, "field 'labelExpandGroupZoqu'", LinearLayout.class);
    target.jiantouDoahangZiti = Utils.findRequiredViewAsType(source, R.id.jiantou_doahang_ziti, "field 'jiantouDoahangZiti'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_ziqi_or_shohuo, "field 'rvZiqiOrShohuo' and method 'oncklick'");
    target.rvZiqiOrShohuo = Utils.castView(view, R.id.rv_ziqi_or_shohuo, "field 'rvZiqiOrShohuo'", LinearLayout.class);
    rvZiqiOrShohuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_commpany_fp_shuihao, "field 'llIsCommpanyFpShuihao' and method 'oncklick'");
    target.llIsCommpanyFpShuihao = Utils.castView(view, R.id.ll_is_commpany_fp_shuihao, "field 'llIsCommpanyFpShuihao'", LinearLayout.class);
    llIsCommpanyFpShuihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // The resource id (textView2_daifu111) and the field name (textView2Daifu) differ. Renaming
    // either one must keep this pairing.
    target.textView2Daifu = Utils.findRequiredViewAsType(source, R.id.textView2_daifu111, "field 'textView2Daifu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'oncklick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.swipDaifu = Utils.findRequiredViewAsType(source, R.id.swip_daifu, "field 'swipDaifu'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.daifu_deial_order_gz, "field 'daifuDeialOrderGz' and method 'oncklick'");
    target.daifuDeialOrderGz = Utils.castView(view, R.id.daifu_deial_order_gz, "field 'daifuDeialOrderGz'", Button.class);
    daifuDeialOrderGzView = view;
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
    T target = this.target;
    // This guard is what makes a repeated unbind fail instead of silently nulling fields on
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every view reference from the target so the target no longer holds the layout after
    // unbinding.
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
    target.daifuDetialZitiAddress = null;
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
    target.blckTvConntentDaifu = null;
    target.daifuDetialGoodsNumberAndAllprice = null;
    target.ziquOrShouhuoTvAddress = null;
    target.fukuanTimeRv = null;
    target.daifuDetialZitiTel = null;
    target.rvChengjiaoshijianDaizhifu = null;
    target.daifuDetialTvFpLeixing = null;
    target.txjfBiaotikuang = null;
    target.labelExpandGroupZoqu = null;
    target.jiantouDoahangZiti = null;
    target.rvZiqiOrShohuo = null;
    target.llIsCommpanyFpShuihao = null;
    target.textView2Daifu = null;
    target.txjfFanhuiXiugai = null;
    target.swipDaifu = null;
    target.daifuDeialOrderGz = null;

    // Each listener's anonymous class captures target, so removing the listeners stops the views
    // from keeping the target reachable.
    daifuDeialTvClickZhankaiView.setOnClickListener(null);
    daifuDeialTvClickZhankaiView = null;
    daifuDetialTelDistrimentView.setOnClickListener(null);
    daifuDetialTelDistrimentView = null;
    daifuDeialGoZhifuView.setOnClickListener(null);
    daifuDeialGoZhifuView = null;
    rvZiqiOrShohuoView.setOnClickListener(null);
    rvZiqiOrShohuoView = null;
    llIsCommpanyFpShuihaoView.setOnClickListener(null);
    llIsCommpanyFpShuihaoView = null;
    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;
    daifuDeialOrderGzView.setOnClickListener(null);
    daifuDeialOrderGzView = null;

    // Cleared last, so a later unbind() hits the guard above.
    this.target = null;
  }
}

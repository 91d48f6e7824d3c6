/*
 * Connects a DtialziquActivity to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each required view under source by resource id, casts it to the field's
 * type and stores it in the matching target field. Seven of those views also get a click listener
 * that forwards every click to target.oncklick. Those seven views are also kept in private fields,
 * so unbind can remove their listeners after it has nulled every target field. Construct once per
 * source view, call unbind at most once, and do not read the target's view fields after unbind.
 */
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
 * Any T that extends DtialziquActivity can be bound here. Every field written below is assigned
 * directly, so each must be reachable from this package.
 */
public class DtialziquActivity_ViewBinding<T extends DtialziquActivity> implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind sets it to null, and that
   * null is how a second unbind is detected.
   */
  protected T target;

  /**
   * These hold the seven clickable views, kept so unbind can remove their listeners. Each is set
   * once in the constructor and nulled in unbind.
   */
  private View daifuDeialTvClickZhankaiView;

  private View daifuDetialTelDistrimentView;

  private View daifuDeialGoZhifuView;

  private View rvZiqiOrShohuoView;

  private View llIsCommpanyFpShuihaoView;

  private View txjfFanhuiXiugaiView;

  private View daifuDeialOrderGzView;

  /**
   * Must run on the main thread. Lookups search source, not the activity, so source must contain
   * every id used here. A missing id makes findRequiredView throw IllegalStateException naming the
   * quoted field, and a view of another class makes castView throw. In either case, fields
   * assigned before the failure stay set.
   */
  @UiThread
  public DtialziquActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch slot reused for each clickable view. It holds the uncast View so the same object
    // can be cast into the target field, saved for unbind and given a listener.
    View view;
    target.txjf_back_activity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjf_titile_content = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.daifu_detial_tv_company_name_tv = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_company_name_tv, "field 'daifuDetialTvCompanyNameTv'", TextView.class);
    target.recived_tv_click = Utils.findRequiredViewAsType(source, R.id.recived_tv_click, "field 'recivedTvClick'", ImageView.class);
    target.label_expand_group = Utils.findRequiredViewAsType(source, R.id.label_expand_group, "field 'labelExpandGroup'", LinearLayout.class);
    // Clickable views take three steps in this order: find as a plain View, cast into the target
    // field, then save the raw reference. Skipping the save would leave unbind unable to clear
    // this listener.
    view = Utils.findRequiredView(source, R.id.daifu_deial_tv_click_zhankai, "field 'daifuDeialTvClickZhankai' and method 'oncklick'");
    target.daifu_deial_tv_click_zhankai = Utils.castView(view, R.id.daifu_deial_tv_click_zhankai, "field 'daifuDeialTvClickZhankai'", TextView.class);
    daifuDeialTvClickZhankaiView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that comes before its shared enabled
    // flag is reset by a main-thread post after the previous click. That flag is shared by all its
    // instances, so two of these views cannot both fire in the same tick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickables call the same oncklick, and the view p0 is the only thing it
        // receives to tell them apart.
        target.oncklick(p0);
      }
    });
    target.daifu_deial_ll_click_zhankai = Utils.findRequiredViewAsType(source, R.id.daifu_deial_ll_click_zhankai, "field 'daifuDeialLlClickZhankai'", RelativeLayout.class);
    target.daifu_detial_tv_on_line_zhifu_mothed = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_on_line_zhifu_mothed, "field 'daifuDetialTvOnLineZhifuMothed'", TextView.class);
    target.daifu_detial_tv_youhuiquan_value = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_youhuiquan_value, "field 'daifuDetialTvYouhuiquanValue'", TextView.class);
    target.daifu_detial_tv_post_mothed = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_post_mothed, "field 'daifuDetialTvPostMothed'", TextView.class);
    target.daifu_detial_ziti_time = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_time, "field 'daifuDetialZitiTime'", TextView.class);
    target.daifu_detial_ziti_address = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_address, "field 'daifuDetialZitiAddress'", TextView.class);
    target.daifu_detial_ll_or_ziti = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_or_ziti, "field 'daifuDetialLlOrZiti'", LinearLayout.class);
    target.daifu_detial_peisong_monery = Utils.findRequiredViewAsType(source, R.id.daifu_detial_peisong_monery, "field 'daifuDetialPeisongMonery'", TextView.class);
    target.daifu_detial_peisong_jiaji_feiyong = Utils.findRequiredViewAsType(source, R.id.daifu_detial_peisong_jiaji_feiyong, "field 'daifuDetialPeisongJiajiFeiyong'", TextView.class);
    target.daifu_detial_ll_or_peisong = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_or_peisong, "field 'daifuDetialLlOrPeisong'", LinearLayout.class);
    target.daifu_detial_total_money = Utils.findRequiredViewAsType(source, R.id.daifu_detial_total_money, "field 'daifuDetialTotalMoney'", TextView.class);
    target.daifu_detial_order_number = Utils.findRequiredViewAsType(source, R.id.daifu_detial_order_number, "field 'daifuDetialOrderNumber'", TextView.class);
    target.daifu_detial_tv_make_order_time = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_make_order_time, "field 'daifuDetialTvMakeOrderTime'", TextView.class);
    target.daifu_detial_tv_fukuan_time = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fukuan_time, "field 'daifuDetialTvFukuanTime'", TextView.class);
    target.daifu_detial_tv_peizhu = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_peizhu, "field 'daifuDetialTvPeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment' and method 'oncklick'");
    target.daifu_detial_tel_distriment = Utils.castView(view, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment'", TextView.class);
    daifuDetialTelDistrimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifu_deial_go_zhifu, "field 'daifuDeialGoZhifu' and method 'oncklick'");
    // The class literal must match the element's class in the layout. This one and
    // daifu_deial_order_gz are Button, while the other clickables are TextView, LinearLayout or
    // RelativeLayout.
    target.daifu_deial_go_zhifu = Utils.castView(view, R.id.daifu_deial_go_zhifu, "field 'daifuDeialGoZhifu'", Button.class);
    daifuDeialGoZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.noorder_muy = Utils.findRequiredViewAsType(source, R.id.noorder_muy, "field 'noorderMuy'", ImageView.class);
    target.tv_no_order_tishi = Utils.findRequiredViewAsType(source, R.id.tv_no_order_tishi, "field 'tvNoOrderTishi'", TextView.class);
    target.tv_tvtvtv = Utils.findRequiredViewAsType(source, R.id.tv_tvtvtv, "field 'tvTvtvtv'", TextView.class);
    // Bound with findRequiredView alone and no cast, so red_line_1 accepts whatever view class the
    // layout uses for that id.
    target.red_line_1 = Utils.findRequiredView(source, R.id.red_line_1, "field 'redLine1'");
    target.red_ll_like = Utils.findRequiredViewAsType(source, R.id.red_ll_like, "field 'redLlLike'", LinearLayout.class);
    target.red_ll_like2 = Utils.findRequiredViewAsType(source, R.id.red_ll_like2, "field 'redLlLike2'", RelativeLayout.class);
    target.rv_cai_i_like_you = Utils.findRequiredViewAsType(source, R.id.rv_cai_i_like_you, "field 'rvCaiILikeYou'", RecyclerView.class);
    target.yiyiyi = Utils.findRequiredViewAsType(source, R.id.yiyiyi, "field 'yiyiyi'", RelativeLayout.class);
    // Here the field is camelCase while the id uses underscores. This line is the only link
    // between them, so renaming either means editing it.
    target.pullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
    target.daifu_detial_tv_chengjiao_time = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_chengjiao_time, "field 'daifuDetialTvChengjiaoTime'", TextView.class);
    target.daifu_detial_custom_listview = Utils.findRequiredViewAsType(source, R.id.daifu_detial_custom_listview, "field 'daifuDetialCustomListview'", MyListView.class);
    target.daifu_detial_count_down_time = Utils.findRequiredViewAsType(source, R.id.daifu_detial_count_down_time, "field 'daifuDetialCountDownTime'", TextView.class);
    target.daifu_detial_tv_fp_taitou = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_taitou, "field 'daifuDetialTvFpTaitou'", TextView.class);
    target.daifu_detial_tv_fp_shuihao = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_shuihao, "field 'daifuDetialTvFpShuihao'", TextView.class);
    target.daifu_detial_ll_is_fp = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ll_is_fp, "field 'daifuDetialLlIsFp'", LinearLayout.class);
    target.blck_tv_conntent_daifu = Utils.findRequiredViewAsType(source, R.id.blck_tv_conntent_daifu, "field 'blckTvConntentDaifu'", TextView.class);
    target.daifu_detial_goods_number_and_allprice = Utils.findRequiredViewAsType(source, R.id.daifu_detial_goods_number_and_allprice, "field 'daifuDetialGoodsNumberAndAllprice'", TextView.class);
    target.ziqu_or_shouhuo_tv_address = Utils.findRequiredViewAsType(source, R.id.ziqu_or_shouhuo_tv_address, "field 'ziquOrShouhuoTvAddress'", TextView.class);
    target.fukuan_time_rv = Utils.findRequiredViewAsType(source, R.id.fukuan_time_rv, "field 'fukuanTimeRv'", RelativeLayout.class);
    target.daifu_detial_ziti_tel = Utils.findRequiredViewAsType(source, R.id.daifu_detial_ziti_tel, "field 'daifuDetialZitiTel'", TextView.class);
    target.rv_chengjiaoshijian_daizhifu = Utils.findRequiredViewAsType(source, R.id.rv_chengjiaoshijian_daizhifu, "field 'rvChengjiaoshijianDaizhifu'", RelativeLayout.class);
    target.daifu_detial_tv_fp_leixing = Utils.findRequiredViewAsType(source, R.id.daifu_detial_tv_fp_leixing, "field 'daifuDetialTvFpLeixing'", TextView.class);
    target.txjf_biaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
    target.label_expand_group_zoqu = Utils.findRequiredViewAsType(source, R.id.label_expand_group_zoqu, "field 'labelExpandGroupZoqu'", LinearLayout.class);
    target.jiantou_doahang_ziti = Utils.findRequiredViewAsType(source, R.id.jiantou_doahang_ziti, "field 'jiantouDoahangZiti'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_ziqi_or_shohuo, "field 'rvZiqiOrShohuo' and method 'oncklick'");
    target.rv_ziqi_or_shohuo = Utils.castView(view, R.id.rv_ziqi_or_shohuo, "field 'rvZiqiOrShohuo'", LinearLayout.class);
    rvZiqiOrShohuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_commpany_fp_shuihao, "field 'llIsCommpanyFpShuihao' and method 'oncklick'");
    target.ll_is_commpany_fp_shuihao = Utils.castView(view, R.id.ll_is_commpany_fp_shuihao, "field 'llIsCommpanyFpShuihao'", LinearLayout.class);
    llIsCommpanyFpShuihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // The quoted description is used only in the exception text for a missing or mistyped view. It
    // does not affect which field is assigned.
    target.textView2_daifu111 = Utils.findRequiredViewAsType(source, R.id.textView2_daifu111, "field 'textView2Daifu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'oncklick'");
    target.txjf_fanhui_xiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.swip_daifu = Utils.findRequiredViewAsType(source, R.id.swip_daifu, "field 'swipDaifu'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.daifu_deial_order_gz, "field 'daifuDeialOrderGz' and method 'oncklick'");
    target.daifu_deial_order_gz = Utils.castView(view, R.id.daifu_deial_order_gz, "field 'daifuDeialOrderGz'", Button.class);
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
    // Read into a local before this.target is cleared on the method's last line.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here. A field added to the constructor must
    // also be added to this list, or the activity keeps holding that view after unbind.
    target.txjf_back_activity = null;
    target.txjf_titile_content = null;
    target.daifu_detial_tv_company_name_tv = null;
    target.recived_tv_click = null;
    target.label_expand_group = null;
    target.daifu_deial_tv_click_zhankai = null;
    target.daifu_deial_ll_click_zhankai = null;
    target.daifu_detial_tv_on_line_zhifu_mothed = null;
    target.daifu_detial_tv_youhuiquan_value = null;
    target.daifu_detial_tv_post_mothed = null;
    target.daifu_detial_ziti_time = null;
    target.daifu_detial_ziti_address = null;
    target.daifu_detial_ll_or_ziti = null;
    target.daifu_detial_peisong_monery = null;
    target.daifu_detial_peisong_jiaji_feiyong = null;
    target.daifu_detial_ll_or_peisong = null;
    target.daifu_detial_total_money = null;
    target.daifu_detial_order_number = null;
    target.daifu_detial_tv_make_order_time = null;
    target.daifu_detial_tv_fukuan_time = null;
    target.daifu_detial_tv_peizhu = null;
    target.daifu_detial_tel_distriment = null;
    target.daifu_deial_go_zhifu = null;
    target.noorder_muy = null;
    target.tv_no_order_tishi = null;
    target.tv_tvtvtv = null;
    target.red_line_1 = null;
    target.red_ll_like = null;
    target.red_ll_like2 = null;
    target.rv_cai_i_like_you = null;
    target.yiyiyi = null;
    target.pullRefreshScrollview = null;
    target.daifu_detial_tv_chengjiao_time = null;
    target.daifu_detial_custom_listview = null;
    target.daifu_detial_count_down_time = null;
    target.daifu_detial_tv_fp_taitou = null;
    target.daifu_detial_tv_fp_shuihao = null;
    target.daifu_detial_ll_is_fp = null;
    target.blck_tv_conntent_daifu = null;
    target.daifu_detial_goods_number_and_allprice = null;
    target.ziqu_or_shouhuo_tv_address = null;
    target.fukuan_time_rv = null;
    target.daifu_detial_ziti_tel = null;
    target.rv_chengjiaoshijian_daizhifu = null;
    target.daifu_detial_tv_fp_leixing = null;
    target.txjf_biaotikuang = null;
    target.label_expand_group_zoqu = null;
    target.jiantou_doahang_ziti = null;
    target.rv_ziqi_or_shohuo = null;
    target.ll_is_commpany_fp_shuihao = null;
    target.textView2_daifu111 = null;
    target.txjf_fanhui_xiugai = null;
    target.swip_daifu = null;
    target.daifu_deial_order_gz = null;

    // Listener removal uses the saved references rather than the target fields, because those
    // fields were nulled just above. Each call drops the anonymous listener that captured target,
    // breaking the view-to-activity link.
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

    // Cleared last. Its null value is what makes a second unbind throw at the check above.
    this.target = null;
  }
}

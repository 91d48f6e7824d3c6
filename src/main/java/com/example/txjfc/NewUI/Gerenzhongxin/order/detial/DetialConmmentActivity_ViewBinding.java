/*
 * Attaches the views of one layout to fields of a DetialConmmentActivity and sends clicks on nine
 * of those views to its single oncklick method, then reverses all of it in unbind. The constructor
 * finds each view in the source hierarchy by resource id. It casts the view to the type the target
 * field expects. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. Call unbind exactly once after construction: it nulls every field the constructor
 * set on the target, detaches the nine listeners and drops the target, so a second call throws.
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

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type parameter lets this binder serve DetialConmmentActivity or any subclass of it without
 * casts. Creating an instance performs the whole binding, and unbind is the only way to undo it.
 */
public class DetialConmmentActivity_ViewBinding<T extends DetialConmmentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the nine view fields holds a view that received a click listener. The reference exists
   * so unbind can clear that listener without looking the view up again.
   */
  private View view2131231061;

  private View view2131233488;

  private View view2131233133;

  private View view2131231074;

  private View view2131231060;

  private View view2131230902;

  private View view2131231077;

  private View view2131231094;

  private View view2131233024;

  /**
   * Must run on the main thread, because it reads the view tree and installs listeners. Each
   * quoted string only describes the binding, and it is used in the error when a required view is
   * missing or has the wrong class, so a layout without any one of these ids makes construction
   * fail.
   */
  @UiThread
  public DetialConmmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view. Fetching the view untyped first lets the same object both
    // fill the typed field and carry the listener, without a second lookup.
    View view;
    target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    target.detialCommentTvCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_company_name_tv, "field 'detialCommentTvCompanyNameTv'", TextView.class);
    target.detialCommentRecivedTvClick = Utils.findRequiredViewAsType(source, R.id.detial_comment_recived_tv_click, "field 'detialCommentRecivedTvClick'", ImageView.class);
    // Every clickable binding follows the same four steps: find untyped, cast into the target
    // field, remember the view in a binder field, attach the listener. The cast comes before the
    // listener, so a view of the wrong class fails before any listener is installed.
    view = Utils.findRequiredView(source, R.id.detial_comment_label_expand_group, "field 'detialCommentLabelExpandGroup' and method 'oncklick'");
    target.detialCommentLabelExpandGroup = Utils.castView(view, R.id.detial_comment_label_expand_group, "field 'detialCommentLabelExpandGroup'", LinearLayout.class);
    view2131231061 = view;
    // A debouncing listener drops a further tap that arrives before its re-enable step, posted to
    // the main thread, has run. A rapid double tap therefore reaches oncklick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target. The listener keeps its own hold
        // on the target, which is released only when unbind removes the listener from the view.
        target.oncklick(p0);
      }
    });
    // The field's declared type is the project's MyListView, so a plain ListView at this id fails
    // the cast.
    target.detialCommentCustomListview = Utils.findRequiredViewAsType(source, R.id.detial_comment_custom_listview, "field 'detialCommentCustomListview'", MyListView.class);
    // This text view is clickable, but the detialCommentLlClickZhankai layout bound just after it
    // is not, so only taps on the text reach oncklick.
    view = Utils.findRequiredView(source, R.id.detial_comment_tv_click_zhankai, "field 'detialCommentTvClickZhankai' and method 'oncklick'");
    target.detialCommentTvClickZhankai = Utils.castView(view, R.id.detial_comment_tv_click_zhankai, "field 'detialCommentTvClickZhankai'", TextView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // Bound for display only. Any show or hide logic for this layout lives in the activity, not
    // here.
    target.detialCommentLlClickZhankai = Utils.findRequiredViewAsType(source, R.id.detial_comment_ll_click_zhankai, "field 'detialCommentLlClickZhankai'", RelativeLayout.class);
    target.detialCommentTvOnLineZhifuMothed = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_on_line_zhifu_mothed, "field 'detialCommentTvOnLineZhifuMothed'", TextView.class);
    target.detialCommentTvYouhuiquanValue = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_youhuiquan_value, "field 'detialCommentTvYouhuiquanValue'", TextView.class);
    target.detialCommentTvPostMothed = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_post_mothed, "field 'detialCommentTvPostMothed'", TextView.class);
    target.detialCommentZitiTime = Utils.findRequiredViewAsType(source, R.id.detial_comment_ziti_time, "field 'detialCommentZitiTime'", TextView.class);
    target.detialCommentZitiAddress = Utils.findRequiredViewAsType(source, R.id.detial_comment_ziti_address, "field 'detialCommentZitiAddress'", TextView.class);
    target.detialCommentLlOrZiti = Utils.findRequiredViewAsType(source, R.id.detial_comment_ll_or_ziti, "field 'detialCommentLlOrZiti'", LinearLayout.class);
    target.detialCommentPeisongMonery = Utils.findRequiredViewAsType(source, R.id.detial_comment_peisong_monery, "field 'detialCommentPeisongMonery'", TextView.class);
    target.detialCommentPeisongJiajiFeiyong = Utils.findRequiredViewAsType(source, R.id.detial_comment_peisong_jiaji_feiyong, "field 'detialCommentPeisongJiajiFeiyong'", TextView.class);
    target.detialCommentLlOrPeisong = Utils.findRequiredViewAsType(source, R.id.detial_comment_ll_or_peisong, "field 'detialCommentLlOrPeisong'", LinearLayout.class);
    target.detialCommentTotalMoney = Utils.findRequiredViewAsType(source, R.id.detial_comment_total_money, "field 'detialCommentTotalMoney'", TextView.class);
    target.ddetialCommentOrderNumber = Utils.findRequiredViewAsType(source, R.id.ddetial_comment_order_number, "field 'ddetialCommentOrderNumber'", TextView.class);
    target.detialCommentTvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_make_order_time, "field 'detialCommentTvMakeOrderTime'", TextView.class);
    target.detialCommentTvFukuanTime = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_fukuan_time, "field 'detialCommentTvFukuanTime'", TextView.class);
    target.detialCommentTvChengjiaoTime = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_chengjiao_time, "field 'detialCommentTvChengjiaoTime'", TextView.class);
    target.detialCommentTvFpTaitou = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_fp_taitou, "field 'detialCommentTvFpTaitou'", TextView.class);
    target.detialCommentTvFpShuihao = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_fp_shuihao, "field 'detialCommentTvFpShuihao'", TextView.class);
    target.detialCommentLlIsFp = Utils.findRequiredViewAsType(source, R.id.detial_comment_ll_is_fp, "field 'detialCommentLlIsFp'", LinearLayout.class);
    target.detialCommentTvPeizhu = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_peizhu, "field 'detialCommentTvPeizhu'", TextView.class);
    // Like the other clickable views, this one gets no handler of its own. oncklick must tell it
    // apart by the view it receives, so it must check the view's id.
    view = Utils.findRequiredView(source, R.id.detial_comment_tel_distriment, "field 'detialCommentTelDistriment' and method 'oncklick'");
    target.detialCommentTelDistriment = Utils.castView(view, R.id.detial_comment_tel_distriment, "field 'detialCommentTelDistriment'", TextView.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // Stored as a Button, so the layout must declare a Button or a subclass at this id.
    view = Utils.findRequiredView(source, R.id.detial_comment_go_zhifu, "field 'detialCommentGoZhifu' and method 'oncklick'");
    target.detialCommentGoZhifu = Utils.castView(view, R.id.detial_comment_go_zhifu, "field 'detialCommentGoZhifu'", Button.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.detialCommentNoorderMuy = Utils.findRequiredViewAsType(source, R.id.detial_comment_noorder_muy, "field 'detialCommentNoorderMuy'", ImageView.class);
    target.detialCommentTvNoOrderTishi = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_no_order_tishi, "field 'detialCommentTvNoOrderTishi'", TextView.class);
    target.detialCommentTvTvtvtv = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_tvtvtv, "field 'detialCommentTvTvtvtv'", TextView.class);
    // Uses the untyped lookup with no cast, so whatever view class sits at red_line_1 is accepted
    // as is.
    target.redLine1 = Utils.findRequiredView(source, R.id.red_line_1, "field 'redLine1'");
    target.detialCommentRedLlLike = Utils.findRequiredViewAsType(source, R.id.detial_comment_red_ll_like, "field 'detialCommentRedLlLike'", LinearLayout.class);
    target.detialCommentRedLlLike2 = Utils.findRequiredViewAsType(source, R.id.detial_comment_red_ll_like2, "field 'detialCommentRedLlLike2'", RelativeLayout.class);
    target.detialCommentRvCaiILikeYou = Utils.findRequiredViewAsType(source, R.id.detial_comment_rv_cai_i_like_you, "field 'detialCommentRvCaiILikeYou'", RecyclerView.class);
    target.detialCommentYiyiyi = Utils.findRequiredViewAsType(source, R.id.detial_comment_yiyiyi, "field 'detialCommentYiyiyi'", RelativeLayout.class);
    // The field type comes from the pull-to-refresh library, so the layout must use that library's
    // scroll view at this id.
    target.detialCommentPullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.detial_comment_pull_refresh_scrollview, "field 'detialCommentPullRefreshScrollview'", PullToRefreshScrollView.class);
    target.detialCommentTvFpLeixing = Utils.findRequiredViewAsType(source, R.id.detial_comment_tv_fp_leixing, "field 'detialCommentTvFpLeixing'", TextView.class);
    target.llIsCommanyComment = Utils.findRequiredViewAsType(source, R.id.ll_is_commany_comment, "field 'llIsCommanyComment'", LinearLayout.class);
    target.blckTvConentComment = Utils.findRequiredViewAsType(source, R.id.blck_tv_conent_comment, "field 'blckTvConentComment'", TextView.class);
    target.goodsPriceAndNumber = Utils.findRequiredViewAsType(source, R.id.goods_price_and_number, "field 'goodsPriceAndNumber'", TextView.class);
    target.detialCommentZitiTel = Utils.findRequiredViewAsType(source, R.id.detial_comment_ziti_tel, "field 'detialCommentZitiTel'", TextView.class);
    target.tvZitiShouhuoGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tv_ziti_shouhuo_goods_address, "field 'tvZitiShouhuoGoodsAddress'", TextView.class);
    target.rvXiaofeiGoneVisible = Utils.findRequiredViewAsType(source, R.id.rv_xiaofei_gone_visible, "field 'rvXiaofeiGoneVisible'", RelativeLayout.class);
    target.rvChengjiaoshijian = Utils.findRequiredViewAsType(source, R.id.rv_chengjiaoshijian, "field 'rvChengjiaoshijian'", RelativeLayout.class);
    target.rvTimeFinsihZhifu = Utils.findRequiredViewAsType(source, R.id.rv_time_finsih_zhifu, "field 'rvTimeFinsihZhifu'", RelativeLayout.class);
    target.ivDaohangZiqu = Utils.findRequiredViewAsType(source, R.id.iv_daohang_ziqu, "field 'ivDaohangZiqu'", ImageView.class);
    // The clickable view here is the LinearLayout, not the ivDaohangZiqu image bound just before,
    // so taps anywhere in the layout reach oncklick.
    view = Utils.findRequiredView(source, R.id.ziqu_rv_doahang, "field 'ziquRvDoahang' and method 'oncklick'");
    target.ziquRvDoahang = Utils.castView(view, R.id.ziqu_rv_doahang, "field 'ziquRvDoahang'", LinearLayout.class);
    view2131233488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.ziquJiezhishijian = Utils.findRequiredViewAsType(source, R.id.ziqu_jiezhishijian, "field 'ziquJiezhishijian'", TextView.class);
    target.yyTime = Utils.findRequiredViewAsType(source, R.id.yy_time, "field 'yyTime'", TextView.class);
    target.rvYuyueTimeComment = Utils.findRequiredViewAsType(source, R.id.rv_yuyue_time_comment, "field 'rvYuyueTimeComment'", RelativeLayout.class);
    target.daiCommentTvTishi = Utils.findRequiredViewAsType(source, R.id.dai_comment_tv_tishi, "field 'daiCommentTvTishi'", TextView.class);
    // Both the nested scroll view and the swipe refresh layout are bound, and neither gets a
    // listener here. Refresh and scroll handling must be wired by the activity itself.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.swipeFreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_fresh_layout, "field 'swipeFreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.detial_conmment_order_gz, "field 'detialConmmentOrderGz' and method 'oncklick'");
    target.detialConmmentOrderGz = Utils.castView(view, R.id.detial_conmment_order_gz, "field 'detialConmmentOrderGz'", Button.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // A Button at this id is required, as with the other clickable Buttons.
    view = Utils.findRequiredView(source, R.id.tuikuan_comment_1, "field 'tuikuanComment1' and method 'oncklick'");
    target.tuikuanComment1 = Utils.castView(view, R.id.tuikuan_comment_1, "field 'tuikuanComment1'", Button.class);
    view2131233024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    target.commentWlOrderTvNumberSn = Utils.findRequiredViewAsType(source, R.id.comment_wl_order_tv_number_sn, "field 'commentWlOrderTvNumberSn'", TextView.class);
    target.commentWlOrderJiantou = Utils.findRequiredViewAsType(source, R.id.comment_wl_order_jiantou, "field 'commentWlOrderJiantou'", ImageView.class);
    // The arrow image and the order number text above are display-only bindings. Only the
    // surrounding layout takes clicks.
    view = Utils.findRequiredView(source, R.id.comment_wl_order_ll, "field 'commentWlOrderLl' and method 'oncklick'");
    target.commentWlOrderLl = Utils.castView(view, R.id.comment_wl_order_ll, "field 'commentWlOrderLl'", LinearLayout.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
    // This view gets a click listener but no field on the target, so the binder field assigned
    // next is the only place that references it.
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "method 'oncklick'");
    view2131233133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncklick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners below stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can be nulled through it. this.target is cleared only
    // at the very end.
    T target = this.target;
    // Makes a second unbind, or an unbind after a failed clear, fail loudly instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor filled, in the same order. Any activity code that runs
    // after unbind and touches these fields will meet null.
    target.txjfBackActivity = null;
    target.txjfTitileContent = null;
    target.detialCommentTvCompanyNameTv = null;
    target.detialCommentRecivedTvClick = null;
    target.detialCommentLabelExpandGroup = null;
    target.detialCommentCustomListview = null;
    target.detialCommentTvClickZhankai = null;
    target.detialCommentLlClickZhankai = null;
    target.detialCommentTvOnLineZhifuMothed = null;
    target.detialCommentTvYouhuiquanValue = null;
    target.detialCommentTvPostMothed = null;
    target.detialCommentZitiTime = null;
    target.detialCommentZitiAddress = null;
    target.detialCommentLlOrZiti = null;
    target.detialCommentPeisongMonery = null;
    target.detialCommentPeisongJiajiFeiyong = null;
    target.detialCommentLlOrPeisong = null;
    target.detialCommentTotalMoney = null;
    target.ddetialCommentOrderNumber = null;
    target.detialCommentTvMakeOrderTime = null;
    target.detialCommentTvFukuanTime = null;
    target.detialCommentTvChengjiaoTime = null;
    target.detialCommentTvFpTaitou = null;
    target.detialCommentTvFpShuihao = null;
    target.detialCommentLlIsFp = null;
    target.detialCommentTvPeizhu = null;
    target.detialCommentTelDistriment = null;
    target.detialCommentGoZhifu = null;
    target.detialCommentNoorderMuy = null;
    target.detialCommentTvNoOrderTishi = null;
    target.detialCommentTvTvtvtv = null;
    target.redLine1 = null;
    target.detialCommentRedLlLike = null;
    target.detialCommentRedLlLike2 = null;
    target.detialCommentRvCaiILikeYou = null;
    target.detialCommentYiyiyi = null;
    target.detialCommentPullRefreshScrollview = null;
    target.detialCommentTvFpLeixing = null;
    target.llIsCommanyComment = null;
    target.blckTvConentComment = null;
    target.goodsPriceAndNumber = null;
    target.detialCommentZitiTel = null;
    target.tvZitiShouhuoGoodsAddress = null;
    target.rvXiaofeiGoneVisible = null;
    target.rvChengjiaoshijian = null;
    target.rvTimeFinsihZhifu = null;
    target.ivDaohangZiqu = null;
    target.ziquRvDoahang = null;
    target.ziquJiezhishijian = null;
    target.yyTime = null;
    target.rvYuyueTimeComment = null;
    target.daiCommentTvTishi = null;
    target.scrollview = null;
    target.swipeFreshLayout = null;
    target.detialConmmentOrderGz = null;
    target.tuikuanComment1 = null;
    target.commentWlOrderTvNumberSn = null;
    target.commentWlOrderJiantou = null;
    target.commentWlOrderLl = null;

    // Removing each listener breaks the link from the view back to the target captured in its
    // anonymous listener. Nulling the binder field then drops the binder's own hold on the view.
    // The nine pairs match the nine listeners set in the constructor.
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131233488.setOnClickListener(null);
    view2131233488 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131233024.setOnClickListener(null);
    view2131233024 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    // This view never had a target field, so clearing its listener here is the only cleanup it
    // gets.
    view2131233133.setOnClickListener(null);
    view2131233133 = null;

    // Done last, so that once this line runs the check at the top rejects any further unbind call.
    this.target = null;
  }
}

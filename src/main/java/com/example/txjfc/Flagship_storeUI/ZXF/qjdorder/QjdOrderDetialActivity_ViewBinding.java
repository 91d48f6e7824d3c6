/*
 * Binds the views of QjdOrderDetialActivity's layout into the activity's fields and sends clicks
 * on nine of those views to the activity's onclick(View). The constructor looks up each view by
 * resource id under the given root, checks its class, and stores it on the target. It also keeps
 * each clickable view in a private field of its own, so unbind() can detach that view's listener
 * later. unbind() works once: afterwards every bound field on the activity is null, the binding
 * holds no references, and a second call throws.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;

/**
 * The type parameter lets a subclass of QjdOrderDetialActivity use this binding and keep its own
 * type in target.
 */
public class QjdOrderDetialActivity_ViewBinding<T extends QjdOrderDetialActivity> implements Unbinder {
    /**
     * The activity being bound. The constructor sets it, and unbind() resets it to null, which is
     * how a repeated unbind() call is detected.
     */
    protected T target;

    /**
     * Each clickable view is held here as well as on the target, because unbind() nulls the
     * target's fields before it removes the listeners and needs these references to do that.
     */
    private View viewQjdTxjfBackActivity;

    private View viewQjdBottomSureShouGoods;

    private View viewQjdBottomFk;

    private View viewQjdBottomFkCancale;

    private View viewQjdLlShop;

    private View viewDaifuDetialTelDistriment;

    private View viewQjdBottomComment;

    private View viewQjdBottomCancle;

    private View viewQjdLlWls;

    /**
     * Looks up every view the activity needs from source, normally the activity's content view. If
     * an id is missing from the layout, findRequiredView throws an IllegalStateException that
     * includes the description string. If a view has the wrong class, castView throws. So the
     * layout and these lookups must change together.
     */
    @UiThread
    public QjdOrderDetialActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The variable view is reused for each clickable lookup. Each clickable view is found,
        // cast onto the target field, remembered in a private field, and given a listener, in that
        // order.
        View view;
        // The description names both the field and the onclick method, so a failure message shows
        // which binding needed the missing view.
        view = Utils.findRequiredView(source, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity' and method 'onclick'");
        target.qjdTxjfBackActivity = Utils.castView(view, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity'", RelativeLayout.class);
        viewQjdTxjfBackActivity = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has
        // re-enabled clicking after the previous one, so a fast double tap calls onclick only
        // once. target is final so this anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine clickable views call this same onclick and pass the clicked view, so
                // the activity can only tell them apart by that argument.
                target.onclick(v);
            }
        });
        // Views with no click handler are found and type-checked in one step. They are stored only
        // on the target, because there is no listener for unbind() to remove.
        target.qjdTxjfTitileContent = Utils.findRequiredViewAsType(source, R.id.qjd_txjf_titile_content, "field 'qjdTxjfTitileContent'", TextView.class);
        target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
        target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
        target.tvTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time_count_down, "field 'tvTimeCountDown'", TextView.class);
        target.qjdImgDaifukuanRad = Utils.findRequiredViewAsType(source, R.id.qjd_img_daifukuan_rad, "field 'qjdImgDaifukuanRad'", ImageView.class);
        target.qjdImgDaifukuanGray = Utils.findRequiredViewAsType(source, R.id.qjd_img_daifukuan_gray, "field 'qjdImgDaifukuanGray'", ImageView.class);
        target.qjdDaifahuoImgRed = Utils.findRequiredViewAsType(source, R.id.qjd_daifahuo_img_red, "field 'qjdDaifahuoImgRed'", ImageView.class);
        target.qjdDaifahuoImgGray = Utils.findRequiredViewAsType(source, R.id.qjd_daifahuo_img_gray, "field 'qjdDaifahuoImgGray'", ImageView.class);
        target.qjdDaishouhuoImgGray = Utils.findRequiredViewAsType(source, R.id.qjd_daishouhuo_img_gray, "field 'qjdDaishouhuoImgGray'", ImageView.class);
        target.qjdDaishouhuoImgRed = Utils.findRequiredViewAsType(source, R.id.qjd_daishouhuo_img_red, "field 'qjdDaishouhuoImgRed'", ImageView.class);
        target.qjdJiaoyisuccessImgRed = Utils.findRequiredViewAsType(source, R.id.qjd_jiaoyisuccess_img_red, "field 'qjdJiaoyisuccessImgRed'", ImageView.class);
        target.qjdJiaoyisuccessImgGray = Utils.findRequiredViewAsType(source, R.id.qjd_jiaoyisuccess_img_gray, "field 'qjdJiaoyisuccessImgGray'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.qjd_bottom_sure_shou_goods, "field 'qjdBottomSureShouGoods' and method 'onclick'");
        target.qjdBottomSureShouGoods = Utils.castView(view, R.id.qjd_bottom_sure_shou_goods, "field 'qjdBottomSureShouGoods'", ImageView.class);
        viewQjdBottomSureShouGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qjd_bottom_fk, "field 'qjdBottomFk' and method 'onclick'");
        target.qjdBottomFk = Utils.castView(view, R.id.qjd_bottom_fk, "field 'qjdBottomFk'", ImageView.class);
        viewQjdBottomFk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qjd_bottom_fk_cancale, "field 'qjdBottomFkCancale' and method 'onclick'");
        target.qjdBottomFkCancale = Utils.castView(view, R.id.qjd_bottom_fk_cancale, "field 'qjdBottomFkCancale'", ImageView.class);
        viewQjdBottomFkCancale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // MyListView is the project's own list class; if the view with this id is of any other
        // class, this lookup throws.
        target.qjdOrderXrGoodsAdapter = Utils.findRequiredViewAsType(source, R.id.qjd_order_xr_goods_adapter, "field 'qjdOrderXrGoodsAdapter'", MyListView.class);
        // A LinearLayout used as a click target: clicking it calls onclick with this layout as the
        // view, not with one of its children.
        view = Utils.findRequiredView(source, R.id.qjd_ll_shop, "field 'qjdLlShop' and method 'onclick'");
        target.qjdLlShop = Utils.castView(view, R.id.qjd_ll_shop, "field 'qjdLlShop'", LinearLayout.class);
        viewQjdLlShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.qjdTvFlashShopName = Utils.findRequiredViewAsType(source, R.id.qjd_tv_flash_shop_name, "field 'qjdTvFlashShopName'", TextView.class);
        target.orderDetialTv111 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_111, "field 'orderDetialTv111'", TextView.class);
        target.orderDetialTc222 = Utils.findRequiredViewAsType(source, R.id.order_detial_tc_222, "field 'orderDetialTc222'", TextView.class);
        target.orderDetialTv333 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_333, "field 'orderDetialTv333'", TextView.class);
        target.orderDetialTv444 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_444, "field 'orderDetialTv444'", TextView.class);
        target.orderDetialTime111 = Utils.findRequiredViewAsType(source, R.id.order_detial_time_111, "field 'orderDetialTime111'", TextView.class);
        target.orderDetialTime222 = Utils.findRequiredViewAsType(source, R.id.order_detial_time_222, "field 'orderDetialTime222'", TextView.class);
        target.orderDetialTime333 = Utils.findRequiredViewAsType(source, R.id.order_detial_time_333, "field 'orderDetialTime333'", TextView.class);
        target.qjdOrderDetialBeizhu = Utils.findRequiredViewAsType(source, R.id.qjd_order_detial_beizhu, "field 'qjdOrderDetialBeizhu'", TextView.class);
        target.qjdTvShouhuorenNameTel = Utils.findRequiredViewAsType(source, R.id.qjd_tv_shouhuoren_name_tel, "field 'qjdTvShouhuorenNameTel'", TextView.class);
        // This view is a TextView, yet it is bound with a click handler like the image buttons;
        // the cast checks only for TextView, so a layout change to another widget type would throw
        // here.
        view = Utils.findRequiredView(source, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment' and method 'onclick'");
        target.daifuDetialTelDistriment = Utils.castView(view, R.id.daifu_detial_tel_distriment, "field 'daifuDetialTelDistriment'", TextView.class);
        viewDaifuDetialTelDistriment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.qjdBottomTk = Utils.findRequiredViewAsType(source, R.id.qjd_bottom_tk, "field 'qjdBottomTk'", ImageView.class);
        target.qjdTvShouhuorenAddress = Utils.findRequiredViewAsType(source, R.id.qjd_tv_shouhuoren_address, "field 'qjdTvShouhuorenAddress'", TextView.class);
        target.orderDetialTime555 = Utils.findRequiredViewAsType(source, R.id.order_detial_time_555, "field 'orderDetialTime555'", TextView.class);
        target.orderDetialTime444 = Utils.findRequiredViewAsType(source, R.id.order_detial_time_444, "field 'orderDetialTime444'", TextView.class);
        target.qjdLlFhTime = Utils.findRequiredViewAsType(source, R.id.qjd_ll_fh_time, "field 'qjdLlFhTime'", LinearLayout.class);
        target.qjdLlCjTime = Utils.findRequiredViewAsType(source, R.id.qjd_ll_cj_time, "field 'qjdLlCjTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.qjd_bottom_comment, "field 'qjdBottomComment' and method 'onclick'");
        target.qjdBottomComment = Utils.castView(view, R.id.qjd_bottom_comment, "field 'qjdBottomComment'", ImageView.class);
        viewQjdBottomComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.llOrderGb = Utils.findRequiredViewAsType(source, R.id.ll_order_gb, "field 'llOrderGb'", LinearLayout.class);
        target.llOrderFourStatic = Utils.findRequiredViewAsType(source, R.id.ll_order_four_static, "field 'llOrderFourStatic'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.qjd_bottom_cancle, "field 'qjdBottomCancle' and method 'onclick'");
        target.qjdBottomCancle = Utils.castView(view, R.id.qjd_bottom_cancle, "field 'qjdBottomCancle'", ImageView.class);
        viewQjdBottomCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.qjdFkTime = Utils.findRequiredViewAsType(source, R.id.qjd_fk_time, "field 'qjdFkTime'", LinearLayout.class);
        target.qjdOrderHadComment = Utils.findRequiredViewAsType(source, R.id.qjd_order_had_comment, "field 'qjdOrderHadComment'", TextView.class);
        // The binding only stores this SwipeRefreshLayout and does not attach a refresh listener
        // to it.
        target.qjdOrderSwipeFresh = Utils.findRequiredViewAsType(source, R.id.qjd_order_swipe_fresh, "field 'qjdOrderSwipeFresh'", SwipeRefreshLayout.class);
        target.qjdWlDetialClick = Utils.findRequiredViewAsType(source, R.id.qjd_wl_detial_click, "field 'qjdWlDetialClick'", TextView.class);
        target.qjdWlDetialTime = Utils.findRequiredViewAsType(source, R.id.qjd_wl_detial_time, "field 'qjdWlDetialTime'", TextView.class);
        target.qjdIvRadLookWlJiantou = Utils.findRequiredViewAsType(source, R.id.qjd_iv_rad_look_wl_jiantou, "field 'qjdIvRadLookWlJiantou'", ImageView.class);
        // A RelativeLayout is the click target here, so its whole area sends clicks to onclick.
        view = Utils.findRequiredView(source, R.id.qjd_ll_wls, "field 'qjdLlWls' and method 'onclick'");
        target.qjdLlWls = Utils.castView(view, R.id.qjd_ll_wls, "field 'qjdLlWls'", RelativeLayout.class);
        viewQjdLlWls = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // If any lookup in this constructor throws, the fields assigned before it stay set on the
        // target and no binding object is returned, so unbind() cannot be called to clear that
        // partial state.
        target.ivQjdLogo = Utils.findRequiredViewAsType(source, R.id.iv_qjd_logo, "field 'ivQjdLogo'", ImageView.class);
    }

    /**
     * Undoes the constructor in three steps: first it nulls the activity's view fields, then it
     * removes each remembered clickable view's listener, and finally it clears target.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets a second call see null and throw, instead of quietly
        // nulling the fields again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields drops the activity's references to the view hierarchy. Any use of a
        // bound field after this point throws NullPointerException.
        target.qjdTxjfBackActivity = null;
        target.qjdTxjfTitileContent = null;
        target.txjfShouhsangjiaoImg = null;
        target.txjfYoushangjiao = null;
        target.tvTimeCountDown = null;
        target.qjdImgDaifukuanRad = null;
        target.qjdImgDaifukuanGray = null;
        target.qjdDaifahuoImgRed = null;
        target.qjdDaifahuoImgGray = null;
        target.qjdDaishouhuoImgGray = null;
        target.qjdDaishouhuoImgRed = null;
        target.qjdJiaoyisuccessImgRed = null;
        target.qjdJiaoyisuccessImgGray = null;
        target.qjdBottomSureShouGoods = null;
        target.qjdBottomFk = null;
        target.qjdBottomFkCancale = null;
        target.qjdOrderXrGoodsAdapter = null;
        target.qjdLlShop = null;
        target.qjdTvFlashShopName = null;
        target.orderDetialTv111 = null;
        target.orderDetialTc222 = null;
        target.orderDetialTv333 = null;
        target.orderDetialTv444 = null;
        target.orderDetialTime111 = null;
        target.orderDetialTime222 = null;
        target.orderDetialTime333 = null;
        target.qjdOrderDetialBeizhu = null;
        target.qjdTvShouhuorenNameTel = null;
        target.daifuDetialTelDistriment = null;
        target.qjdBottomTk = null;
        target.qjdTvShouhuorenAddress = null;
        target.orderDetialTime555 = null;
        target.orderDetialTime444 = null;
        target.qjdLlFhTime = null;
        target.qjdLlCjTime = null;
        target.qjdBottomComment = null;
        target.llOrderGb = null;
        target.llOrderFourStatic = null;
        target.qjdBottomCancle = null;
        target.qjdFkTime = null;
        target.qjdOrderHadComment = null;
        target.qjdOrderSwipeFresh = null;
        target.qjdWlDetialClick = null;
        target.qjdWlDetialTime = null;
        target.qjdIvRadLookWlJiantou = null;
        target.qjdLlWls = null;
        target.ivQjdLogo = null;

        // Removing each listener breaks the view's reference to the anonymous listener, which
        // captures target. A view that is still held somewhere else then no longer keeps the
        // activity reachable. Each view field is nulled only after its listener is removed,
        // because it is needed for that call.
        viewQjdTxjfBackActivity.setOnClickListener(null);
        viewQjdTxjfBackActivity = null;
        viewQjdBottomSureShouGoods.setOnClickListener(null);
        viewQjdBottomSureShouGoods = null;
        viewQjdBottomFk.setOnClickListener(null);
        viewQjdBottomFk = null;
        viewQjdBottomFkCancale.setOnClickListener(null);
        viewQjdBottomFkCancale = null;
        viewQjdLlShop.setOnClickListener(null);
        viewQjdLlShop = null;
        viewDaifuDetialTelDistriment.setOnClickListener(null);
        viewDaifuDetialTelDistriment = null;
        viewQjdBottomComment.setOnClickListener(null);
        viewQjdBottomComment = null;
        viewQjdBottomCancle.setOnClickListener(null);
        viewQjdBottomCancle = null;
        viewQjdLlWls.setOnClickListener(null);
        viewQjdLlWls = null;

        // Marks the binding as cleared; any later unbind() call fails the check above and throws.
        this.target = null;
    }
}

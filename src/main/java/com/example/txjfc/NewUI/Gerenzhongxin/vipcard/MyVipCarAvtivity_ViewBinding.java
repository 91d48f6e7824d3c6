/*
 * Connects MyVipCarAvtivity's eleven annotated view fields to the views under a given root and
 * sends clicks on two of them, the back area and the card area, to the activity's onlick method.
 * The constructor looks each view up by id and fails if a required one is missing or has the wrong
 * type, so the layout must contain all eleven. unbind sets every field to null, removes both
 * listeners and can run only once.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

public class MyVipCarAvtivity_ViewBinding<T extends MyVipCarAvtivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * The back area, kept so its listener can be removed after the target's field is set to null.
     */
    private View fanhuiXiugaiView;

    /**
     * The card area, kept for the same reason as the back area.
     */
    private View rvDetialVipCardView;

    @UiThread
    public MyVipCarAvtivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
        // Fetched as a plain View because it is both a bound field and a click source.
        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onlick'");
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        fanhuiXiugaiView = view;
        // The debouncing listener ignores repeat clicks until the first is handled, so a double
        // tap calls onlick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlick(p0);
            }
        });
        target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
        target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
        target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
        target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
        // The card area uses the same pattern; both listeners pass the clicked view, and onlick
        // switches on its id.
        view = Utils.findRequiredView(source, R.id.rv_detial_vip_card, "field 'rvDetialVipCard' and method 'onlick'");
        target.rvDetialVipCard = Utils.castView(view, R.id.rv_detial_vip_card, "field 'rvDetialVipCard'", RelativeLayout.class);
        rvDetialVipCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlick(p0);
            }
        });
        // The WebView must exist in the layout; webViewInit uses this field without a null check.
        target.webViewVipDetialMessages = Utils.findRequiredViewAsType(source, R.id.webView_vip_detial_messages, "field 'webViewVipDetialMessages'", WebView.class);
        target.tvVipCardDetialShopName = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_detial_shop_name, "field 'tvVipCardDetialShopName'", TextView.class);
        target.cardNumberVipDetial = Utils.findRequiredViewAsType(source, R.id.card_number_vip_detial, "field 'cardNumberVipDetial'", TextView.class);
        target.imgVipCardDetialTouxiang = Utils.findRequiredViewAsType(source, R.id.img_vip_card_detial_touxiang, "field 'imgVipCardDetialTouxiang'", RoundImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txjfBackActivity = null;
        target.txjfFanhuiXiugai = null;
        target.txjfTitileContent = null;
        target.txjfShouhsangjiaoImg = null;
        target.txjfYoushangjiao = null;
        target.txjfBiaotikuang = null;
        target.rvDetialVipCard = null;
        target.webViewVipDetialMessages = null;
        target.tvVipCardDetialShopName = null;
        target.cardNumberVipDetial = null;
        target.imgVipCardDetialTouxiang = null;

        // Removing listeners drops each view's reference back to the activity.
        fanhuiXiugaiView.setOnClickListener(null);
        fanhuiXiugaiView = null;
        rvDetialVipCardView.setOnClickListener(null);
        rvDetialVipCardView = null;

        // Cleared last so any later unbind throws.
        this.target = null;
    }
}

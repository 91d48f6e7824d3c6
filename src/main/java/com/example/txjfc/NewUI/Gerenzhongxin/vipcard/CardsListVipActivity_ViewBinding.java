/*
 * Connects CardsListVipActivity's annotated fields to views found under source, and routes clicks
 * on the back region to the activity's onclick through a debouncing listener. The constructor
 * looks up the header views, the card list and the try-card layout, then binds the back region
 * last as both a field and a click source. unbind nulls those same fields, detaches the listener
 * and drops target, so it may run only once per binding.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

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

import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;

public class CardsListVipActivity_ViewBinding<T extends CardsListVipActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back region view so unbind can take its listener off.
     */
    private View view2131233133;

    @UiThread
    public CardsListVipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, when the id
        // is absent or the view has a different type.
        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
        target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
        target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
        // The list must be a CustomListView, because the activity calls its refresh and load-more
        // methods.
        target.vipCardCustomlistView = Utils.findRequiredViewAsType(source, R.id.vip_card_customlistView, "field 'vipCardCustomlistView'", CustomListView.class);
        target.llVipCardTry = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_try, "field 'llVipCardTry'", LinearLayout.class);
        // The single lookup is cast for the field and also receives the listener, so both refer to
        // the same view.
        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        view2131233133 = view;
        // Clicks arriving before the debouncer's posted reset are dropped, so a fast double tap
        // calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txjfBackActivity = null;
        target.txjfTitileContent = null;
        target.txjfShouhsangjiaoImg = null;
        target.vipCardCustomlistView = null;
        target.llVipCardTry = null;
        target.txjfFanhuiXiugai = null;

        // Removing the listener ends the view's reference to the activity through the anonymous
        // class.
        view2131233133.setOnClickListener(null);
        view2131233133 = null;

        this.target = null;
    }
}

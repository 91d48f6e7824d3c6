/*
 * Connects BindingCardsVipActivity's annotated fields to views found under source, and routes
 * clicks on the back region to the activity's onlick through a debouncing listener. The
 * constructor does all the lookups and the listener setup in one pass. unbind later nulls every
 * field, detaches the listener and drops target, so it may run only once per binding.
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

import com.example.txjfc.R;

public class BindingCardsVipActivity_ViewBinding<T extends BindingCardsVipActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the clicked view so that unbind can remove its listener.
     */
    private View view2131233133;

    @UiThread
    public BindingCardsVipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the given field text, if
        // the id is missing or the view has another type.
        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
        // The view is looked up once and serves as both the field value and the click source.
        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onlick'");
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        view2131233133 = view;
        // DebouncingOnClickListener ignores clicks until its posted reset runs, so a rapid double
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
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txjfBackActivity = null;
        target.txjfFanhuiXiugai = null;
        target.txjfTitileContent = null;
        target.txjfShouhsangjiaoImg = null;
        target.txjfYoushangjiao = null;
        target.txjfBiaotikuang = null;

        // Clearing the listener means the view no longer refers to the activity through the
        // anonymous listener.
        view2131233133.setOnClickListener(null);
        view2131233133 = null;

        this.target = null;
    }
}

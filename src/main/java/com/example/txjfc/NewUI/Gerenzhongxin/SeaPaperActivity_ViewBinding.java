/*
 * Connects SeaPaperActivity's annotated fields to the views in a source view, and routes clicks on
 * the enjoy image and on the back container to target.onclick. The constructor looks up each id as
 * a required view and casts it to the field's type. For the two clickable views it also keeps the
 * view so unbind can detach its listener. unbind reverses all of this and may run only once.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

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

public class SeaPaperActivity_ViewBinding<T extends SeaPaperActivity> implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove the listeners set on them.
     */
    private View view2131232676;
    private View view2131233133;

    @UiThread
    public SeaPaperActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent. The description names the field and the
        // method so the failure points at them.
        View view = Utils.findRequiredView(source, R.id.sea_paper_enjoy_tv, "field 'seaPaperEnjoyTv' and method 'onclick'");
        target.seaPaperEnjoyTv = Utils.castView(view, R.id.sea_paper_enjoy_tv, "field 'seaPaperEnjoyTv'", ImageView.class);
        this.view2131232676 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks and forwards the clicked
        // view, so onclick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        this.view2131233133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
        target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
        target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seaPaperEnjoyTv = null;
        target.txjfTitileContent = null;
        target.txjfBackActivity = null;
        target.txjfFanhuiXiugai = null;
        target.txjfShouhsangjiaoImg = null;
        target.txjfYoushangjiao = null;
        target.txjfBiaotikuang = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        view2131232676.setOnClickListener(null);
        view2131232676 = null;
        view2131233133.setOnClickListener(null);
        view2131233133 = null;

        // Cleared last, which arms the guard at the top against repeat calls.
        this.target = null;
    }
}

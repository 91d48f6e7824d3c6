/*
 * Binds views from a source layout into an AttentionShopActivity's fields, sends clicks on four of
 * them to the activity's onclick method, and undoes both steps in unbind. The constructor looks up
 * each id in source and keeps the four clickable views in private fields so that their listeners
 * can be removed later. The two steps must run in order. unbind works at most once: a second call
 * finds target null and throws.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.attention;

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

public class AttentionShopActivity_ViewBinding<T extends AttentionShopActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind, so a null value marks the bindings
     * as already cleared.
     */
    protected T target;
    /**
     * Held only so unbind can detach this view's click listener after the activity's own field has
     * been nulled.
     */
    private View fanhuiXiugaiView;
    private View youshangjiaoView;
    private View qjd111View;
    private View qjd222View;

    @UiThread
    public AttentionShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
        View view;
        // Utils.findRequiredView throws when the id is missing from source, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
        // castView throws if the view found for this id is not a RelativeLayout, so a layout
        // change of type fails here rather than at first use.
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        fanhuiXiugaiView = view;
        // A debouncing listener drops a click that arrives while an earlier debounced click is
        // still being dispatched, so one tap calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao' and method 'onclick'");
        target.txjfYoushangjiao = Utils.castView(view, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
        youshangjiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.qjdZongheTv1 = Utils.findRequiredViewAsType(source, R.id.qjd_zonghe_tv_1, "field 'qjdZongheTv1'", TextView.class);
        // The divider lines bind as plain View, so no cast is checked.
        target.shueyeLine1 = Utils.findRequiredView(source, R.id.shueye_line_1, "field 'shueyeLine1'");
        target.qjdZongheTv2 = Utils.findRequiredViewAsType(source, R.id.qjd_zonghe_tv_2, "field 'qjdZongheTv2'", TextView.class);
        target.shueyeLine2 = Utils.findRequiredView(source, R.id.shueye_line_2, "field 'shueyeLine2'");
        view = Utils.findRequiredView(source, R.id.qjd_111, "field 'qjd111' and method 'onclick'");
        target.qjd111 = Utils.castView(view, R.id.qjd_111, "field 'qjd111'", LinearLayout.class);
        qjd111View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qjd_222, "field 'qjd222' and method 'onclick'");
        target.qjd222 = Utils.castView(view, R.id.qjd_222, "field 'qjd222'", LinearLayout.class);
        qjd222View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txjfBackActivity = null;
        target.txjfFanhuiXiugai = null;
        target.txjfTitileContent = null;
        target.txjfYoushangjiao = null;
        target.qjdZongheTv1 = null;
        target.shueyeLine1 = null;
        target.qjdZongheTv2 = null;
        target.shueyeLine2 = null;
        target.qjd111 = null;
        target.qjd222 = null;

        // Listeners are removed through the views held here, because the target's fields were
        // nulled just above.
        fanhuiXiugaiView.setOnClickListener(null);
        fanhuiXiugaiView = null;
        youshangjiaoView.setOnClickListener(null);
        youshangjiaoView = null;
        qjd111View.setOnClickListener(null);
        qjd111View = null;
        qjd222View.setOnClickListener(null);
        qjd222View = null;

        // Clearing target last is what makes a repeated call fail at the guard.
        this.target = null;
    }
}

/*
 * Binds JiaoyiSuccesssOrderActivity's three view fields and forwards taps on the back area to its
 * onclick method. It uses the same pattern as the larger success-screen binding: required lookups
 * with casts, one saved clickable view with a debounced listener, and an unbind that nulls the
 * fields, detaches the listener and clears the target.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class JiaoyiSuccesssOrderActivity_ViewBinding<T extends JiaoyiSuccesssOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener after the target's fields have been nulled.
     */
    private View view2131233133;

    @UiThread
    public JiaoyiSuccesssOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
        target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        view2131233133 = view;
        // Each tap the listener accepts calls target.onclick with the tapped view, which finishes
        // the screen for this id.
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
        // A null target means unbind has already run, so a second call throws instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txjfBackActivity = null;
        target.txjfTitileContent = null;
        target.txjfFanhuiXiugai = null;

        view2131233133.setOnClickListener(null);
        view2131233133 = null;

        this.target = null;
    }
}

/*
 * Binds the four header views of QjdReFundActivity into its annotated fields and wires the back
 * view to onclick(View) through a debouncing listener. The back view is also kept in this binding
 * so unbind() can remove its listener after nulling the activity's fields. unbind() works once and
 * throws if called again.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdorder;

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

public class QjdReFundActivity_ViewBinding<T extends QjdReFundActivity> implements Unbinder {
    protected T target;

    /**
     * Held here because unbind() nulls the target's field before it detaches this view's listener.
     */
    private View viewQjdTxjfBackActivity;

    @UiThread
    public QjdReFundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity' and method 'onclick'");
        target.qjdTxjfBackActivity = Utils.castView(view, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity'", RelativeLayout.class);
        viewQjdTxjfBackActivity = view;
        // Ignores rapid repeat clicks, then passes the view to onclick, which finishes the
        // activity for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.qjdTxjfTitileContent = Utils.findRequiredViewAsType(source, R.id.qjd_txjf_titile_content, "field 'qjdTxjfTitileContent'", TextView.class);
        target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
        target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qjdTxjfBackActivity = null;
        target.qjdTxjfTitileContent = null;
        target.txjfShouhsangjiaoImg = null;
        target.txjfYoushangjiao = null;

        // Drops the listener, which captures the activity, so this view no longer references it.
        viewQjdTxjfBackActivity.setOnClickListener(null);
        viewQjdTxjfBackActivity = null;

        this.target = null;
    }
}

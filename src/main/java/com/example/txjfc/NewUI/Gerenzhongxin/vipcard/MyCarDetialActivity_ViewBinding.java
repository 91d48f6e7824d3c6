/*
 * Connects MyCarDetialActivity's annotated view fields to the views under a given root and sends
 * clicks on the back area to the activity's onclick method. The constructor looks up each view by
 * id and fails if a required one is missing or has the wrong type. unbind reverses this by
 * clearing the fields and removing the listener, and it can run only once per binding.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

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
import com.example.txjfc.utils.zxfUtils.RoundImageView;

public class MyCarDetialActivity_ViewBinding<T extends MyCarDetialActivity> implements Unbinder {
    /**
     * Held until unbind; a null value is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from the target's field so the listener can still be removed after that field has
     * been set to null.
     */
    private View fanhuiXiugaiView;

    @UiThread
    public MyCarDetialActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
        target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
        target.ivTiaoxingmaCard = Utils.findRequiredViewAsType(source, R.id.iv_tiaoxingma_card, "field 'ivTiaoxingmaCard'", ImageView.class);
        target.tvContentSisisisis = Utils.findRequiredViewAsType(source, R.id.tv_content_sisisisis, "field 'tvContentSisisisis'", TextView.class);
        target.imgetwoLhlMyCard = Utils.findRequiredViewAsType(source, R.id.imgetwo_lhl_my_card, "field 'imgetwoLhlMyCard'", RoundImageView.class);
        // Fetched as a plain View first because it serves both as the field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        fanhuiXiugaiView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a fast double tap calls onclick once.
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
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txjfBackActivity = null;
        target.txjfTitileContent = null;
        target.ivTiaoxingmaCard = null;
        target.tvContentSisisisis = null;
        target.imgetwoLhlMyCard = null;
        target.txjfFanhuiXiugai = null;

        // Removing the listener drops the view's reference back to the activity through the
        // anonymous class.
        fanhuiXiugaiView.setOnClickListener(null);
        fanhuiXiugaiView = null;

        // Clearing the target last makes any later unbind throw.
        this.target = null;
    }
}

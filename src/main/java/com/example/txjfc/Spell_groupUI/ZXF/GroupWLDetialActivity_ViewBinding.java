/*
 * Binds GroupWLDetialActivity's views the way ButterKnife does. The constructor finds each
 * required view in source by id, casts it and stores it in the target's package-visible field. It
 * also routes back-view clicks to target.onclick. unbind() reverses this: it nulls every field,
 * removes the click listener and clears target, so a second call throws.
 */
package com.example.txjfc.Spell_groupUI.ZXF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class GroupWLDetialActivity_ViewBinding<T extends GroupWLDetialActivity> implements Unbinder {
    /**
     * Stays non-null until unbind, and unbind uses it to detect a repeated call.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view instance.
     */
    private View backActivityView;

    @UiThread
    public GroupWLDetialActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted description names the field and method for ButterKnife's error, which is
        // raised when the id is missing from source.
        View backActivity=Utils.findRequiredView(source,R.id.qjd_txjf_back_activity,"field 'qjdTxjfBackActivity' and method 'onclick'");
        target.qjdTxjfBackActivity = (RelativeLayout) Utils.castView(backActivity,R.id.qjd_txjf_back_activity,"field 'qjdTxjfBackActivity'", RelativeLayout.class);
        backActivityView=backActivity;
        // ButterKnife's debouncing listener ignores further clicks on any bound view until it
        // re-enables itself on the next main-loop pass, so a quick double tap calls onclick once.
        backActivity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        // Each lookup fails with an error naming the field if the id is absent or the view is not
        // of the given class.
        target.qjdTxjfTitileContent = Utils.findRequiredViewAsType(source,R.id.qjd_txjf_titile_content,"field 'qjdTxjfTitileContent'",TextView.class);
        target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source,R.id.txjf_shouhsangjiao_img,"field 'txjfShouhsangjiaoImg'",ImageView.class);
        target.txjfYoushangjiao = Utils.findRequiredViewAsType(source,R.id.txjf_youshangjiao,"field 'txjfYoushangjiao'",TextView.class);
        target.rvWlMessages = Utils.findRequiredViewAsType(source,R.id.rv_wl_messages,"field 'rvWlMessages'", RecyclerView.class);
        target.tvOrderSn = Utils.findRequiredViewAsType(source,R.id.tv_order_sn,"field 'tvOrderSn'", TextView.class);
        target.tvPostSn = Utils.findRequiredViewAsType(source,R.id.tv_post_sn,"field 'tvPostSn'", TextView.class);
        target.tvKuaidi = Utils.findRequiredViewAsType(source,R.id.tv_kuaidi,"field 'tvKuaidi'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source,R.id.phone,"field 'phone'", TextView.class);
        target.qjdTvQjdWlDetialNothing = Utils.findRequiredViewAsType(source,R.id.qjd_tv_qjd_wl_detial_nothing,"field 'qjdTvQjdWlDetialNothing'", TextView.class);
        target.qjdWlKdImgWlwlw = Utils.findRequiredViewAsType(source,R.id.qjd_wl_kd_img_wlwlw,"field 'qjdWlKdImgWlwlw'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here, before touching any field.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.qjdTxjfBackActivity = null;
        target.qjdTxjfTitileContent = null;
        target.txjfShouhsangjiaoImg = null;
        target.txjfYoushangjiao = null;
        target.rvWlMessages = null;
        target.tvOrderSn = null;
        target.tvPostSn = null;
        target.tvKuaidi = null;
        target.phone = null;
        target.qjdTvQjdWlDetialNothing = null;
        target.qjdWlKdImgWlwlw = null;

        // The listener is removed before the reference is dropped; afterwards the view no longer
        // forwards clicks to the target.
        backActivityView.setOnClickListener(null);
        backActivityView = null;

        // Clearing target last marks the bindings as released for the check at the top of this
        // method.
        this.target = null;
    }
}

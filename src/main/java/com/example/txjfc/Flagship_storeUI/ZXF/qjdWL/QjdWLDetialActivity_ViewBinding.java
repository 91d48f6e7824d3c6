/*
 * Connects the activity's annotated fields and click handler to its views. The constructor finds
 * each required view by id inside source, casts it to the field's type and stores it in the
 * target. It keeps the back-row view and gives it a debouncing listener that calls target.onclick.
 * unbind nulls every field, removes that listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdWL;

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

public class QjdWLDetialActivity_ViewBinding<T extends QjdWLDetialActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its being null is how a repeat unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View qjdTxjfBackActivityView;

  @UiThread
  public QjdWLDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity' and method 'onclick'");
    target.qjdTxjfBackActivity = Utils.castView(view, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity'", RelativeLayout.class);
    qjdTxjfBackActivityView = view;
    // Clicks on the back row go through this listener to target.onclick, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.qjdTxjfTitileContent = Utils.findRequiredViewAsType(source, R.id.qjd_txjf_titile_content, "field 'qjdTxjfTitileContent'", TextView.class);
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.rvWlMessages = Utils.findRequiredViewAsType(source, R.id.rv_wl_messages, "field 'rvWlMessages'", RecyclerView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvPostSn = Utils.findRequiredViewAsType(source, R.id.tv_post_sn, "field 'tvPostSn'", TextView.class);
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.qjdTvQjdWlDetialNothing = Utils.findRequiredViewAsType(source, R.id.qjd_tv_qjd_wl_detial_nothing, "field 'qjdTvQjdWlDetialNothing'", TextView.class);
    target.qjdWlKdImgWlwlw = Utils.findRequiredViewAsType(source, R.id.qjd_wl_kd_img_wlwlw, "field 'qjdWlKdImgWlwlw'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing the listener stops the view from keeping a reference to the target through the
    // anonymous listener.
    qjdTxjfBackActivityView.setOnClickListener(null);
    qjdTxjfBackActivityView = null;

    this.target = null;
  }
}

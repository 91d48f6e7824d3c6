/*
 * Wires an activity's views and click handling at construction. It looks up each required view in
 * source, casts it and stores it in the target's fields. It then attaches debouncing listeners
 * that all forward to the single onclick method. unbind may run only once: it nulls the target's
 * fields and removes the listeners, and the saved View references exist so that unbind can detach
 * them.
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

/**
 * Binds the views of TuikuanApplicaitonActivity and routes back, the reason row and the three
 * photo slots to onclick.
 */
public class TuikuanApplicaitonActivity_ViewBinding<T extends TuikuanApplicaitonActivity> implements Unbinder {
  protected T target;

  private View qjdTxjfBackActivityView;

  private View img1View;

  private View img2View;

  private View img3View;

  private View qjdRvPleaseSelectResonRefundView;

  @UiThread
  public TuikuanApplicaitonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity' and method 'onclick'");
    target.qjdTxjfBackActivity = Utils.castView(view, R.id.qjd_txjf_back_activity, "field 'qjdTxjfBackActivity'", RelativeLayout.class);
    qjdTxjfBackActivityView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a fast
    // double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.qjdTxjfTitileContent = Utils.findRequiredViewAsType(source, R.id.qjd_txjf_titile_content, "field 'qjdTxjfTitileContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onclick'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onclick'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onclick'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.qjdReasonTvSelectedRefund = Utils.findRequiredViewAsType(source, R.id.qjd_reason_tv_selected_refund, "field 'qjdReasonTvSelectedRefund'", TextView.class);
    // This row is only a click source, not a field of the target, so it is kept just in
    // qjdRvPleaseSelectResonRefundView for unbind.
    view = Utils.findRequiredView(source, R.id.qjd_rv_please_select_reson_refund, "method 'onclick'");
    qjdRvPleaseSelectResonRefundView = view;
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
    // Guards against a second unbind: target is nulled at the end of this method, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qjdTxjfBackActivity = null;
    target.qjdTxjfTitileContent = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.qjdReasonTvSelectedRefund = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures target.
    qjdTxjfBackActivityView.setOnClickListener(null);
    qjdTxjfBackActivityView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    qjdRvPleaseSelectResonRefundView.setOnClickListener(null);
    qjdRvPleaseSelectResonRefundView = null;

    this.target = null;
  }
}

/*
 * Connects the activity's annotated fields and click handler to the views under a given root. The
 * constructor looks up each id, casts the view to the field's type and stores it on the target.
 * For the four clickable ids it also attaches a DebouncingOnClickListener that forwards to
 * target.onclick. unbind reverses this: it nulls the seven fields, detaches the four listeners and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.Flagship_storeUI.LHW.test.utils.Banner_xiangqing;
import com.example.txjfc.R;

/**
 * Keeps its own references to the four clickable views so unbind can still detach their listeners
 * after it has nulled the target's fields.
 */
public
class NewSpellGoodsDetialActivity_ViewBinding<T extends NewSpellGoodsDetialActivity> implements Unbinder {
  protected T target;

  private View viewNewGroupShouyeRr;

  private View viewNewGroupKefuRr;

  private View viewNeGroupShangpinListFanhui;

  private View viewNewStartGroupTv;

  @UiThread
  public
  NewSpellGoodsDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every bound id must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.new_group_shouye_rr, "field 'newGroupShouyeRr' and method 'onclick'");
    target.newGroupShouyeRr = Utils.castView(view, R.id.new_group_shouye_rr, "field 'newGroupShouyeRr'", RelativeLayout.class);
    viewNewGroupShouyeRr = view;
    // The debouncing listener ignores clicks that come before the previous one has been
    // re-enabled, so a rapid double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public
      void doClick(View view) {
        target.onclick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_group_kefu_rr, "field 'newGroupKefuRr' and method 'onclick'");
    target.newGroupKefuRr = Utils.castView(view, R.id.new_group_kefu_rr, "field 'newGroupKefuRr'", RelativeLayout.class);
    viewNewGroupKefuRr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public
      void doClick(View view) {
        target.onclick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ne_group_shangpin_list_fanhui, "field 'neGroupShangpinListFanhui' and method 'onclick'");
    target.neGroupShangpinListFanhui = Utils.castView(view, R.id.ne_group_shangpin_list_fanhui, "field 'neGroupShangpinListFanhui'", RelativeLayout.class);
    viewNeGroupShangpinListFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public
      void doClick(View view) {
        target.onclick(view);
      }
    });
    // These two views have no click handler, so they are found and cast in one call and not kept
    // in a local field.
    target.newQijiandianTouXiangqing = Utils.findRequiredViewAsType(source, R.id.new_qijiandian_tou_xiangqing, "field 'newQijiandianTouXiangqing'", Banner_xiangqing.class);
    target.newGroupGoodDescImg = Utils.findRequiredViewAsType(source, R.id.new_group_good_desc_img, "field 'newGroupGoodDescImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_start_group_tv, "field 'newStartGroupTv' and method 'onclick'");
    target.newStartGroupTv = Utils.castView(view, R.id.new_start_group_tv, "field 'newStartGroupTv'", RelativeLayout.class);
    viewNewStartGroupTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public
      void doClick(View view) {
        target.onclick(view);
      }
    });
    target.detialTvPay = Utils.findRequiredViewAsType(source, R.id.detial_tv_pay, "field 'detialTvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public
  void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so this check makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newGroupShouyeRr = null;
    target.newGroupKefuRr = null;
    target.neGroupShangpinListFanhui = null;
    target.newQijiandianTouXiangqing = null;
    target.newGroupGoodDescImg = null;
    target.newStartGroupTv = null;
    target.detialTvPay = null;

    // The listeners are removed through the saved views because the target's fields were already
    // nulled above.
    viewNewGroupShouyeRr.setOnClickListener(null);
    viewNewGroupShouyeRr = null;
    viewNewGroupKefuRr.setOnClickListener(null);
    viewNewGroupKefuRr = null;
    viewNeGroupShangpinListFanhui.setOnClickListener(null);
    viewNeGroupShangpinListFanhui = null;
    viewNewStartGroupTv.setOnClickListener(null);
    viewNewStartGroupTv = null;

    this.target = null;
  }
}

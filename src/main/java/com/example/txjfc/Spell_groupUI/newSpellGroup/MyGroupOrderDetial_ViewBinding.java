/*
 * Connects MyGroupOrderDetial to its layout for ButterKnife. The constructor finds each required
 * view by id in source, casts it to the field's type and assigns it into the activity. Three views
 * also get debouncing click listeners that forward to target.onclick. unbind() nulls the fields,
 * detaches the listeners and drops the target; a second call throws IllegalStateException.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.LHW.lhw.utils.daijishi_utils.SnapUpCountDownTimerView_group;

/**
 * The generic bound lets a subclass of the activity reuse this binding.
 */
public class MyGroupOrderDetial_ViewBinding<T extends MyGroupOrderDetial> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind() can remove their listeners.
   */
  private View txjfFanhuiXiugaiView;

  private View groupDetialGoodsTvView;

  private View connectedGroupDetialLlView;

  @UiThread
  public MyGroupOrderDetial_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the layout or the view has the wrong type.
    target.groupOrderCustomlistview = Utils.findRequiredViewAsType(source, R.id.group_order_customlistview, "field 'groupOrderCustomlistview'", MyListView.class);
    target.newGroupPersonNumbers = Utils.findRequiredViewAsType(source, R.id.new_group_person_numbers, "field 'newGroupPersonNumbers'", TextView.class);
    target.groupOrderDaoTime = Utils.findRequiredViewAsType(source, R.id.group_order_dao_time, "field 'groupOrderDaoTime'", SnapUpCountDownTimerView_group.class);
    target.ttTouxiangList = Utils.findRequiredViewAsType(source, R.id.tt_touxiang_list, "field 'ttTouxiangList'", RecyclerView.class);
    target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
    target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
    txjfFanhuiXiugaiView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_detial_goods_tv, "field 'groupDetialGoodsTv' and method 'onclick'");
    target.groupDetialGoodsTv = Utils.castView(view, R.id.group_detial_goods_tv, "field 'groupDetialGoodsTv'", TextView.class);
    groupDetialGoodsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connected_group_detial_ll, "field 'connectedGroupDetialLl' and method 'onclick'");
    target.connectedGroupDetialLl = Utils.castView(view, R.id.connected_group_detial_ll, "field 'connectedGroupDetialLl'", LinearLayout.class);
    connectedGroupDetialLlView = view;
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
    // A null target means unbind() has already run, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupOrderCustomlistview = null;
    target.newGroupPersonNumbers = null;
    target.groupOrderDaoTime = null;
    target.ttTouxiangList = null;
    target.txjfTitileContent = null;
    target.txjfFanhuiXiugai = null;
    target.groupDetialGoodsTv = null;
    target.connectedGroupDetialLl = null;

    // Removing the listeners stops the views from holding references back to the activity.
    txjfFanhuiXiugaiView.setOnClickListener(null);
    txjfFanhuiXiugaiView = null;
    groupDetialGoodsTvView.setOnClickListener(null);
    groupDetialGoodsTvView = null;
    connectedGroupDetialLlView.setOnClickListener(null);
    connectedGroupDetialLlView = null;

    // Clearing target marks the binding as released for the check above.
    this.target = null;
  }
}

/*
 * Connects a GroupShouyeFragment's fields to views in an inflated layout and later releases them.
 * The constructor finds each view id in the source view, checks it against the field's type and
 * assigns it on the target. Five of those views also get a debouncing click listener that calls
 * the target's onclick. unbind undoes all of this: it nulls every view field on the target,
 * detaches the five listeners and clears the target reference, so it can run only once per
 * binding. Views are kept in private fields only where a listener has to be removed later.
 */
package com.example.txjfc.Spell_groupUI.Group_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.RoundImageView;
import com.jude.rollviewpager.RollPagerView;

/**
 * The type parameter lets one binding class serve GroupShouyeFragment or any subclass of it, with
 * full field access either way.
 */
public class GroupShouyeFragment_ViewBinding<T extends GroupShouyeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind, so a null value means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * This field and the four below keep each clickable view, so unbind can remove its listener
   * after the target's own field has been nulled.
   */
  private View viewLlBenqiPaihang;

  private View viewLlGuizeDetial;

  private View viewNewGroupShouyeLookMore;

  private View viewNewSpellGroupBack;

  private View viewGroupTixianTv;

  @UiThread
  public GroupShouyeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable view: it is looked up once, then cast into the
    // target field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_benqi_paihang, "field 'llBenqiPaihang' and method 'onclick'");
    target.llBenqiPaihang = Utils.castView(view, R.id.ll_benqi_paihang, "field 'llBenqiPaihang'", LinearLayout.class);
    viewLlBenqiPaihang = view;
    // The debouncing listener drops a click that follows too closely on one already handled, so a
    // quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners pass the clicked view itself, so the target's onclick has to branch
        // on v.getId() to tell them apart.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guize_detial, "field 'llGuizeDetial' and method 'onclick'");
    target.llGuizeDetial = Utils.castView(view, R.id.ll_guize_detial, "field 'llGuizeDetial'", LinearLayout.class);
    viewLlGuizeDetial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Fields typed as plain View need no cast, so findRequiredView alone is enough here.
    target.newGroupBenhangLine = Utils.findRequiredView(source, R.id.new_group_benhang_line, "field 'newGroupBenhangLine'");
    target.newGroupGuizeLine = Utils.findRequiredView(source, R.id.new_group_guize_line, "field 'newGroupGuizeLine'");
    // For fields without a listener, findRequiredViewAsType does the lookup and the type check in
    // one call.
    target.newGroupHaihangLl = Utils.findRequiredViewAsType(source, R.id.new_group_haihang_ll, "field 'newGroupHaihangLl'", LinearLayout.class);
    target.newGroupTvShouye = Utils.findRequiredViewAsType(source, R.id.new_group_tv_shouye, "field 'newGroupTvShouye'", TextView.class);
    target.newViewPagerGroupZhu = Utils.findRequiredViewAsType(source, R.id.new_viewPager_group_zhu, "field 'newViewPagerGroupZhu'", RollPagerView.class);
    target.newGroupShouyeGv = Utils.findRequiredViewAsType(source, R.id.new_group_shouye_gv, "field 'newGroupShouyeGv'", RecyclerView.class);
    target.newGroupShouyeGuizeIv = Utils.findRequiredViewAsType(source, R.id.new_group_shouye_guize_iv, "field 'newGroupShouyeGuizeIv'", ImageView.class);
    target.newGroupTouxiang = Utils.findRequiredViewAsType(source, R.id.new_group_touxiang, "field 'newGroupTouxiang'", RoundImageView.class);
    target.newGroupTvName = Utils.findRequiredViewAsType(source, R.id.new_group_tv_name, "field 'newGroupTvName'", TextView.class);
    target.newGroupOrderNumber = Utils.findRequiredViewAsType(source, R.id.new_group_order_number, "field 'newGroupOrderNumber'", TextView.class);
    target.newGroupTouxiang3 = Utils.findRequiredViewAsType(source, R.id.new_group_touxiang3, "field 'newGroupTouxiang3'", RoundImageView.class);
    target.newGroupTvName3 = Utils.findRequiredViewAsType(source, R.id.new_group_tv_name3, "field 'newGroupTvName3'", TextView.class);
    target.newGroupOrderNumber2 = Utils.findRequiredViewAsType(source, R.id.new_group_order_number2, "field 'newGroupOrderNumber2'", TextView.class);
    target.newGroupTouxiang2 = Utils.findRequiredViewAsType(source, R.id.new_group_touxiang2, "field 'newGroupTouxiang2'", RoundImageView.class);
    target.newGroupTvName2 = Utils.findRequiredViewAsType(source, R.id.new_group_tv_name2, "field 'newGroupTvName2'", TextView.class);
    target.newGroupOrderNumber3 = Utils.findRequiredViewAsType(source, R.id.new_group_order_number3, "field 'newGroupOrderNumber3'", TextView.class);
    target.newGroupTouxiang4 = Utils.findRequiredViewAsType(source, R.id.new_group_touxiang4, "field 'newGroupTouxiang4'", RoundImageView.class);
    target.newGroupTvName4 = Utils.findRequiredViewAsType(source, R.id.new_group_tv_name4, "field 'newGroupTvName4'", TextView.class);
    target.newGroupOrderNumber4 = Utils.findRequiredViewAsType(source, R.id.new_group_order_number4, "field 'newGroupOrderNumber4'", TextView.class);
    target.shouyePaiyangRr1 = Utils.findRequiredViewAsType(source, R.id.shouye_paiyang_rr_1, "field 'shouyePaiyangRr1'", RelativeLayout.class);
    target.shouyePaiyangRr2 = Utils.findRequiredViewAsType(source, R.id.shouye_paiyang_rr_2, "field 'shouyePaiyangRr2'", RelativeLayout.class);
    target.shouyePaiyangRr3 = Utils.findRequiredViewAsType(source, R.id.shouye_paiyang_rr_3, "field 'shouyePaiyangRr3'", RelativeLayout.class);
    target.shouyePaiyangRr4 = Utils.findRequiredViewAsType(source, R.id.shouye_paiyang_rr_4, "field 'shouyePaiyangRr4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.new_group_shouye_look_more, "field 'newGroupShouyeLookMore' and method 'onclick'");
    target.newGroupShouyeLookMore = Utils.castView(view, R.id.new_group_shouye_look_more, "field 'newGroupShouyeLookMore'", RelativeLayout.class);
    viewNewGroupShouyeLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.newGroupCusList = Utils.findRequiredViewAsType(source, R.id.new_group_cus_list, "field 'newGroupCusList'", CustomListView.class);
    target.rrWoshiTuanzhuang = Utils.findRequiredViewAsType(source, R.id.rr_woshi_tuanzhuang, "field 'rrWoshiTuanzhuang'", RelativeLayout.class);
    target.newGroupSpellLine = Utils.findRequiredView(source, R.id.new_group_spell_line, "field 'newGroupSpellLine'");
    view = Utils.findRequiredView(source, R.id.new_spell_group_back, "field 'newSpellGroupBack' and method 'onclick'");
    target.newSpellGroupBack = Utils.castView(view, R.id.new_spell_group_back, "field 'newSpellGroupBack'", LinearLayout.class);
    viewNewSpellGroupBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.newShouyeLine = Utils.findRequiredView(source, R.id.new_shouye_line, "field 'newShouyeLine'");
    target.paihangTouxiang = Utils.findRequiredViewAsType(source, R.id.paihang_touxiang, "field 'paihangTouxiang'", LinearLayout.class);
    target.detialTv = Utils.findRequiredViewAsType(source, R.id.detial_tv, "field 'detialTv'", TextView.class);
    target.guizeTv = Utils.findRequiredViewAsType(source, R.id.guize_tv, "field 'guizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_tixian_tv, "field 'groupTixianTv' and method 'onclick'");
    target.groupTixianTv = Utils.castView(view, R.id.group_tixian_tv, "field 'groupTixianTv'", TextView.class);
    viewGroupTixianTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.qqqq = Utils.findRequiredView(source, R.id.qqqq, "field 'qqqq'");
    target.listRank = Utils.findRequiredViewAsType(source, R.id.list_rank, "field 'listRank'", MyListView.class);
  }

  /**
   * Must be called at most once per binding, on the same thread that uses the views; subclasses
   * that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null only at the very end of this method, so a second call fails here
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled in the same order, so the fragment stops
    // holding views from a destroyed hierarchy.
    target.llBenqiPaihang = null;
    target.llGuizeDetial = null;
    target.newGroupBenhangLine = null;
    target.newGroupGuizeLine = null;
    target.newGroupHaihangLl = null;
    target.newGroupTvShouye = null;
    target.newViewPagerGroupZhu = null;
    target.newGroupShouyeGv = null;
    target.newGroupShouyeGuizeIv = null;
    target.newGroupTouxiang = null;
    target.newGroupTvName = null;
    target.newGroupOrderNumber = null;
    target.newGroupTouxiang3 = null;
    target.newGroupTvName3 = null;
    target.newGroupOrderNumber2 = null;
    target.newGroupTouxiang2 = null;
    target.newGroupTvName2 = null;
    target.newGroupOrderNumber3 = null;
    target.newGroupTouxiang4 = null;
    target.newGroupTvName4 = null;
    target.newGroupOrderNumber4 = null;
    target.shouyePaiyangRr1 = null;
    target.shouyePaiyangRr2 = null;
    target.shouyePaiyangRr3 = null;
    target.shouyePaiyangRr4 = null;
    target.newGroupShouyeLookMore = null;
    target.newGroupCusList = null;
    target.rrWoshiTuanzhuang = null;
    target.newGroupSpellLine = null;
    target.newSpellGroupBack = null;
    target.newShouyeLine = null;
    target.paihangTouxiang = null;
    target.detialTv = null;
    target.guizeTv = null;
    target.groupTixianTv = null;
    target.qqqq = null;
    target.listRank = null;

    // Each anonymous listener captures the final target, so removing it stops the view from
    // keeping the fragment reachable. The stored view is needed because the target field above is
    // already null.
    viewLlBenqiPaihang.setOnClickListener(null);
    viewLlBenqiPaihang = null;
    viewLlGuizeDetial.setOnClickListener(null);
    viewLlGuizeDetial = null;
    viewNewGroupShouyeLookMore.setOnClickListener(null);
    viewNewGroupShouyeLookMore = null;
    viewNewSpellGroupBack.setOnClickListener(null);
    viewNewSpellGroupBack = null;
    viewGroupTixianTv.setOnClickListener(null);
    viewGroupTixianTv = null;

    // Cleared last, because this reference is what the null check at the top of unbind tests.
    this.target = null;
  }
}

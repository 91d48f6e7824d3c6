/*
 * Looks up each view by id in the supplied root view, casts it to the declared type and stores it
 * in a field of the target. For ten of those views it also keeps a private reference and attaches
 * a debouncing click listener that forwards to target.onclick. The constructor must run first, on
 * the UI thread as its annotation marks. unbind() then reverses the work in three steps: it nulls
 * the target's fields, detaches and drops the ten listeners, and finally clears the target
 * reference. That last step is what makes any later unbind() call throw.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;

/**
 * Binds the views of one OldAlcoholActivity layout into the target's fields and sends ten of
 * those views' clicks to target.onclick. One instance serves one binding; unbind() undoes it once.
 */
public class OldAlcoholActivity_ViewBinding<T extends OldAlcoholActivity> implements Unbinder {
  /**
   * Kept so unbind() can reach the same object. After unbind() it is null, and that null is the
   * state the guard in unbind() checks.
   */
  protected T target;

  /**
   * These ten private view fields exist only so unbind() can remove the listeners. unbind() nulls
   * the target's own fields first, so the views must still be reachable through a separate
   * reference.
   */
  private View oldTxjfBackActivityView;

  private View zhuShouyeQjdView;

  private View zhuGouwucheQjdView;

  private View bottomOrderQjdView;

  private View llSreachClickIntentView;

  private View oldAlcholAdvImg1View;

  private View oldAlcholAdvImg2View;

  private View oldAlcholAdvImg3View;

  private View oldAlcholAdvImg4View;

  private View llOldClickPublicView;

  @UiThread
  public OldAlcoholActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the source hierarchy
    // or the view is not of the given class. The quoted text only names the field in that error
    // message.
    target.oldAlcholImgLeftTop = Utils.findRequiredViewAsType(source, R.id.old_alchol_img_left_top, "field 'oldAlcholImgLeftTop'", ImageView.class);
    // Clickable views use findRequiredView followed by castView rather than the one-step lookup.
    // This way the raw View is kept for the listener and for the private field. The description
    // names both the field and the method, so a missing view reports both.
    View view = Utils.findRequiredView(source, R.id.old_txjf_back_activity, "field 'oldTxjfBackActivity' and method 'onclick'");
    target.oldTxjfBackActivity = Utils.castView(view, R.id.old_txjf_back_activity, "field 'oldTxjfBackActivity'", RelativeLayout.class);
    // Saved before the listener is attached, so unbind() can later reach this exact view even
    // after target.oldTxjfBackActivity is nulled.
    oldTxjfBackActivityView = view;
    // DebouncingOnClickListener turns off a flag shared by all debounced listeners before calling
    // doClick. It then posts the re-enable to the view's queue. A second tap on any of the ten
    // views before that post runs is therefore ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views share this one handler, so onclick must tell them apart by the
        // id of the view it receives.
        target.onclick(p0);
      }
    });
    target.oldTxjfTitileContent = Utils.findRequiredViewAsType(source, R.id.old_txjf_titile_content, "field 'oldTxjfTitileContent'", TextView.class);
    target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
    target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
    target.llOldTopBackground = Utils.findRequiredViewAsType(source, R.id.ll_old_top_background, "field 'llOldTopBackground'", LinearLayout.class);
    target.tuShouyeQjd = Utils.findRequiredViewAsType(source, R.id.tu_shouye_qjd, "field 'tuShouyeQjd'", ImageView.class);
    target.ziShouyeQjd = Utils.findRequiredViewAsType(source, R.id.zi_shouye_qjd, "field 'ziShouyeQjd'", TextView.class);
    // Same lookup, cast, save and listener sequence as the back view. Its click reaches the same
    // onclick handler.
    view = Utils.findRequiredView(source, R.id.zhu_shouye_qjd, "field 'zhuShouyeQjd' and method 'onclick'");
    target.zhuShouyeQjd = Utils.castView(view, R.id.zhu_shouye_qjd, "field 'zhuShouyeQjd'", LinearLayout.class);
    zhuShouyeQjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tuFenleiQjd = Utils.findRequiredViewAsType(source, R.id.tu_fenlei_qjd, "field 'tuFenleiQjd'", ImageView.class);
    target.ziFenleiQjd = Utils.findRequiredViewAsType(source, R.id.zi_fenlei_qjd, "field 'ziFenleiQjd'", TextView.class);
    // Bound as a field only. No listener is set on it here, so clicks on it do not pass through
    // onclick from this class.
    target.zhuFenleiQjd = Utils.findRequiredViewAsType(source, R.id.zhu_fenlei_qjd, "field 'zhuFenleiQjd'", LinearLayout.class);
    target.tuGouwucheQjd = Utils.findRequiredViewAsType(source, R.id.tu_gouwuche_qjd, "field 'tuGouwucheQjd'", ImageView.class);
    target.ziGouwucheQjd = Utils.findRequiredViewAsType(source, R.id.zi_gouwuche_qjd, "field 'ziGouwucheQjd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhu_gouwuche_qjd, "field 'zhuGouwucheQjd' and method 'onclick'");
    target.zhuGouwucheQjd = Utils.castView(view, R.id.zhu_gouwuche_qjd, "field 'zhuGouwucheQjd'", LinearLayout.class);
    zhuGouwucheQjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.bottomTuOrderQjd = Utils.findRequiredViewAsType(source, R.id.bottom_tu_order_qjd, "field 'bottomTuOrderQjd'", ImageView.class);
    target.bottomZiOrderQjd = Utils.findRequiredViewAsType(source, R.id.bottom_zi_order_qjd, "field 'bottomZiOrderQjd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_order_qjd, "field 'bottomOrderQjd' and method 'onclick'");
    target.bottomOrderQjd = Utils.castView(view, R.id.bottom_order_qjd, "field 'bottomOrderQjd'", LinearLayout.class);
    bottomOrderQjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here the layout holds the scrolling content: the banner pager, the search bar, the name
    // labels, the pull-to-refresh scroll view, the advert images and the recommendation list.
    target.shouyeZuiQjd = Utils.findRequiredViewAsType(source, R.id.shouye_zui_qjd, "field 'shouyeZuiQjd'", LinearLayout.class);
    target.oldRollViewPager = Utils.findRequiredViewAsType(source, R.id.old_roll_view_pager, "field 'oldRollViewPager'", RollPagerView.class);
    // The search bar entry is clickable, so it gets the same four steps and a private field.
    view = Utils.findRequiredView(source, R.id.ll_sreach_click_intent, "field 'llSreachClickIntent' and method 'onclick'");
    target.llSreachClickIntent = Utils.castView(view, R.id.ll_sreach_click_intent, "field 'llSreachClickIntent'", LinearLayout.class);
    llSreachClickIntentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvAlcholName1 = Utils.findRequiredViewAsType(source, R.id.tv_alchol_name1, "field 'tvAlcholName1'", TextView.class);
    target.tvAlcholName2 = Utils.findRequiredViewAsType(source, R.id.tv_alchol_name2, "field 'tvAlcholName2'", TextView.class);
    target.tvAlcholName4 = Utils.findRequiredViewAsType(source, R.id.tv_alchol_name4, "field 'tvAlcholName4'", TextView.class);
    target.tvAlcholName5 = Utils.findRequiredViewAsType(source, R.id.tv_alchol_name5, "field 'tvAlcholName5'", TextView.class);
    target.tvAlcholName6 = Utils.findRequiredViewAsType(source, R.id.tv_alchol_name6, "field 'tvAlcholName6'", TextView.class);
    // Bound as a plain field. Refresh behaviour is left to the target, since no listener is
    // attached by this class.
    target.pullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
    // The four advert images follow the same clickable pattern in order 1 to 4. Each gets its own
    // private field, so each can be detached separately in unbind().
    view = Utils.findRequiredView(source, R.id.old_alchol_adv_img_1, "field 'oldAlcholAdvImg1' and method 'onclick'");
    target.oldAlcholAdvImg1 = Utils.castView(view, R.id.old_alchol_adv_img_1, "field 'oldAlcholAdvImg1'", ImageView.class);
    oldAlcholAdvImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_alchol_adv_img_2, "field 'oldAlcholAdvImg2' and method 'onclick'");
    target.oldAlcholAdvImg2 = Utils.castView(view, R.id.old_alchol_adv_img_2, "field 'oldAlcholAdvImg2'", ImageView.class);
    oldAlcholAdvImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_alchol_adv_img_3, "field 'oldAlcholAdvImg3' and method 'onclick'");
    target.oldAlcholAdvImg3 = Utils.castView(view, R.id.old_alchol_adv_img_3, "field 'oldAlcholAdvImg3'", ImageView.class);
    oldAlcholAdvImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_alchol_adv_img_4, "field 'oldAlcholAdvImg4' and method 'onclick'");
    target.oldAlcholAdvImg4 = Utils.castView(view, R.id.old_alchol_adv_img_4, "field 'oldAlcholAdvImg4'", ImageView.class);
    oldAlcholAdvImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llOldRecommentAdv1 = Utils.findRequiredViewAsType(source, R.id.ll_old_recomment_adv_1, "field 'llOldRecommentAdv1'", LinearLayout.class);
    target.llOldRecommentAdv2 = Utils.findRequiredViewAsType(source, R.id.ll_old_recomment_adv_2, "field 'llOldRecommentAdv2'", LinearLayout.class);
    // The recommendation list is bound as a field only. Item clicks, if any, are wired by the
    // target, not here.
    target.oldAlcholRecommentRv = Utils.findRequiredViewAsType(source, R.id.old_alchol_recomment_rv, "field 'oldAlcholRecommentRv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_old_click_public, "field 'llOldClickPublic' and method 'onclick'");
    // castView requires the view with this id to be an ImageView. If the layout uses another type,
    // the constructor throws and no binding object is returned.
    target.llOldClickPublic = Utils.castView(view, R.id.ll_old_click_public, "field 'llOldClickPublic'", ImageView.class);
    llOldClickPublicView = view;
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
    // Read into a local once so the null check and all the field writes below work on the same
    // object.
    T target = this.target;
    // The first successful unbind() sets this.target to null. A second call therefore stops here
    // with IllegalStateException instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the target stop holding the view hierarchy through these
    // references. After this point any target code that reads one of these fields gets null.
    target.oldAlcholImgLeftTop = null;
    target.oldTxjfBackActivity = null;
    target.oldTxjfTitileContent = null;
    target.txjfShouhsangjiaoImg = null;
    target.txjfYoushangjiao = null;
    target.llOldTopBackground = null;
    target.tuShouyeQjd = null;
    target.ziShouyeQjd = null;
    target.zhuShouyeQjd = null;
    target.tuFenleiQjd = null;
    target.ziFenleiQjd = null;
    target.zhuFenleiQjd = null;
    target.tuGouwucheQjd = null;
    target.ziGouwucheQjd = null;
    target.zhuGouwucheQjd = null;
    target.bottomTuOrderQjd = null;
    target.bottomZiOrderQjd = null;
    target.bottomOrderQjd = null;
    target.shouyeZuiQjd = null;
    target.oldRollViewPager = null;
    target.llSreachClickIntent = null;
    target.tvAlcholName1 = null;
    target.tvAlcholName2 = null;
    target.tvAlcholName4 = null;
    target.tvAlcholName5 = null;
    target.tvAlcholName6 = null;
    target.pullRefreshScrollview = null;
    target.oldAlcholAdvImg1 = null;
    target.oldAlcholAdvImg2 = null;
    target.oldAlcholAdvImg3 = null;
    target.oldAlcholAdvImg4 = null;
    target.llOldRecommentAdv1 = null;
    target.llOldRecommentAdv2 = null;
    target.oldAlcholRecommentRv = null;
    target.llOldClickPublic = null;

    // Each anonymous listener captures target. Removing it stops a still-attached view from
    // calling target.onclick after unbind(), and from keeping the target reachable. Nulling the
    // private field then drops this object's own hold on the view.
    oldTxjfBackActivityView.setOnClickListener(null);
    oldTxjfBackActivityView = null;
    zhuShouyeQjdView.setOnClickListener(null);
    zhuShouyeQjdView = null;
    zhuGouwucheQjdView.setOnClickListener(null);
    zhuGouwucheQjdView = null;
    bottomOrderQjdView.setOnClickListener(null);
    bottomOrderQjdView = null;
    llSreachClickIntentView.setOnClickListener(null);
    llSreachClickIntentView = null;
    // The four advert listeners are removed one by one in the same order they were added. Each
    // private field is then cleared.
    oldAlcholAdvImg1View.setOnClickListener(null);
    oldAlcholAdvImg1View = null;
    oldAlcholAdvImg2View.setOnClickListener(null);
    oldAlcholAdvImg2View = null;
    oldAlcholAdvImg3View.setOnClickListener(null);
    oldAlcholAdvImg3View = null;
    oldAlcholAdvImg4View.setOnClickListener(null);
    oldAlcholAdvImg4View = null;
    // Last listener removal. All ten private view fields are null after this line.
    llOldClickPublicView.setOnClickListener(null);
    llOldClickPublicView = null;

    // Cleared only at the end. If any step above throws, this.target stays set and unbind() can be
    // retried.
    this.target = null;
  }
}

/*
 * Connects a GroupWalletFragment to its inflated layout. The constructor looks up each required
 * view in `source` by resource id, casts it to the field's declared type and stores it in the
 * target's field. Five of those views (the four `new_group_wallet_rr_*` rows and `wallet_tixian`)
 * also get a debounced click listener that forwards to `target.onclick`. The five private `view…`
 * fields keep those clickable views so `unbind` can detach their listeners. `unbind` undoes
 * everything once and throws if called a second time.
 */
package com.example.txjfc.Spell_groupUI.Group_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

public class GroupWalletFragment_ViewBinding<T extends GroupWalletFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of `unbind`; a null value is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so `unbind` can remove the click listener from `new_group_wallet_rr_1`; the next
   * four fields do the same for `rr_2`, `rr_3`, `rr_4` and `wallet_tixian`.
   */
  private View view2131232087;

  private View view2131232088;

  private View view2131232089;

  private View view2131232090;

  private View view2131233201;

  /**
   * Must run on the UI thread after the layout is inflated; the quoted description passed with
   * each lookup is the text used in the error when a required view is absent from `source`.
   */
  @UiThread
  public GroupWalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.newGroupWalletLl = Utils.findRequiredViewAsType(source, R.id.new_group_wallet_ll, "field 'newGroupWalletLl'", LinearLayout.class);
    // Lookup and cast are separate steps so the same View can be stored typed in the target and
    // kept untyped here for listener removal.
    view = Utils.findRequiredView(source, R.id.new_group_wallet_rr_1, "field 'newGroupWalletRr1' and method 'onclick'");
    target.newGroupWalletRr1 = Utils.castView(view, R.id.new_group_wallet_rr_1, "field 'newGroupWalletRr1'", RelativeLayout.class);
    view2131232087 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // `target.onclick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_group_wallet_rr_2, "field 'newGroupWalletRr2' and method 'onclick'");
    target.newGroupWalletRr2 = Utils.castView(view, R.id.new_group_wallet_rr_2, "field 'newGroupWalletRr2'", RelativeLayout.class);
    view2131232088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_group_wallet_rr_3, "field 'newGroupWalletRr3' and method 'onclick'");
    target.newGroupWalletRr3 = Utils.castView(view, R.id.new_group_wallet_rr_3, "field 'newGroupWalletRr3'", RelativeLayout.class);
    view2131232089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These seven views are display-only: they are stored in the target but get no listener and no
    // private reference.
    target.walletImgUserIcon = Utils.findRequiredViewAsType(source, R.id.wallet_img_user_icon, "field 'walletImgUserIcon'", RoundImageView.class);
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'walletTv'", TextView.class);
    target.myWalletTvCanTi = Utils.findRequiredViewAsType(source, R.id.my_wallet_tv_can_ti, "field 'myWalletTvCanTi'", TextView.class);
    target.myWalletTvCanTi2 = Utils.findRequiredViewAsType(source, R.id.my_wallet_tv_can_ti2, "field 'myWalletTvCanTi2'", TextView.class);
    target.myWalletTvCanTiTotll = Utils.findRequiredViewAsType(source, R.id.my_wallet_tv_can_ti_totll, "field 'myWalletTvCanTiTotll'", TextView.class);
    target.myWalletTvCanTiHad = Utils.findRequiredViewAsType(source, R.id.my_wallet_tv_can_ti_had, "field 'myWalletTvCanTiHad'", TextView.class);
    target.myWalletTvCanTiNot = Utils.findRequiredViewAsType(source, R.id.my_wallet_tv_can_ti_not, "field 'myWalletTvCanTiNot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_group_wallet_rr_4, "field 'newGroupWalletRr4' and method 'onclick'");
    target.newGroupWalletRr4 = Utils.castView(view, R.id.new_group_wallet_rr_4, "field 'newGroupWalletRr4'", RelativeLayout.class);
    view2131232090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tixian, "field 'walletTixian' and method 'onclick'");
    target.walletTixian = Utils.castView(view, R.id.wallet_tixian, "field 'walletTixian'", TextView.class);
    view2131233201 = view;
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
    // Guards against a second call, since `this.target` is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view fields stops the fragment from holding views after its view
    // hierarchy is gone.
    target.newGroupWalletLl = null;
    target.newGroupWalletRr1 = null;
    target.newGroupWalletRr2 = null;
    target.newGroupWalletRr3 = null;
    target.walletImgUserIcon = null;
    target.walletTv = null;
    target.myWalletTvCanTi = null;
    target.myWalletTvCanTi2 = null;
    target.myWalletTvCanTiTotll = null;
    target.myWalletTvCanTiHad = null;
    target.myWalletTvCanTiNot = null;
    target.newGroupWalletRr4 = null;
    target.walletTixian = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures `target`, so a view that outlived the binding would otherwise keep the fragment
    // reachable.
    view2131232087.setOnClickListener(null);
    view2131232087 = null;
    view2131232088.setOnClickListener(null);
    view2131232088 = null;
    view2131232089.setOnClickListener(null);
    view2131232089 = null;
    view2131232090.setOnClickListener(null);
    view2131232090 = null;
    view2131233201.setOnClickListener(null);
    view2131233201 = null;

    this.target = null;
  }
}

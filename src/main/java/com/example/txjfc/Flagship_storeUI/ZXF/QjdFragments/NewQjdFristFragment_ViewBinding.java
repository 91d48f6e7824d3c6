/*
 * Connects a NewQjdFristFragment to the views in its inflated layout. The constructor finds each
 * required view by resource id under the given root, casts it to the field's type and stores it on
 * the fragment. For nine clickable views it also keeps a private reference and sets a debouncing
 * listener that passes the clicked view to target.onclick. unbind reverses all of this: it nulls
 * every fragment field, detaches those listeners and then clears its own target. The constructor
 * runs once after the layout exists, and unbind may run at most once after that, because a second
 * call throws.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QjdFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;
import com.example.txjfc.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * The type parameter lets subclasses of the fragment use the same binding code. Whether target is
 * null is the only state that records whether the bindings are still live.
 */
public class NewQjdFristFragment_ViewBinding<T extends NewQjdFristFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views are also kept here, apart from the fragment's fields, so unbind can still
     * reach them to remove listeners after the fragment's own references are nulled.
     */
    private View llAdv1View;
    private View llAdv2View;
    private View newQjdEditextView;
    private View denglong1View;
    private View denglong2View;
    private View denglong3View;
    private View denglong4View;
    private View denglong5View;
    private View rrQjdShouyeView;

    /**
     * Call this on the main thread with source as a root that contains every id below. A missing
     * id, or a view whose class doesn't match the field, makes the lookup throw, so the layout and
     * these field types must change together.
     */
    @UiThread
    public NewQjdFristFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step. The quoted string is used only in
        // the error message that names the missing or mistyped field.
        target.newQjdRollView = Utils.findRequiredViewAsType(source, R.id.new_qjd_roll_view, "field 'newQjdRollView'", RollPagerView.class);
        target.llNewQjdShouye = Utils.findRequiredViewAsType(source, R.id.ll_new_qjd_shouye, "field 'llNewQjdShouye'", LinearLayout.class);
        target.denglongIv1 = Utils.findRequiredViewAsType(source, R.id.denglong_iv_1, "field 'denglongIv1'", ImageView.class);
        target.denglongIv1Content = Utils.findRequiredViewAsType(source, R.id.denglong_iv_1_content, "field 'denglongIv1Content'", TextView.class);
        target.denglongIv2 = Utils.findRequiredViewAsType(source, R.id.denglong_iv_2, "field 'denglongIv2'", ImageView.class);
        target.denglongIv2Content = Utils.findRequiredViewAsType(source, R.id.denglong_iv_2_content, "field 'denglongIv2Content'", TextView.class);
        target.denglongIv3 = Utils.findRequiredViewAsType(source, R.id.denglong_iv_3, "field 'denglongIv3'", ImageView.class);
        target.denglongIv3Content = Utils.findRequiredViewAsType(source, R.id.denglong_iv_3_content, "field 'denglongIv3Content'", TextView.class);
        target.denglongIv4 = Utils.findRequiredViewAsType(source, R.id.denglong_iv_4, "field 'denglongIv4'", ImageView.class);
        target.denglongIv4Content = Utils.findRequiredViewAsType(source, R.id.denglong_iv_4_content, "field 'denglongIv4Content'", TextView.class);
        target.denglongIv5 = Utils.findRequiredViewAsType(source, R.id.denglong_iv_5, "field 'denglongIv5'", ImageView.class);
        target.denglongIv5Content = Utils.findRequiredViewAsType(source, R.id.denglong_iv_5_content, "field 'denglongIv5Content'", TextView.class);
        View view;
        // A view that has both a field and a click handler is looked up once and then cast. The
        // same View instance is therefore stored on the fragment, kept in llAdv1View and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_adv_1, "field 'llAdv1' and method 'onclick'");
        target.llAdv1 = Utils.castView(view, R.id.ll_adv_1, "field 'llAdv1'", ImageView.class);
        llAdv1View = view;
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
        // main thread after the previous one, so a rapid double tap reaches onclick once. onclick
        // gets the tapped view itself and has to tell the nine sources apart, for example by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_adv_2, "field 'llAdv2' and method 'onclick'");
        target.llAdv2 = Utils.castView(view, R.id.ll_adv_2, "field 'llAdv2'", ImageView.class);
        llAdv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_qjd_editext, "field 'newQjdEditext' and method 'onclick'");
        target.newQjdEditext = Utils.castView(view, R.id.new_qjd_editext, "field 'newQjdEditext'", TextView.class);
        newQjdEditextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Lookups for plain fields are mixed in among the click bindings. Each lookup is
        // independent, so their order doesn't change the result.
        target.listNewQjd = Utils.findRequiredViewAsType(source, R.id.list_new_qjd, "field 'listNewQjd'", CustomListView.class);
        view = Utils.findRequiredView(source, R.id.denglong_1, "field 'denglong1' and method 'onclick'");
        target.denglong1 = Utils.castView(view, R.id.denglong_1, "field 'denglong1'", LinearLayout.class);
        denglong1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.denglong_2, "field 'denglong2' and method 'onclick'");
        target.denglong2 = Utils.castView(view, R.id.denglong_2, "field 'denglong2'", LinearLayout.class);
        denglong2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.denglong_3, "field 'denglong3' and method 'onclick'");
        target.denglong3 = Utils.castView(view, R.id.denglong_3, "field 'denglong3'", LinearLayout.class);
        denglong3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.denglong_4, "field 'denglong4' and method 'onclick'");
        target.denglong4 = Utils.castView(view, R.id.denglong_4, "field 'denglong4'", LinearLayout.class);
        denglong4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.denglong_5, "field 'denglong5' and method 'onclick'");
        target.denglong5 = Utils.castView(view, R.id.denglong_5, "field 'denglong5'", LinearLayout.class);
        denglong5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The grid and the RecyclerView are only assigned here, with no listener. Any adapters or
        // handlers for them are set up elsewhere.
        target.gridCs333 = Utils.findRequiredViewAsType(source, R.id.grid_cs333, "field 'gridCs333'", GridView.class);
        target.newChangjiaZhiyouRcv = Utils.findRequiredViewAsType(source, R.id.new_changjia_zhiyou_rcv, "field 'newChangjiaZhiyouRcv'", RecyclerView.class);
        // rrQjdShouye is the last of the nine clickable views. Like the others, it sends its
        // clicks to the same onclick method.
        view = Utils.findRequiredView(source, R.id.rr_qjd_shouye, "field 'rrQjdShouye' and method 'onclick'");
        target.rrQjdShouye = Utils.castView(view, R.id.rr_qjd_shouye, "field 'rrQjdShouye'", RelativeLayout.class);
        rrQjdShouyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.llNewQjdShouye2 = Utils.findRequiredViewAsType(source, R.id.ll_new_qjd_shouye_2, "field 'llNewQjdShouye2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each fragment field removes the fragment's references into the view tree, so
        // the views can be collected while the fragment object itself lives on.
        target.newQjdRollView = null;
        target.llNewQjdShouye = null;
        target.denglongIv1 = null;
        target.denglongIv1Content = null;
        target.denglongIv2 = null;
        target.denglongIv2Content = null;
        target.denglongIv3 = null;
        target.denglongIv3Content = null;
        target.denglongIv4 = null;
        target.denglongIv4Content = null;
        target.denglongIv5 = null;
        target.denglongIv5Content = null;
        target.llAdv1 = null;
        target.llAdv2 = null;
        target.newQjdEditext = null;
        target.listNewQjd = null;
        target.denglong1 = null;
        target.denglong2 = null;
        target.denglong3 = null;
        target.denglong4 = null;
        target.denglong5 = null;
        target.gridCs333 = null;
        target.newChangjiaZhiyouRcv = null;
        target.rrQjdShouye = null;
        target.llNewQjdShouye2 = null;

        // Each anonymous listener holds target, so it is removed here. Otherwise a view that
        // outlives unbind would keep the fragment reachable and could invoke onclick after its
        // fields were nulled. These saved views are used without null checks, which is safe only
        // because the constructor always assigns them.
        llAdv1View.setOnClickListener(null);
        llAdv1View = null;
        llAdv2View.setOnClickListener(null);
        llAdv2View = null;
        newQjdEditextView.setOnClickListener(null);
        newQjdEditextView = null;
        denglong1View.setOnClickListener(null);
        denglong1View = null;
        denglong2View.setOnClickListener(null);
        denglong2View = null;
        denglong3View.setOnClickListener(null);
        denglong3View = null;
        denglong4View.setOnClickListener(null);
        denglong4View = null;
        denglong5View.setOnClickListener(null);
        denglong5View = null;
        rrQjdShouyeView.setOnClickListener(null);
        rrQjdShouyeView = null;

        // Nulling target last is what marks the binding as cleared and makes a later unbind fail
        // at the check above.
        this.target = null;
    }
}

/*
 * Connects JiaoyiSuccessActivity's annotated fields to views found under a source view and routes
 * taps on four of them to its onclick method. The constructor looks up each required view by id
 * and casts it to the field's type. For the four clickable views it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that forwards to target.onclick. unbind
 * reverses all of this: it nulls every bound field, detaches the four listeners and drops the
 * target, so a second call fails at once.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class JiaoyiSuccessActivity_ViewBinding<T extends JiaoyiSuccessActivity> implements Unbinder {
    /**
     * The activity being bound; it is set in the constructor and cleared by unbind, which uses
     * null to detect a repeated call.
     */
    protected T target;

    /**
     * These four View fields hold the clickable views so that unbind can remove their listeners
     * after the target's own fields have been nulled.
     */
    private View view2131233133;

    private View view2131231731;

    private View view2131231786;

    private View view2131231733;

    /**
     * Must run on the UI thread after the layout is inflated; a missing id or a view of the wrong
     * type makes the ButterKnife lookup throw with the quoted field description, rather than
     * leaving a field null.
     */
    @UiThread
    public JiaoyiSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txjfBackActivity = Utils.findRequiredViewAsType(source, R.id.txjf_back_activity, "field 'txjfBackActivity'", ImageView.class);
        // Clickable views are looked up and cast in two steps because the raw view is also needed
        // for the listener; the description names both the field and the onclick method so an
        // error points at either.
        view = Utils.findRequiredView(source, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai' and method 'onclick'");
        target.txjfFanhuiXiugai = Utils.castView(view, R.id.txjf_fanhui_xiugai, "field 'txjfFanhuiXiugai'", RelativeLayout.class);
        view2131233133 = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches onclick
        // once; the tapped view is passed through so onclick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.txjfTitileContent = Utils.findRequiredViewAsType(source, R.id.txjf_titile_content, "field 'txjfTitileContent'", TextView.class);
        target.txjfShouhsangjiaoImg = Utils.findRequiredViewAsType(source, R.id.txjf_shouhsangjiao_img, "field 'txjfShouhsangjiaoImg'", ImageView.class);
        target.txjfYoushangjiao = Utils.findRequiredViewAsType(source, R.id.txjf_youshangjiao, "field 'txjfYoushangjiao'", TextView.class);
        target.txjfBiaotikuang = Utils.findRequiredViewAsType(source, R.id.txjf_biaotikuang, "field 'txjfBiaotikuang'", LinearLayout.class);
        target.yiFenjiexian = Utils.findRequiredViewAsType(source, R.id.yi_fenjiexian, "field 'yiFenjiexian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.jiaoyi_pingjia, "field 'jiaoyiPingjia' and method 'onclick'");
        target.jiaoyiPingjia = Utils.castView(view, R.id.jiaoyi_pingjia, "field 'jiaoyiPingjia'", TextView.class);
        view2131231731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.chenggongYi = Utils.findRequiredViewAsType(source, R.id.chenggong_yi, "field 'chenggongYi'", RelativeLayout.class);
        target.chenggongSan = Utils.findRequiredViewAsType(source, R.id.chenggong_san, "field 'chenggongSan'", RelativeLayout.class);
        target.manjiage = Utils.findRequiredViewAsType(source, R.id.manjiage, "field 'manjiage'", TextView.class);
        target.jiaFuhao = Utils.findRequiredViewAsType(source, R.id.jia_fuhao, "field 'jiaFuhao'", TextView.class);
        target.chenggongJian = Utils.findRequiredViewAsType(source, R.id.chenggong_jian, "field 'chenggongJian'", TextView.class);
        target.jiageTuchu = Utils.findRequiredViewAsType(source, R.id.jiage_tuchu, "field 'jiageTuchu'", RelativeLayout.class);
        target.querenshijian = Utils.findRequiredViewAsType(source, R.id.querenshijian, "field 'querenshijian'", TextView.class);
        // This listener is the only route from the claim button to getRecivedCaptrue, which runs
        // through onclick.
        view = Utils.findRequiredView(source, R.id.lingqu_anniu, "field 'lingquAnniu' and method 'onclick'");
        target.lingquAnniu = Utils.castView(view, R.id.lingqu_anniu, "field 'lingquAnniu'", Button.class);
        view2131231786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.chenggongSi = Utils.findRequiredViewAsType(source, R.id.chenggong_si, "field 'chenggongSi'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.jiaoyi_xiangqing, "field 'jiaoyiXiangqing' and method 'onclick'");
        target.jiaoyiXiangqing = Utils.castView(view, R.id.jiaoyi_xiangqing, "field 'jiaoyiXiangqing'", TextView.class);
        view2131231733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.minMoneyUsable = Utils.findRequiredViewAsType(source, R.id.min_money_usable, "field 'minMoneyUsable'", TextView.class);
        target.tvTimeMianfeiCapture = Utils.findRequiredViewAsType(source, R.id.tv_time_mianfei_capture, "field 'tvTimeMianfeiCapture'", TextView.class);
    }

    /**
     * CallSuper makes a subclass that overrides this still call it; the null check below turns a
     * second unbind into an IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txjfBackActivity = null;
        target.txjfFanhuiXiugai = null;
        target.txjfTitileContent = null;
        target.txjfShouhsangjiaoImg = null;
        target.txjfYoushangjiao = null;
        target.txjfBiaotikuang = null;
        target.yiFenjiexian = null;
        target.jiaoyiPingjia = null;
        target.chenggongYi = null;
        target.chenggongSan = null;
        target.manjiage = null;
        target.jiaFuhao = null;
        target.chenggongJian = null;
        target.jiageTuchu = null;
        target.querenshijian = null;
        target.lingquAnniu = null;
        target.chenggongSi = null;
        target.jiaoyiXiangqing = null;
        target.minMoneyUsable = null;
        target.tvTimeMianfeiCapture = null;

        // Listeners are removed through the saved views because the target's fields were already
        // nulled above; this drops the references to target that the anonymous listeners hold.
        view2131233133.setOnClickListener(null);
        view2131233133 = null;
        view2131231731.setOnClickListener(null);
        view2131231731 = null;
        view2131231786.setOnClickListener(null);
        view2131231786 = null;
        view2131231733.setOnClickListener(null);
        view2131231733 = null;

        this.target = null;
    }
}

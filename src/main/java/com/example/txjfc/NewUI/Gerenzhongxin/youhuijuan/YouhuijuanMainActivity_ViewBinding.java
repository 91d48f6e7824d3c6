/*
 * Binds two views of YouhuijuanMainActivity. The constructor looks up list_youhui_view and
 * yincang_shuju inside source and stores them in the target's fields, and unbind clears them.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;

public class YouhuijuanMainActivity_ViewBinding<T extends YouhuijuanMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YouhuijuanMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.listYouhuiView = Utils.findRequiredViewAsType(source, R.id.list_youhui_view, "field 'listYouhuiView'", CustomListView.class);
    target.yincangShuju = Utils.findRequiredViewAsType(source, R.id.yincang_shuju, "field 'yincangShuju'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listYouhuiView = null;
    target.yincangShuju = null;

    this.target = null;
  }
}

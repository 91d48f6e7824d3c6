/*
 * Binds six header views of Dingdan_MainActivity from a root view into its fields, and later
 * clears them. The constructor looks each view up by id and fails if one is missing or of the
 * wrong type; unbind sets every field back to null and drops the target, so it can run only once.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.R;

public class Dingdan_MainActivity_ViewBinding<T extends Dingdan_MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public Dingdan_MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view cannot be found.
    target.dingdanTongchengZi = Utils.findRequiredViewAsType(source, R.id.dingdan_tongcheng_zi, "field 'dingdanTongchengZi'", TextView.class);
    target.dingdanTongchengZiNoSelected = Utils.findRequiredViewAsType(source, R.id.dingdan_tongcheng_zi_no_selected, "field 'dingdanTongchengZiNoSelected'", TextView.class);
    target.dingdanZiquZiNoSelected = Utils.findRequiredViewAsType(source, R.id.dingdan_ziqu_zi_no_selected, "field 'dingdanZiquZiNoSelected'", TextView.class);
    target.dingdanZiquZi = Utils.findRequiredViewAsType(source, R.id.dingdan_ziqu_zi, "field 'dingdanZiquZi'", TextView.class);
    target.tongchengLine = Utils.findRequiredView(source, R.id.tongcheng_line, "field 'tongchengLine'");
    target.ziquLine = Utils.findRequiredView(source, R.id.ziqu_line, "field 'ziquLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dingdanTongchengZi = null;
    target.dingdanTongchengZiNoSelected = null;
    target.dingdanZiquZiNoSelected = null;
    target.dingdanZiquZi = null;
    target.tongchengLine = null;
    target.ziquLine = null;

    this.target = null;
  }
}

/*
 * Looks up the fragment's group_zhong container in the given root view and stores it into
 * groupZhong; unbind() sets it back to null.
 */
package com.example.txjfc.Spell_groupUI.Group_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.R;

/**
 * Binds the centre container of Group_pingtuan_Fragment.
 */
public class Group_pingtuan_Fragment_ViewBinding<T extends Group_pingtuan_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Group_pingtuan_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.groupZhong = Utils.findRequiredViewAsType(source, R.id.group_zhong, "field 'groupZhong'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupZhong = null;

    this.target = null;
  }
}

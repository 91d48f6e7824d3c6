/*
 * Binds the one list view of QjdPingJiaActivity's layout into the activity's listWuPingjiaView
 * field, and clears that field again in unbind(). No click handling is set up.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;

public class QjdPingJiaActivity_ViewBinding<T extends QjdPingJiaActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QjdPingJiaActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a MyListView.
        target.listWuPingjiaView = Utils.findRequiredViewAsType(source, R.id.list_wu_pingjia_view, "field 'listWuPingjiaView'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listWuPingjiaView = null;

        this.target = null;
    }
}

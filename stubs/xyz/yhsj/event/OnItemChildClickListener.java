// Stand-in for the yhsj adapter library's OnItemChildClickListener (xyz.yhsj.event.OnItemChildClickListener): a tap on a registered view inside a row.
package xyz.yhsj.event;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}

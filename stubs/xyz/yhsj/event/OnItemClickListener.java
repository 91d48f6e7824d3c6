// Stand-in for the yhsj adapter library's OnItemClickListener (xyz.yhsj.event.OnItemClickListener): a tap on a whole row.
package xyz.yhsj.event;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View itemView, int position);
}

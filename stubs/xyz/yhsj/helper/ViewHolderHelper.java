// Stand-in for the yhsj adapter library's ViewHolderHelper (xyz.yhsj.helper.ViewHolderHelper): finds and fills the views of one row.
package xyz.yhsj.helper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.yhsj.event.OnItemChildClickListener;

/**
 * Positions reported to the listener are the row's position in the RecyclerView's adapter
 * (ViewHolder.getAdapterPosition()).
 */
public class ViewHolderHelper {
    private final ViewGroup parent;
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();
    private RecyclerView.ViewHolder viewHolder;
    private OnItemChildClickListener onItemChildClickListener;

    public ViewHolderHelper(ViewGroup parent, View itemView) {
        this.parent = parent;
        this.itemView = itemView;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public ViewHolderHelper setText(int viewId, String text) {
        getTextView(viewId).setText(text);
        return this;
    }

    /** Taps on the view with this id are reported to the OnItemChildClickListener. */
    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(parent, v, viewHolder.getAdapterPosition());
                }
            }
        });
    }
}

// Stand-in for the yhsj adapter library's BaseRecyclerViewAdapter (xyz.yhsj.adapter.BaseRecyclerViewAdapter): a one-layout RecyclerView adapter over a list of models.
package xyz.yhsj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import xyz.yhsj.event.OnItemChildClickListener;
import xyz.yhsj.event.OnItemClickListener;
import xyz.yhsj.helper.ViewHolderHelper;

/**
 * Click positions are the row's position in the RecyclerView's adapter (so, inside an
 * XRecyclerView, one more than the model's index because of its header row).
 */
public abstract class BaseRecyclerViewAdapter<M> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.Holder> {
    protected Context mContext;
    private final RecyclerView mRecyclerView;
    private final int itemLayoutId;
    private List<M> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseRecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.itemLayoutId = itemLayoutId;
    }

    /** Fills the row of the model at position. */
    protected abstract void bindData(ViewHolderHelper helper, int position, M model);

    /** Called once per new row; overriders register child views with helper.setItemChildClickListener. */
    protected void bindItemChildEvent(ViewHolderHelper helper) {
    }

    public void setDatas(List<M> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<M> getDatas() {
        return datas;
    }

    public M getItem(int position) {
        return datas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false);
        final Holder holder = new Holder(itemView, new ViewHolderHelper(mRecyclerView, itemView));
        holder.helper.setViewHolder(holder);
        holder.helper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup p, View childView, int position) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(p, childView, position);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mRecyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        bindItemChildEvent(holder.helper);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindData(holder.helper, position, getItem(position));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ViewHolderHelper helper;

        Holder(View itemView, ViewHolderHelper helper) {
            super(itemView);
            this.helper = helper;
        }
    }
}

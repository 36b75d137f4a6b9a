/* Small working replacement for the zhouyou RecyclerView helper library (not served here): only the members this app calls. */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list of T with one or more row layouts. checkLayout picks the index of the layout
 * (in the order given to the constructor) for a row, HelperBindData fills the row and setListener
 * sets its listeners; both run on every bind.
 */
public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    private final int[] layoutIds;

    public HelperRecyclerViewAdapter(Context context, int... layoutIds) {
        this(null, context, layoutIds);
    }

    public HelperRecyclerViewAdapter(List<T> list, Context context, int... layoutIds) {
        super(list, context);
        this.layoutIds = layoutIds == null ? new int[0] : layoutIds;
    }

    /** Index into the constructor's layout ids for this row; the only layout by default. */
    public int checkLayout(T item, int position) {
        return 0;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    protected void setListener(HelperRecyclerViewHolder viewHolder, int position, T item) {
    }

    @Override
    public int getItemViewType(int position) {
        return checkLayout(getData(position), position);
    }

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = viewType >= 0 && viewType < layoutIds.length ? viewType : 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutIds[index], parent, false);
        return new HelperRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, int position) {
        final T item = getData(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, getData(pos), pos);
                }
            });
        }
        HelperBindData(holder, position, item);
        setListener(holder, position, item);
    }
}

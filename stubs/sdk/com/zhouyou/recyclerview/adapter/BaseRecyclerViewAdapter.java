/* Small working replacement for the zhouyou RecyclerView helper library (not served here): only the members this app calls. */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Holds the adapter's data list, its context and the row click listener. */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {

    /** Row click callback: the clicked row view, its item and its adapter position. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public Context mContext;
    protected List<T> mList;
    protected OnItemClickListener<? super T> mOnItemClickListener;

    protected BaseRecyclerViewAdapter(List<T> list, Context context) {
        mList = list != null ? list : new ArrayList<>();
        mContext = context;
    }

    /** The backing list; changes made to it show after a notify call. */
    public List<T> getList() {
        return mList;
    }

    public List<T> getListAll() {
        return mList;
    }

    /** Replaces all rows with the given items. */
    public void setListAll(List<T> list) {
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends the given items after the current rows. */
    public void addItemsToLast(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Puts the given item before the current rows. */
    public void addItemToHead(T item) {
        mList.add(0, item);
        notifyItemInserted(0);
    }

    /** Removes the row at the given index. */
    public void removeToIndex(int index) {
        if (index < 0 || index >= mList.size()) {
            return;
        }
        mList.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, mList.size() - index);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

/*
 * Shows a list of catalogue chapters as text rows in a RecyclerView and reports row taps to a
 * registered listener. The list given to the constructor is kept as is. setLoadMore grows it by
 * appending a page and redraws the whole adapter. Each bound row shows the chapter name, or the
 * chapter title when the name is missing. A tap hands the bound position and the whole list to the
 * OnItemClick callback, if one is set.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.CatalogueBean;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SectionAdapter";
    private Context context;
    private List<CatalogueBean.ResponseBean> data;


    public SectionAdapter(Context context, List<CatalogueBean.ResponseBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * A null page is ignored. A non-null page is appended to the same list instance the
     * constructor received, so the caller's list grows too. The whole adapter is then redrawn, not
     * just the new range.
     */
    public void setLoadMore(List<CatalogueBean.ResponseBean> data) {
        if (data != null){
            this.data.addAll(data);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.section_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        Log.d(TAG, "onBindViewHolder: " + data.get(position).getChaptername());
        Log.d(TAG, "onBindViewHolder: " + data.get(position).getChaptertitle());
        // Example: a null or empty name with a title set shows the title; a non-empty name is
        // shown whatever the title holds.
        if (data.get(position).getChaptername() == null || TextUtils.isEmpty(data.get(position).getChaptername()) || data.get(position).getChaptername().equals("")){
            holder.searchHistory.setText(data.get(position).getChaptertitle());
        } else {
            holder.searchHistory.setText(data.get(position).getChaptername());
        }
        // The listener captures the position as it was at bind time. Taps are dropped while no
        // OnItemClick is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null){
                    onItemClick.onClickListener(position,data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    //条目点击事件
    public interface OnItemClick {
        void onClickListener(int position, List<CatalogueBean.ResponseBean> list);
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_history)
        TextView searchHistory;

        public MyHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

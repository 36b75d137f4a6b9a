/*
 * Adapter for the bookmark list. Each row shows one BookMarkeBean.ResponseBean's creation time,
 * chapter title and bookmark text. The list passed to the constructor is kept by reference, not
 * copied, and getItemCount reads its size directly. A row tap is forwarded to the OnItemClick set
 * through setOnItemClick, with the row's position and the whole list.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.BookMarkeBean;

import java.util.List;

public class MoreNotesAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<BookMarkeBean.ResponseBean> data;

    public MoreNotesAdapter(Context context, List<BookMarkeBean.ResponseBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.morenotes_item, parent, false);
        // MyHolder binds its text views in its constructor, so each inflated row is ready before
        // onBindViewHolder uses it.
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.time.setText(data.get(position).getCreated_at());
        myHolder.section.setText(data.get(position).getChaptertitle());
        myHolder.content.setText(data.get(position).getMark_body());


        // The listener is replaced on every bind, so a recycled row view reports the position it
        // was last bound to.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before setOnItemClick has been called are dropped.
                if (onItemClick != null){
                    onItemClick.onClickListener(position,data);
                }
            }
        });


    }

    /**
     * Static, so holders keep no reference to the adapter; the click logic lives in
     * onBindViewHolder instead.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.section)
        TextView section;
        @BindView(com.lihang.R.id.content)
        TextView content;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Left null until setOnItemClick is called; onBindViewHolder checks for that at click time.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public interface OnItemClick {

        void onClickListener(int position, List<BookMarkeBean.ResponseBean> list);
    }


}

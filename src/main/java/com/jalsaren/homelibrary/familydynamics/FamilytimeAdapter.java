/*
 * Binds the family moments feed to rows of familytime_item, one per ResponseBean in a list that
 * the caller owns. Each row shows the poster's nickname and the article body, joined by a
 * full-width colon. A click reports the row position together with the whole list to the single
 * OnItemClick listener, which looks the bean up itself.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.MyFamilyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per article of the family moments feed. The list is held by reference, so changes the
 * caller makes show after a notify.
 */
public class FamilytimeAdapter extends RecyclerView.Adapter {
    private ArrayList<MyFamilyBean.ResponseBean> list;
    private Context context;
    private OnItemClick onItemClick;

    public FamilytimeAdapter(ArrayList<MyFamilyBean.ResponseBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    //自定义item点击回调
    public interface OnItemClick {
        /**
         * The position indexes the list passed with it, which is the adapter's own list.
         */
        void onClickListener(int position, List<MyFamilyBean.ResponseBean> response);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.familytime_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        // who posted it and what they wrote
        myHolder.title.setText(list.get(position).getNickname() + "：" + list.get(position).getArticle_body());
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks do nothing.
                if (onItemClick != null) {
                    onItemClick.onClickListener(position, list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list, so the caller must notify after changing that
        // list.
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyHolder(View viewItem) {
            super(viewItem);
            title = viewItem.findViewById(R.id.familytime_title);
        }
    }
}

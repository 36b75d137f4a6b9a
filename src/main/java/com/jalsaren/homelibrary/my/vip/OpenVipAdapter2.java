/*
 * Adapter that shows one row per string in data, inflating each row from the open_vip_item2
 * layout. Each row's title gets the string, and its fold image gets the drawable id at the same
 * index of mList. Holders bind their views through ButterKnife when created, and the click
 * listener set here is only stored.
 */
package com.jalsaren.homelibrary.my.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;

import java.util.ArrayList;

public class OpenVipAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> data;
    private OnItemClick onItemClick;
    /**
     * Drawable resource ids parallel to data; it needs at least as many entries as data, since
     * binding reads the same index from both.
     */
    private ArrayList<Integer> mList;

    public OpenVipAdapter2(Context context, ArrayList<String> data, ArrayList<Integer> mList) {
        this.context = context;
        this.data = data;
        this.mList = mList;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tu)
        ImageView tu;
        @BindView(R.id.fold)
        ImageView fold;
        @BindView(com.sdk.R.id.title)
        TextView title;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.open_vip_item2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyHolder myHolder = (MyHolder) viewHolder;
        myHolder.fold.setImageResource(mList.get(i));
        myHolder.title.setText(data.get(i));
    }


    @Override
    public int getItemCount() {
        // The row count follows data alone, so mList is never consulted for the size.
        return data.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int position, ArrayList<Integer> mList);
    }
}

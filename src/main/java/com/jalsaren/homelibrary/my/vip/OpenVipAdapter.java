/*
 * Backs the course grid. Each cell shows the drawable at one position of data, loaded with Glide,
 * and the title at the same index of mList. MyHolder finds its views through ButterKnife. A tap
 * reports the position and the whole image list to an optional OnItemClick listener.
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

import com.bumptech.glide.Glide;
import com.jalsaren.homelibrary.R;

import java.util.ArrayList;

public class OpenVipAdapter extends RecyclerView.Adapter {
    private ArrayList<Integer> data;
    private Context context;
    private OnItemClick onItemClick;
    private ArrayList<String> mList;

    /**
     * Optional, and may be set at any time. Clicks are checked against it when they happen, not
     * when the cell is bound.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.open_vip_item, parent, false);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder) holder;
        // Items are drawable resource ids, so Glide loads them from resources.
        Glide.with(context).load(data.get(position)).into(holder1.image);
        holder1.title.setText(mList.get(position));
        // The listener is replaced each time the cell is rebound, so it always reports the
        // position bound most recently.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClickListener(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts from the image list only. mList must be at least this long, or binding a title
        // throws.
        return data.size();
    }

    public interface OnItemClick {
        void onClickListener(int position, ArrayList<Integer> data);
    }

    /**
     * Keeps the caller's lists, so later changes to them show up here.
     */
    public OpenVipAdapter(Context context, ArrayList<Integer> data, ArrayList<String> mList) {
        this.context = context;
        this.data = data;
        this.mList = mList;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(com.sdk.R.id.title)
        TextView title;
        @BindView(R.id.confirm)
        ImageView confirm;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Fills image, title and confirm from the inflated open_vip_item layout.
            ButterKnife.bind(this, itemView);

        }
    }
}

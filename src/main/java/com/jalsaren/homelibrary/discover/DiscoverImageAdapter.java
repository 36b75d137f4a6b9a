/*
 * Shows a list of ImageBean images, one ImageView per row, in a RecyclerView. It picks one of
 * three row layouts from the width passed to the constructor and loads each image through ImgUtil.
 * A click on an image reports its position and the whole list to an optional OnItemClick listener.
 * setData swaps the list without notifying the RecyclerView, so callers have to trigger a notify
 * themselves before the change shows.
 */
package com.jalsaren.homelibrary.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.familydynamics.createdynamics.ImageBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.ArrayList;

public class DiscoverImageAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<ImageBean> data;

    /**
     * Left at 0 by the two-argument constructor, which selects the default row layout.
     */
    private int newWidth;

    public void setData(ArrayList<ImageBean> data) {
        this.data = data;
    }

    public DiscoverImageAdapter(ArrayList<ImageBean> data, Context context) {
        this.data = data;
        this.context = context;
    }


    public DiscoverImageAdapter(ArrayList<ImageBean> data, Context context, int newWidth) {
        this.data = data;
        this.context = context;
        this.newWidth = newWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For example, 109 gives discoverimage_item2, 200 gives discoverimage_item1, and 0 or a
        // negative value gives discoverimage_item.
        if (newWidth > 0) {
            if (newWidth == 109) {
                return new MyAdapter(LayoutInflater.from(context).inflate(R.layout.discoverimage_item2, parent, false));

            } else {
                return new MyAdapter(LayoutInflater.from(context).inflate(R.layout.discoverimage_item1, parent, false));

            }
        } else {

            return new MyAdapter(LayoutInflater.from(context).inflate(R.layout.discoverimage_item, parent, false));

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyAdapter myHolder = (MyAdapter) holder;
        // data must be non-null and contain position; getItemCount also calls data.size(), so a
        // null list throws there as well.
        ImgUtil.loadImgMemoryCacheFalse(context, data.get(position).getImg(), myHolder.share);

        // A new listener is set on every bind, replacing the one a recycled holder kept, and it
        // captures the position from this bind.
        myHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener is optional; without one the click does nothing.
                if (onItemClick != null)
                    onItemClick.onClickListener(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The row's view holder. ButterKnife.bind fills share from image_iv through the matching
     * _ViewBinding class.
     */
    public static class MyAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.image_iv)
        ImageView share;

        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int position, ArrayList<ImageBean> datas);
    }

}

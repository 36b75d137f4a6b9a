/*
 * Shows collected items in a RecyclerView, one row per CollectListBean.Data, and forwards row taps
 * and taps on the collect label to listeners the caller sets. The adapter keeps the list passed to
 * its constructor, not a copy, and addcom overwrites that same list in place, so the caller's list
 * changes with it. Each bind fills a MyHolder from the item at that position and attaches new
 * click listeners. The listener fields are read only when a tap happens, so the setters may be
 * called before or after rows are bound.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.graphics.Color;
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
import com.jalsaren.homelibrary.bean.CollectListBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter {
    private List<CollectListBean.Data> data;
    private Context context;
    private OnItemClick onItemClick;
    public CollectListAdapter(List<CollectListBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }


    /**
     * A null argument is ignored and the current rows stay; otherwise the rows are cleared,
     * replaced and the whole list is redrawn.
     */
    public void addcom(List<CollectListBean.Data> data){
        if (data != null){
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v2 = LayoutInflater.from(context).inflate(R.layout.libraries_item2, parent, false);
        return new MyHolder(v2);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position2) {
        // Copied into a final local so the anonymous click listeners below can capture it.
        final int position = position2;
        MyHolder myHolder = (MyHolder) holder;
        ImgUtil.loadImg(context,data.get(position).getIcon_file(),myHolder.librariesImage);
        myHolder.librariesTitle.setText(data.get(position).getCntname());
        myHolder.librariesAuthor.setText(data.get(position).getAuthorname());
        myHolder.librariesBriefIntroduction.setText(data.get(position).getShortdesc());

        // Every row gets this same fixed label and colour; nothing in the item data changes them.
        myHolder.collect.setText("√已加入收藏");
        myHolder.collect.setTextColor(Color.parseColor("#5694FF"));
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null){
                    // The listener receives the bound position plus the whole list and looks the
                    // item up itself.
                    onItemClick.onClickListener(position,data);
                }
            }
        });
        myHolder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectListener != null){
                    onCollectListener.onCollectClick(position,data);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick {
        void onClickListener(int position, List<CollectListBean.Data> data);
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.libraries_image)
        ImageView librariesImage;
        @BindView(R.id.libraries_title)
        TextView librariesTitle;
        @BindView(R.id.libraries_author)
        TextView librariesAuthor;
        @BindView(R.id.libraries_brief_introduction)
        TextView librariesBriefIntroduction;
        @BindView(R.id.collect)
        TextView collect;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
    /**
     * Callback for taps on a row's collect label, with the same arguments as OnItemClick.
     */
    public interface OnCollectListener{

        void onCollectClick(int position, List<CollectListBean.Data> data);
    }
    /**
     * Public, so it can be assigned directly as well as through setOnCollectListener.
     */
    public  OnCollectListener onCollectListener;

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}

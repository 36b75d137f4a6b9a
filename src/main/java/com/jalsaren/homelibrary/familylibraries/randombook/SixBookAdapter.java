/*
 * Grid adapter for the books of one random-book style. It inflates sixbook_item cells, fills each
 * with cover, title, author and an audio badge, and passes taps to an OnItemClick listener. The
 * list given to the constructor is the one shown and the one handed back on a click.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.SixBookBean;

import java.util.List;

public class SixBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept as given; getItemCount and binding read it directly.
     */
    private List<SixBookBean.ResponseBean> datas;

    public SixBookAdapter(Context context, List<SixBookBean.ResponseBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.sixbook_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Glide.with rejects a destroyed Activity, so in that case the cover load is skipped while
        // the text is still bound; any other context loads the cover directly.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                Glide.with(context).load(datas.get(position).getIcon_file()).into(myHolder.morebookimage);
            }
        } else {
            Glide.with(context).load(datas.get(position).getIcon_file()).into(myHolder.morebookimage);
        }
        myHolder.bookname.setText(datas.get(position).getCntname());
        myHolder.auther.setText(datas.get(position).getAuthorname());
        // content type 5 marks an audio book
        if (datas.get(position).getCnttype()!=5){
            myHolder.VoiceBook.setVisibility(View.GONE);
        }else {
            myHolder.VoiceBook.setVisibility(View.VISIBLE);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (onItemClick != null) {
                    // position is the value captured at bind time, and the whole list is passed so
                    // the listener can look up the book.
                    onItemClick.onClickListener(position, datas);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.morebookimage)
        ImageView morebookimage;
        @BindView(R.id.bookname)
        TextView bookname;
        @BindView(R.id.auther)
        TextView auther;
        @BindView(R.id.VoiceBook)
        ImageView VoiceBook;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set by the owning fragment after it creates the adapter; it may stay null.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int pos,List<SixBookBean.ResponseBean> list);
    }
}

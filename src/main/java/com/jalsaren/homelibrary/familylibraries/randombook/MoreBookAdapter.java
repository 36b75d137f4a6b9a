/*
 * Adapter for a list of covers from MoreBookBean: each row shows the book image and, for cnttype
 * 5, an audio marker. It uses the caller's list directly, so rows change only after the caller
 * edits that list and notifies. A tap anywhere on a row goes to the optional OnItemClick listener
 * with the position and the full list.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.annotation.SuppressLint;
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
import com.jalsaren.homelibrary.bean.MoreBookBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class MoreBookAdapter extends RecyclerView.Adapter {


    private Context context;

    private List<MoreBookBean.ResponseBean> datas;
    private OnItemClick onItemClick;

    public MoreBookAdapter(Context context, List<MoreBookBean.ResponseBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.morebook_item, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        final MyHolder myHolder = (MyHolder) viewHolder;

        ImgUtil.loadImg(context,datas.get(position).getIcon_file(),myHolder.morebookimage);

        // Visibility is set in both cases so that a recycled row does not keep the marker of its
        // previous book.
        if (datas.get(position).getCnttype() != 5) {
            myHolder.VoiceBook.setVisibility(View.GONE);
        } else {
            myHolder.VoiceBook.setVisibility(View.VISIBLE);

        }

        // The whole row is clickable here. The listener is replaced on each bind and uses the
        // position captured at that bind.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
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
        @BindView(R.id.VoiceBook)
        ImageView VoiceBook;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the list as well as the position, so the handler can read the tapped item without
     * keeping its own copy.
     */
    public interface OnItemClick {
        void onClickListener(int position, List<MoreBookBean.ResponseBean> data);

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}

/*
 * Adapter for the reading ranking list. Each row shows a 1-based rank, nickname, like count and
 * chapters read, plus a medal image on the first three rows and a circle-cropped avatar. The data
 * list is held by reference, shared with RankingListActivity. addcom replaces its contents in
 * place. A tap on the avatar, not the whole row, is forwarded to the OnItemClick with the position
 * and the list.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Context;
import android.util.Log;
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
import com.jalsaren.homelibrary.bean.GetBookRankBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter {


    private static final String TAG = "RankingListAdapter";
    /**
     * Never reassigned after construction; addcom changes its contents, not the reference.
     */
    private ArrayList<GetBookRankBean.ResponseBean> data;
    private Context context;

    public RankingListAdapter(ArrayList<GetBookRankBean.ResponseBean> data, Context context) {
        this.data = data;
        this.context = context;
    }


    /**
     * A null list is ignored and the current rows stay. Otherwise the old rows are cleared first,
     * so the result holds only the new list.
     */
    public void addcom(List<GetBookRankBean.ResponseBean> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);

            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.ranking_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;

        // Evaluated left to right: position 0 gives 0 + 1 = 1, then "1".
        myHolder.rankingNum.setText(position + 1 + "");

        myHolder.name.setText(data.get(position).getNickname());
        myHolder.zanCount.setText(data.get(position).getZan_count() + "");

        myHolder.decs.setText(data.get(position).getRead_count() + "章");
        Log.d(TAG, "onBindViewHolder: " + getItemCount());
        // Rows 0, 1 and 2 load the first, second and third medal images into the top view.
        if (position == 0) {
            Glide.with(context).load(R.mipmap.first).into(myHolder.top);
            myHolder.top.setVisibility(View.VISIBLE);
        } else if (position == 1) {

            Glide.with(context).load(R.mipmap.second).into(myHolder.top);
            myHolder.top.setVisibility(View.VISIBLE);

        } else if (position == 2) {
            Glide.with(context).load(R.mipmap.thirdly).into(myHolder.top);
            myHolder.top.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed for every other row because a recycled holder may still show a
            // medal from a top-three row.
            myHolder.top.setVisibility(View.GONE);
        }

        // The avatar is loaded through ImgUtil's circle-crop helper with the row's image URL.
        ImgUtil.loadAvatarCircleCrop(context, data.get(position).getAvatar_img(), myHolder.ivHeadimage);
        // Only the avatar is clickable; the position captured here is the one bound at this call.
        myHolder.ivHeadimage.setOnClickListener(new View.OnClickListener() {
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
        return data.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ranking_num)
        TextView rankingNum;
        @BindView(R.id.top)
        ImageView top;
        @BindView(R.id.iv_headimage)
        ImageView ivHeadimage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.decs)
        TextView decs;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.can_zan)
        ImageView canZan;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Stays null until setOnItemClick is called; avatar taps are ignored until then.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int position, List<GetBookRankBean.ResponseBean> list);
    }
}

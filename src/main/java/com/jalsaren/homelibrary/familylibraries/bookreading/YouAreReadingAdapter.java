/*
 * Fills a RecyclerView with the people reading a book, one row per ResponseBean. Each row shows an
 * avatar, nickname, description, reading progress, note count, latest note and like count.
 * onBindViewHolder copies a bean into the MyHolder views and attaches click handlers. Profile taps
 * open OtherActivity directly, while likes and note viewing go out through the two listener
 * interfaces, which the host sets after construction.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.GetBookReadsSatusBean;
import com.jalsaren.homelibrary.my.OtherActivity;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.ToastUtil;

import java.util.List;

public class YouAreReadingAdapter extends RecyclerView.Adapter {

    private static final String TAG = "YouAreReadingAdapter";
    private Context context;
    private List<GetBookReadsSatusBean.ResponseBean> data;

    public YouAreReadingAdapter(Context context, List<GetBookReadsSatusBean.ResponseBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.familyreading_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every click handler below captures this bind-time position and holder, and reads the
        // bean at that index only when the click happens.
        final MyHolder vh = (MyHolder) holder;
        ImgUtil.loadAvatarCircleCrop(context, data.get(position).getAvatar_img(), vh.ivHeadimage);
        vh.nikename.setText(data.get(position).getNickname());
        vh.personDesc.setText(data.get(position).getPerson_desc());
        vh.markCount.setText(data.get(position).getMark_count() + "条笔记");

        final GetBookReadsSatusBean.ResponseBean.BookMarkBean book_mark = data.get(position).getBook_mark();

        // Multiplying by 100 before dividing keeps integer division from truncating every partial
        // read to 0.
        int read_count = data.get(position).getRead_count() * 100;
        Log.d(TAG, "onBindViewHolder: " + read_count);
        // With read_count 3 and chapter_count 8 this gives 300 / 8 = 37, so both the bar and the
        // label show 37; a chapter_count of 0 yields 0 rather than dividing by zero.
        int progress = data.get(position).getChapter_count() == 0 ? 0 : read_count / data.get(position).getChapter_count();
        vh.ProgressBar.setProgress(progress);
        vh.schedule.setText("进度 " + progress + "%");
        Log.d(TAG, "onBindViewHolder: " + progress);
        // The see-all label is shown only when a note body exists. A missing mark and a mark
        // without a body both fall back to the placeholder text with the label hidden.
        if (book_mark != null) {
            if (book_mark.getMark_body() != null) {
                vh.markBody.setText(book_mark.getMark_body());
                vh.lookall.setVisibility(View.VISIBLE);
            } else {
                vh.markBody.setText("暂无笔记");
                vh.lookall.setVisibility(View.GONE);
            }
        } else {
            vh.markBody.setText("暂无笔记");
            vh.lookall.setVisibility(View.GONE);
        }

        // When can_zan is true, the no_like icon and color_7c are used and a tap adds one to the
        // count. When it is false, the like icon and color_9f are used and a tap subtracts one.
        if (data.get(position).isCan_zan()) {
            vh.canZan.setImageResource(R.mipmap.no_like);
            vh.zanCount.setTextColor(context.getResources().getColor(R.color.color_7c));
        } else {
            vh.canZan.setImageResource(R.mipmap.like);
            vh.zanCount.setTextColor(context.getResources().getColor(R.color.color_9f));
        }
        vh.zanCount.setText(data.get(position).getZan_count() + "");

        vh.canZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered like listener the tap changes nothing. The count is changed
                // in the view and in the bean before the listener runs, so a count of 4 with
                // can_zan true shows 5 and passes 5. The can_zan flag is left for the listener to
                // flip.
                if (onLikeListener != null) {
                    if (data.get(position).isCan_zan()) {
                        vh.zanCount.setText((data.get(position).getZan_count() + 1) + "");
                        data.get(position).setZan_count(data.get(position).getZan_count() + 1);
                    } else {
                        vh.zanCount.setText((data.get(position).getZan_count() - 1) + "");
                        data.get(position).setZan_count(data.get(position).getZan_count() - 1);
                    }
                    onLikeListener.onLikeClick(position, data, data.get(position).getZan_count());
                }
            }
        });

        vh.ivHeadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar, nickname and description taps all open the same profile screen,
                // passing the reader's user_id under the key user_id.
                Intent intent = new Intent(context, OtherActivity.class);
                intent.putExtra("user_id", data.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mark that exists but has no body does nothing on tap, and the listener runs
                // only when one is registered; only a missing mark shows the no-notes toast.
                if (book_mark != null) {
                    if (book_mark.getMark_body() != null) {
                        if (onLookAllListener != null) {
                            onLookAllListener.onLookAllClick(position, data);
                        }
                    }
                } else {
                    ToastUtil.showToast(context, "暂无笔记");
                }
            }
        });
        vh.nikename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherActivity.class);
                intent.putExtra("user_id", data.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        vh.personDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherActivity.class);
                intent.putExtra("user_id", data.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row holder whose fields ButterKnife fills from the ids in the annotations. The fields are
     * package-visible so the binding class can assign them.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_headimage)
        RoundImageView ivHeadimage;
        @BindView(R.id.nikename)
        TextView nikename;
        @BindView(R.id.can_zan)
        ImageView canZan;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.person_desc)
        TextView personDesc;
        @BindView(R.id.schedule)
        TextView schedule;
        @BindView(R.id.lookall)
        TextView lookall;
        @BindView(R.id.ProgressBar)
        ProgressBar ProgressBar;
        @BindView(R.id.mark_count)
        TextView markCount;
        @BindView(R.id.mark_body)
        TextView markBody;
        @BindView(R.id.rl)
        RelativeLayout rl;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点赞interface
     */
    public interface OnLikeListener {
        /**
         * Receives the count already written to the bean, and the adapter's own list, so position
         * indexes into it directly.
         */
        void onLikeClick(int position, List<GetBookReadsSatusBean.ResponseBean> data, int zan_count);
    }

    public OnLikeListener onLikeListener;

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    /**
     * 查看全部interface
     */
    public interface OnLookAllListener {
        /**
         * Called only for rows whose mark has a non-null body, so the receiver can read the mark
         * of data at position.
         */
        void onLookAllClick(int position, List<GetBookReadsSatusBean.ResponseBean> data);
    }

    public OnLookAllListener onLookAllListener;

    public void setOnLookAllListener(OnLookAllListener onLookAllListener) {
        this.onLookAllListener = onLookAllListener;
    }
}

/*
 * Adapter for the family-reading list, where each row shows one reader's avatar, nickname,
 * description, note count, reading progress, latest note and like count for a book. Binding reads
 * the row's bean from the shared list. Click handlers on the row's views either open that reader's
 * profile or pass the position and list to one of two outside listeners. On a like tap this class
 * changes the bean's count while the listener owner flips its can_zan flag, so both sides edit the
 * same list objects.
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

import androidx.annotation.NonNull;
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

public class FamilyReadingAdapter extends RecyclerView.Adapter {
    /**
     * Both listeners are optional; clicks that need them do nothing while they are null.
     */
    public OnLikeListener onLikeListener;
    public OnLookAllListener onLookAllListener;
    private Context context;
    private List<GetBookReadsSatusBean.ResponseBean>data;

    private static final String TAG = "FamilyReadingAdapter";
    public FamilyReadingAdapter(Context context, List<GetBookReadsSatusBean.ResponseBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.familyreading_item, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyHolder vh = (MyHolder) holder;
        // May be null; both the note text and the note click branch on it.
        final GetBookReadsSatusBean.ResponseBean.BookMarkBean book_mark = data.get(position).getBook_mark();
        ImgUtil.loadAvatarCircleCrop(context,data.get(position).getAvatar_img(),vh.ivHeadimage);
        vh.nikename.setText(data.get(position).getNickname());
        vh.personDesc.setText(data.get(position).getPerson_desc());
        vh.markCount.setText(data.get(position).getMark_count()+"条笔记");
        // Progress is read chapters as a whole percentage using integer division: 3 of 8 chapters
        // gives 300 / 8 = 37. A chapter count of zero yields 0 instead of dividing by zero.
        int rcount = data.get(position).getRead_count()*100;
        Log.d(TAG, "onBindViewHolder: "+rcount);
        int progress = data.get(position).getChapter_count() == 0 ? 0 : rcount/data.get(position).getChapter_count();
        vh.ProgressBar.setProgress(progress);
        Log.d(TAG, "onBindViewHolder: "+progress);
        vh.schedule.setText("进度 "+progress+"%");
        // The look-all label is shown only when a note body exists, which matches the rule the row
        // click below uses before it calls onLookAllListener.
        if (book_mark!=null){
            if (book_mark.getMark_body()!=null){
                vh.markBody.setText(book_mark.getMark_body());
                vh.lookall.setVisibility(View.VISIBLE);
            }else {
                vh.markBody.setText("暂无笔记");
                vh.lookall.setVisibility(View.GONE);
            }
        }else {
            vh.markBody.setText("暂无笔记");
            vh.lookall.setVisibility(View.GONE);
        }
        // A true can_zan shows the no_like image; false shows the like image.
        if (data.get(position).isCan_zan()){
            vh.canZan.setImageResource(R.mipmap.no_like);
        }else {
            vh.canZan.setImageResource(R.mipmap.like);
        }
        vh.zanCount.setText(data.get(position).getZan_count()+"");

        vh.canZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置点赞次数
                if (onLikeListener!=null){

                    // Can_zan decides the direction: with can_zan true and 5 likes, the label and
                    // the bean both become 6; otherwise they drop to 4. The listener then gets the
                    // new count. This code does not flip can_zan, so the listener owner must do
                    // it, or the next tap repeats the same direction.
                    if (data.get(position).isCan_zan()){
                        int zanCount =data.get(position).getZan_count()+1;
                        vh.zanCount.setText(zanCount+"");
                        data.get(position).setZan_count(data.get(position).getZan_count()+1);
                    }else {
                        int zanCount =data.get(position).getZan_count()-1;
                        vh.zanCount.setText(zanCount+"");
                        data.get(position).setZan_count(data.get(position).getZan_count()-1);
                    }
                    onLikeListener.onLikeClick(position,data,data.get(position).getZan_count());
                }
            }
        });
        //设置点击更多跳转事件
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a note body the tap goes to onLookAllListener; with book_mark present but
                // no body nothing happens; with no book_mark a toast says there are no notes.
                if (book_mark!=null) {
                    //如果眉批、笔记不为空的话才能执行点击事件
                    if (book_mark.getMark_body() != null) {
                        if (onLookAllListener != null) {
                            onLookAllListener.onLookAllClick(position, data);
                        }
                    }
                }else {
                    ToastUtil.showToast(context,"暂无笔记");
                }
            }
        });
        //点击头像跳转事件
        vh.ivHeadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar, nickname and description taps all open OtherActivity with the row's
                // user_id extra.
                Intent intent = new Intent(context, OtherActivity.class);
                intent.putExtra("user_id",data.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        //点击昵称跳转事件
        vh.nikename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherActivity.class);
                intent.putExtra("user_id",data.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        //点击简介
        vh.personDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherActivity.class);
                intent.putExtra("user_id",data.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row views that the generated binding assigns in the constructor; the field names
     * must match that binding class.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_headimage)
        RoundImageView ivHeadimage;
        @BindView(R.id.nikename)
        TextView nikename;
        @BindView(R.id.lookall)
        TextView lookall;
        @BindView(R.id.can_zan)
        ImageView canZan;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.person_desc)
        TextView personDesc;
        @BindView(R.id.schedule)
        TextView schedule;
        @BindView(R.id.ProgressBar)
        ProgressBar ProgressBar;
        @BindView(R.id.mark_count)
        TextView markCount;
        @BindView(R.id.mark_body)
        TextView markBody;
        @BindView(R.id.rl)
        RelativeLayout rl;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 点赞点击回调
     * @param onLikeListener
     */
    public void setOnLikeListener(OnLikeListener onLikeListener) {
        // Replacing the listener also affects rows already bound, because the click handlers read
        // this field at click time.
        this.onLikeListener = onLikeListener;
    }

    public interface OnLikeListener{
        /**
         * zancount is the bean's count after it has been raised or lowered by one.
         */
        void onLikeClick(int postion,List<GetBookReadsSatusBean.ResponseBean>data,int zancount);
    }

    /**
     * 点击更多回调
     * @param onLookAllListener
     */
    public void setOnLookAllListener(OnLookAllListener onLookAllListener) {
        this.onLookAllListener = onLookAllListener;
    }

    public interface OnLookAllListener{
        /**
         * Fired only when the row's book_mark and its note body are both present.
         */
        void onLookAllClick(int postion,List<GetBookReadsSatusBean.ResponseBean>data);
    }
}

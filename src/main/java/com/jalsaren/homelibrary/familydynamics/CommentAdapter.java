/*
 * Shows a list of comments in a RecyclerView and passes row taps back to the host through listener
 * interfaces. The host owns the comment list; addcom appends pages to it and removedata deletes
 * one entry, and each change redraws every row. onBindViewHolder fills a row from the entry at its
 * position: time, text, name, like icon, avatar and sex icon. Reply comments get a prefixed,
 * styled text. The delete button shows only on comments whose user_id matches the id given to the
 * constructor.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.CommentBean;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.RoundImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is used directly, so addcom and removedata change the
     * caller's list as well.
     */
    private List<CommentBean.Data> data;
    private Context context;
    public OnLikeListener onLikeListener;
    private OnDeleteListener onDeleteListener;
    private OnMyListener onMyListener;
    private OnMyListener2 onMyListener2;
    private OnReplyListener onReplyListener;
    /**
     * This is compared as a string with each comment's user_id to decide whether that row shows
     * the delete button.
     */
    private String id;
    private static final String TAG = "CommentAdapter";


    public CommentAdapter(List<CommentBean.Data> data, Context context,String id) {
        this.data = data;
        this.context = context;
        this.id = id;

    }

    /**
     * A null page is ignored; otherwise its entries are appended and all rows are redrawn.
     */
    public void addcom(List<CommentBean.Data> data){
        if (data!=null){
            Log.d(TAG, "addlist: "+data);
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the position each click listener captured matches
     * the shortened list again.
     */
    public void removedata(int position){
        if (data!=null){
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyHolder myHolder = (MyHolder) holder;
        if (data.size()<=0){
            myHolder.articleCommentBody.setText("暂无评论");
        }
        Log.d(TAG, "onBindViewHolder:id " + id);
        Log.d(TAG, "onBindViewHolder: " + data.get(position).getUser_id());
        // String.valueOf turns a null id into the text "null", so the delete button stays hidden
        // unless a user_id is that same text.
        if (String.valueOf(id).equals(data.get(position).getUser_id())) {
            myHolder.delete.setVisibility(View.VISIBLE);
        } else {
            myHolder.delete.setVisibility(View.GONE);
        }

        myHolder.time.setText(data.get(position).getUpdated_at());

        myHolder.articleCommentBody.setText(data.get(position).getArticle_comment_body());
        myHolder.name.setText(data.get(position).getNickname());
        // A zan_status of "0" shows the like icon and any other value shows no_like. A null value
        // leaves whatever icon the reused view already had.
        if (data.get(position).getZan_status()!=null){
            if (data.get(position).getZan_status().equals("0")) {
                myHolder.like.setImageResource(R.mipmap.like);
            } else {
                myHolder.like.setImageResource(R.mipmap.no_like);
            }
        }

        // With no avatar, the image is cleared so that a reused row does not keep another user's
        // picture.
        if (data.get(position).getAvatar_img()!=null){
            ImgUtil.loadAvatarCircleCrop(context, data.get(position).getAvatar_img(), myHolder.ivHeadimage);
        } else {
            myHolder.ivHeadimage.setImageDrawable(null);
        }
        // "0" maps to the nan icon and "1" to nv. Any other value, or null, leaves the icon the
        // view already had.
        if (data.get(position).getSex()!=null){
            if (data.get(position).getSex().equals("0")) {
                myHolder.sex.setImageResource(R.mipmap.nan);
            } else if (data.get(position).getSex().equals("1")) {
                myHolder.sex.setImageResource(R.mipmap.nv);
            }
        }

        // Listeners capture the position at bind time and receive the whole list, so the host
        // reads the entry itself.
        myHolder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeListener != null) {
                    onLikeListener.onLikeClick(position, data);
                }
            }
        });
        myHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // Delete passes the comment's own id along with its row position.
                    onDeleteListener.OnDeleteClick(position,data.get(position).getId());
                }
            }
        });

        myHolder.ivHeadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyListener != null) {
                    onMyListener.OnMyClick(position, data);
                }
            }
        });

        // A comment counts as a reply only when re_user_id is non-null, non-empty and not "0". For
        // example, a reply to name "A" with body "hi" shows "回复A：hi", with A in bold teal.
        if ( data.get(position).getRe_user_id()!=null&& (data.get(position).getRe_user_id().length()>0)&&(!data.get(position).getRe_user_id().equals("0"))) {
            // From API 24 (N) on, fromHtml takes a mode flag; older versions use the one-argument
            // form.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                myHolder.articleCommentBody.setText(Html.fromHtml("回复<b><font color=\"#18C4D3\">" + data.get(position).getRe_comment_user_name()+"</b></font>："+data.get(position).getArticle_comment_body(),Html.FROM_HTML_MODE_LEGACY));
            }else {
                myHolder.articleCommentBody.setText(Html.fromHtml("回复<b><font color=\"#18C4D3\">" + data.get(position).getRe_comment_user_name()+"</b></font>："+data.get(position).getArticle_comment_body()));
            }

            // The reply label and its click listener are set only for reply rows.
            myHolder.replyCommentName.setText("回复"+data.get(position).getRe_comment_user_name());
            myHolder.replyCommentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMyListener2!=null){
                        onMyListener2.OnMyClick(position, data);
                    }
                }
            });
        }
        // Taps on the comment text and on the author name both go to the reply listener with the
        // same arguments.
        myHolder.articleCommentBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener!=null){
                    onReplyListener.OnMyClick(position,data);
                }
            }
        });
        myHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener!=null){
                    onReplyListener.OnMyClick(position,data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list shows no rows.
        if (data.size() == 0) {
            return 0;
        } else {
            return data.size();
        }
    }

    /**
     * Inner (non-static) holder whose fields the binding class fills from the row view.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_headimage)
        RoundImageView ivHeadimage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.article_comment_body)
        TextView articleCommentBody;
        @BindView(R.id.reply_comment_name)
        TextView replyCommentName;
        @BindView(R.id.like)
        ImageView like;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.sex)
        ImageView sex;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnLikeListener {
        void onLikeClick(int position, List<CommentBean.Data> data);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public interface OnDeleteListener {
        void OnDeleteClick(int position, int id);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * OnMyListener, OnMyListener2 and OnReplyListener have the same method but are separate slots:
     * avatar taps, reply-name taps, and taps on the text or name.
     */
    public interface OnMyListener {
        void OnMyClick(int position, List<CommentBean.Data> data);
    }

    public void setOnMyListener(OnMyListener onMyListener) {
        this.onMyListener = onMyListener;
    }

    public interface OnMyListener2 {
        void OnMyClick(int position, List<CommentBean.Data> data);
    }

    public void setOnMyListener2(OnMyListener2 onMyListener2) {
        this.onMyListener2 = onMyListener2;
    }

    public interface OnReplyListener {
        void OnMyClick(int position, List<CommentBean.Data> data);
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }
}

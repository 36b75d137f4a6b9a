/*
 * Shows a list of liked articles, each with an image, title, comment body, time, a like icon
 * chosen by status, and month and day images parsed from updated_at. The list passed to the
 * constructor is kept and is the same object that addcom clears and refills. Two optional
 * callbacks receive taps. The like icon reports the position, the whole list and the item's
 * current status. Tapping the row reports the position and the article id.
 */
package com.jalsaren.homelibrary.my;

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
import com.jalsaren.homelibrary.bean.LikeListBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so addcom's clear and addAll change the caller's list object
     * as well.
     */
    private List<LikeListBean.Data> data;
    private Context context;
    public OnLikeListener onLikeListener;
    private OnItemClick onItemClick;

    public LikeListAdapter(List<LikeListBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }
    /**
     * Replaces the whole contents and redraws every row; a null list is ignored and the current
     * items stay.
     */
    public void addcom(List<LikeListBean.Data> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so that layout params resolve.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.likelist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myholder = (MyHolder) holder;
        // article_img may hold several comma-separated entries, and only the first is shown:
        // "a.jpg,b.jpg" shows "a.jpg". The marker The_default_image shows the bundled mipmap
        // instead of loading a file.
        String image = data.get(position).getArticle_img();
        String[] s = image.split(",");
        String s1 = s[0];
        if (s1.equals("The_default_image")) {
            myholder.image.setImageResource(R.mipmap.haowen);
        } else {
            ImgUtil.loadImg(context, s1, myholder.image);
        }
        myholder.title.setText(data.get(position).getArticle_title());
        myholder.articleCommentBody.setText(data.get(position).getArticle_comment_body());
        String created_at = data.get(position).getCreated_at();
        myholder.time.setText(created_at);
        String status = data.get(position).getStatus();
        // "0" shows the like icon and "1" shows no_like; a null or any other value sets no icon,
        // so the row keeps the image the recycled holder already had.
        if (status != null) {
            if (status.equals("0")) {
                myholder.like.setImageResource(R.mipmap.like);
            } else if (status.equals("1")) {
                myholder.like.setImageResource(R.mipmap.no_like);
            }
        }
        String updated_at = data.get(position).getUpdated_at();
        // Expects the form YYYY-MM-DD hh:mm:ss: splitting on "-" gives ["YYYY", "MM", "DD
        // hh:mm:ss"], the third part split on a space gives "DD", and s2[1] gives "MM". Fewer than
        // two dashes makes s2[2] throw.
        String[] s2 = updated_at.split("-");
        String s3 = s2[2];
        String[] s4 = s3.split(" ");
        String s5 = s2[1];
        // Only zero-padded two-digit days from "01" to "31" match; anything else such as "7" sets
        // no image, and the recycled view keeps its previous day.
        if (s4[0].equals("01")) {
            myholder.day.setImageResource(R.mipmap.yi);
        } else if (s4[0].equals("02")) {
            myholder.day.setImageResource(R.mipmap.er);
        } else if (s4[0].equals("03")) {
            myholder.day.setImageResource(R.mipmap.san);
        } else if (s4[0].equals("04")) {
            myholder.day.setImageResource(R.mipmap.si);
        } else if (s4[0].equals("05")) {
            myholder.day.setImageResource(R.mipmap.wu);
        } else if (s4[0].equals("06")) {
            myholder.day.setImageResource(R.mipmap.liu);
        } else if (s4[0].equals("07")) {
            myholder.day.setImageResource(R.mipmap.qi);
        } else if (s4[0].equals("08")) {
            myholder.day.setImageResource(R.mipmap.ba);
        } else if (s4[0].equals("09")) {
            myholder.day.setImageResource(R.mipmap.jiu);
        } else if (s4[0].equals("10")) {
            myholder.day.setImageResource(R.mipmap.shi);
        } else if (s4[0].equals("11")) {
            myholder.day.setImageResource(R.mipmap.shiyi);
        } else if (s4[0].equals("12")) {
            myholder.day.setImageResource(R.mipmap.shier);
        } else if (s4[0].equals("13")) {
            myholder.day.setImageResource(R.mipmap.shisan);
        } else if (s4[0].equals("14")) {
            myholder.day.setImageResource(R.mipmap.shisi);
        } else if (s4[0].equals("15")) {
            myholder.day.setImageResource(R.mipmap.shiwu);
        } else if (s4[0].equals("16")) {
            myholder.day.setImageResource(R.mipmap.shiliu);
        } else if (s4[0].equals("17")) {
            myholder.day.setImageResource(R.mipmap.shiqi);
        } else if (s4[0].equals("18")) {
            myholder.day.setImageResource(R.mipmap.shiba);
        } else if (s4[0].equals("19")) {
            myholder.day.setImageResource(R.mipmap.shijiu);
        } else if (s4[0].equals("20")) {
            myholder.day.setImageResource(R.mipmap.ershi);
        } else if (s4[0].equals("21")) {
            myholder.day.setImageResource(R.mipmap.ershiyi);
        } else if (s4[0].equals("22")) {
            myholder.day.setImageResource(R.mipmap.ershier);
        } else if (s4[0].equals("23")) {
            myholder.day.setImageResource(R.mipmap.ershisan);
        } else if (s4[0].equals("24")) {
            myholder.day.setImageResource(R.mipmap.ershisi);
        } else if (s4[0].equals("25")) {
            myholder.day.setImageResource(R.mipmap.ershiwu);
        } else if (s4[0].equals("26")) {
            myholder.day.setImageResource(R.mipmap.ershiliu);
        } else if (s4[0].equals("27")) {
            myholder.day.setImageResource(R.mipmap.ershiqi);
        } else if (s4[0].equals("28")) {
            myholder.day.setImageResource(R.mipmap.ershiba);
        } else if (s4[0].equals("29")) {
            myholder.day.setImageResource(R.mipmap.ershijiu);
        } else if (s4[0].equals("30")) {
            myholder.day.setImageResource(R.mipmap.sanshi);
        } else if (s4[0].equals("31")) {
            myholder.day.setImageResource(R.mipmap.sanshiyi);
        }

        // Only "01" to "12" match; any other month string leaves the month image unchanged.
        if (s5.equals("01")) {
            myholder.month.setImageResource(R.mipmap.jan);
        } else if (s5.equals("02")) {
            myholder.month.setImageResource(R.mipmap.feb);
        } else if (s5.equals("03")) {
            myholder.month.setImageResource(R.mipmap.mar);
        } else if (s5.equals("04")) {
            myholder.month.setImageResource(R.mipmap.apr);
        } else if (s5.equals("05")) {
            myholder.month.setImageResource(R.mipmap.may);
        } else if (s5.equals("06")) {
            myholder.month.setImageResource(R.mipmap.jun);
        } else if (s5.equals("07")) {
            myholder.month.setImageResource(R.mipmap.jul);
        } else if (s5.equals("08")) {
            myholder.month.setImageResource(R.mipmap.aug);
        } else if (s5.equals("09")) {
            myholder.month.setImageResource(R.mipmap.sept);
        } else if (s5.equals("10")) {
            myholder.month.setImageResource(R.mipmap.oct);
        } else if (s5.equals("11")) {
            myholder.month.setImageResource(R.mipmap.nov);
        } else if (s5.equals("12")) {
            myholder.month.setImageResource(R.mipmap.dec);
        }
        myholder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeListener != null) {
                    // The status is read when the icon is tapped rather than when the row was
                    // bound, and the listener gets the adapter's own list, so it sees any changes
                    // made to it since then.
                    onLikeListener.onLikeClick(position, data, data.get(position).getStatus());
                }
            }
        });
        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Passes the clicked item's article id together with the position captured at
                    // bind time.
                    onItemClick.onClickListener(position, data.get(position).getArticle_id());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * articleId receives the article id from the item click.
         */
        void onClickListener(int position, int articleId);
    }

    public interface OnLikeListener {
        /**
         * Called with the bound position, the adapter's live list, and that item's status string
         * at tap time.
         */
        void onLikeClick(int position, List<LikeListBean.Data> data, String status);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.article_comment_body)
        TextView articleCommentBody;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.like)
        ImageView like;
        @BindView(R.id.image)
        ImageView image;
        @BindView(com.sdk.R.id.title)
        TextView title;
        @BindView(R.id.month)
        ImageView month;
        @BindView(R.id.day)
        ImageView day;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // LikeListAdapter$MyHolder_ViewBinding; onBindViewHolder relies on them being set
            // here.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders the user's article comments as rows. Each row shows the comment text, its raw creation
 * time, the article title and thumbnail, and day and month images chosen from the creation time.
 * The adapter works on the list given to its constructor; addcom, or the caller's
 * notifyDataSetChanged after changing that list, redraws it. Binding parses created_at by
 * splitting on "-" and then on a space. A row tap passes the row's article id to the listener set
 * with setOnItemListener.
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
import com.jalsaren.homelibrary.bean.CommentListBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter {
    private List<CommentListBean.Data> data;
    private Context context;
    public CommentListAdapter(List<CommentListBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces all rows in place, so a list shared with the caller changes too; null leaves the
     * rows unchanged.
     */
    public void addcom(List<CommentListBean.Data> data){
        if (data != null){
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.commentlist_item, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        final int position = position1;
        MyHolder myHolder = (MyHolder) holder;
        // Only the first comma-separated entry of article_img is shown; "a.jpg,b.jpg" gives
        // "a.jpg".
        String[] split2 = data.get(position).getArticle_img().split(",");
        // The literal "The_default_image" selects the bundled haowen drawable instead of a remote
        // load.
        if (split2[0].equals("The_default_image")){
            myHolder.image.setImageResource(R.mipmap.haowen);
        }else {
            ImgUtil.loadImg(context,split2[0],myHolder.image);
        }
        myHolder.articleCommentBody.setText(data.get(position).getArticle_comment_body());
        // The time view shows created_at exactly as received; only the images below are derived
        // from it.
        myHolder.time.setText(data.get(position).getCreated_at());
        myHolder.title.setText(data.get(position).getArticle_title());

        // For created_at shaped like "YYYY-MM-DD hh:mm:ss", split is ["YYYY","MM","DD hh:mm:ss"]
        // and split1[0] is "DD". Text with fewer than two dashes makes split[2] throw
        // ArrayIndexOutOfBoundsException.
        String[] split = data.get(position).getCreated_at().split("-");
        String[] split1 = split[2].split(" ");

        // Each two-digit day from "01" to "31" picks its own drawable. Other text, such as "7"
        // without a leading zero, matches no branch and leaves day as it was, which on a reused
        // holder is the image set by an earlier bind.
        if (split1[0].equals("01")){
            myHolder.day.setImageResource(R.mipmap.yi);
        }else if (split1[0].equals("02")){
            myHolder.day.setImageResource(R.mipmap.er);
        }else if (split1[0].equals("03")){
            myHolder.day.setImageResource(R.mipmap.san);
        }else if (split1[0].equals("04")){
            myHolder.day.setImageResource(R.mipmap.si);
        }else if (split1[0].equals("05")){
            myHolder.day.setImageResource(R.mipmap.wu);
        }else if (split1[0].equals("06")){
            myHolder.day.setImageResource(R.mipmap.liu);
        }else if (split1[0].equals("07")){
            myHolder.day.setImageResource(R.mipmap.qi);
        }else if (split1[0].equals("08")){
            myHolder.day.setImageResource(R.mipmap.ba);
        }else if (split1[0].equals("09")){
            myHolder.day.setImageResource(R.mipmap.jiu);
        }else if (split1[0].equals("10")){
            myHolder.day.setImageResource(R.mipmap.shi);
        }else if (split1[0].equals("11")){
            myHolder.day.setImageResource(R.mipmap.shiyi);
        }else if (split1[0].equals("12")){
            myHolder.day.setImageResource(R.mipmap.shier);
        }else if (split1[0].equals("13")){
            myHolder.day.setImageResource(R.mipmap.shisan);
        }else if (split1[0].equals("14")){
            myHolder.day.setImageResource(R.mipmap.shisi);
        }else if (split1[0].equals("15")){
            myHolder.day.setImageResource(R.mipmap.shiwu);
        }else if (split1[0].equals("16")){
            myHolder.day.setImageResource(R.mipmap.shiliu);
        }else if (split1[0].equals("17")){
            myHolder.day.setImageResource(R.mipmap.shiqi);
        }else if (split1[0].equals("18")){
            myHolder.day.setImageResource(R.mipmap.shiba);
        }else if (split1[0].equals("19")){
            myHolder.day.setImageResource(R.mipmap.shijiu);
        }else if (split1[0].equals("20")){
            myHolder.day.setImageResource(R.mipmap.ershi);
        }else if (split1[0].equals("21")){
            myHolder.day.setImageResource(R.mipmap.ershiyi);
        }else if (split1[0].equals("22")){
            myHolder.day.setImageResource(R.mipmap.ershier);
        }else if (split1[0].equals("23")){
            myHolder.day.setImageResource(R.mipmap.ershisan);
        }else if (split1[0].equals("24")){
            myHolder.day.setImageResource(R.mipmap.ershisi);
        }else if (split1[0].equals("25")){
            myHolder.day.setImageResource(R.mipmap.ershiwu);
        }else if (split1[0].equals("26")){
            myHolder.day.setImageResource(R.mipmap.ershiliu);
        }else if (split1[0].equals("27")){
            myHolder.day.setImageResource(R.mipmap.ershiqi);
        }else if (split1[0].equals("28")){
            myHolder.day.setImageResource(R.mipmap.ershiba);
        }else if (split1[0].equals("29")){
            myHolder.day.setImageResource(R.mipmap.ershijiu);
        }else if (split1[0].equals("30")){
            myHolder.day.setImageResource(R.mipmap.sanshi);
        }else if (split1[0].equals("31")){
            myHolder.day.setImageResource(R.mipmap.sanshiyi);
        }

        // Month works the same way on split[1]: "01" to "12" each pick a drawable, and anything
        // else leaves month unchanged.
        if (split[1].equals("01")){
            myHolder.month.setImageResource(R.mipmap.jan);
        }else if (split[1].equals("02")){
            myHolder.month.setImageResource(R.mipmap.feb);
        }else if (split[1].equals("03")){
            myHolder.month.setImageResource(R.mipmap.mar);
        }else if (split[1].equals("04")){
            myHolder.month.setImageResource(R.mipmap.apr);
        }else if (split[1].equals("05")){
            myHolder.month.setImageResource(R.mipmap.may);
        }else if (split[1].equals("06")){
            myHolder.month.setImageResource(R.mipmap.jun);
        }else if (split[1].equals("07")){
            myHolder.month.setImageResource(R.mipmap.jul);
        }else if (split[1].equals("08")){
            myHolder.month.setImageResource(R.mipmap.aug);
        }else if (split[1].equals("09")){
            myHolder.month.setImageResource(R.mipmap.sept);
        }else if (split[1].equals("10")){
            myHolder.month.setImageResource(R.mipmap.oct);
        }else if (split[1].equals("11")){
            myHolder.month.setImageResource(R.mipmap.nov);
        }else if (split[1].equals("12")){
            myHolder.month.setImageResource(R.mipmap.dec);
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null){
                    // The article id is read from data when the tap happens, using the position
                    // captured at bind time.
                    onItemListener.onItemClick(position, data.get(position).getArticle_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.article_comment_body)
        TextView articleCommentBody;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.day)
        ImageView day;
        @BindView(R.id.month)
        ImageView month;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Callback for a row tap, given the row position and that row's article id.
     */
    public interface  OnItemListener{
        void onItemClick(int position, int articleId);
    }
    /**
     * Public, so it can be assigned directly or through setOnItemListener; it stays null until one
     * of these sets it, and taps are then ignored.
     */
    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}

/*
 * Shows article footprints as RecyclerView rows built from dynamics_item2, each with a cover, a
 * title and a date drawn as separate day and month images. Binding picks the row style from
 * whether the article has an image string and takes the cover from the first comma-separated
 * entry. It reads day and month by splitting created_at on "-" and then on a space. The list is
 * held by reference, so its owner changes it and notifies. A row click is passed to an optional
 * OnItemListener with the position and the article id.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.content.Context;
import android.util.Log;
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
import com.jalsaren.homelibrary.bean.FootArticleBean;

import java.util.List;

public class BrowseFootAdapter extends RecyclerView.Adapter {

    private static final String TAG = "BrowseFootAdapter";
    private List<FootArticleBean.Data> data;
    private Context context;
    /**
     * Public, so it can be assigned directly as well as through setOnItemListener; it is read at
     * click time.
     */
    public OnItemListener onItemListener;

    public BrowseFootAdapter(List<FootArticleBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.dynamics_item2, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        // An empty image string gives the plain style: background hidden, dark quote icons and
        // color_666 title text. Any other value shows the background with white quote icons and
        // color_fff text.
        if (data.get(position).getArticle_img().equals("")) {
            myHolder.background.setVisibility(View.GONE);
            myHolder.quoteOpen.setImageResource(R.mipmap.smallquotes);
            myHolder.quoteClose.setImageResource(R.mipmap.smallquotes_2);
            myHolder.title.setTextColor(context.getResources().getColor(R.color.color_666));
        } else {
            myHolder.background.setVisibility(View.VISIBLE);
            myHolder.quoteOpen.setImageResource(R.mipmap.smallquotes_bai);
            myHolder.quoteClose.setImageResource(R.mipmap.samllquotes2_bai);
            myHolder.title.setTextColor(context.getResources().getColor(R.color.color_fff));
        }


        String s = data.get(position).getArticle_img();
        // Only the first comma-separated entry is used as the cover. An empty string splits to a
        // single empty entry, which then falls through to the last branch.
        String[] split = s.split(",");

        // The first and the last branch both load split[0] with Glide, so only the exact value
        // The_default_image changes the result, using the local haowen drawable.
        if (split[0].indexOf("https://iread.wo.com.cn/") != -1) {
            Glide.with(context).load(split[0]).into(myHolder.image);
        } else if (split[0].equals("The_default_image")) {
            myHolder.image.setImageResource(R.mipmap.haowen);
        } else {
            Glide.with(context).load(split[0]).into(myHolder.image);
        }


        myHolder.title.setText(data.get(position).getApp_User_Footsteps());
        String s3 = data.get(position).getCreated_at();

        // The date is read positionally from created_at: split2[1] is the month and split2[2]
        // holds the day followed by a space and the time. For example, a third part "07 10:20:00"
        // yields split1[0] "07".
        String[] split2 = s3.split("-");
        String[] split1 = split2[2].split(" ");

        // The day must be two zero-padded digits from "01" to "31". Any other text matches no
        // branch and sets no new image, so a recycled holder keeps the day image it had before.
        if (split1[0].equals("01")) {
            myHolder.day.setImageResource(R.mipmap.yi);
        } else if (split1[0].equals("02")) {
            myHolder.day.setImageResource(R.mipmap.er);
        } else if (split1[0].equals("03")) {
            myHolder.day.setImageResource(R.mipmap.san);
        } else if (split1[0].equals("04")) {
            myHolder.day.setImageResource(R.mipmap.si);
        } else if (split1[0].equals("05")) {
            myHolder.day.setImageResource(R.mipmap.wu);
        } else if (split1[0].equals("06")) {
            myHolder.day.setImageResource(R.mipmap.liu);
        } else if (split1[0].equals("07")) {
            myHolder.day.setImageResource(R.mipmap.qi);
        } else if (split1[0].equals("08")) {
            myHolder.day.setImageResource(R.mipmap.ba);
        } else if (split1[0].equals("09")) {
            myHolder.day.setImageResource(R.mipmap.jiu);
        } else if (split1[0].equals("10")) {
            myHolder.day.setImageResource(R.mipmap.shi);
        } else if (split1[0].equals("11")) {
            myHolder.day.setImageResource(R.mipmap.shiyi);
        } else if (split1[0].equals("12")) {
            myHolder.day.setImageResource(R.mipmap.shier);
        } else if (split1[0].equals("13")) {
            myHolder.day.setImageResource(R.mipmap.shisan);
        } else if (split1[0].equals("14")) {
            myHolder.day.setImageResource(R.mipmap.shisi);
        } else if (split1[0].equals("15")) {
            myHolder.day.setImageResource(R.mipmap.shiwu);
        } else if (split1[0].equals("16")) {
            myHolder.day.setImageResource(R.mipmap.shiliu);
        } else if (split1[0].equals("17")) {
            myHolder.day.setImageResource(R.mipmap.shiqi);
        } else if (split1[0].equals("18")) {
            myHolder.day.setImageResource(R.mipmap.shiba);
        } else if (split1[0].equals("19")) {
            myHolder.day.setImageResource(R.mipmap.shijiu);
        } else if (split1[0].equals("20")) {
            myHolder.day.setImageResource(R.mipmap.ershi);
        } else if (split1[0].equals("21")) {
            myHolder.day.setImageResource(R.mipmap.ershiyi);
        } else if (split1[0].equals("22")) {
            myHolder.day.setImageResource(R.mipmap.ershier);
        } else if (split1[0].equals("23")) {
            myHolder.day.setImageResource(R.mipmap.ershisan);
        } else if (split1[0].equals("24")) {
            myHolder.day.setImageResource(R.mipmap.ershisi);
        } else if (split1[0].equals("25")) {
            myHolder.day.setImageResource(R.mipmap.ershiwu);
        } else if (split1[0].equals("26")) {
            myHolder.day.setImageResource(R.mipmap.ershiliu);
        } else if (split1[0].equals("27")) {
            myHolder.day.setImageResource(R.mipmap.ershiqi);
        } else if (split1[0].equals("28")) {
            myHolder.day.setImageResource(R.mipmap.ershiba);
        } else if (split1[0].equals("29")) {
            myHolder.day.setImageResource(R.mipmap.ershijiu);
        } else if (split1[0].equals("30")) {
            myHolder.day.setImageResource(R.mipmap.sanshi);
        } else if (split1[0].equals("31")) {
            myHolder.day.setImageResource(R.mipmap.sanshiyi);
        }


        Log.d(TAG, "onBindViewHoldersplit: " + split2[1]);
        // The month must likewise be "01" to "12". An unmatched value leaves the month image the
        // holder already showed.
        if (split2[1].equals("01")) {
            myHolder.month.setImageResource(R.mipmap.jan);
        } else if (split2[1].equals("02")) {
            myHolder.month.setImageResource(R.mipmap.feb);
        } else if (split2[1].equals("03")) {
            myHolder.month.setImageResource(R.mipmap.mar);
        } else if (split2[1].equals("04")) {
            myHolder.month.setImageResource(R.mipmap.apr);
        } else if (split2[1].equals("05")) {
            myHolder.month.setImageResource(R.mipmap.may);
        } else if (split2[1].equals("06")) {
            myHolder.month.setImageResource(R.mipmap.jun);
        } else if (split2[1].equals("07")) {
            myHolder.month.setImageResource(R.mipmap.jul);
        } else if (split2[1].equals("08")) {
            myHolder.month.setImageResource(R.mipmap.aug);
        } else if (split2[1].equals("09")) {
            myHolder.month.setImageResource(R.mipmap.sept);
        } else if (split2[1].equals("10")) {
            myHolder.month.setImageResource(R.mipmap.oct);
        } else if (split2[1].equals("11")) {
            myHolder.month.setImageResource(R.mipmap.nov);
        } else if (split2[1].equals("12")) {
            myHolder.month.setImageResource(R.mipmap.dec);
        }


        // Captures the bind-time position; the article id is looked up in the list when the click
        // happens.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null)
                    onItemListener.onItemClick(position, data.get(position).getArticle_id());
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's seven views; ButterKnife fills the annotated fields in the constructor.
     */
    public class MyHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.month)
        ImageView month;
        @BindView(R.id.day)
        ImageView day;
        @BindView(R.id.background)
        ImageView background;
        @BindView(R.id.q)
        ImageView quoteOpen;
        @BindView(R.id.w)
        ImageView quoteClose;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Click callback; id is the clicked entry's article id.
     */
    public interface OnItemListener {
        void onItemClick(int position, int id);
    }


}

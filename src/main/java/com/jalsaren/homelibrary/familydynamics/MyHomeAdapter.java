/*
 * A RecyclerView adapter that puts one fixed "create" row ahead of a list of article records.
 * Position 0 is always view type 0, a MyHolder2 whose createjiashi button reports through
 * OnCreateClick. Every later position p is type 1 and shows data.get(p - 1): title or body text,
 * quote-mark images, a cover image, and day and month images derived from created_at. getItemCount
 * returns the record count plus one, which keeps that offset valid. addList replaces the contents
 * in place, and item clicks report both the adapter position and the record id.
 */
package com.jalsaren.homelibrary.familydynamics;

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

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.MyHomeBean;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.RoundImageView8dp;

import java.util.List;

/**
 * The adapter is raw, so onBindViewHolder casts each holder to the class that its view type
 * selects.
 */
public class MyHomeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MyHomeAdapter";
    private Context context;
    /**
     * The constructor stores the caller's list reference itself, so addList's clear and addAll
     * change that same list object.
     */
    private List<MyHomeBean.ResponseBean> data;
    private String s;


    public MyHomeAdapter(Context context, List<MyHomeBean.ResponseBean> data) {
        this.context = context;
        this.data = data;
    }
    /**
     * A null list is ignored and the current contents stay. An empty list clears everything but
     * the create row, then notifyDataSetChanged rebinds all rows.
     */
    public void addList(List<MyHomeBean.ResponseBean> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 gives type 0 (see getItemViewType), so exactly one create row is
        // inflated per list.
        if (viewType == 0) {
//            添加个人的item的布局
            return new MyHolder2(LayoutInflater.from(context).inflate(R.layout.createjiashi_item, parent, false));
        } else {

            return new MyAdapter(LayoutInflater.from(context).inflate(R.layout.dynamics_item2, parent, false));

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
//        判断那种需要显示那种要显示的东西
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            final MyAdapter myAdapter = (MyAdapter) holder;
            String article_img = data.get(position - 1).getArticle_img();
            // An empty title falls back to the body text. The markid handling further down may
            // replace this text again.
            if (data.get(position - 1).getArticle_title().equals("")) {

                myAdapter.title.setText(data.get(position - 1).getArticle_body());
            } else {
                myAdapter.title.setText(data.get(position - 1).getArticle_title());
            }
            // With a null image string this whole block is skipped, and background, q, w and image
            // keep whatever a recycled holder last showed.
            if (article_img != null) {
                // No cover image: a text-only card with the background hidden, the dark quote
                // marks shown and grey text.
                if (article_img.equals("")) {
                    myAdapter.background.setVisibility(View.GONE);
                    myAdapter.w.setVisibility(View.VISIBLE);
                    myAdapter.q.setVisibility(View.VISIBLE);

                    myAdapter.q.setImageResource(R.mipmap.smallquotes);
                    myAdapter.w.setImageResource(R.mipmap.smallquotes_2);
                    myAdapter.title.setTextColor(context.getResources().getColor((R.color.color_666)));
                } else if ((data.get(position - 1).getArticle_body() == null || data.get(position - 1).getArticle_body().equals("")) && data.get(position - 1).getArticle_title().equals("")) {
                    myAdapter.background.setVisibility(View.GONE);
                    myAdapter.w.setVisibility(View.GONE);
                    myAdapter.q.setVisibility(View.GONE);
                } else {
                    myAdapter.background.setVisibility(View.VISIBLE);
                    myAdapter.w.setVisibility(View.VISIBLE);
                    myAdapter.q.setVisibility(View.VISIBLE);


                    myAdapter.q.setImageResource(R.mipmap.smallquotes_bai);
                    myAdapter.w.setImageResource(R.mipmap.samllquotes2_bai);
                    myAdapter.title.setTextColor(context.getResources().getColor((R.color.color_fff)));

                }
                // The image field may hold several comma-separated values, and only the first is
                // loaded: "a.jpg,b.jpg" loads "a.jpg". Both branches make the same loadImg call;
                // the http check only adds a log line.
                String[] strings = article_img.split(",");
                if (strings[0].indexOf("http") != -1) {

                    Log.d(TAG, "onBindViewHolder: " + strings[0]);
                    ImgUtil.loadImg(context , strings[0], myAdapter.image);
                } else {
                    ImgUtil.loadImg(context , strings[0], myAdapter.image);
                }
            }
            // Avatar and nickname views are hidden on every record row of this adapter.
            myAdapter.headIv.setVisibility(View.GONE);
            myAdapter.nikenameName.setVisibility(View.GONE);
            // Text trimming and the date images need both body and created_at; if either is null,
            // the day and month images keep their recycled state.
            if (data.get(position - 1).getArticle_body() != null && data.get(position - 1).getCreated_at() != null) {


                // The text before the first "markid" overrides the title chosen above: a body
                // "Hello markid 12" shows "Hello ".
                if (data.get(position - 1).getArticle_body().indexOf("markid") != -1) {
                    String article_body = data.get(position - 1).getArticle_body();
                    String[] split1 = article_body.split("markid");
                    myAdapter.title.setText(split1[0]);

                }
                String created_at = data.get(position - 1).getCreated_at();
                // The created_at text is split on '-' into year, month and "day time". The day
                // part is then split on a space, so split2[0] is the day digits and split3[1] is
                // the month digits.
                String[] split3 = created_at.split("-");
                String[] split2 = split3[2].split(" ");
                // The day must be a two-digit zero-padded string from "01" to "31", each picking
                // its own image. A value such as "7" matches no branch and leaves the previous
                // image.
                if (split2[0].equals("01")) {
                    myAdapter.day.setImageResource(R.mipmap.yi);
                } else if (split2[0].equals("02")) {
                    myAdapter.day.setImageResource(R.mipmap.er);
                } else if (split2[0].equals("03")) {
                    myAdapter.day.setImageResource(R.mipmap.san);
                } else if (split2[0].equals("04")) {
                    myAdapter.day.setImageResource(R.mipmap.si);
                } else if (split2[0].equals("05")) {
                    myAdapter.day.setImageResource(R.mipmap.wu);
                } else if (split2[0].equals("06")) {
                    myAdapter.day.setImageResource(R.mipmap.liu);
                } else if (split2[0].equals("07")) {
                    myAdapter.day.setImageResource(R.mipmap.qi);
                } else if (split2[0].equals("08")) {
                    myAdapter.day.setImageResource(R.mipmap.ba);
                } else if (split2[0].equals("09")) {
                    myAdapter.day.setImageResource(R.mipmap.jiu);
                } else if (split2[0].equals("10")) {
                    myAdapter.day.setImageResource(R.mipmap.shi);
                } else if (split2[0].equals("11")) {
                    myAdapter.day.setImageResource(R.mipmap.shiyi);
                } else if (split2[0].equals("12")) {
                    myAdapter.day.setImageResource(R.mipmap.shier);
                } else if (split2[0].equals("13")) {
                    myAdapter.day.setImageResource(R.mipmap.shisan);
                } else if (split2[0].equals("14")) {
                    myAdapter.day.setImageResource(R.mipmap.shisi);
                } else if (split2[0].equals("15")) {
                    myAdapter.day.setImageResource(R.mipmap.shiwu);
                } else if (split2[0].equals("16")) {
                    myAdapter.day.setImageResource(R.mipmap.shiliu);
                } else if (split2[0].equals("17")) {
                    myAdapter.day.setImageResource(R.mipmap.shiqi);
                } else if (split2[0].equals("18")) {
                    myAdapter.day.setImageResource(R.mipmap.shiba);
                } else if (split2[0].equals("19")) {
                    myAdapter.day.setImageResource(R.mipmap.shijiu);
                } else if (split2[0].equals("20")) {
                    myAdapter.day.setImageResource(R.mipmap.ershi);
                } else if (split2[0].equals("21")) {
                    myAdapter.day.setImageResource(R.mipmap.ershiyi);
                } else if (split2[0].equals("22")) {
                    myAdapter.day.setImageResource(R.mipmap.ershier);
                } else if (split2[0].equals("23")) {
                    myAdapter.day.setImageResource(R.mipmap.ershisan);
                } else if (split2[0].equals("24")) {
                    myAdapter.day.setImageResource(R.mipmap.ershisi);
                } else if (split2[0].equals("25")) {
                    myAdapter.day.setImageResource(R.mipmap.ershiwu);
                } else if (split2[0].equals("26")) {
                    myAdapter.day.setImageResource(R.mipmap.ershiliu);
                } else if (split2[0].equals("27")) {
                    myAdapter.day.setImageResource(R.mipmap.ershiqi);
                } else if (split2[0].equals("28")) {
                    myAdapter.day.setImageResource(R.mipmap.ershiba);
                } else if (split2[0].equals("29")) {
                    myAdapter.day.setImageResource(R.mipmap.ershijiu);
                } else if (split2[0].equals("30")) {
                    myAdapter.day.setImageResource(R.mipmap.sanshi);
                } else if (split2[0].equals("31")) {
                    myAdapter.day.setImageResource(R.mipmap.sanshiyi);
                }

                Log.d(TAG, "onBindViewHoldersplit: " + split3[1]);
                // Months likewise must be "01" to "12"; any other text leaves the month image
                // unchanged.
                if (split3[1].equals("01")) {
                    myAdapter.month.setImageResource(R.mipmap.jan);
                } else if (split3[1].equals("02")) {
                    myAdapter.month.setImageResource(R.mipmap.feb);
                } else if (split3[1].equals("03")) {
                    myAdapter.month.setImageResource(R.mipmap.mar);
                } else if (split3[1].equals("04")) {
                    myAdapter.month.setImageResource(R.mipmap.apr);
                } else if (split3[1].equals("05")) {
                    myAdapter.month.setImageResource(R.mipmap.may);
                } else if (split3[1].equals("06")) {
                    myAdapter.month.setImageResource(R.mipmap.jun);
                } else if (split3[1].equals("07")) {
                    myAdapter.month.setImageResource(R.mipmap.jul);
                } else if (split3[1].equals("08")) {
                    myAdapter.month.setImageResource(R.mipmap.aug);
                } else if (split3[1].equals("09")) {
                    myAdapter.month.setImageResource(R.mipmap.sept);
                } else if (split3[1].equals("10")) {
                    myAdapter.month.setImageResource(R.mipmap.oct);
                } else if (split3[1].equals("11")) {
                    myAdapter.month.setImageResource(R.mipmap.nov);
                } else if (split3[1].equals("12")) {
                    myAdapter.month.setImageResource(R.mipmap.dec);
                }
            }
            // The listener captures the position given at bind time and sends the id of the record
            // one place before it.
            myAdapter.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {

                        onItemClick.onClickListener(position, data.get(position - 1).getId());
                    }
                }
            });
            myAdapter.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClick != null) {
                        onItemLongClick.onLongClickListener(position, data.get(position - 1).getId());
                    }
                    // Returning true marks the long press as consumed, so the view's normal click
                    // does not also fire.
                    return true;
                }
            });
        } else if (itemViewType == 0) {
//            创建页面的item布局要设置监听
            MyHolder2 myHolder2= (MyHolder2) holder;

// This only ever runs for position 0, so OnCreateClick always receives 0.
myHolder2.createjiashi.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (OnCreateClick!=null){
            OnCreateClick.onCreatrListener(position);
        }
    }
});
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, the create entry; three records give four
        // rows.
        if (data != null && data.size() > 0) {
            return data.size() + 1;
        } else {
            return 1;
        }

    }

    /**
     * These listeners are optional and are null-checked when a click happens, so setting them
     * after binding still takes effect.
     */
    private OnItemClick onItemClick;
    private OnCreateClick OnCreateClick;
    private OnItemLongClick onItemLongClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public void setOnCreateClick(OnCreateClick createClick) {
        this.OnCreateClick = createClick;
    }
    public interface OnCreateClick {
        /**
         * Receives the adapter position of the create row.
         */
        void onCreatrListener(int position);
    }

    public interface OnItemClick {
        /**
         * Receives the adapter position (create row included) and the id of the clicked record.
         */
        void onClickListener(int position, int id);
    }

    public void setOnItemLongClick(OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public interface OnItemLongClick {
        /**
         * Same arguments as OnItemClick, sent on a long press.
         */
        void onLongClickListener(int position, int id);
    }

    @Override
    public int getItemViewType(int position) {
        // This split must agree with onCreateViewHolder and with the minus-one offset in
        // onBindViewHolder.
        if (position==0){
            return 0;
        }else {
            return 1;
        }
    }

    //    没有个人item的布局
    public class MyAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        RoundImageView8dp image;
        @BindView(R.id.background)
        RoundImageView8dp background;
        @BindView(com.sdk.R.id.title)
        TextView title;
        @BindView(R.id.month)
        ImageView month;
        @BindView(R.id.day)
        ImageView day;
        @BindView(R.id.q)
        ImageView q;
        @BindView(R.id.w)
        ImageView w;
        @BindView(R.id.head_iv)
        RoundImageView headIv;
        @BindView(R.id.nikename_name)
        TextView nikenameName;

        public MyAdapter(View itemView) {
            super(itemView);
            // The Unbinder that bind returns is not kept, so these fields are never cleared by
            // this adapter.
            ButterKnife.bind(this, itemView);
        }
    }

//    添加个人入口的一个展示

    public class MyHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.createjiashi)
        ImageView createjiashi;

        public MyHolder2(View itemView) {
            super(itemView);
            // Fills createjiashi through MyHomeAdapter$MyHolder2_ViewBinding; a missing id makes
            // the bind throw.
            ButterKnife.bind(this, itemView);
        }
    }

}

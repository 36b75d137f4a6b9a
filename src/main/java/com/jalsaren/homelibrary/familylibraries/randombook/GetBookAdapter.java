/*
 * Grid adapter for the random-book list: each row shows a cover, name, author, a claim-status icon
 * and a marker for audio books. It keeps the caller's list by reference, so the activity and this
 * adapter share one list. Taps on the status icon and on the cover go to listeners the activity
 * sets, with the row position and the whole list.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.annotation.SuppressLint;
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

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.SixBookBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class GetBookAdapter extends RecyclerView.Adapter {
    private static final String TAG = "GetBookAdapter";
    private Context context;
    private List<SixBookBean.ResponseBean> data;
    private OnItemClick onItemClick;
    private OnGetBookClick onGetBookClick;

    public GetBookAdapter(Context context, List<SixBookBean.ResponseBean> data, int bookNumber) {
        this.context = context;
        this.data = data;
      
    }
    /**
     * Replaces the whole contents with addlist and redraws. A null list leaves the current rows as
     * they are. Because data is the caller's list, the caller's copy changes as well.
     */
    public void addcom(List<SixBookBean.ResponseBean> addlist) {

        if (null != addlist) {
            data.clear();
            Log.d(TAG, "addlist: " + addlist);
            data.addAll(addlist);
            notifyDataSetChanged();
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.getbook_item, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        MyHolder myHolder = (MyHolder) viewHolder;

        ImgUtil.loadImg(context, data.get(position).getIcon_file(), myHolder.morebookimage);
        myHolder.bookname.setText(data.get(position).getCntname());
        myHolder.auther.setText(data.get(position).getAuthorname());
        // Status "1" shows the claim icon and "3" the reading icon; any other value, "2" included,
        // shows the not-available icon.
        if (data.get(position).getChoosestatus().equals("1")) {
            myHolder.getbook.setImageResource(R.mipmap.getbook);
        } else if (data.get(position).getChoosestatus().equals("3")) {
            myHolder.getbook.setImageResource(R.mipmap.ji_reading);

        } else {
            myHolder.getbook.setImageResource(R.mipmap.no_getbook);
        }

        // Only cnttype 5 rows show the audio marker. Visibility is set in both branches because a
        // recycled holder keeps the previous row's state.
        if (data.get(position).getCnttype() != 5) {
            myHolder.VoiceBook.setVisibility(View.GONE);
        } else {
            myHolder.VoiceBook.setVisibility(View.VISIBLE);

        }


        // A new listener is set on each bind and replaces the one from the holder's previous row;
        // the position is the one captured at bind time.
        myHolder.getbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, taps do nothing.
                if (onGetBookClick != null) {
                    onGetBookClick.onClickListener(position, data);
                }
            }
        });

        myHolder.morebookimage.setOnClickListener(new View.OnClickListener() {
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
     * Looks up its views once when it is created, so onBindViewHolder only has to set their
     * content.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.morebookimage)
        ImageView morebookimage;
        @BindView(R.id.bookname)
        TextView bookname;
        @BindView(R.id.auther)
        TextView auther;
        @BindView(R.id.getbook)
        ImageView getbook;
        @BindView(R.id.VoiceBook)
        ImageView VoiceBook;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int position, List<SixBookBean.ResponseBean> data);
    }

    public interface OnGetBookClick {
        void onClickListener(int position, List<SixBookBean.ResponseBean> data);
    }

    public void setOnGetBookClick(OnGetBookClick onGetBookClick) {
        this.onGetBookClick = onGetBookClick;
    }
}

/*
 * Renders each BooksBean.ResponseBean as a row with cover, title, author, short description, a
 * collect label and an icon shown only for content type 5. The list is the caller's own object and
 * is read at bind time, so the caller must call a notify method after changing it. Taps on a row
 * or on its collect label go to whichever OnItemClick or OnCollectClick has been set, with the
 * position and the whole list. With no listener set, those taps do nothing.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.BooksBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter {

    private List<BooksBean.ResponseBean> datas;
    private Context context;
    private OnCollectClick onCollectClick;
    private OnItemClick onItemClick;

    public BookAdapter(Context context, List<BooksBean.ResponseBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.libraries_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        final BooksBean.ResponseBean responseBean = datas.get(position);

        ImgUtil.loadImg(context, responseBean.getIcon_file(), myHolder.librariesImage);
        myHolder.librariesTitle.setText(responseBean.getCntname());
        // An author sent as the literal text "null" is shown as blank.
        if (responseBean.getAuthorname().equals("null")) {
            myHolder.librariesAuthor.setText("");
        } else {
            myHolder.librariesAuthor.setText(responseBean.getAuthorname());
        }
        // Both branches set visibility because holders are reused; setting only one would leave
        // the icon state of an earlier row.
        if (responseBean.getCnttype() == 5) {
            myHolder.VoiceBook.setVisibility(View.VISIBLE);
        } else {
            myHolder.VoiceBook.setVisibility(View.GONE);
        }
        myHolder.librariesBriefIntroduction.setText(responseBean.getShortdesc());
        // Status "1" shows the add-to-favourites text and "0" the already-added text; a null or
        // any other status leaves the label as the holder last had it.
        if (responseBean.getStatus() != null) {
            if (responseBean.getStatus().equals("1")) {
                myHolder.no_collect.setText("加入收藏");
            } else if (responseBean.getStatus().equals("0")) {
                myHolder.no_collect.setText("√已加入收藏");
            }
        }

        //点击事件
        myHolder.no_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectClick != null) {
                    // Passes the adapter's list rather than one item, so the listener reads the
                    // item at position itself, as AllBooksActivity does for item taps.
                    onCollectClick.onCollectClickListener(position, datas);
                }
            }
        });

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

    /**
     * Replaces any earlier listener; passing null turns item taps off.
     */
    public void setOnItemClick(BookAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnCollectClick(OnCollectClick onCollectClick) {
        this.onCollectClick = onCollectClick;
    }

    public interface OnCollectClick {
        void onCollectClickListener(int position, List<BooksBean.ResponseBean> data);
    }

    public interface OnItemClick {
        void onClickListener(int position, List<BooksBean.ResponseBean> data);
    }

    /**
     * Static, so it keeps no reference to the adapter; ButterKnife fills its fields from the row
     * view in the constructor.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.libraries_image)
        ImageView librariesImage;
        @BindView(R.id.libraries_title)
        TextView librariesTitle;
        @BindView(R.id.no_collect)
        TextView no_collect;
        @BindView(R.id.libraries_author)
        TextView librariesAuthor;
        @BindView(R.id.libraries_brief_introduction)
        TextView librariesBriefIntroduction;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.VoiceBook)
        ImageView VoiceBook;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}

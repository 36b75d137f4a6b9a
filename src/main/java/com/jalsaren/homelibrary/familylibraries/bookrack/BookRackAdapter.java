/*
 * Lays out a bookshelf list as one header row followed by one row per shelf book. Position 0
 * always uses the header holder, which shows up to four covers from the user-book list. Every
 * later position p shows entry p - 1 of the shelf list with its cover, name, author and a
 * VoiceBook badge. getItemViewType, onCreateViewHolder and getItemCount all depend on this one-row
 * offset. Taps leave the adapter through three optional callbacks set after construction.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.annotation.SuppressLint;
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
import com.jalsaren.homelibrary.bean.BookRackBean;
import com.jalsaren.homelibrary.bean.UserBooksBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.ArrayList;
import java.util.List;

public class BookRackAdapter extends RecyclerView.Adapter {
    private List<BookRackBean.ResponseBean> data;
    private ArrayList<UserBooksBean.ResponseBean> list;
    private Context context;

    public BookRackAdapter(List<BookRackBean.ResponseBean> data, ArrayList<UserBooksBean.ResponseBean> list, Context context) {
        this.data = data;
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type from getItemViewType: 0 only for the header at position 0, and 1 for
        // every shelf row.
        if (i == 0){
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.uer_book, viewGroup, false));
        } else {
            return new MyHolder2(LayoutInflater.from(context).inflate(R.layout.bookrack_item, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            MyHolder2 holder = (MyHolder2) viewHolder;
            // Rows are reused, so the badge is set in both branches: cnttype 5 shows it and any
            // other value hides it. Example: position 3 reads data entry 2.
            if (data.get(position - 1).getCnttype() != 5) {
                holder.VoiceBook.setVisibility(View.GONE);
            } else {
                holder.VoiceBook.setVisibility(View.VISIBLE);
            }
            ImgUtil.loadImg(context, data.get(position-1).getIcon_file(), holder.bookimage);
            holder.bookname.setText(data.get(position - 1).getCntname());
            holder.authorname.setText(data.get(position - 1).getAuthorname());
            // The position passed out is the adapter position, one more than the index into data,
            // so a handler reading the list must subtract 1. The whole list is passed, not the
            // single entry.
            holder.bookimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onClickListener(position, data);
                    }
                }
            });
            holder.bookimage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onLongItemClick != null) {
                        onLongItemClick.onLongClickListener(position, data);
                    }
                    // Returning true consumes the long press, so the plain click on the cover does
                    // not also fire.
                    return true;
                }
            });
        } else if (viewType == 0) {
            MyHolder holder = (MyHolder) viewHolder;

            // Each cover slot is filled only if the user-book list reaches it. With two entries,
            // book1 and book2 load, while book3 and book4 keep whatever image they already had.
            if (list.size() > 0) {
                ImgUtil.loadImg(context, list.get(0).getIcon_file(),holder.book1);

            }
            if (list.size() > 1) {
                ImgUtil.loadImg(context, list.get(1).getIcon_file(),holder.book2);
            }
            if (list.size() > 2) {
                ImgUtil.loadImg(context, list.get(2).getIcon_file(),holder.book3);
            }
            if (list.size() > 3) {
                ImgUtil.loadImg(context, list.get(3).getIcon_file(),holder.book4);
            }
            // The header tap reports only its position, which in this branch is always 0.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUserBookClick != null){
                        onUserBookClick.onClickListener(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // One extra row is reserved for the header. Example: 3 shelf books give 4 rows, and an
        // empty shelf still gives 1, so the header always shows.
        if (data.size() > 0 && data != null) {
            return data.size() + 1;
        } else {
            return 1;
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnLongItemClick(OnLongItemClick onItemClick) {
        this.onLongItemClick = onItemClick;
    }
    public void setOnUserBookClick(OnUserBookClick onUserBookClick) { this.onUserBookClick = onUserBookClick; }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    //item的点击事件
    public interface OnItemClick {
        void onClickListener(int position, List<BookRackBean.ResponseBean> list);
    }

    //item的长按事件
    public interface OnLongItemClick {
        void onLongClickListener(int position, List<BookRackBean.ResponseBean> list);
    }

    public interface OnUserBookClick {
        void onClickListener(int position);
    }


    /**
     * All three callbacks start unset and stay optional; each handler checks for null before
     * calling them.
     */
    private OnItemClick onItemClick;
    private OnLongItemClick onLongItemClick;
    private OnUserBookClick onUserBookClick;

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book1)
        ImageView book1;
        @BindView(R.id.book2)
        ImageView book2;
        @BindView(R.id.book3)
        ImageView book3;
        @BindView(R.id.book4)
        ImageView book4;

        public MyHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unlike MyHolder, this holder is a non-static inner class, so each instance keeps a reference
     * to its adapter.
     */
    public class MyHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.bookimage)
        ImageView bookimage;
        @BindView(R.id.bookname)
        TextView bookname;
        @BindView(R.id.authorname)
        TextView authorname;
        @BindView(R.id.VoiceBook)
        ImageView VoiceBook;

        public MyHolder2(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

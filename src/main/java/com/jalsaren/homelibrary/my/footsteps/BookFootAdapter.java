/*
 * Shows the user's book footprint records in a RecyclerView, one inflated libraries_item2 row per
 * list entry, with cover, title, author and short description. The adapter keeps the caller's list
 * by reference, so the owner adds or clears entries and then calls notifyDataSetChanged to redraw.
 * A row click goes to an optional listener set through setOnItemClick, together with the row
 * position and the whole list.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.FootBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class BookFootAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's own list object, so entries the fragment adds or removes show up here
     * after a notify call.
     */
    private List<FootBean.Data> data;
    private Context context;
    private OnItemClick onItemClick;

    public BookFootAdapter(List<FootBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.libraries_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        // ImgUtil loads the cover URL into the row's image view.
        ImgUtil.loadImg(context, data.get(position).getIcon_file(), myHolder.librariesImage);
        myHolder.librariesTitle.setText(data.get(position).getCntname());
        myHolder.librariesAuthor.setText(data.get(position).getAuthorname());
        myHolder.librariesBriefIntroduction.setText(data.get(position).getShortdesc());

        // Overwrites the author set two lines above, so the literal text "null" from the data
        // shows as an empty field rather than the word itself.
        if (data.get(position).getAuthorname().equals("null")){
            myHolder.librariesAuthor.setText("");
        }else {
            myHolder.librariesAuthor.setText(data.get(position).getAuthorname());
        }

        // The listener field is read when the click happens, not at bind time, so a listener set
        // after the rows are bound still receives clicks; position is the one captured at bind
        // time.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null)
                    onItemClick.onClickListener(position, data);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views; ButterKnife fills the annotated fields by id when the holder is
     * built.
     */
    public class MyHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.libraries_image)
        ImageView librariesImage;
        @BindView(R.id.libraries_title)
        TextView librariesTitle;
        @BindView(R.id.libraries_author)
        TextView librariesAuthor;
        @BindView(R.id.libraries_brief_introduction)
        TextView librariesBriefIntroduction;
        @BindView(R.id.collect)
        TextView collect;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Callback for row clicks; it receives the list itself so the receiver can read any field of
     * the clicked entry.
     */
    public interface OnItemClick {
        void onClickListener(int position, List<FootBean.Data> data);
    }

}

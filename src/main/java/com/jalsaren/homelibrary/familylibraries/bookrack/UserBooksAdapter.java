/*
 * Shows a list of user books in a RecyclerView. Each row is inflated from the userbooks_item
 * layout and wrapped in a holder whose views ButterKnife binds. The row is then filled with the
 * author, cover image and name from the matching list entry. One optional click listener, set
 * after construction, receives the tapped position and the whole list.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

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
import com.jalsaren.homelibrary.bean.UserBooksBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class UserBooksAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<UserBooksBean.ResponseBean>data;
    private OnItemClick onItemClick;

    public UserBooksAdapter(Context context, List<UserBooksBean.ResponseBean> data) {
        this.context = context;
        // The list is kept by reference, so changes made to it elsewhere show up once the adapter
        // is notified; getItemCount reads its size directly, so it must not be null.
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.userbooks_item, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.author.setText(data.get(position).getAuthorname());
        ImgUtil.loadImg(context,data.get(position).getIcon_file(),myHolder.bookimage);
        myHolder.bookname.setText(data.get(position).getCntname());
        //添加点击事件
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the row is clicked, not when it is bound, so
                // setOnItemClick also takes effect for rows that are already on screen.
                if(onItemClick!=null){
                    onItemClick.onClickListener(position,data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bookimage)
        ImageView bookimage;
        @BindView(R.id.bookname)
        TextView bookname;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.state)
        TextView state;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated binding class.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClick{
        void onClickListener(int position,List<UserBooksBean.ResponseBean>data);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}

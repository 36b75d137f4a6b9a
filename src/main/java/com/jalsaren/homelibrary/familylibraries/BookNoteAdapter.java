/*
 * Shows book notes in a RecyclerView, one row per BookMarkeBean.ResponseBean, with its creation
 * time, chapter title and note text. Rows are inflated from the booknoteitem layout, and
 * ButterKnife fills the holder's view fields. Taps on the row and on its share and delete icons
 * each go to an optional listener, which receives the row position and the whole list and decides
 * what to do. addcom swaps in new content and redraws every row.
 */
package com.jalsaren.homelibrary.familylibraries;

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
import com.jalsaren.homelibrary.bean.BookMarkeBean;

import java.util.List;

public class BookNoteAdapter extends RecyclerView.Adapter{
        /**
         * Kept by reference, not copied, so addcom clears and refills the caller's own list.
         */
        private List<BookMarkeBean.ResponseBean> data;
private Context context;
private static final String TAG = "SectionAdapter";
public BookNoteAdapter(Context context, List<BookMarkeBean.ResponseBean> data){
        this.context=context;
        this.data=data;
        }
    /**
     * Replaces every row with the given list. A null list leaves the current rows and the display
     * as they are.
     */
    public void addcom( List<BookMarkeBean.ResponseBean> list) {
        if (list != null) {
            this.data.clear();
            Log.d(TAG, "addlist: " + list);
            this.data.addAll(list);
            notifyDataSetChanged();
        }
    }
@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.booknoteitem,parent,false));
        }
        public static class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.time)
    TextView time;
        @BindView(R.id.section)
    TextView section;
        @BindView(R.id.content)
    TextView content;
        @BindView(R.id.share)
    ImageView share;
        @BindView(R.id.delete)
    ImageView delete;
        public MyHolder(View itemView){
            super(itemView);
        ButterKnife.bind(this,itemView);
        }
        }
@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        // onCreateViewHolder only ever creates MyHolder, so this cast holds.
        final MyHolder myHolder= (BookNoteAdapter.MyHolder) holder;
        myHolder.time.setText(data.get(position).getCreated_at());
        myHolder.section.setText(data.get(position).getChaptertitle());
        myHolder.content.setText(data.get(position).getMark_body());
        // These listeners capture the position of this bind. Each one reads its listener field at
        // tap time, so a listener set after binding still takes effect, and a tap with no listener
        // set does nothing.
        myHolder.itemView.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
        if(onItemClick!=null){
        onItemClick.onClickListener(position,data);
        }
        }
        });
        myHolder.share.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
        if(onShareClick!=null){
        onShareClick.onClickListener(position,data);
        }
        }
        });
        myHolder.delete.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
        if(onItemDeleteClick!=null){
        onItemDeleteClick.onClickListenter(position,data);
        }
        }
        });
        }
@Override
public int getItemCount(){
        return data.size();
        }
/**
 * The three listeners are optional and stay null until their setters are called.
 */
private OnItemClick onItemClick;
        public interface OnItemClick{
    void onClickListener(int position,List<BookMarkeBean.ResponseBean> data);
        }
        public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
        }
private OnItemDeleteClick onItemDeleteClick;
        public interface OnItemDeleteClick{
    void onClickListenter(int position, List<BookMarkeBean.ResponseBean> data);
        }
        public void setOnItemDeleteClick(OnItemDeleteClick onItemDeleteClick){
        this.onItemDeleteClick=onItemDeleteClick;
        }
private OnShareClick onShareClick;
        public interface OnShareClick{
    void onClickListener(int position,List<BookMarkeBean.ResponseBean> data);
        }
        public void setOnShareClick(OnShareClick onShareClick){
        this.onShareClick=onShareClick;
        }
        }

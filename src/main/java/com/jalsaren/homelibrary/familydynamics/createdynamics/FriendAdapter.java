/*
 * Lists friends as checkable rows and keeps two parallel lists, numbers and names, of the friends
 * currently checked. The constructor fills both with every friend. Each row's check listener adds
 * or removes its friend's number and name, and its click listener reports the checked friends to
 * the registered OnClick. A click toggles the box before the click listener runs, so the callback
 * sees the lists after the change.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.Friend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FriendAdapter extends RecyclerView.Adapter{
    private ArrayList<Friend> phoneDtos;
    /**
     * Numbers of checked friends. ArrayList.remove drops only the first equal entry, and a
     * re-check appends at the end, so the order can drift from the row order.
     */
    private ArrayList<String> phone = new ArrayList<>();
    private ArrayList<String> phonename = new ArrayList<>();
    private Context context;
    private OnClick onClick;
    private static final String TAG = "FriendAdapter";
    public FriendAdapter(ArrayList<Friend> phoneDtos,Context context) {
        this.phoneDtos = phoneDtos;
        this.context = context;
        // every row starts checked, so every friend starts chosen
        if (phoneDtos != null) {
            for (Friend friend : phoneDtos) {
                phone.add(friend.getTelPhone());
                phonename.add(friend.getName());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.friend,parent,false));
    }

    /**
     * Keeps the first of each equal Friend, judged by equals and hashCode, in the original order;
     * for example [A, B, A] gives [A, B].
     */
    private static List<Friend> getRemoveList(List<Friend> oldList) {
        Set<Friend> set = new HashSet<>();
        List<Friend> newList = new ArrayList<>();
        for (Friend cd : oldList) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        return newList;
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.CheckBox)
        CheckBox CheckBox;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder vh = (MyHolder) holder;
        getRemoveList(phoneDtos);
        // Square brackets are stripped only from the label, so "[Ann]" shows as "Ann" while the
        // stored name keeps them.
        String name = phoneDtos.get(position).getName().replace("]", "").replace("[", "");
        vh.CheckBox.setText(name);
        // Rows always show as checked on bind, matching the constructor's all-chosen lists.
        vh.CheckBox.setChecked(true);
    vh.CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean checked = vh.CheckBox.isChecked();
            if (checked){
                phone.add(phoneDtos.get(position).getTelPhone());
                phonename.add(phoneDtos.get(position).getName());
                Log.d(TAG, "onCheckedChanged: "+phone.toString());
                Log.d(TAG, "onCheckedChanged: "+phoneDtos.toString());
            }else {
                // Example: with numbers [a, b, c], unticking b gives [a, c], and ticking it again
                // gives [a, c, b].
                phone.remove(phoneDtos.get(position).getTelPhone());
                phonename.remove(phoneDtos.get(position).getName());
            }
        }
    });
        vh.CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without setOnClick, clicks are ignored. The callback gets the friends still
                // checked and the adapter's own list of their names, not a copy.
                if (onClick!=null){
                    ArrayList<Friend> chosen = new ArrayList<>();
                    // Picks come back in row order and are matched by number, so friends sharing a
                    // number are chosen or dropped together.
                    for (Friend friend : phoneDtos) if (phone.contains(friend.getTelPhone())) chosen.add(friend);
                    onClick.onClickListener(position,chosen,phonename);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return phoneDtos!=null?phoneDtos.size():0;
    }
    public interface OnClick{
      void onClickListener(int position, ArrayList<Friend> listBean, ArrayList<String> l);
      }
    public void setOnClick(OnClick onClick){
        this.onClick = onClick;
}
}

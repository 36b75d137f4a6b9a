/*
 * Feeds a RecyclerView with pending family relation requests, one row per entry, from a list it
 * shares with the caller; each row shows a nickname, the request text and an avatar. addcom
 * refills that list in place and then refreshes every row. A tap on the look text or on the avatar
 * opens OtherActivity, passing that entry's invited user id under the key user_id.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.MyFamilyRequestBean;
import com.jalsaren.homelibrary.my.OtherActivity;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.RoundImageView;

import java.util.List;

public class MyFamilyRequestAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MyFamilyRequestBean.ResponseBean> data;

    public MyFamilyRequestAdapter(List<MyFamilyRequestBean.ResponseBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces the contents of the shared list in place and ignores null. The list must be
     * mutable, and passing the adapter's own list empties it, because clear runs before addAll
     * copies from it.
     */
    public void addcom(List<MyFamilyRequestBean.ResponseBean> list) {

        if (list == null) {
            return;
        }

        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot is false because RecyclerView
        // adds the row itself.
        MyHolder myHolder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.myframilyrequest_item, parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyHolder myHolder = (MyHolder) holder;
        // The bean's text values are not checked here; setText shows empty text when given null.
        myHolder.name.setText(data.get(position).getInvited_to_nickname());
        myHolder.desc.setText(data.get(position).getAdd_relation_desc());
        // A null avatar skips loading and clears the image view.
        if (data.get(position).getAvatar_img() != null) {
            ImgUtil.loadAvatarCircleCrop(context, data.get(position).getAvatar_img(), myHolder.ivHeadimage);
        } else {
            myHolder.ivHeadimage.setImageDrawable(null);
        }
        // Listeners are set again on each bind and replace those of a recycled holder. Each one
        // captures the bind-time position and reads data at that index when tapped, so the tap
        // goes to the entry that was shown at bind time.
        myHolder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, OtherActivity.class);
                i.putExtra("user_id", data.get(position).getInvited_to_user_id());
                context.startActivity(i);
            }
        });
        myHolder.ivHeadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, OtherActivity.class);
                i.putExtra("user_id", data.get(position).getInvited_to_user_id());
                context.startActivity(i);
            }
        });
        myHolder.ivHeadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, OtherActivity.class);
                i.putExtra("user_id", data.get(position).getInvited_to_user_id());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reflects the shared list that addcom refills.
        return data.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class when the holder is
     * created.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_headimage)
        RoundImageView ivHeadimage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.look)
        TextView look;
        @BindView(R.id.desc)
        TextView desc;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private OnLookItemClick onLookItemClick;

    public interface OnLookItemClick {
        void onLookClickListener(int position, List<MyFamilyRequestBean.ResponseBean> data);
    }

    public void setOnLookItemClick(OnLookItemClick onLookItemClick) {
        this.onLookItemClick = onLookItemClick;
    }

}

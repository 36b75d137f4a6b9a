/*
 * Feeds a RecyclerView with one row per family member, taken from a list it shares with the
 * caller, and shows each member's nickname, avatar, status text, detail icon and relation label.
 * The list given to the constructor is kept as is and refilled in place by addcom, so the adapter
 * and the caller always see the same contents. In normal mode, a tap on the avatar, name or
 * description opens OtherActivity for that member, and a tap on the detail icon goes to the
 * registered particulars callback. In share mode the detail icon is hidden and a tap anywhere on
 * the row goes to that callback instead.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean;
import com.jalsaren.homelibrary.my.OtherActivity;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.RoundImageView;

import java.util.List;

public class MyFamilyAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<GetMyFamiliesBean.ResponseBean> data;
    /**
     * Set once at construction; onBindViewHolder uses it to choose between the per-view click
     * targets and the whole-row share click.
     */
    private boolean isShareMode;

    public MyFamilyAdapter(List<GetMyFamiliesBean.ResponseBean> data, Context context, boolean isShareMode) {
        this.data = data;
        this.context = context;
        this.isShareMode = isShareMode;
    }

    /**
     * Refills the shared list in place instead of swapping the reference, so the caller's list
     * changes too, and then redraws every row. A null list leaves everything untouched. The list
     * must be mutable, and passing the adapter's own list empties it, because clear runs before
     * addAll copies from it.
     */
    public void addcom(List<GetMyFamiliesBean.ResponseBean> list) {
        if (list == null) {
            return;
        }
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView adds the row itself.
        MyHolder myHolder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.myfamily_item, parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates MyHolder.
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.name.setText(data.get(position).getInvited_to_nickname());
        // Status "2" shows the person description, and status "0" shows the remind icon with the
        // relation request text. Any other status keeps the details icon and an empty description.
        // getStatus must not return null, since equals is called on it.
        myHolder.desc.setText("");
        if (data.get(position).getStatus().equals("2")) {
            myHolder.desc.setText(data.get(position).getPerson_desc());
        }
        // The icon is set on both branches because holders are recycled and would otherwise keep
        // the previous row's image.
        if (data.get(position).getStatus().equals("0")) {
            myHolder.particulars.setImageResource(R.mipmap.remind);
            myHolder.desc.setText(data.get(position).getAdd_relation_desc());
        } else {
            myHolder.particulars.setImageResource(R.mipmap.particulars);
        }
        // The fallback image is set first, so the view is reset for a recycled row before the
        // avatar branch below runs.
        myHolder.ivHeadimage.setImageResource(R.mipmap.not_network_icon);
        String avatar_img = data.get(position).getAvatar_img();
        // Only null selects the xiaoshi image; an empty string is still handed to ImgUtil.
        if (avatar_img != null) {
            ImgUtil.loadAvatarCircleCrop(context, avatar_img, myHolder.ivHeadimage);
        } else {
            myHolder.ivHeadimage.setImageResource(R.mipmap.xiaoshi);
        }


        // Only these relation names are written to relationName; any other value clears the
        // label. getRelation_name must not return null.
        if (data.get(position).getRelation_name().equals("爱人")) {
            myHolder.relationName.setText("爱人");
        } else if (data.get(position).getRelation_name().equals("爸爸")) {
            myHolder.relationName.setText("爸爸");
        } else if (data.get(position).getRelation_name().equals("妈妈")) {
            myHolder.relationName.setText("妈妈");
        } else if (data.get(position).getRelation_name().equals("儿子")) {
            myHolder.relationName.setText("儿子");
        } else if (data.get(position).getRelation_name().equals("女儿")) {
            myHolder.relationName.setText("女儿");
        } else if (data.get(position).getRelation_name().equals("哥哥")) {
            myHolder.relationName.setText("哥哥");
        } else if (data.get(position).getRelation_name().equals("姐姐")) {
            myHolder.relationName.setText("姐姐");
        } else if (data.get(position).getRelation_name().equals("弟弟")) {
            myHolder.relationName.setText("弟弟");
        } else if (data.get(position).getRelation_name().equals("妹妹")) {
            myHolder.relationName.setText("妹妹");
        } else if (data.get(position).getRelation_name().equals("公公")) {
            myHolder.relationName.setText("公公");
        } else if (data.get(position).getRelation_name().equals("婆婆")) {
            myHolder.relationName.setText("婆婆");
        } else if (data.get(position).getRelation_name().equals("岳父")) {
            myHolder.relationName.setText("岳父");
        } else if (data.get(position).getRelation_name().equals("岳母")) {
            myHolder.relationName.setText("岳母");
        } else if (data.get(position).getRelation_name().equals("爷爷")) {
            myHolder.relationName.setText("爷爷");
        } else if (data.get(position).getRelation_name().equals("奶奶")) {
            myHolder.relationName.setText("奶奶");
        } else if (data.get(position).getRelation_name().equals("姥姥")) {
            myHolder.relationName.setText("姥姥");
        } else if (data.get(position).getRelation_name().equals("姥爷")) {
            myHolder.relationName.setText("姥爷");
        } else if (data.get(position).getRelation_name().equals("基友")) {
            myHolder.relationName.setText("基友");
        } else if (data.get(position).getRelation_name().equals("管家")) {
            myHolder.relationName.setText("管家");
        } else if (data.get(position).getRelation_name().equals("村干部")) {
            myHolder.relationName.setText("村干部");
        } else if (data.get(position).getRelation_name().equals("闺蜜")) {
            myHolder.relationName.setText("闺蜜");
        } else {
            // Clearing is needed because a recycled holder would otherwise keep the previous row's
            // relation text.
            myHolder.relationName.setText("");
        }
        // Listeners are set again on every bind and replace the previous ones on a recycled
        // holder. Each handler captures the bind-time position and reads data at that index when
        // tapped.
        if (!isShareMode) {
            myHolder.particulars.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap before setOnItemParticularsClick has been called does nothing.
                    if (onItemParticularsClick != null) {
                        onItemParticularsClick.onClickListener(position, data);
                    }
                }
            });
            myHolder.ivHeadimage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Avatar, name and description taps all build this same intent: OtherActivity
                    // gets the member's invited user id under the key user_id.
                    Intent i = new Intent(context, OtherActivity.class);
                    i.putExtra("user_id", data.get(position).getInvited_to_user_id());
                    context.startActivity(i);

                }
            });
            myHolder.name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OtherActivity.class);
                    i.putExtra("user_id", data.get(position).getInvited_to_user_id());
                    context.startActivity(i);
                }
            });
            myHolder.desc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OtherActivity.class);
                    i.putExtra("user_id", data.get(position).getInvited_to_user_id());
                    context.startActivity(i);
                }
            });
        } else {
            // 转发模式隐藏详情按钮
            myHolder.particulars.setVisibility(View.GONE);
            // The whole row reports the tap through the particulars callback, with the bind-time
            // position and the shared list. Avatar, name and description get no listeners in this
            // mode.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemParticularsClick != null) {
                        onItemParticularsClick.onClickListener(position, data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list directly, so the count follows whatever that list
        // holds.
        return data.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, so they are
     * non-null once the constructor returns.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_headimage)
        RoundImageView ivHeadimage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.particulars)
        ImageView particulars;
        @BindView(R.id.relation_name)
        TextView relationName;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stays null until setOnItemParticularsClick is called; both click paths check for null before
     * using it.
     */
    private OnItemParticularsClick onItemParticularsClick;
    private OnItemClick onItemClick;

    /**
     * The list argument is the adapter's own list, not a copy, so any change made to it alters the
     * rows the adapter shows.
     */
    public interface OnItemParticularsClick {
        void onClickListener(int position, List<GetMyFamiliesBean.ResponseBean> list);
    }

    public interface OnItemClick {
        void onClickListener(int position, List<GetMyFamiliesBean.ResponseBean> list);
    }

    public void setOnItemParticularsClick(OnItemParticularsClick onItemParticularsClick) {
        this.onItemParticularsClick = onItemParticularsClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}

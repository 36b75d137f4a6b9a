/*
 * Lists family members with a check mark and lets the user toggle them in or out of a selection
 * shared with the caller. The caller's phone, name and ids lists are stored by reference and
 * edited in place, and falg records each row's checked state by position. The constructor
 * pre-checks rows whose nickname is already in the name list. A tap appends or removes that row's
 * entry at the same index in all three lists, then reports the lists through
 * OnItemParticularsClick.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Context;
import android.util.Log;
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
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter {
    private List<GetMyFamiliesBean.ResponseBean> data;
    private Context context;
    private OnItemClick onItemClick;
    private OnItemParticularsClick onItemParticularsClick;
    /**
     * One checked flag per row, indexed like data. It must be at least data.size() long.
     */
    private boolean[] falg;
    private ArrayList<String> phone;
    private ArrayList<String> ids;
    private ArrayList<String> name;

    private static final String TAG = "FamilyAdapter";
    private boolean isRemind = false;
    /**
     * Pre-selection matches by nickname, not id. For example, a name list of ["自己"] with the self
     * row at index 0 sets falg[0] to true. Two members sharing a nickname would both be checked.
     */
    public FamilyAdapter(List<GetMyFamiliesBean.ResponseBean> data, Context context, boolean[] flag,ArrayList<String> phone,ArrayList<String> name,ArrayList<String> ids) {
        this.data = data;
        this.context = context;
        this.falg = flag;

        this.phone = phone;
        this.name = name;
        this.ids = ids;
        //历史已选的
        for (int i =0;i<data.size();i++){
            if (name.contains(data.get(i).getInvited_to_nickname())){
                falg[i] = true;
            }
        }
    }

    public void setIsRemind(boolean flag){
        this.isRemind = flag;
    }

    /**
     * Replaces the row contents in place and redraws. A null argument leaves the rows unchanged.
     */
    public void addcom(List<GetMyFamiliesBean.ResponseBean> add)
    {
        if (add != null)
        {
            data.clear();
            data.addAll(add);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder myHolder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.family_item, parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.name.setText(data.get(i).getInvited_to_nickname());
        // Only members with status "2" show their description. All others get an empty line so a
        // recycled view shows no stale text.
        if (data.get(i).getStatus().equals("2")){
            myHolder.desc.setText(data.get(i).getPerson_desc());
        } else {
            myHolder.desc.setText("");
        }
        // The check view is selected only when its state differs from the row's flag. A recycled
        // holder therefore picks up the correct state.
        if (falg[i] != myHolder.check.isSelected()) {
            myHolder.check.setSelected(falg[i]);
        }
        // The placeholder is set first so a recycled holder does not show the previous avatar
        // while loading. A null avatar gets a separate fixed image instead.
        myHolder.ivHeadimage.setImageResource(R.mipmap.not_network_icon);
        if(data.get(i).getAvatar_img() != null){
            ImgUtil.loadAvatarCircleCrop(context, data.get(i).getAvatar_img(), myHolder.ivHeadimage);
        }else{
            myHolder.ivHeadimage.setImageResource(R.mipmap.xiaoshi);
        }

        // Relation names from this fixed set are shown unchanged. Any other value, including the
        // self row's empty relation, leaves the label blank.
        if (data.get(i).getRelation_name().equals("爱人")) {
            myHolder.relationName.setText("爱人");
        } else  if (data.get(i).getRelation_name().equals("爸爸")){
            myHolder.relationName.setText("爸爸");
        } else  if (data.get(i).getRelation_name().equals("妈妈")) {
            myHolder.relationName.setText("妈妈");
        } else  if (data.get(i).getRelation_name().equals("儿子")) {
            myHolder.relationName.setText("儿子");
        } else  if (data.get(i).getRelation_name().equals("女儿")) {
            myHolder.relationName.setText("女儿");
        } else  if (data.get(i).getRelation_name().equals("哥哥")) {
            myHolder.relationName.setText("哥哥");
        } else  if (data.get(i).getRelation_name().equals("姐姐")) {
            myHolder.relationName.setText("姐姐");
        } else  if (data.get(i).getRelation_name().equals("弟弟")) {
            myHolder.relationName.setText("弟弟");
        } else  if (data.get(i).getRelation_name().equals("妹妹")) {
            myHolder.relationName.setText("妹妹");
        } else  if (data.get(i).getRelation_name().equals("公公")) {
            myHolder.relationName.setText("公公");
        } else  if (data.get(i).getRelation_name().equals("婆婆")) {
            myHolder.relationName.setText("婆婆");
        } else  if (data.get(i).getRelation_name().equals("岳父")) {
            myHolder.relationName.setText("岳父");
        } else  if (data.get(i).getRelation_name().equals("岳母")) {
            myHolder.relationName.setText("岳母");
        } else  if (data.get(i).getRelation_name().equals("爷爷")) {
            myHolder.relationName.setText("爷爷");
        } else  if (data.get(i).getRelation_name().equals("奶奶")) {
            myHolder.relationName.setText("奶奶");
        }else  if (data.get(i).getRelation_name().equals("姥姥")) {
            myHolder.relationName.setText("姥姥");
        }else  if (data.get(i).getRelation_name().equals("姥爷")) {
            myHolder.relationName.setText("姥爷");
        }else  if (data.get(i).getRelation_name().equals("基友")) {
            myHolder.relationName.setText("基友");
        }else  if (data.get(i).getRelation_name().equals("闺蜜")) {
            myHolder.relationName.setText("闺蜜");
        } else {
            myHolder.relationName.setText("");
        }


        myHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting appends the same person to all three lists. A nickname "A" with phone
                // "123" adds "A:123" to phone, "A" to name, and A's user id to ids.
                if (!myHolder.check.isSelected()) {
                    phone.add(data.get(i).getInvited_to_nickname()+":"+data.get(i).getInvited_to_phonenumber());
                    name.add(data.get(i).getInvited_to_nickname());
                    ids.add(data.get(i).getInvited_to_user_id());
                    Log.d(TAG, "onCheckedChanged: "+String.valueOf(phone));
                    falg[i] = true;
                    myHolder.check.setSelected(true);
                } else {
                    //提醒模式下至少保留1个提醒人
                    if (phone.size() == 1 && isRemind){
                        ToastUtil.showToast(context,"最少选择1个提醒人");
                        return;
                    }
                    //通过id找到已选列表中的位置
           int index =   ids.indexOf(data.get(i).getInvited_to_user_id());
            // If the id is not in the selection, the tap does nothing and the check stays on.
            if (index < 0){
                return;
            }
                    // Removing by position at the same index in all three lists keeps them
                    // aligned.
                    phone.remove(index);
                    name.remove(index);
                    ids.remove(index);
                    falg[i] = false;
                    myHolder.check.setSelected(false);
                }
                // The callback fires after every select or deselect. It does not fire when a
                // removal is blocked or the id is not found.
                if (onItemParticularsClick != null){
                    onItemParticularsClick.onClickListener(i, phone,name);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Holds one row's views, bound by ButterKnife when the holder is created.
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
        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.relation_name)
        TextView relationName;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemParticularsClick(OnItemParticularsClick onItemParticularsClick) {
        this.onItemParticularsClick = onItemParticularsClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int index, List<GetMyFamiliesBean.ResponseBean> data);
    }

    public interface OnItemParticularsClick {
        void onClickListener(int index, ArrayList<String> phone, ArrayList<String> name);
    }
}

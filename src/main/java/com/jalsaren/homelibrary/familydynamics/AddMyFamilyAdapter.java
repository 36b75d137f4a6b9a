/*
 * A RecyclerView adapter that shows a list of family-relationship labels, each row with a round
 * avatar and an invite icon. onCreateViewHolder inflates the row layout and MyHolder binds its
 * views through ButterKnife. onBindViewHolder writes the label, picks a fixed mipmap avatar by
 * exact string match, and sets an invite click that passes the row position to an optional
 * OnItemClick callback. The label list is held by reference, so getItemCount and each bind read
 * its current contents.
 */
package com.jalsaren.homelibrary.familydynamics;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

import java.util.ArrayList;

public class AddMyFamilyAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, not copied: changes the caller makes later show up here, once the adapter
     * is told to redraw.
     */
    private ArrayList<String> list;
    private Context context;
    /**
     * Optional; stays null until setOnItemClick is called, and invite taps are ignored while it is
     * null.
     */
    private OnItemClick onItemClick;

    public AddMyFamilyAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it twice.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.addmyframily_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myholder = (MyHolder) holder;
        // The label is shown as-is, and the same string selects the avatar below.
        myholder.family.setText(list.get(position));
        // Each label is compared with equals against a fixed set of strings, each tied to its own
        // mipmap, and the matching image is loaded through Glide with a CircleCrop transform. The
        // checks are independent ifs, but the strings are all different, so at most one of them
        // matches. A label outside the set loads no image.
        if (list.get(position).equals("爱人")) {
            Glide.with(context)
                    .load(R.mipmap.airen)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("爸爸")) {
            Glide.with(context)
                    .load(R.mipmap.baba)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("妈妈")) {
            Glide.with(context)
                    .load(R.mipmap.mama)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("弟弟")) {
            Glide.with(context)
                    .load(R.mipmap.didi)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("儿子")) {
            Glide.with(context)
                    .load(R.mipmap.erzi)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("女儿")) {
            Glide.with(context)
                    .load(R.mipmap.nver)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("哥哥")) {
            Glide.with(context)
                    .load(R.mipmap.gege)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("姐姐")) {
            Glide.with(context)
                    .load(R.mipmap.jiejie)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("妹妹")) {
            Glide.with(context)
                    .load(R.mipmap.meimei)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("爷爷")) {
            Glide.with(context)
                    .load(R.mipmap.yieyie)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("奶奶")) {
            Glide.with(context)
                    .load(R.mipmap.nainai)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("姥姥")) {
            Glide.with(context)
                    .load(R.mipmap.laolao)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("姥爷")) {
            Glide.with(context)
                    .load(R.mipmap.laoyie)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("公公")) {
            Glide.with(context)
                    .load(R.mipmap.gongong)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("婆婆")) {
            Glide.with(context)
                    .load(R.mipmap.popo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("岳父")) {
            Glide.with(context)
                    .load(R.mipmap.yuefu)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("岳母")) {
            Glide.with(context)
                    .load(R.mipmap.yuemu)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("家人")) {
            Glide.with(context)
                    .load(R.mipmap.jiaren)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("闺蜜")) {
            Glide.with(context)
                    .load(R.mipmap.guimi)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        if (list.get(position).equals("基友")) {
            Glide.with(context)
                    .load(R.mipmap.jiyou)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myholder.ivHeadimage);
        }
        // A new listener is set on every bind, so a recycled holder drops the one from its last
        // position.
        myholder.invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Reports the position captured when this holder was bound, not one looked up
                    // at click time.
                    onItemClick.onClickListener(position);
                }
            }
        });
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter that made it.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_headimage)
        RoundImageView ivHeadimage;
        @BindView(R.id.family)
        TextView family;
        @BindView(R.id.invite)
        ImageView invite;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the generated MyHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Tracks the backing list size directly; a null list would throw here.
        return list.size();
    }

    /**
     * Passing null switches invite clicks off again.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The callback gets only the adapter position; the caller maps it back to the label list
     * itself.
     */
    public interface OnItemClick {
        void onClickListener(int position);
    }
}

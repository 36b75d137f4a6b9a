/*
 * Shows a list of image paths as rounded pictures and reports taps on them to an optional
 * listener. Before an entry is loaded through ImgUtil, all spaces are removed from it. The marker
 * string "The_default_image" is an exception and shows a bundled mipmap instead. The list given to
 * the constructor is stored as it is, so later changes to it appear only after the adapter is
 * notified.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.RoundImageView8dp;

import java.util.ArrayList;

public class ParticularsAdapter extends RecyclerView.Adapter<ParticularsAdapter.MyAdapter> {

    private static final String TAG = "ParticularsAdapter";
    private Context context;
    private ArrayList<String> image;
    private OnItemClick onItemClick;

    public ParticularsAdapter(Context context, ArrayList<String> image) {
        this.context = context;
        this.image = image;
    }


    @Override
    public ParticularsAdapter.MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParticularsAdapter.MyAdapter(LayoutInflater.from(context).inflate(R.layout.image, parent, false));
    }

    @Override
    public void onBindViewHolder(ParticularsAdapter.MyAdapter holder, int position) {
        // All spaces are removed before loading, but the default check below compares the
        // unmodified entry, so "The_default_image " with a trailing space fails equals and is
        // passed to ImgUtil as a path.
        String replace = image.get(position).replace(" ", "");
        if (image.get(position).equals("The_default_image")) {
            holder.picture.setImageResource(R.mipmap.haowen);
        } else {
            ImgUtil.loadImg(context, replace, holder.picture);

        }
        // A listener is attached on every bind and reads onItemClick only when tapped, so a
        // listener set after binding still gets clicks; the position sent is the one captured at
        // bind time, together with the whole list.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClickListener(position, image);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return image.size();
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    /**
     * Receives the tapped index along with the adapter's own list, so the receiver gets every path
     * and not just the one that was tapped.
     */
    public interface OnItemClick {
        void onClickListener(int position, ArrayList<String> image);
    }


    /**
     * Row holder for the image layout; ButterKnife.bind looks up
     * ParticularsAdapter$MyAdapter_ViewBinding and fills picture, and it throws if the inflated
     * row has no view with that id.
     */
    public static class MyAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        RoundImageView8dp picture;

        public MyAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

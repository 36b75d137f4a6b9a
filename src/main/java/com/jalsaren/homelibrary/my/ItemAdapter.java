/*
 * Supplies a RecyclerView with a fixed row of nine cells, where cells 2 to 6 show five level
 * images linked by left and right line views. onBindViewHolder picks the image by position and
 * then calls the holder's bindData. bindData sets each cell's width and the visibility of its
 * lines and image from the adapter position. Because bindData runs last, its visibility choices
 * override the ones made before it. The two end cells are narrow and empty, and the cells next to
 * them are full width but blank.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalsaren.homelibrary.R;

/**
 * 会员等级横向列表，首尾为占位项
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    private Context context;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Only positions 2 to 6 get an image; every other position hides the image view here, and
        // bindData may then change that.
        if (position == 2) {
            Glide.with(context).load(R.mipmap.vip_bronze).into(holder.content);
            holder.content.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            Glide.with(context).load(R.mipmap.vip_silver).into(holder.content);
            holder.content.setVisibility(View.VISIBLE);
        } else if (position == 4) {
            Glide.with(context).load(R.mipmap.vip_gold).into(holder.content);
            holder.content.setVisibility(View.VISIBLE);
        } else if (position == 5) {
            Glide.with(context).load(R.mipmap.vip_platinum).into(holder.content);
            holder.content.setVisibility(View.VISIBLE);
        } else if (position == 6) {
            Glide.with(context).load(R.mipmap.vip_diamond).into(holder.content);
            holder.content.setVisibility(View.VISIBLE);
        } else {
            holder.content.setVisibility(View.GONE);
        }

        // Runs after the image is chosen so that its width and visibility rules take precedence
        // over the settings above.
        holder.bindData();
    }


    //获取屏幕宽度
    public static int getScreenWidth(Context activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    //dp转px
    public static int dip2px(Context activity, float dpValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before the int cast truncates: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // Fixed at nine cells: 0 and 8 are spacers, 1 and 7 are blank slots, and 2 to 6 hold the
        // levels.
        return 9;
    }

    class ItemHolder extends RecyclerView.ViewHolder {


        View leftLine;
        View rightLine;
        ImageView content;


        public ItemHolder(View itemView) {
            super(itemView);
            leftLine = itemView.findViewById(R.id.line_left);
            rightLine = itemView.findViewById(R.id.line_right);
            content = itemView.findViewById(com.sdk.R.id.title);
        }

        public void bindData() {

            // Reads the holder's current adapter position rather than taking it as a parameter;
            // with nine items, getItemCount() - 1 is 8, - 2 is 7 and - 3 is 6.
            int position = getAdapterPosition();
            if (position == 0 || position == getItemCount() - 1) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // End cells are 75px wide, so the two ends together take 150px, the amount
                // subtracted from the screen width below.
                layoutParams.width = 75;
                itemView.setLayoutParams(layoutParams);
                leftLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                return;
            }

            int screenWidth = ItemAdapter.getScreenWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Three middle cells plus the two ends fill the screen: on a 1080px screen each cell
            // is (1080 - 150) / 3 = 310px, and 3 × 310 + 150 = 1080.
            layoutParams.width = (screenWidth-150) / 3;
            itemView.setLayoutParams(layoutParams);

            if (position == 1
                    || position == getItemCount() - 2
                    ) {
                // INVISIBLE, unlike GONE, keeps the cell's full width, so these blank cells still
                // take up space next to the first and last level.
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
                content.setVisibility(View.INVISIBLE);
                return;
            }

            // The first level has no left neighbour, so only its right line is shown.
            if (position == 2) {
                leftLine.setVisibility(View.INVISIBLE);
                content.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.VISIBLE);
                return;
            }
            //最后一个等级隐藏右侧连线
            if (position == getItemCount() - 3) {
                leftLine.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
                return;
            }


            leftLine.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        }

    }

    public interface OnItemSelectedListener {
        void onSelected(int selectedPosition);
    }
}

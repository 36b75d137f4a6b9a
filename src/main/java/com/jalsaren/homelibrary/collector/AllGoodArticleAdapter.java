/*
 * Renders favorites as RecyclerView rows over a list supplied by the caller and reports two kinds
 * of clicks back through optional callbacks. Each bound row shows the created time and title, and
 * shows the image only when one is set. The row's particulars icon is wired to OnItemClick, and
 * the whole row to OnWebItemClick with that row's link. A callback that was never set makes its
 * click do nothing.
 */
package com.jalsaren.homelibrary.collector;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.AllGoodArticleListBean;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.List;

public class AllGoodArticleAdapter extends RecyclerView.Adapter<AllGoodArticleAdapter.MyHolder> {
    private static final String TAG="AllGoodArticleAdapter";
    private Context context;
    private List<AllGoodArticleListBean.Data> data;
    private OnItemClick onItemClick;
    private OnWebItemClick onWebItemClick;
    public AllGoodArticleAdapter(Context context, List<AllGoodArticleListBean.Data> data) {
        this.context = context;
        // The caller's list is stored rather than copied, so clears and appends made by the caller
        // show up here once they notify the adapter.
        this.data = data;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(com.sdk.R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView timeText;

        @BindView(R.id.particulars)
        ImageView particulars;
        @BindView(R.id.allgood_image)
        ImageView allgood_image;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.allgoodarticleitem, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.timeText.setText(data.get(position).getCreated_at());//时间
        holder.title.setText(data.get(position).getFavorite_title());//标题
        if (!TextUtils.isEmpty(data.get(position).getFavorite_img())) {
            ImgUtil.loadImgWithError(context, data.get(position).getFavorite_img(), holder.allgood_image, R.mipmap.book);
            // Both branches set visibility because holders are reused; without VISIBLE here, a row
            // bound after an image-less one would keep its image hidden.
            holder.allgood_image.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the row, unlike GONE.
            holder.allgood_image.setVisibility(View.INVISIBLE);
        }

        // The listeners are replaced on each bind so that they capture the position being bound
        // now.
        holder.particulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null)
                    onItemClick.onClickListener(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWebItemClick != null){
                    // The size check keeps the callback from running on an empty list.
                    if (data!=null&&data.size()>0)
                    onWebItemClick.onClickWebListener(position,data.get(position).getFavorite_link(),data);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickListener(int position);
    }
    public void setOnWebItemClick(OnWebItemClick onWebItemClick) {
        this.onWebItemClick = onWebItemClick;
    }

    public interface OnWebItemClick {
        void onClickWebListener(int position, String s, List<AllGoodArticleListBean.Data> data);
    }
}

/*
 * Shows good-article footstep rows in a RecyclerView, each with its creation time and step title.
 * A tapped row's position and link go to an optional OnItemClick listener. The list is held by
 * reference, so the owning fragment changes it and then calls notifyDataSetChanged.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.GoodArticleFootBean;

import java.util.List;

public class GoodArticleFootAdapter extends RecyclerView.Adapter {

    private List<GoodArticleFootBean.Data> data;
    private Context context;
    private OnItemClick onItemClick;


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the adapter position of the tapped row and that row's link.
     */
    public interface OnItemClick {
        void onClickListener(int positon, String url);
    }


    public GoodArticleFootAdapter(List<GoodArticleFootBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates allgoodarticleitem. viewType is not read, because there is only one
        // kind of row.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.allgoodarticleitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder= (MyHolder) holder;
        myHolder.text.setText(data.get(position).getCreated_at());
        myHolder.title.setText(data.get(position).getStep_title());
        // A new listener is set on each bind and reads onItemClick only when tapped. A listener
        // installed after binding still gets clicks, and while it is null a tap does nothing.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick!=null){
                    // position is the value captured when this row was bound.
                    onItemClick.onClickListener(position,data.get(position).getLink());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must be non-null, since size() is called on it directly.
        return data.size();
    }

    /**
     * Binds its views in the constructor, so the fields are set before onBindViewHolder uses them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(com.sdk.R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView text;
        @BindView(R.id.particulars)
        ImageView particulars;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * Lists relation labels as rows of text plus a round avatar, and reports taps on the avatar to an
 * optional callback. The caller owns the string list, which the adapter reads by reference, so the
 * caller must notify the adapter after changing it. onBindViewHolder picks each avatar by first
 * loading the label string itself as an image source. For any of twenty fixed labels it then loads
 * a bundled mipmap into the same view.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalsaren.homelibrary.R;

import java.util.ArrayList;
import java.util.List;

public class InviteFamilyAdapter extends RecyclerView.Adapter {
    /**
     * Row labels, held by reference and handed whole to the click callback.
     */
    private ArrayList<String> list;
    private Context context;

    public InviteFamilyAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Optional; avatar taps are ignored while it is null.
     */
    private OnItemClick onItemClick;

    //自定义item点击回调
    public interface OnItemClick {
        /**
         * Receives the tapped row index and the adapter's full list, so the receiver reads the
         * label as response.get(position).
         */
        void onClickListener(int position, List<String> response);         //自定义点击回调接口
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches row views itself.
        MyHolder myHolder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.invitefamily_item, parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.label.setText(list.get(position));
        // The label string is passed to Glide as the image source; for the fixed labels below, a
        // second load into the same ImageView takes over that target.
        Glide.with(context).load(list.get(position)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        // Each fixed label is tested separately, and since all differ at most one branch runs.
        // "妈妈", for example, first loads the string, then R.mipmap.mama, circle-cropped like every
        // avatar. A label outside the twenty keeps only the first load.
        if (list.get(position).equals("爱人")) {
            Glide.with(context).load(R.mipmap.airen).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("爸爸")) {
            Glide.with(context).load(R.mipmap.baba).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("妈妈")) {
            Glide.with(context).load(R.mipmap.mama).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("弟弟")) {
            Glide.with(context).load(R.mipmap.didi).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("儿子")) {
            Glide.with(context).load(R.mipmap.erzi).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("女儿")) {
            Glide.with(context).load(R.mipmap.nver).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("哥哥")) {
            Glide.with(context).load(R.mipmap.gege).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("姐姐")) {
            Glide.with(context).load(R.mipmap.jiejie).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("妹妹")) {
            Glide.with(context).load(R.mipmap.meimei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("爷爷")) {
            Glide.with(context).load(R.mipmap.yieyie).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("奶奶")) {
            Glide.with(context).load(R.mipmap.nainai).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("姥姥")) {
            Glide.with(context).load(R.mipmap.laolao).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("姥爷")) {
            Glide.with(context).load(R.mipmap.laoyie).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("公公")) {
            Glide.with(context).load(R.mipmap.gongong).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("婆婆")) {
            Glide.with(context).load(R.mipmap.popo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("岳父")) {
            Glide.with(context).load(R.mipmap.yuefu).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("岳母")) {
            Glide.with(context).load(R.mipmap.yuemu).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("家人")) {
            Glide.with(context).load(R.mipmap.jiaren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("闺蜜")) {
            Glide.with(context).load(R.mipmap.guimi).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        if (list.get(position).equals("基友")) {
            Glide.with(context).load(R.mipmap.jiyou).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myHolder.image);
        }
        // position is captured when the row is bound, so the callback reports the index from the
        // last bind of this row.
        myHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClickListener(position, list);
                }
            }
        });

    }

    //传入自定义的监听接口，并由此接口产生回调
    public void setOnItemClick(OnItemClick onItemClick) {
        // Replacing the callback also affects rows already bound, because each click listener
        // reads this field at tap time.
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size on every call.
        return list.size();
    }

    /**
     * Holder for one row; image and label are filled from the row's image and tv views.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv)
        TextView label;

        public MyHolder(View viewItem) {
            super(viewItem);
            // Binding in the constructor sets both fields for every holder from onCreateViewHolder
            // before its first bind.
            ButterKnife.bind(this, viewItem);
        }
    }
}

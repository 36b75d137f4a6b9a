/*
 * Adapts a list of relation labels to tappable text cells and reports a tapped position through a
 * single optional callback. Each holder records its name view's layout padding when it is created.
 * Binding then either widens three-character labels or restores that recorded padding, so a
 * recycled cell never keeps the wider padding from an earlier label.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;

import java.util.ArrayList;

/**
 *功能：弹窗关系Adapter
 */
public class RelationNameAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> list;
    private OnItemParticularsClick onItemParticularsClick;

    public RelationNameAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemParticularsClick(OnItemParticularsClick onItemParticularsClick) {
        this.onItemParticularsClick = onItemParticularsClick;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.relationname_item,parent,false));
    }

    /**
     * Converts dp to pixels, rounding half up. At density 1.5, 17 dp gives 25.5 + 0.5 = 26 px, and
     * 10 dp gives 15.5, which is truncated to 15.
     */
    private int dpToPix(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder)holder;
        // Only labels of exactly three characters get 17 dp sides and 10 dp top and bottom. The
        // else branch must stay, or a recycled holder would keep this padding.
        if (list.get(position).length() == 3){
            int i = dpToPix(17);
            int i2 = dpToPix(10);
            myHolder.name.setPadding(i,i2,i,i2);
        } else {
            myHolder.name.setPadding(myHolder.defaultPadding[0], myHolder.defaultPadding[1],
                    myHolder.defaultPadding[2], myHolder.defaultPadding[3]);
        }
        myHolder.name.setText(list.get(position));
        myHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered callback, taps do nothing.
                if (onItemParticularsClick!=null){
                    onItemParticularsClick.onClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        /**
         * Left, top, right and bottom padding from the inflated layout, read once in the
         * constructor before any binding changes it.
         */
        int[] defaultPadding;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultPadding = new int[]{name.getPaddingLeft(), name.getPaddingTop(),
                    name.getPaddingRight(), name.getPaddingBottom()};
        }
    }

    public interface OnItemParticularsClick {
        void onClickListener(int position);
    }
}

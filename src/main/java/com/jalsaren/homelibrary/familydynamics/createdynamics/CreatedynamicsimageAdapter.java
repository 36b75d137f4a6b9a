/*
 * Pages through a fixed set of prebuilt views in a ViewPager. Each page loads the image string at
 * the same index into its R.id.image, and image taps are reported by page position. The view list
 * and the string list are parallel: getCount uses only the view list, so the string list must be
 * at least as long.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.ArrayList;

public class CreatedynamicsimageAdapter extends PagerAdapter {
    private ArrayList<View> mlist;
    private ArrayList<String> stringList;
    private Context context;
    private  int pageIndex;
    private OnItemClick onItemClick;


    public CreatedynamicsimageAdapter(ArrayList<View> list, ArrayList<String> stringList, Context context, int pageIndex) {
        this.mlist = list;
        this.stringList = stringList;
        this.context = context;
        this. pageIndex=pageIndex;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so it is added here and removed in destroyItem; adding
        // a view that is still attached would throw.
        container.addView(mlist.get(position));

        View view = mlist.get(position);

        ImageView image = view.findViewById(R.id.image);
        // The image is loaded again every time its page is instantiated.
        ImgUtil.loadImg(context,stringList.get(position), image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClick!=null){
                    onItemClick.onClickListener(position);
                }
            }
        });

        // Returning the page view itself is what lets isViewFromObject compare by identity.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClick{
        void onClickListener(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}

/*
 * Pages through a fixed list of ready-made views and fills each page's image from the string at
 * the same position. Each page offers a click callback and a save-to-gallery button.
 * instantiateItem adds the page view to the pager and returns that same view as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes the view.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.BitmapUtil;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ToastUtil;

import java.util.ArrayList;

public class PartiAdapter extends PagerAdapter {
    /**
     * Page views, one per page. Each must contain views with the ids image and iv_download, and
     * stringList needs an entry at every position.
     */
    private ArrayList<View> mlist;
    private ArrayList<String> stringList;
    private Context context;
    private int type;
    private OnItemClick onItemClick;
    public PartiAdapter(ArrayList<View> mlist, ArrayList<String> stringList,Context context,int type){
        this.mlist = mlist;
        this.stringList = stringList;
        this.context = context;
        this.type = type;
    }
    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mlist.get(position));
        final View contentView = mlist.get(position);
        final ImageView imageView = contentView.findViewById(R.id.image);
        final ImageView down = contentView.findViewById(R.id.iv_download);
        // Spaces are removed first, so "The_default_image" written with stray spaces still selects
        // the bundled picture instead of a load.
        String s = stringList.get(position).replace(" ", "");
        if (s.equals("The_default_image")){
            imageView.setImageResource(R.mipmap.haowen);

        }else {
            ImgUtil.loadImg(context,s,imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick!=null){
                    // Reports the page position. The callback is read at click time, so one set
                    // after the page was built still fires.
                    onItemClick.onClickListener(position);
                }
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows before the drawable check, so it appears even when nothing gets
                // saved.
                ToastUtil.showToast(context,"正在保存...");
                // 保存到相册
                imageView.setDrawingCacheEnabled(true);
                // Only a BitmapDrawable with a bitmap can be saved; anything else is skipped.
                Drawable drawable = imageView.getDrawable();
                if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
                    imageView.setDrawingCacheEnabled(false);
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                BitmapUtil.saveImageToGallery(context,bitmap);
                imageView.setDrawingCacheEnabled(false);
            }
        });
        return mlist.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
}
    // 定义接口
    public interface OnItemClick {
        void onClickListener(int positon);
    }
}

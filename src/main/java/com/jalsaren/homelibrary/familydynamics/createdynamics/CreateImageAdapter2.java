/*
 * Drives a draggable image grid through a helper adapter base class, in which a list entry equal
 * to "add" stands for the add tile and every other entry is an image path. checkLayout sorts each
 * position into one of the two layouts handed to the base class. HelperBindData calls checkLayout
 * again to decide how to fill the holder: image cells get a thumbnail and two click callbacks, and
 * the add tile gets camera visibility and an add callback.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewDragAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class CreateImageAdapter2 extends HelperRecyclerViewDragAdapter<String> {
    private static final String TAG = "CreateImageAdapter";

    private ArrayList<String> image;

    private Context context;

    private OnItemClick onItemClick;

    private OnaddimageClick onaddimageClick;

    private OnItemImageClick onItemImageClick;

    private ArrayList<String> paths;


    public CreateImageAdapter2(ArrayList<String> image,  Context context) {
       // Both layout ids go to the base class along with the list. The context field is never set,
       // so thumbnails load with the base class's mContext.
       super(image, context, R.layout.addimage_item, R.layout.create_image_imte);
        this.image = image;

    }

    @Override
    public int checkLayout(String s, int position) {
        // Reads the stored list at position and ignores s. Example: for ["a.jpg", "add"], position
        // 0 gives 1 and position 1 gives 0. A null list gives 0.
        if(image!=null && !image.get(position).equals("add")){
            return 1;
        }
        return 0;
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String mData) {
        int viewType = checkLayout(mData,position);
        if (viewType == 1) {
            if (image.size() > 0) {
                ImgUtil.loadImgThumbnail(mContext, image.get(position), (ImageView) viewHolder.getView(R.id.image), 0.1f);
            }
            // The listeners capture the position from the last bind, so an item moved without a
            // rebind still reports its old index.
            viewHolder.getView(R.id.picture_box).setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onClickListener(position, image);
                }
            });
            viewHolder.getView(R.id.image).setOnClickListener(v -> {
                if (onItemImageClick != null) {
                    onItemImageClick.onClickLisener(position, image);
                }
            });

        } else{
            // The size counts every entry, the "add" entry included; at 10 or more entries the
            // camera is GONE.
            if (image.size() > 9) {
                viewHolder.getView(R.id.camera).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.camera).setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                if(onaddimageClick!=null){
                    onaddimageClick.onaddClickListener(position);
                }
            });

        }

    }


    public interface OnItemClick {
        void onClickListener(int position, ArrayList<String> image);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnaddimageClick {
        void onaddClickListener(int position);
    }

    public void setOnaddimageClick(OnaddimageClick onaddimageClick) {
        this.onaddimageClick = onaddimageClick;
    }


    public interface OnItemImageClick {
        void onClickLisener(int position, ArrayList<String> image);
    }

    public void setOnItemImageClick(OnItemImageClick onItemImageClick) {
        this.onItemImageClick = onItemImageClick;
    }
}

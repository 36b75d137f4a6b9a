/*
 * Shows the image grid with a single layout for every cell and switches its views on or off per
 * item. An entry equal to "add" becomes the add tile, and any other entry is an image path.
 * Holders are recycled between image cells and the add tile, so every bind sets the visibility of
 * image, picture_box and camera again. Image clicks look up the holder's position at the moment of
 * the tap, while the add tile reports the position captured at bind.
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

public class CreateImageAdapter3 extends HelperRecyclerViewDragAdapter<String> {
    private static final String TAG = "CreateImageAdapter";

    private ArrayList<String> image;

    private Context context;

    private OnItemClick onItemClick;

    private OnaddimageClick onaddimageClick;

    private OnItemImageClick onItemImageClick;

    private ArrayList<String> paths;


    public CreateImageAdapter3(ArrayList<String> image,  Context context) {
       // Only create_image_imte is passed, so that one layout must contain the image, picture_box
       // and camera views.
       super(image, context,R.layout.create_image_imte);
        this.image = image;

    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String mData) {
        // Entries must not be null, because equals is called on mData.
        if (!mData.equals("add")) {
            viewHolder.setVisible(R.id.image,true)
               .setVisible(R.id.picture_box,true)
                .setVisible(R.id.camera,false);
            if (image.size() > 0) {
                ImgUtil.loadImgThumbnail(mContext, image.get(position), (ImageView) viewHolder.getView(R.id.image), 0.1f);
            }
            viewHolder.getView(R.id.picture_box).setOnClickListener(v -> {
                // The position is read at click time, so a cell moved by drag reports its current
                // index. A result of -1 (NO_POSITION) means the holder is no longer bound, and the
                // check drops the click.
                int pos = viewHolder.getBindingAdapterPosition();
                if (onItemClick != null && pos >= 0) {
                    onItemClick.onClickListener(pos, image);
                }
            });
            viewHolder.getView(R.id.image).setOnClickListener(v -> {
                int pos = viewHolder.getBindingAdapterPosition();
                if (onItemImageClick != null && pos >= 0) {
                    onItemImageClick.onClickLisener(pos, image);
                }
            });

        } else{
            // INVISIBLE rather than GONE keeps the space these views take up.
            viewHolder.getView(R.id.image).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.picture_box).setVisibility(View.INVISIBLE);
            // The size counts every entry of the list; at 10 or more entries the camera is GONE.
            if (image.size() > 9) {
                viewHolder.getView(R.id.camera).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.camera).setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                if(onaddimageClick!=null){
                    // Uses the position captured at bind time, unlike the image clicks above.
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

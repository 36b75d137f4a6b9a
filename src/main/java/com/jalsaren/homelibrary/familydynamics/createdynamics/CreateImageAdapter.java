/*
 * Feeds a RecyclerView with picked image tiles followed by an add tile, backed by a list of image
 * path strings that the caller owns. getItemViewType returns 2 for position image.size()-1 and 1
 * for every other position. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder loads thumbnails and routes clicks to three optional callbacks set through the
 * setters. The add methods append to the same list object the caller passed in and then redraw
 * every row. Holders get their views through ButterKnife, which finds the two _ViewBinding classes
 * by name.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.ImgUtil;

import java.util.ArrayList;

public class CreateImageAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CreateImageAdapter";

    /**
     * The constructors store this reference as given, so entries added here also appear in the
     * caller's list, and the reverse.
     */
    private ArrayList<String> image;

    private Context context;

    /**
     * Each callback is optional; while one is null, the matching click does nothing.
     */
    private OnItemClick onItemClick;

    private OnaddimageClick onaddimageClick;

    private OnItemImageClick onItemImageClick;

    /**
     * Left null by the two-argument constructor.
     */
    private ArrayList<String> paths;


    public CreateImageAdapter(ArrayList<String> image, ArrayList<String> paths, Context context) {
        this.image = image;
        this.paths = paths;
        this.context = context;
    }

    public CreateImageAdapter(ArrayList<String> image, Context context) {
        this.image = image;
        this.context = context;
    }

    /**
     * Appends every entry and then redraws the whole list; a null argument is ignored, but an
     * empty list still triggers a redraw.
     */
    public void addimage(ArrayList<String> image) {
        if (image != null) {
            this.image.addAll(image);
            this.notifyDataSetChanged();
        }
    }
    public void addimages(String image) {
        if (image != null) {
            this.image.add(image);
            Log.d(TAG, "addimage: "+this.image.size());
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the image list, the same as addimages; paths is not touched.
     */
    public void addpath(String path) {
        if (path != null) {
            this.image.add(path);
            Log.d(TAG, "addimage: "+this.image.size());
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder ;
        // Type 1 gets the image layout and a MyAdapter holder; any other type gets the add layout
        // and a MyHolder. Inflating against parent with attachToRoot false gives the row its
        // layout params and leaves attaching it to the RecyclerView.
        if (viewType ==1) {
            holder = new MyAdapter(LayoutInflater.from(context).inflate(R.layout.create_image_imte, parent, false));
        } else {
            holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.addimage_item, parent, false));
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            MyAdapter viewHolder = (MyAdapter) holder;
            // When the list is empty, the thumbnail load is skipped.
            if (image.size() > 0) {
               Log.d(TAG, "onBindViewHolder: "+ image.get(position));

                ImgUtil.loadImgThumbnail(context,image.get(position+1), viewHolder.image,0.1f);
            }
            // The listener captures position at bind time and reports that index together with the
            // whole list to onItemClick.
            viewHolder.pictureBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClick!=null){
                        onItemClick.onClickListener(position,image);
                    }
                }
            });
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemImageClick!=null){
                        onItemImageClick.onClickLisener(position,image);
                    }
                }
            });
        } else {

           MyHolder viewHolder = (MyHolder) holder;
           // The camera icon is hidden once the list holds 10 or more entries and shown otherwise.
           // Both branches set it, because a recycled holder keeps its last visibility.
           if (image.size() > 9) {
               viewHolder.camera.setVisibility(View.GONE);
           }else {
               viewHolder.camera.setVisibility(View.VISIBLE);
           }

            // A click anywhere on the add tile goes to onaddimageClick with the tile's bind-time
            // position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onaddimageClick!=null){
                        onaddimageClick.onaddClickListener(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size when it has entries, and 1 when it is null or empty, so an empty
        // grid still shows one tile.
        if(image!=null&&image.size()>0) {
            return image.size();
        }else if(image!=null&&image.size()>1){
            return image.size()-1;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 根据情况判断显示样式
        if(position == image.size()-1) {
            // Example: with 3 entries, positions 0 and 1 are type 1 and position 2 is type 2.
            return 2;
        }else {
            return 1;
        }
    }


    /**
     * Holder for image tiles. Its fields are package-private so that the binding class in the same
     * package can assign them.
     */
    public static class MyAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.picture_box)
        ImageView pictureBox;

        @BindView(R.id.image)
        ImageView image;

        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for the add tile. As a non-static inner class, each instance keeps a reference to its
     * enclosing adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.camera)
        ImageView camera;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
           ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Receives the bind-time position of a pictureBox click and the adapter's live list.
     */
    public interface OnItemClick{
        void onClickListener(int position,ArrayList<String> image);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnaddimageClick{
        void onaddClickListener(int position);
    }

    public void setOnaddimageClick(OnaddimageClick onaddimageClick) {
        this.onaddimageClick = onaddimageClick;
    }


    /**
     * Takes the same arguments as OnItemClick, but fires on a click on the image view itself.
     */
    public interface OnItemImageClick{
        void onClickLisener(int position,ArrayList<String> image);
    }

    public void setOnItemImageClick(OnItemImageClick onItemImageClick) {
        this.onItemImageClick = onItemImageClick;
    }
}

/*
 * Lets ImagePicker show pictures through Glide: grid thumbnails are centre-cropped, previews keep
 * their proportions, and clearMemoryCache does nothing.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Glide-backed picture loader handed to ImagePicker.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}

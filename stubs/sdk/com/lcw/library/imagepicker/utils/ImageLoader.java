/* Small working replacement for the lcw ImagePicker library (not served here): the image loader interface the app's GlideLoader implements. */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * Loads picture thumbnails / full pictures into ImageViews for the picker. This replacement uses
 * the system picker, which draws its own thumbnails, so the loader is only stored.
 */
public interface ImageLoader {

    /** Loads a thumbnail of the picture or video at imagePath. */
    void loadImage(ImageView imageView, String imagePath);

    /** Loads the picture at imagePath at full size (preview). */
    void loadPreImage(ImageView imageView, String imagePath);

    /** Frees cached bitmaps. */
    void clearMemoryCache();
}

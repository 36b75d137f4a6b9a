/* Small working replacement for the lcw ImagePicker library (not served here): only the members this app calls. */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Configures and starts picking pictures or videos. start() opens {@link ImagePickerActivity},
 * which hands over to the system picker and returns RESULT_OK with the picked files' absolute
 * paths as a String ArrayList extra {@link #EXTRA_SELECT_IMAGES} ("selectItems").
 */
public final class ImagePicker {
    /** Result extra: ArrayList&lt;String&gt; of absolute file paths. */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static volatile ImagePicker sInstance;

    private String mTitle;
    private boolean mShowCamera;
    private boolean mShowImage = true;
    private boolean mShowVideo = true;
    private boolean mSingleType;
    private int mMaxCount = 1;
    private ImageLoader mImageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (sInstance == null) {
            synchronized (ImagePicker.class) {
                if (sInstance == null) sInstance = new ImagePicker();
            }
        }
        return sInstance;
    }

    /** Title of the picker (used as the chooser title). */
    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    /** Offers taking a new photo with the camera as well. */
    public ImagePicker showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    /** True: pictures and videos cannot be picked together. */
    public ImagePicker setSingleType(boolean singleType) {
        mSingleType = singleType;
        return this;
    }

    /** Most items returned; more picked items are dropped. */
    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** Starts picking; the result arrives in activity.onActivityResult(requestCode, ...). */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, mTitle);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_IMAGE, mShowImage);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_VIDEO, mShowVideo);
        intent.putExtra(ImagePickerActivity.EXTRA_SINGLE_TYPE, mSingleType);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, mMaxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}

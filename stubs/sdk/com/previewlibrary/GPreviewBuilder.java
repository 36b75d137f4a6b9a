/* Small working replacement for the previewlibrary (ZoomPreviewPicture) library (not served here): only the members this app calls. */
package com.previewlibrary;

import android.app.Activity;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a full-screen picture pager over the activity (a Dialog, so no manifest entry is needed).
 * Pictures are loaded with Glide. The user fragment class is kept but not instantiated: each page
 * is a plain ImageView.
 */
public final class GPreviewBuilder {

    /** How the position is shown: dots, or "2/5". */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity mActivity;
    private final List<IThumbViewInfo> mData = new ArrayList<>();
    private Class<? extends BasePhotoFragment> mUserFragment;
    private int mCurrentIndex;
    private boolean mSingleFling;
    private boolean mDrag;
    private IndicatorType mType = IndicatorType.Dot;

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** The pictures to page through. */
    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        return this;
    }

    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        mUserFragment = fragmentClass;
        return this;
    }

    /** Index of the picture shown first. */
    public GPreviewBuilder setCurrentIndex(int index) {
        mCurrentIndex = index;
        return this;
    }

    /** True: a single tap on the picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        mSingleFling = singleFling;
        return this;
    }

    /** True: dragging the picture up or down far enough closes the preview. */
    public GPreviewBuilder setDrag(boolean drag) {
        mDrag = drag;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        if (type != null) mType = type;
        return this;
    }

    /** Shows the preview; does nothing without pictures or when the activity is finishing. */
    public void start() {
        if (mActivity == null || mActivity.isFinishing() || mData.isEmpty()) return;
        int index = Math.max(0, Math.min(mCurrentIndex, mData.size() - 1));
        new PreviewDialog(mActivity, new ArrayList<>(mData), index, mSingleFling, mDrag, mType).show();
    }
}

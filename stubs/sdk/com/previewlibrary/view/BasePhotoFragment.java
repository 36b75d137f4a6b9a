/* Small working replacement for the previewlibrary (ZoomPreviewPicture) library (not served here): base class for the app's preview fragment (util.GPreviewFragment). */
package com.previewlibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * A fragment showing one picture full size: the {@link IThumbViewInfo} stored in its arguments
 * under {@link #KEY_ITEM} (see {@link #newInstance}) is loaded with Glide into a black ImageView.
 */
public class BasePhotoFragment extends Fragment {
    public static final String KEY_ITEM = "key_item";

    public BasePhotoFragment() {
    }

    /** Creates an instance of cls (public no-arg constructor) with item in its arguments. */
    public static <T extends BasePhotoFragment> T newInstance(Class<T> cls, IThumbViewInfo item) {
        try {
            T fragment = cls.getDeclaredConstructor().newInstance();
            Bundle args = new Bundle();
            args.putParcelable(KEY_ITEM, item);
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    /** The picture this fragment shows, or null. */
    @Nullable
    public IThumbViewInfo getItem() {
        Bundle args = getArguments();
        return args == null ? null : (IThumbViewInfo) args.getParcelable(KEY_ITEM);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setBackgroundColor(0xFF000000);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        IThumbViewInfo item = getItem();
        if (item != null && item.getUrl() != null) {
            Glide.with(this).load(item.getUrl()).into(image);
        }
        return image;
    }
}

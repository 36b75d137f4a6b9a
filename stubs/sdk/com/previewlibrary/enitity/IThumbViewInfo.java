/* Small working replacement for the previewlibrary (ZoomPreviewPicture) library (not served here): only the members this app calls. */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** One picture (or video) of a preview: its url and the on-screen bounds of its thumbnail. */
public interface IThumbViewInfo extends Parcelable {

    /** Picture url. */
    String getUrl();

    /** Screen bounds of the thumbnail the preview opens from; may be null. */
    Rect getBounds();

    /** Video url, or null for a picture. */
    String getVideoUrl();
}

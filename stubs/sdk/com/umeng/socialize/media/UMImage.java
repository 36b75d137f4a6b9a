/* Stand-in for the Umeng share SDK (not served here): an image to share; it only remembers its source, nothing is uploaded. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String url;
    private final int resourceId;
    private final Bitmap bitmap;

    /** An image given by URL (or local path). */
    public UMImage(Context context, String url) {
        this.url = url;
        this.resourceId = 0;
        this.bitmap = null;
    }

    /** An image given by drawable/mipmap resource id. */
    public UMImage(Context context, int resourceId) {
        this.url = null;
        this.resourceId = resourceId;
        this.bitmap = null;
    }

    /** An image given as a bitmap. */
    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.resourceId = 0;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        if (url != null) return "UMImage{url=" + url + "}";
        if (bitmap != null) return "UMImage{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
        return "UMImage{resource=0x" + Integer.toHexString(resourceId) + "}";
    }
}

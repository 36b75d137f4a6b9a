/* Stand-in for the Umeng share SDK (not served here): lets the app's code run through its callbacks; nothing is shared.
 * share() answers as the SDK does when the target platform's app is not installed: onStart, then onError. */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction(stand-in)";

    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Nothing is shared: no platform client can be reached here. The callback (if any) gets
     * onStart and then onError, synchronously on the calling thread.
     */
    public void share() {
        Log.i(TAG, "share to " + platform + " not performed (text=" + text + ", media=" + media + ")");
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new UnsupportedOperationException(
                "Share to " + platform + " not performed: the platform app is not installed"
                        + " (Umeng share SDK stand-in)"));
    }
}

/* Stand-in for the Umeng share SDK (not served here): third-party login answers as when the platform app is not installed. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Action number passed to UMAuthListener for a "get user profile" request (stand-in's choice). */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * No platform can authorise here: the listener gets onStart, then onError, synchronously.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException(
                "Login with " + platform + " not possible: the platform app is not installed"
                        + " (Umeng share SDK stand-in)"));
    }

    /** No platform activity was ever started, so there is no result to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

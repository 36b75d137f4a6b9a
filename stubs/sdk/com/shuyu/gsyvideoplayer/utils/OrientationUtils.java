/* Stand-in for GSYVideoPlayer's OrientationUtils (not served here): follows the device rotation and turns the activity between portrait and landscape for a player that allows it; setEnable(false) stops following. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private final OrientationEventListener orientationEventListener;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.videoPlayer = player;
        this.orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                applyRotation(rotation);
            }
        };
        orientationEventListener.enable();
    }

    private void applyRotation(int rotation) {
        if (!enable || rotation == OrientationEventListener.ORIENTATION_UNKNOWN
                || videoPlayer == null || !videoPlayer.isRotateViewAuto()) {
            return;
        }
        int requested;
        if (rotation >= 60 && rotation <= 120) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (rotation >= 240 && rotation <= 300) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if ((rotation <= 30 || rotation >= 330) && !videoPlayer.isLockLand()) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            return;
        }
        if (activity.getRequestedOrientation() != requested) {
            activity.setRequestedOrientation(requested);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public boolean isEnable() {
        return enable;
    }
}

/* Stand-in for the Tuya camera SDK OnRenderDirectionCallback (not served here): swipe directions on the camera view, and the end of a swipe. */
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OnRenderDirectionCallback {
    void onLeft();

    void onRight();

    void onUp();

    void onDown();

    void onCancel();
}

/* Stand-in for the Tuya camera SDK AbsVideoViewCallback (not served here): told when TuyaCameraView has created its inner video view. */
package com.tuya.smart.camera.middleware.widget;

public class AbsVideoViewCallback {
    /** view is the created inner view, the same object TuyaCameraView.createdView() returns. */
    public void onCreated(Object view) {
    }
}

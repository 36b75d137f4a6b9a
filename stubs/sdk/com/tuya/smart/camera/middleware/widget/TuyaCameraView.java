/* Stand-in for the Tuya camera SDK TuyaCameraView (not served here): a FrameLayout that creates a black inner video view (the stand-in camera sends no picture) and turns swipes into OnRenderDirectionCallback directions. */
package com.tuya.smart.camera.middleware.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnRenderDirectionCallback;

public class TuyaCameraView extends FrameLayout {
    private AbsVideoViewCallback viewCallback;
    private OnRenderDirectionCallback directionCallback;
    private View videoView;
    private boolean resumed;
    private float downX;
    private float downY;
    private boolean directionSent;

    public TuyaCameraView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public TuyaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public TuyaCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        this.viewCallback = callback;
    }

    /** Creates (or re-creates) the inner video view and reports it through the view callback. */
    public void createVideoView(int p2pType) {
        if (videoView != null) {
            removeView(videoView);
        }
        // The p2pType argument is ignored here, and each call makes the same plain black View; the
        // SDK builds a renderer for the camera's P2P type instead.
        videoView = new View(getContext());
        videoView.setBackgroundColor(Color.BLACK);
        addView(videoView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewCallback != null) {
            viewCallback.onCreated(videoView);
        }
    }

    /** The inner video view made by createVideoView, or null before it. */
    public Object createdView() {
        return videoView;
    }

    public void setOnRenderDirectionCallback(OnRenderDirectionCallback callback) {
        this.directionCallback = callback;
    }

    public void onResume() {
        // onResume and onPause only flip this flag, and nothing reads it; in the SDK these calls
        // resume and pause the view's video rendering.
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        OnRenderDirectionCallback callback = directionCallback;
        if (callback == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                directionSent = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
                if (!directionSent && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    directionSent = true;
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (dx > 0) {
                            callback.onRight();
                        } else {
                            callback.onLeft();
                        }
                    } else if (dy > 0) {
                        callback.onDown();
                    } else {
                        callback.onUp();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (directionSent) {
                    callback.onCancel();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                directionSent = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

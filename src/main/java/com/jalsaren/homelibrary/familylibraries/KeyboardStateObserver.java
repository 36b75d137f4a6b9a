/*
 * Watches every global layout of the activity's content and compares the window's visible height
 * with the root height to report when the keyboard shows or hides. The layout listener is
 * registered as soon as the observer is created, but events reach a caller only after
 * setKeyboardVisibilityListener.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard of an activity shows or hides, from the visible height of its
 * content: less than 80% of the full height counts as a shown keyboard.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private final View mContent;
    private OnKeyboardVisibilityListener listener;
    private int lastVisibleHeight;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Uses the content frame itself when it has no child yet.
        mContent = content.getChildAt(0) != null ? content.getChildAt(0) : content;
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mContent.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        // Nothing is reported or remembered until the visible height changes and a listener is
        // set.
        if (visibleHeight == lastVisibleHeight || listener == null) return;
        int fullHeight = mContent.getRootView().getHeight();
        // Example: with a root height of 2000 px, a visible height of 1200 leaves a gap of 800 >
        // 400, which counts as shown; a visible height of 1950 leaves 50, which counts as hidden.
        // Each further change while the gap stays large reports a show again.
        if (fullHeight - visibleHeight > fullHeight / 5) {
            listener.onKeyboardShow();
        } else if (lastVisibleHeight != 0) {
            listener.onKeyboardHide();
        }
        lastVisibleHeight = visibleHeight;
    }
}

/*
 * Chainable contract for a floating view: every method except getView returns FloatingView,
 * covering icon, custom layout or view, layout params and listener, plus add and remove, and
 * attach and detach against an Activity or a FrameLayout.
 */
package com.jalsaren.homelibrary.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {

    FloatingView icon(int resId);

    FloatingView customView(int layoutId);

    FloatingView customView(FloatingMagnetView view);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView listener(MagnetViewListener listener);

    FloatingMagnetView getView();

    FloatingView add();

    FloatingView attach(FrameLayout container);

    FloatingView attach(Activity activity);

    FloatingView detach(Activity activity);

    FloatingView detach(FrameLayout container);

    FloatingView remove();
}

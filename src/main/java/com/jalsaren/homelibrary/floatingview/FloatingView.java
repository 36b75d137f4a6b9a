/*
 * Keeps one lazily created floating view and a weak reference to the content frame it should sit
 * in. attach records a container and moves any existing view into it. add creates the default
 * EnFloatingView on first use and puts it into the recorded container. detach takes the view out
 * and forgets that container, and remove drops the view so that the next add builds a new one.
 * Icon and layout params given before the view exists are stored and applied when add creates it.
 */
package com.jalsaren.homelibrary.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalsaren.homelibrary.R;

import java.lang.ref.WeakReference;

/**
 * The one floating view of the app. Once added it is moved into each activity's content frame as
 * that activity starts (BaseApp attaches and detaches it); before add() there is nothing to show.
 */
public class FloatingView implements IFloatingView {

    /**
     * volatile makes the double-checked locking in get() work, so another thread never sees a
     * partly built instance.
     */
    private static volatile FloatingView sInstance;

    private FloatingMagnetView mView;
    /**
     * Held weakly, so the singleton does not keep an old activity's view tree reachable.
     */
    private WeakReference<FrameLayout> mContainer;
    /**
     * The layout add uses when it builds the view. Changing it after the view exists has no effect
     * until remove and a later add.
     */
    private int mLayoutId = R.layout.window_float;
    private int mIconRes;
    private ViewGroup.LayoutParams mLayoutParams;

    public static FloatingView get() {
        if (sInstance == null) {
            synchronized (FloatingView.class) {
                if (sInstance == null) sInstance = new FloatingView();
            }
        }
        return sInstance;
    }

    @Override
    public FloatingView icon(int resId) {
        mIconRes = resId;
        // Only EnFloatingView has setIconImage. A custom view is left alone, but the id is still
        // stored for a view that add creates later.
        if (mView instanceof EnFloatingView) ((EnFloatingView) mView).setIconImage(resId);
        return this;
    }

    @Override
    public FloatingView customView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    @Override
    public FloatingView customView(FloatingMagnetView view) {
        // The given view goes into a container on the next attach or add.
        mView = view;
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mView != null) mView.setLayoutParams(params);
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener listener) {
        // This reaches only a view that exists now. The listener is not stored, so a view that add
        // creates later does not get it.
        if (mView != null) mView.setMagnetViewListener(listener);
        return this;
    }

    @Override
    public FloatingMagnetView getView() {
        return mView;
    }

    @Override
    public FloatingView add() {
        // With no container recorded, or with one already collected, add does nothing, and the
        // view is not even created.
        if (mContainer == null || mContainer.get() == null) return this;
        if (mView == null) {
            // Uses the application context, because this view is moved between activities and
            // should not hold any one of them.
            EnFloatingView view = new EnFloatingView(mContainer.get().getContext().getApplicationContext(), mLayoutId);
            if (mIconRes != 0) view.setIconImage(mIconRes);
            mView = view;
            view.setLayoutParams(mLayoutParams != null ? mLayoutParams : defaultParams());
        }
        // addView throws for a view that already has a parent, so the view is added only when it
        // is unattached.
        if (mView.getParent() == null) mContainer.get().addView(mView);
        return this;
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        if (container == null) return this;
        // A view can have only one parent, so it is removed from the old one before it joins the
        // new container.
        if (mView != null && mView.getParent() != container) {
            if (mView.getParent() instanceof ViewGroup) ((ViewGroup) mView.getParent()).removeView(mView);
            container.addView(mView);
        }
        // The container is recorded even when no view exists yet, so that a later add knows where
        // to put the view.
        mContainer = new WeakReference<>(container);
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        // android.R.id.content is the FrameLayout that holds the activity's own layout.
        return attach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView detach(Activity activity) {
        return detach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (mView != null && container != null && mView.getParent() == container) container.removeView(mView);
        // The container is forgotten only if it is the one being detached. If a new activity has
        // attached first, detaching the old one keeps the new container.
        if (mContainer != null && mContainer.get() == container) mContainer = null;
        return this;
    }

    @Override
    public FloatingView remove() {
        if (mView != null && mView.getParent() instanceof ViewGroup) ((ViewGroup) mView.getParent()).removeView(mView);
        // The next add will build a fresh default view.
        mView = null;
        return this;
    }

    private static FrameLayout.LayoutParams defaultParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // setMargins takes pixels: 13 from the start edge and 500 above the bottom, with no
        // density scaling.
        params.setMargins(13, 0, 0, 500);
        return params;
    }
}

/*
 * Moves the view with the finger while dragging. On release it either animates to the nearer side
 * edge or reports a click, if the finger never went past the touch slop. ACTION_DOWN records the
 * raw finger position and the view's start position. ACTION_MOVE offsets the view by the raw
 * distance moved and sets mMoved once that distance passes the slop. ACTION_UP uses that flag to
 * choose between moveToEdge and dealClickEvent.
 */
package com.jalsaren.homelibrary.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating view that follows the finger and, on release, moves to the nearer side edge. A touch
 * that doesn't move is a click: dealClickEvent tells the listener.
 */
public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener mMagnetViewListener;
    /**
     * Raw coordinates are screen-based, so the distance moved is not thrown off by the view itself
     * moving under the finger.
     */
    private float mDownRawX, mDownRawY, mStartX, mStartY;
    private boolean mMoved;
    /**
     * The distance in pixels a touch may drift and still count as a click.
     */
    private final int mTouchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8 px and a drift of 5 px, the view still follows the
                // finger, but mMoved stays false and ACTION_UP reports a click.
                float dx = event.getRawX() - mDownRawX, dy = event.getRawY() - mDownRawY;
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) mMoved = true;
                setX(mStartX + dx);
                setY(mStartY + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    moveToEdge();
                } else {
                    dealClickEvent();
                }
                break;
            default:
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later MOVE and UP
        // events coming to this view.
        return true;
    }

    protected void dealClickEvent() {
        if (mMagnetViewListener != null) mMagnetViewListener.onClick(this, 0);
    }

    /** Moves to the left or right edge of the parent, whichever is nearer. */
    public void moveToEdge() {
        // Without a ViewGroup parent there is no width to measure against, so the view stays where
        // it was dropped.
        if (!(getParent() instanceof ViewGroup)) return;
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        // Example: parent 1080 wide, view 100 wide at x 600. The centre is at 650, which is not
        // below 540, so the target is 980. Only x is animated, and y stays where the finger left
        // it.
        float target = getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth();
        animate().x(target).setDuration(200).start();
    }
}

/* Small working replacement for the haibin CalendarView library (not served here): the shrinkable container around a CalendarView (only the members this app calls). */
package com.haibin.calendarview;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout holding a {@link CalendarView} (anywhere among its descendants) and the
 * content below it. An upward drag shrinks the calendar to its week row; a downward drag, when the
 * content under the finger is already scrolled to its top, expands it back to the month grid.
 * While such a drag is in progress {@link #isCanClick()} is false.
 */
public class CalendarLayout extends LinearLayout {
    private CalendarView mCalendarView;
    private View mTopView;
    private int mTopViewOffset;
    private boolean mCanClick = true;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mHandled;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Registers the header view shown above the calendar and the px it stays visible by; kept with
     * the layout (this replacement does not move the view).
     */
    public void setTopView(View topView, int offset) {
        mTopView = topView;
        mTopViewOffset = offset;
    }

    /** False only while a shrink/expand drag is being handled (unless set otherwise). */
    public boolean isCanClick() {
        return mCanClick;
    }

    public void setIsCanClick(boolean isCanClick) {
        mCanClick = isCanClick;
    }

    /** Shows the month grid. */
    public boolean expand() {
        CalendarView cv = calendarView();
        if (cv == null || cv.isMonthMode()) return false;
        TransitionManager.beginDelayedTransition(this);
        cv.showMonthMode();
        return true;
    }

    /** Shows only the week row. */
    public boolean shrink() {
        CalendarView cv = calendarView();
        if (cv == null || !cv.isMonthMode()) return false;
        TransitionManager.beginDelayedTransition(this);
        cv.showWeekMode();
        return true;
    }

    private CalendarView calendarView() {
        if (mCalendarView == null || !isDescendant(mCalendarView)) mCalendarView = find(this);
        return mCalendarView;
    }

    private boolean isDescendant(View v) {
        for (Object p = v.getParent(); p != null; p = ((View) p).getParent()) {
            if (p == this) return true;
            if (!(p instanceof View)) break;
        }
        return false;
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            if (c instanceof CalendarView) return (CalendarView) c;
            if (c instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) c);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether some view under the raw point can still scroll its content up. */
    private static boolean canScrollUpAt(View v, float rawX, float rawY) {
        if (v.getVisibility() != VISIBLE) return false;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        if (rawX < loc[0] || rawX > loc[0] + v.getWidth() || rawY < loc[1] || rawY > loc[1] + v.getHeight()) {
            return false;
        }
        if (v.canScrollVertically(-1)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScrollUpAt(g.getChildAt(i), rawX, rawY)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mHandled = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    CalendarView cv = calendarView();
                    if (cv == null) break;
                    boolean wantShrink = dy < 0 && cv.isMonthMode();
                    boolean wantExpand = dy > 0 && !cv.isMonthMode() && !canScrollUpAt(this, ev.getRawX(), ev.getRawY());
                    if (wantShrink || wantExpand) {
                        mDragging = true;
                        mCanClick = false;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mHandled) {
                    float dy = ev.getY() - mDownY;
                    if (dy < 0) mHandled = shrink();
                    else if (dy > 0) mHandled = expand();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mHandled) {
                    float dy = ev.getY() - mDownY;
                    if (dy < 0) shrink();
                    else if (dy > 0) expand();
                }
                mDragging = false;
                mCanClick = true;
                return true;
            default:
                return true;
        }
    }
}

/* Small working replacement for the haibin CalendarView library (not served here): shared base of MonthView and WeekView (only the members this app's subclasses use). */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A row-based grid of day cells, 7 per row. Holds the sizes and paints that the app's
 * IndexMonthView / IndexWeekView read, turns a tap into a day selection and a horizontal swipe
 * into next/previous page on the owning {@link CalendarView}.
 */
public abstract class BaseView extends View {
    /** Width of one day cell in px (view width / 7). */
    protected int mItemWidth;
    /** Height of one day cell (one row) in px. */
    protected int mItemHeight;
    /** Baseline, relative to the cell top, that vertically centres the day number in a cell. */
    protected float mTextBaseLine;
    /** Fill paint for the selected-day background. */
    protected Paint mSelectedPaint = new Paint();
    /** Text paint for today's number. */
    protected Paint mCurDayTextPaint = new Paint();
    /** Text paint for days of the shown month. */
    protected Paint mCurMonthTextPaint = new Paint();
    /** Text paint for leading/trailing days of neighbouring months. */
    protected Paint mOtherMonthTextPaint = new Paint();

    CalendarView mCalendarView;
    final List<Calendar> mItems = new ArrayList<>();

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mItemHeight = dp(40);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics());
        initTextPaint(mCurMonthTextPaint, textSize, 0xff333333);
        initTextPaint(mOtherMonthTextPaint, textSize, 0xffcccccc);
        initTextPaint(mCurDayTextPaint, textSize, 0xff18c4d3);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff18c4d3);
        computeBaseLine();
    }

    private static void initTextPaint(Paint p, float size, int color) {
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(size);
        p.setColor(color);
    }

    final int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Number of 7-day rows this view shows. */
    abstract int rowCount();

    /** Called after the cell sizes have been (re)computed, before drawing. */
    protected void onPreviewHook() {
    }

    /**
     * Called with true when the user taps a day of this view, and with false when the selection
     * is cleared through {@link CalendarView#clearSingleSelect()}.
     */
    protected void updateClickStatus(boolean isClick) {
    }

    void setItems(List<Calendar> items) {
        mItems.clear();
        mItems.addAll(items);
        invalidate();
    }

    void setItemHeight(int px) {
        if (px > 0 && px != mItemHeight) {
            mItemHeight = px;
            computeBaseLine();
            requestLayout();
        }
    }

    private void computeBaseLine() {
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.descent + fm.ascent) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || w == 0) {
            w = dp(48) * 7 + getPaddingLeft() + getPaddingRight();
        }
        int h = rowCount() * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(w, resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = Math.max(0, (w - getPaddingLeft() - getPaddingRight()) / 7);
        computeBaseLine();
        onPreviewHook();
    }

    /** The day under (x, y), or null. */
    Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || mItems.isEmpty()) return null;
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
        if (col < 0 || col > 6 || row < 0 || row >= rowCount()) return null;
        int index = row * 7 + col;
        return index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCalendarView == null || !isEnabled()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop * 3 && Math.abs(dx) > Math.abs(dy) * 1.5f) {
                    if (dx < 0) mCalendarView.scrollToNext(true);
                    else mCalendarView.scrollToPre(true);
                } else if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null) {
                        performClick();
                        mCalendarView.onDayTapped(this, day);
                    }
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    boolean isDaySelected(Calendar day) {
        return mCalendarView != null && day.sameDay(mCalendarView.selectedDay());
    }

    boolean hasScheme(Calendar day) {
        return mCalendarView != null && mCalendarView.hasScheme(day);
    }

}

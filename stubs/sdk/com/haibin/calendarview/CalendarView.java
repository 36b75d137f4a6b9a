/* Small working replacement for the haibin CalendarView library (not served here): the calendar widget (only the members this app calls). */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaren.homelibrary.util.IndexMonthView;
import com.jalsaren.homelibrary.util.IndexWeekView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A week-day header bar over either a month grid ({@link MonthView}, 6 rows) or a single week row
 * ({@link WeekView}); the week row is shown while an enclosing {@link CalendarLayout} is shrunk.
 * Weeks start on Sunday; selectable range is 1900-01-01 .. 2099-12-31. Single-select: nothing is
 * selected until the user taps a day or {@link #putSingleSelect} is called; paging never selects.
 *
 * <p>The app's {@link IndexMonthView} / {@link IndexWeekView} draw the cells.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside the selectable range. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick is true when the user tapped it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** The shown month changed; month is 1-based. */
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        /** True when the month grid became visible, false when the week row did. */
        void onViewChange(boolean isMonthView);
    }

    private static final Calendar MIN_DAY = Calendar.of(1900, 1, 1);
    private static final Calendar MAX_DAY = Calendar.of(2099, 12, 31);
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};

    private final FrameLayout mContainer;
    private MonthView mMonthView;
    private WeekView mWeekView;

    /** The month shown (month grid) or the month of {@link #mWeekAnchor} (week row). */
    private int mShowYear;
    private int mShowMonth;
    /** Any day of the week shown by the week row. */
    private Calendar mWeekAnchor;
    private boolean mMonthMode = true;
    private Calendar mSelected;
    private final Map<String, Calendar> mSchemes = new HashMap<>();

    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String label : WEEK_LABELS) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(0xff999999);
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(30)));

        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        mShowYear = today.getYear();
        mShowMonth = today.getMonth();
        mWeekAnchor = today;

        installMonthView(new IndexMonthView(context));
        installWeekView(new IndexWeekView(context));
        rebuild();
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void installMonthView(MonthView view) {
        mMonthView = view;
        view.mCalendarView = this;
        view.setVisibility(mMonthMode ? VISIBLE : GONE);
        mContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void installWeekView(WeekView view) {
        mWeekView = view;
        view.mCalendarView = this;
        view.setVisibility(mMonthMode ? GONE : VISIBLE);
        mContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // ---- public API used by the app ----

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-based. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Marks the days given as map values (the keys are ignored); replaces earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemes.clear();
        if (schemeDates != null) {
            for (Calendar c : schemeDates.values()) {
                if (c != null) mSchemes.put(c.toString(), c);
            }
        }
        rebuild();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    /** Selects the given day without moving the page and without calling the select listener. */
    public void putSingleSelect(Calendar calendar) {
        if (calendar == null) return;
        mSelected = Calendar.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        rebuild();
    }

    /** Removes the selection. */
    public void clearSingleSelect() {
        mSelected = null;
        BaseView visible = mMonthMode ? mMonthView : mWeekView;
        visible.updateClickStatus(false);
        rebuild();
    }

    /** Shows the month (or week) of the selected day; does nothing without a selection. */
    public void scrollToSelectCalendar() {
        if (mSelected == null) return;
        if (mMonthMode) {
            showMonth(mSelected.getYear(), mSelected.getMonth(), false, 0);
        } else {
            showWeekOf(mSelected, false, 0);
        }
    }

    /** Next month (month grid) or next week (week row). */
    public void scrollToNext(boolean smoothScroll) {
        if (mMonthMode) {
            int y = mShowYear, m = mShowMonth + 1;
            if (m > 12) { m = 1; y++; }
            if (Calendar.of(y, m, 1).compareDate(MAX_DAY) > 0) return;
            showMonth(y, m, smoothScroll, 1);
        } else {
            java.util.Calendar jc = mWeekAnchor.toJava();
            jc.add(java.util.Calendar.DAY_OF_MONTH, 7);
            Calendar next = Calendar.of(jc);
            if (weekStart(next).compareDate(MAX_DAY) > 0) return;
            showWeekOf(next, smoothScroll, 1);
        }
    }

    /** Previous month (month grid) or previous week (week row). */
    public void scrollToPre(boolean smoothScroll) {
        if (mMonthMode) {
            int y = mShowYear, m = mShowMonth - 1;
            if (m < 1) { m = 12; y--; }
            if (lastDayOf(y, m).compareDate(MIN_DAY) < 0) return;
            showMonth(y, m, smoothScroll, -1);
        } else {
            java.util.Calendar jc = mWeekAnchor.toJava();
            jc.add(java.util.Calendar.DAY_OF_MONTH, -7);
            Calendar prev = Calendar.of(jc);
            java.util.Calendar end = weekStart(prev).toJava();
            end.add(java.util.Calendar.DAY_OF_MONTH, 6);
            if (Calendar.of(end).compareDate(MIN_DAY) < 0) return;
            showWeekOf(prev, smoothScroll, -1);
        }
    }

    // ---- used by CalendarLayout and the cell views ----

    boolean isMonthMode() {
        return mMonthMode;
    }

    /** Switches to the single week row: the selected day's week, else today's, else the 1st's. */
    void showWeekMode() {
        if (!mMonthMode) return;
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        if (mSelected != null && mSelected.getYear() == mShowYear && mSelected.getMonth() == mShowMonth) {
            mWeekAnchor = mSelected;
        } else if (today.getYear() == mShowYear && today.getMonth() == mShowMonth) {
            mWeekAnchor = today;
        } else {
            mWeekAnchor = Calendar.of(mShowYear, mShowMonth, 1);
        }
        mMonthMode = false;
        mMonthView.setVisibility(GONE);
        mWeekView.setVisibility(VISIBLE);
        rebuild();
        if (mViewChangeListener != null) mViewChangeListener.onViewChange(false);
    }

    /** Switches back to the month grid of the month shown by the week row. */
    void showMonthMode() {
        if (mMonthMode) return;
        mMonthMode = true;
        mWeekView.setVisibility(GONE);
        mMonthView.setVisibility(VISIBLE);
        rebuild();
        if (mViewChangeListener != null) mViewChangeListener.onViewChange(true);
    }

    Calendar selectedDay() {
        return mSelected;
    }

    boolean hasScheme(Calendar day) {
        return mSchemes.containsKey(day.toString());
    }

    void onDayTapped(BaseView from, Calendar day) {
        Calendar picked = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        if (picked.compareDate(MIN_DAY) < 0 || picked.compareDate(MAX_DAY) > 0) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(picked);
            return;
        }
        from.updateClickStatus(true);
        mSelected = picked;
        if (mMonthMode) {
            showMonth(picked.getYear(), picked.getMonth(), false, 0);
        } else {
            showWeekOf(picked, false, 0);
        }
        rebuild();
        if (mSelectListener != null) {
            Calendar out = Calendar.of(picked.getYear(), picked.getMonth(), picked.getDay());
            out.setCurrentDay(out.sameDay(Calendar.of(java.util.Calendar.getInstance())));
            out.setCurrentMonth(true);
            mSelectListener.onCalendarSelect(out, true);
        }
    }

    // ---- internals ----

    private void showMonth(int year, int month, boolean smooth, int direction) {
        boolean changed = year != mShowYear || month != mShowMonth;
        mShowYear = year;
        mShowMonth = month;
        rebuild();
        if (smooth && direction != 0) slideIn(mMonthView, direction);
        if (changed && mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
    }

    private void showWeekOf(Calendar anchor, boolean smooth, int direction) {
        mWeekAnchor = anchor;
        boolean changed = anchor.getYear() != mShowYear || anchor.getMonth() != mShowMonth;
        mShowYear = anchor.getYear();
        mShowMonth = anchor.getMonth();
        rebuild();
        if (smooth && direction != 0) slideIn(mWeekView, direction);
        if (changed && mMonthChangeListener != null) mMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
    }

    private void slideIn(View v, int direction) {
        int w = v.getWidth();
        if (w <= 0) return;
        v.animate().cancel();
        v.setTranslationX(direction * w / 4f);
        v.setAlpha(0.3f);
        v.animate().translationX(0).alpha(1f).setDuration(200).start();
    }

    private static Calendar lastDayOf(int year, int month) {
        java.util.Calendar jc = Calendar.of(year, month, 1).toJava();
        return Calendar.of(year, month, jc.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar weekStart(Calendar day) {
        java.util.Calendar jc = day.toJava();
        jc.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - jc.get(java.util.Calendar.DAY_OF_WEEK));
        return Calendar.of(jc);
    }

    private List<Calendar> days(Calendar first, int count, Calendar today) {
        List<Calendar> out = new ArrayList<>(count);
        java.util.Calendar jc = first.toJava();
        for (int i = 0; i < count; i++) {
            Calendar c = Calendar.of(jc);
            c.setCurrentDay(c.sameDay(today));
            c.setCurrentMonth(c.getYear() == mShowYear && c.getMonth() == mShowMonth);
            out.add(c);
            jc.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private void rebuild() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        mMonthView.setItems(days(weekStart(Calendar.of(mShowYear, mShowMonth, 1)), 42, today));
        mWeekView.setItems(days(weekStart(mWeekAnchor), 7, today));
    }
}

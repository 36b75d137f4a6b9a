/* Small working replacement for the haibin CalendarView library (not served here): single-week row base class (only the hooks this app overrides). */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One row of seven day cells (Sunday first) shown by {@link CalendarView} when its
 * {@link CalendarLayout} is shrunk. Subclasses draw each cell; y is always the row top (0).
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    int rowCount() {
        return 1;
    }

    /**
     * Draws the selected day's background. Returning true also draws {@link #onDrawScheme} for the
     * day when it is marked.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the mark of a day present in {@link CalendarView#setSchemeDate}. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Draws the day number; always called last for every cell. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        canvas.translate(0, getPaddingTop());
        for (int i = 0; i < mItems.size() && i < 7; i++) {
            Calendar day = mItems.get(i);
            int x = getPaddingLeft() + i * mItemWidth;
            boolean hasScheme = hasScheme(day);
            boolean selected = isDaySelected(day);
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, day, x, hasScheme);
                if (hasScheme && drawScheme) onDrawScheme(canvas, day, x);
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
        canvas.restoreToCount(save);
    }
}

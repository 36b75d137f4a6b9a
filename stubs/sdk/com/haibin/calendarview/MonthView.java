/* Small working replacement for the haibin CalendarView library (not served here): month grid base class (only the hooks this app overrides). */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Six rows of seven day cells for the month a {@link CalendarView} shows (Sunday first, with the
 * neighbouring months' days filling the first and last rows). Subclasses draw each cell.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    int rowCount() {
        return 6;
    }

    /**
     * Draws the selected day's background. Returning true also draws {@link #onDrawScheme} for the
     * day when it is marked.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day present in {@link CalendarView#setSchemeDate}. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day number; always called last for every cell. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean hasScheme = hasScheme(day);
            boolean selected = isDaySelected(day);
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
                if (hasScheme && drawScheme) onDrawScheme(canvas, day, x, y);
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }
}

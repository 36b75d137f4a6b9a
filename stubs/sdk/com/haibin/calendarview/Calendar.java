/* Small working replacement for the haibin CalendarView library (not served here): the day bean (only the members this app calls). */
package com.haibin.calendarview;

/**
 * One calendar day. month is 1-based (1..12). toString() is the zero-padded "yyyyMMdd" key the
 * app uses for the map given to {@link CalendarView#setSchemeDate}; equals/hashCode compare the date only.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;

    public Calendar() {
    }

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    /** True when this day is today's date. */
    public boolean isCurrentDay() { return currentDay; }

    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }

    /** True when this day belongs to the month the calendar is showing. */
    public boolean isCurrentMonth() { return currentMonth; }

    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    static Calendar of(java.util.Calendar jc) {
        return of(jc.get(java.util.Calendar.YEAR), jc.get(java.util.Calendar.MONTH) + 1,
                jc.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** A java.util.Calendar at local midnight of this day. */
    java.util.Calendar toJava() {
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        jc.set(year, month - 1, day);
        return jc;
    }

    boolean sameDay(Calendar o) {
        return o != null && o.year == year && o.month == month && o.day == day;
    }

    /** Orders by date: negative, zero or positive. */
    int compareDate(Calendar o) {
        if (year != o.year) return year < o.year ? -1 : 1;
        if (month != o.month) return month < o.month ? -1 : 1;
        return Integer.compare(day, o.day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Calendar)) return false;
        return sameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}

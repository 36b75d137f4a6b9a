package com.jalsaren.homelibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date strings ("yyyy-MM-dd", "HH:mm") and day bounds in local time. */
public class DateUtils {

    private static final long DAY = 86400000L;

    public static String getDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String getTimeString(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    public static String getTodayString() {
        return getDateString(new Date());
    }

    public static String getTomorrowString() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return getDateString(calendar.getTime());
    }

    public static String getNextMonthString() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return getDateString(calendar.getTime());
    }

    /** Milliseconds of the given day (month 1..12) at the current time of day. */
    public static long getCurrentTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** Local midnight that starts the day of time. */
    public static long getTodayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Local midnight that ends the day of time (the next day's start). */
    public static long getTodayEnd(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayStart(time));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Whole days from today's local midnight to the expiry date "yyyy-MM-dd" (0 = expires today,
     * negative = expired), as MyselfFragment1.setExpirationTime counts them.
     */
    public static int setExpirationTime(String time) {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime - (currentTime + TimeZone.getDefault().getRawOffset()) % DAY;
        try {
            long expireTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time).getTime();
            return (int) Math.floorDiv(expireTime - currentTime, DAY);
        } catch (ParseException e) {
            return 0;
        }
    }
}

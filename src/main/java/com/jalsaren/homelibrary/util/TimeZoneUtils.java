package com.jalsaren.homelibrary.util;

import java.util.TimeZone;

/** Time zone offsets as text. */
public class TimeZoneUtils {

    /** The zone's current offset from GMT as "+08:00" / "-05:30". */
    public static String getTimezoneGCMById(String timezoneId) {
        int offset = TimeZone.getTimeZone(timezoneId).getOffset(System.currentTimeMillis()) / 60000;
        char sign = offset < 0 ? '-' : '+';
        offset = Math.abs(offset);
        return String.format("%c%02d:%02d", sign, offset / 60, offset % 60);
    }
}

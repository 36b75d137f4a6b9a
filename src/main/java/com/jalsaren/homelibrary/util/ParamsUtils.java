package com.jalsaren.homelibrary.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters: the timestamp and the sign that every form carries, and the day bounds that
 * the sign-in and day-count screens compare.
 */
public class ParamsUtils {

    /** Seconds since the epoch, as text. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * MD5 (lower-case hex) of the entries sorted by key and joined as "k=v&k=v"; entries named
     * sign, and null values, are left out.
     */
    public static String getSign(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            if (e.getValue() == null || "sign".equals(e.getKey())) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Today's start (local midnight) in seconds. */
    public static int getStartTimeStamp() {
        return (int) (DateUtils.getTodayStart(System.currentTimeMillis()) / 1000);
    }

    /** The start of the day of a "yyyy-MM-dd..." date, in seconds; today's start if it can't be read. */
    public static int getDayStartTimeStamp(String date) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.substring(0, 10)).getTime() / 1000);
        } catch (ParseException | RuntimeException e) {
            return getStartTimeStamp();
        }
    }

    public static String getTodayDate() {
        return DateUtils.getTodayString();
    }

    public static String getYesterdayDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}

/*
 * Time helpers: a shared stopwatch started by timeReset and read by getElapsedTime, conversion of
 * a millisecond span to day, hour and minute text, date formatting, and the length of a day in
 * milliseconds.
 */
package com.taobao.kepler.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 时间工具类
 */
public class KDateUtils {
    public static final int SECOND_OF_MINUTE = 60;
    public static final int MINUTE_OF_HOUR = 60;
    public static final int HOUR_OF_DAY = 24;
    public static final long MILLISECOND_OF_SECOND = 1000;
    public static String INVALID_TIME = "-";
    /**
     * Stays 0 until timeReset runs, so an earlier getElapsedTime counts seconds from the epoch.
     */
    private static long START_TIME;

    public static void timeReset() {
        START_TIME = System.currentTimeMillis();
    }

    public static long getElapsedTime() {
        return (System.currentTimeMillis() - START_TIME) / MILLISECOND_OF_SECOND;
    }

    public static long getSec(Date date) {
        return date.getTime() / MILLISECOND_OF_SECOND;
    }

    /**
     * units supplies the day, hour and minute labels and needs three entries once the span reaches
     * a day. Seconds are dropped, and spans under a minute give INVALID_TIME.
     */
    public static String getformatTime(long ms, String... units) {
        long days = TimeUnit.MILLISECONDS.toDays(ms);
        // Remainder after whole days: 90,061,000 ms gives 1 day, then 3,661,000 ms gives 1 hour,
        // then 61,000 ms gives 1 minute.
        long lessMS = ms % (HOUR_OF_DAY * MINUTE_OF_HOUR * SECOND_OF_MINUTE * MILLISECOND_OF_SECOND);
        long hours = TimeUnit.MILLISECONDS.toHours(lessMS);
        lessMS %= (MINUTE_OF_HOUR * SECOND_OF_MINUTE * MILLISECOND_OF_SECOND);
        long mins = TimeUnit.MILLISECONDS.toMinutes(lessMS);


        if (days > 0) {
            return String.format("%s" + units[0] + "%s" + units[1] + "%s" + units[2], days, hours, mins);
        } else if (hours > 0) {
            return String.format("%s" + units[1] + "%s" + units[2], hours, mins);
        } else if (mins > 0) {
            return String.format("%s" + units[1] + "%s" + units[2], hours, mins);
        } else {
            return INVALID_TIME;
        }
    }

    public static String getFormatDate(Date date, String pattern) {
        if (date != null && !TextUtils.isEmpty(pattern)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            return simpleDateFormat.format(date);
        }
        return "";
    }


    public static String getTodayString() {
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(today);
    }


    static final long C0 = 1L;
    static final long C1 = C0 * 1000L;
    static final long C2 = 1L;
    static final long C3 = C2 * 1000L;
    static final long C4 = C3 * 60L;
    static final long C5 = C4 * 60L;
    /**
     * C3 to C6 step up from a millisecond through second, minute and hour to a day, so C6 is
     * 86,400,000.
     */
    static final long C6 = C5 * 24L;

    public static long OneDayMillisecond() {
        return C6;
    }
}

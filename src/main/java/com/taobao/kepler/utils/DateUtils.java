package com.taobao.kepler.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the report pickers: parsing with a list of patterns, day differences and day
 * arithmetic.
 */
public class DateUtils {

    /**
     * Tries each pattern in turn; throws when none of them reads the whole text.
     */
    public static Date parseDate(String text, String[] patterns) throws ParseException {
        if (text == null || patterns == null) {
            throw new ParseException("date or patterns is null", 0);
        }
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date date = format.parse(text, pos);
            if (date != null && pos.getIndex() == text.length()) {
                return date;
            }
        }
        throw new ParseException("Unable to parse the date: " + text, -1);
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier).
     */
    public static long differ(Date start, Date end) {
        return (startOfDay(end) - startOfDay(start)) / (24L * 60 * 60 * 1000);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

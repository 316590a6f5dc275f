package com.taobao.kepler.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DBUtils {
    /**
     * Builds a new SimpleDateFormat on each call, using the default locale.
     */
    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}

/*
 * Formats durations and timestamps as display strings, from milliseconds, from whole seconds, from
 * epoch time with a date pattern, or from a file's last-modified time.
 */
package app.time;

import android.annotation.SuppressLint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 时间工具类
 *
 */

public class TimeFormatUtils {

    /**
     * Takes milliseconds. The remaining seconds are zero-padded, while %2d pads minutes with a
     * space, so 65000 gives " 1:05" and 600000 gives "10:00".
     */
    @SuppressLint("DefaultLocale")
    public static String convertShowDuration(final long duration) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%2d", minutes) + ":" + (seconds < 10 ? "0" + seconds : Long.valueOf(seconds));
    }

    public static String formatPhotoDate(final long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    /**
     * Takes whole seconds and zero-pads both fields, so 125 gives "02:05"; at 6000 or more,
     * minutes take three or more digits.
     */
    public static String formatTime(final long time) {
        StringBuffer stringBuffer = new StringBuffer();
        long minute = time / 60;
        long second = time % 60;
        if (minute < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(minute);
        stringBuffer.append(":");
        if (second < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(second);
        return stringBuffer.toString();
    }

    /**
     * Same split as formatTime with Chinese unit characters in place of the colon, so 125 gives
     * "02分05秒".
     */
    public static String formatTimeByChinese(final long time) {
        StringBuffer stringBuffer = new StringBuffer();
        long minute = time / 60;
        long second = time % 60;
        if (minute < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(minute);
        stringBuffer.append("分");
        if (second < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(second);
        stringBuffer.append("秒");
        return stringBuffer.toString();
    }

    /**
     * Non-positive times return an empty string instead of a 1970 date. A new SimpleDateFormat is
     * built on each call with Locale.CHINA.
     */
    public static String timeFormat(final long time, final String format) {
        if (time <= 0)
            return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * A missing file gives the literal "1970-01-01", but an existing file whose lastModified is 0
     * goes through timeFormat and gives "".
     */
    public static String formatPhotoDate(final String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        return "1970-01-01";
    }
}

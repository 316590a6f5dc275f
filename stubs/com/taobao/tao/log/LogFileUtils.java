// Stand-in for the remote log SDK's file helpers (com.taobao.tao.log.LogFileUtils).
package com.taobao.tao.log;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogFileUtils {
    /** Largest size of one log file: 5 MB. */
    public static long getLogFileLength(Context context) {
        return context == null ? -1 : 5L * 1024 * 1024;
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static byte[] createFileHeader() {
        return ("TLOG1" + LogConstants.SEPARATOR).getBytes(StandardCharsets.UTF_8);
    }

    /** Keeps the newest {@code keep} files in dir whose names start with prefix, deletes the older ones. */
    public static void checkFile(String dir, String prefix, int keep) {
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles((d, name) -> name.startsWith(prefix));
        if (files == null || files.length <= keep) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (int i = keep; i < files.length; i++) {
            files[i].delete();
        }
    }

    /** Midnight at the end of today, in milliseconds. */
    public static long getTimesnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 24);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The active network's type name (WIFI, MOBILE, ...), or "NONE". */
    public static String getNetWorkType(Context context) {
        try {
            android.net.NetworkInfo info = ((android.net.ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info == null ? "NONE" : info.getTypeName();
        } catch (Exception e) {
            return "NONE";
        }
    }

    /** The mobile network operator's name, or "" when there is none. */
    public static String getCarrier(Context context) {
        try {
            String name = ((android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Deletes the files and folders inside dir (dir itself stays). */
    public static void clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                clearDir(f);
            }
            f.delete();
        }
    }
}

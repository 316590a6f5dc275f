/*
 * Static helpers that format messages only while the shared enabled flag is set, and setDebug()
 * changes that flag for every caller. Only e() passes its text on to Android's Log.
 */
package app.log3;

import android.util.Log;

/**
 *
 * 日志系统
 *
 */
public class DebugLog {

    public static boolean enabled = false;

    /**
     * Skips null entries and prefixes each remaining one with "->", so ("a", null, 3) gives
     * "->a->3". A null array gives an empty string.
     */
    public static String joinArgs(Object... args) {
        String message = "";
        if (args != null) {
            StringBuilder sb = new StringBuilder();
            for (Object object : args) {
                if (object != null) {
                    sb.append("->").append(object.toString());
                }
            }
            message = sb.toString();
        }
        return message;
    }

    public static void d(String fmt, Object... args) {
        String message = "";
        if (enabled) {
            message = joinArgs(args);
            new StringBuilder().append(fmt).append(":").append(message);
        }
    }

    public static void e(String fmt, Object... args) {
        if (enabled) {
            String message = joinArgs(args);
            // Writes under the tag APMLogger as fmt, a colon, then the joined args, for example
            // "decode:->a".
            Log.e("APMLogger",fmt+":"+ message);
        }
    }

    public static void i(String fmt, Object... args) {
        String message = "";
        if (enabled) {
            message = joinArgs(args);
            new StringBuilder().append(fmt).append(":").append(message);
        }
    }

    public static void w(String fmt, Object... args) {
        if(enabled){
            String message = joinArgs(args);
            new StringBuilder().append(fmt).append(":").append(message);
        }
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static void setDebug(boolean enable){
        enabled = enable;
    }
    public static void throwException(Throwable throwable)  {

    }
}

/*
 * Static logging helpers that prefix tags with "u4java_", take an optional Throwable off the end
 * of the argument list, and format the rest with String.format in Locale.US. logError and logWtf
 * write through android.util.Log directly. logInfoLevel reaches Log.e by reflection, looked up
 * once under a lock, and prefixes its message with "[InfoLevelMessage] ".
 */
package org.chromium.base;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class UcLog {
    private static volatile boolean reflectionReady = false;
    private static Method logMethodE = null;
    private static Method logMethodEThrowable = null;
    public static final int logLevel = 0;
    private static final Object lock = new Object();

    /**
     * Formats only when there is something to substitute. With no trailing Throwable any argument
     * counts, but with one the list needs at least two entries. For example, logError(tag, "update
     * (%s, %s, %s)", name, key, value, e) formats with all four arguments, and String.format
     * ignores the extra Throwable. logError(tag, "x %s", e) returns "x %s" unchanged.
     */
    private static String formatMessage(String format, Throwable throwable, Object[] args) {
        String message = (((throwable == null) && (args.length > 0)) || (args.length > 1) ? String.format(Locale.US, format, args) : format);
        return message;
    }

    public static void logInfo(String tag, String message, Object... values) {
        Throwable extractedThrowable;
        extractedThrowable = UcLog.extractThrowable(values);
        UcLog.formatMessage(message, extractedThrowable, values);
        if(extractedThrowable != null) {
            UcLog.toTag(tag);
        } else {
            UcLog.toTag(tag);
        }
    }

    public static void logInfoLevel(String tag, String format, Object... args) {
        Throwable extractedThrowable = null;
        if((!UcLog.reflectionReady)) {
            Object monitor = UcLog.lock;
            synchronized(monitor) {
                if((!UcLog.reflectionReady)) {
                    try {
                        // The flag is set before the lookups, so a failed lookup is not retried:
                        // both methods stay null and later calls log nothing.
                        UcLog.reflectionReady = true;
                        Class logClass = Class.forName("android.util.Log");
                        UcLog.logMethodE = logClass.getDeclaredMethod("e", new Class[]{String.class, String.class});
                        UcLog.logMethodEThrowable = logClass.getDeclaredMethod("e", new Class[]{String.class, String.class, Throwable.class});
                    }
                    catch(Exception ignored) {
                        Log.e("u4java_log", "reflect android.util.Log error");
                    }
                }
            }
        }

        if(UcLog.logMethodE != null && UcLog.logMethodEThrowable != null) {
            extractedThrowable = UcLog.extractThrowable(args);
            String message = "[InfoLevelMessage] " + UcLog.formatMessage(format, extractedThrowable, args);
            // A Throwable from invoke is swallowed, so logging never makes the caller fail.
            try {
                if(extractedThrowable != null) {
                    UcLog.logMethodEThrowable.invoke(null, new Object[]{UcLog.toTag(tag), message, extractedThrowable});
                } else {
                    UcLog.logMethodE.invoke(null, new Object[]{UcLog.toTag(tag), message});
                }
            }
            catch(Throwable ignored) {
            }
        }
    }

    public static void logVerbose(String tag, String message, Object... values) {
        Throwable extractedThrowable;
        extractedThrowable = UcLog.extractThrowable(values);
        UcLog.formatMessage(message, extractedThrowable, values);
        if(extractedThrowable != null) {
            UcLog.toTag(tag);
        } else {
            UcLog.toTag(tag);
        }
    }

    /**
     * Tags that already start with "u4java_" pass through. Otherwise a leading "cr_" or "cr." is
     * cut off and "u4java_" is prepended, so "cr.net" and "cr_net" both become "u4java_net", and
     * "AsyncSharedPreferences" becomes "u4java_AsyncSharedPreferences".
     */
    public static String toTag(String tag) {
        String tagSubstring;
        String result;
        if(tag.startsWith("u4java_")) {
            result = tag;
        } else {
            // The length of "cr_" serves for both prefixes, since "cr." is also three characters
            // long.
            int prefixLength = (tag.startsWith("cr_") ? 1 : (tag.startsWith("cr.") ? 1 : 0)) != 0
                    ? "cr_".length() : 0;
            tagSubstring = tag.substring(prefixLength, tag.length());
            result = new StringBuilder("u4java_").append(tagSubstring).toString();
        }

        return result;
    }

    public static void logError(String tag, String message, Object... values) {
        Throwable extractedThrowable;
        extractedThrowable = UcLog.extractThrowable(values);
        String formatted = UcLog.formatMessage(message, extractedThrowable, values);
        if(extractedThrowable != null) {
            Log.e(UcLog.toTag(tag), formatted, extractedThrowable);
        } else {
            Log.e(UcLog.toTag(tag), formatted);
        }
    }

    /**
     * The message always uses the fixed format "Unable to load data string %s", and the first
     * argument fills it when formatting applies.
     */
    public static void logWtf(String tag, Object... args) {
        Throwable throwable = UcLog.extractThrowable(args);
        String formatted = UcLog.formatMessage("Unable to load data string %s", throwable, args);
        if(throwable != null) {
            Log.wtf(UcLog.toTag(tag), formatted, throwable);
        } else {
            Log.wtf(UcLog.toTag(tag), formatted);
        }
    }

    /**
     * Returns the last argument when it is a Throwable, and null for an empty array or any other
     * last element.
     */
    private static Throwable extractThrowable(Object[] args) {
        Throwable throwable = ((args.length == 0) ? null : (!(args[args.length - 1] instanceof Throwable)
                ? null : ((Throwable)args[args.length + -1])));
        return throwable;
    }
}

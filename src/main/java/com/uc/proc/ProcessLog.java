/*
 * Formats log calls, decides by level whether to drop them, and writes them through LogWriter
 * under one process-wide tag. The level methods (info 3, warn 4, debug 5, error 6) format their
 * varargs, pull a trailing Throwable out of them, and pass both to writeLog. writeLog builds the
 * line from the caller's file, line and method, the tagId and the caller's tag. setLogTag changes
 * that shared tag and tagId, and every line written afterwards uses them.
 */
package com.uc.proc;

import android.util.Log;

import java.util.Locale;

import org.chromium.base.KLogImpl;

public abstract class ProcessLog {
    public static final int ZERO;
    // The caller location is only looked up while this class keeps a readable name.
    private static boolean stackTraceEnabled;
    /**
     * Tag under which every line is written; the tag argument of each call goes into the text
     * instead. setLogTag prefixes this value.
     */
    private static String tag = "u4proc";
    /**
     * Written as a "[id] " prefix only when above zero; stays -1 until setLogTag runs.
     */
    private static int tagId = -1;

    static {
        ZERO = 0;
        stackTraceEnabled = ProcessLog.class.getName().contains("Log");
    }

    /**
     * Level 3 lines are dropped unless ProcDebugFlags.enabled is set, and then no formatting is
     * done. The trailing Throwable also stays in args, which String.format ignores as an extra
     * argument: logInfo(t, "x %s", "a", ex) logs "x a" followed by the stack trace of ex.
     */
    public static void logInfo(String tag, String message, Object ... args) {
        if (!isLoggable(3)) {
            String formatted = ServiceUtils.formatMessage(message, args);
            Throwable error = ServiceUtils.extractThrowable(args);
            if (error != null) {
                writeLog(3, tag, formatted, error, true);
            } else {
                logInfoMsg(tag, formatted);
            }
        }
    }

    public static void logError(String tag, String message, Object ... args) {
        if (!isLoggable(6)) {
            String formatted = ServiceUtils.formatMessage(message, args);
            Throwable error = ServiceUtils.extractThrowable(args);
            if (error != null) {
                logErrorThrowable(tag, formatted, error);
            } else {
                logErrorMsg(tag, formatted);
            }
        }
    }

    public static void logWarn(String tag, String message, Object ... args) {
        if (!isLoggable(4)) {
            String formatted = ServiceUtils.formatMessage(message, args);
            Throwable error = ServiceUtils.extractThrowable(args);
            if (error != null) {
                writeLog(4, tag, formatted, error, true);
            } else {
                logWarnMsg(tag, formatted);
            }
        }
    }

    public static void logDebug(String tag, String message, Object ... args) {
        if (!isLoggable(5)) {
            String formatted = ServiceUtils.formatMessage(message, args);
            Throwable error = ServiceUtils.extractThrowable(args);
            if (error != null) {
                logDebugThrowable(tag, formatted, error);
            } else {
                logDebugMsg(tag, formatted);
            }
        }
    }

    public static void logErrorMsg(String tag, String message) {
        writeLog(6, tag, message, null, true);
    }

    public static void logDebugMsg(String tag, String message) {
        writeLog(5, tag, message, null, true);
    }

    /**
     * Unlike the fixed-level methods, this one never asks writeLog for the caller location.
     */
    public static void logAtLevel(int level, String tag, String message, Object ... args) {
        if (!isLoggable(level)) {
            writeLog(level, tag, ServiceUtils.formatMessage(message, args), ServiceUtils.extractThrowable(args), false);
        }
    }

    public static void logDebugThrowable(String tag, String message, Throwable throwable) {
        writeLog(5, tag, message, throwable, true);
    }

    public static void logWarnMsg(String tag, String message) {
        writeLog(4, tag, message, null, true);
    }

    // Returns true when a message of this level is to be dropped.
    private static boolean isLoggable(int level) {
        // With the debug flag off, level 3 is dropped and levels 4, 5 and 6 pass; with it on,
        // nothing is dropped.
        return !ProcDebugFlags.enabled && level <= 3;
    }

    /**
     * Each call wraps the current tag, so repeated calls stack prefixes. With the default tag,
     * type 0 and name 2 give "[<type name>2]u4proc" and type 1 gives "[<type name>]u4proc". Any
     * other type leaves the tag unchanged, and id is stored in every case.
     */
    public static void setLogTag(int type, int name, int id) {
        String finalTag = tag;
        if (type == 0) {
            finalTag = String.format(Locale.ENGLISH, "[%s%d]%s", ProcTypes.getName(type), Integer.valueOf(name), finalTag);
        } else if (type == 1) {
            finalTag = String.format(Locale.ENGLISH, "[%s]%s", ProcTypes.getName(type), finalTag);
        }

        tag = finalTag;
        tagId = id;
    }

    public static void logInfoMsg(String tag, String message) {
        writeLog(3, tag, message, null, true);
    }

    public static void logErrorThrowable(String tag, String message, Throwable throwable) {
        writeLog(6, tag, message, throwable, true);
    }

    private static void writeLog(int level, String tag, String message, Throwable throwable, boolean needLocation) {
        if (!isLoggable(level)) {
            String location = "";
            // The caller lookup needs the readable class name (stackTraceEnabled), a caller asking
            // for it, and d_2.a() returning true.
            if (stackTraceEnabled && needLocation && org.chromium.base.utils.d_2.a()) {
                StackTraceElement[] stes = Thread.currentThread().getStackTrace();
                String logClass = ProcessLog.class.getName();

                int index;
                // Skips the first four frames and then every further ProcessLog frame, so the
                // first frame from outside this class is reported; if none remains, no location is
                // added.
                for (index = 4; index < stes.length && stes[index].getClassName().equals(logClass); ++index) {
                }

                if (index < stes.length) {
                    StackTraceElement e = stes[index];
                    location = e.getFileName() + ":" + e.getLineNumber() + " " + e.getMethodName();
                }
            }

            int lenTag = tag.length();
            int lenMsg = message.length();
            // Lines look like "[File.java:42 run] [7] Svc started": the location and tagId parts
            // appear only when present, followed by the caller's tag and the message.
            StringBuilder buffer = new StringBuilder(lenTag + lenMsg + location.length() + 32);
            if (location.length() > 0) {
                buffer.append('[').append(location).append("] ");
            }

            if (tagId > 0) {
                buffer.append('[').append(tagId).append("] ");
            }

            buffer.append(tag).append(' ').append(message);
            String text = buffer.toString();
            LogWriter.write(level, ProcessLog.tag, text);
            if (throwable != null) {
                // The stack trace goes out as a separate write at the same level and under the
                // same tag.
                LogWriter.write(level, ProcessLog.tag, Log.getStackTraceString(throwable));
            }

            // Levels 4 and up are also passed to KLogImpl when its setting (40) is on.
            if (level >= 4) {
                int flags = KLogImpl.DEFAULT_FLAGS;
                if (org.chromium.base.global_settings.GlobalSettings.getBooleanSetting40()) {
                    KLogImpl.dispatchLog(System.currentTimeMillis(), android.os.Process.myPid(), android.os.Process.myTid(), level, ProcessLog.tag, text, throwable);
                }
            }
        }
    }
}

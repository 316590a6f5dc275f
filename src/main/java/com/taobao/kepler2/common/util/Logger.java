/*
 * Wraps android.util.Log and tags every line with a file, line number and method name taken from
 * the call stack. Every public entry point ends in startPrint, with the tag prefixed by kepler2
 * and a one-letter level. Message text is built in two shared StringBuffers, so the methods that
 * format it are synchronized. Long messages are split into chunks. debugSwitch gates i, d and
 * startPrint, so error output also stops when it is false.
 */
package com.taobao.kepler2.common.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    public static boolean debugSwitch = true;
    public static final StringBuffer messageBuffer = new StringBuffer();
    public static final StringBuffer locationBuffer = new StringBuffer();

    public static synchronized String formatMessage(String message, StackTraceElement element) {
        // The buffer is shared across calls, so it is reset first, and the method is synchronized
        // so that two threads cannot interleave their text.
        messageBuffer.setLength(0);
        // Appends the location, the method name and two fixed labels, each label followed by an
        // empty value. The element must be non-null, because getMethodName is called on it
        // directly.
        return messageBuffer.append(message)
                .append("          < ")
                .append(formatLocation(element))
                .append(" -> ")
                .append(element.getMethodName())
                .append("() >")
                .append(" 当前版本号：")
                .append("")
                .append(" 发包日期：")
                .append("")
                .toString();
    }

    public static synchronized String formatLocation(StackTraceElement element) {
        locationBuffer.setLength(0);
        if (element == null) {
            return null;
        }
        // Produces text such as (Foo.java:42).
        return locationBuffer.append("(")
                .append(element.getFileName())
                .append(":")
                .append(element.getLineNumber())
                .append(")")
                .toString();
    }

    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            // A null throwable yields a fixed placeholder line instead of a stack trace.
            return "本次throwable为null";
        }
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer, true);
        // Writes the full trace, including causes, into the StringWriter, which is then returned
        // as one string.
        throwable.printStackTrace(pw);
        return writer.toString();
    }

    public static void d(String message) {
        d("", message);
    }

    public static void e(Exception e) {
        e("", stackTraceToString(e));
    }

    public static void e(String tag, String message, Exception e) {
        e(tag, message + " " + stackTraceToString(e));
    }

    public static void e(String message) {
        e("", message);
    }

    public static void e(String tag, String message) {
        // Index 1 of a new Exception's trace is the direct caller of this method. When the call
        // arrives through another overload such as e(String), that frame is the overload itself.
        StackTraceElement element = new Exception().getStackTrace()[1];
        startPrint("kepler2 " + tag, formatMessage(message, element), "e");
    }

    public static void e(String tag, Exception e) {
        e(tag, stackTraceToString(e));
    }

    public static void i(String tag, String message) {
        if (debugSwitch) {
            StackTraceElement element = new Exception().getStackTrace()[1];
            startPrint("kepler2 " + tag, formatMessage(message, element), "i");
        }
    }

    public static void d(String tag, String message) {
        if (debugSwitch) {
            StackTraceElement element = new Exception().getStackTrace()[1];
            startPrint("kepler2 " + tag, formatMessage(message, element), "d");
        }
    }

    public static void i(String tag, String message, String... details) {
        if (debugSwitch) {
            StackTraceElement element = new Exception().getStackTrace()[1];
            startPrint("kepler2 " + tag, formatMessage(message + " " + String.join(" ", details), element), "i");
        }
    }

    public static void d(String tag, String message, String... details) {
        if (debugSwitch) {
            StackTraceElement element = new Exception().getStackTrace()[1];
            startPrint("kepler2 " + tag, formatMessage(message + " " + String.join(" ", details), element), "d");
        }
    }

    public static void e(String tag, String message, Throwable t) {
        e(tag, message + " " + stackTraceToString(t));
    }

    public static void startPrint(String tag, String msg, String level) {
        if (debugSwitch) {
            // Chunk size leaves room for the tag. With an empty caller tag the full tag kepler2
            // plus a space is 8 chars, giving chunks of 1993. A 5000-char message then logs as
            // 1993, 1993 and 1014.
            int max_str_length = 2001 - tag.length();
            String sub;
            // A level other than i, d or e matches no case, so nothing is printed.
            switch (level) {
                case "i":
                    while (msg.length() > max_str_length) {
                        sub = msg.substring(0, max_str_length);
                        Log.i(tag, sub);
                        msg = msg.substring(max_str_length);
                    }
                    Log.i(tag, msg);
                    break;
                case "d":
                    while (msg.length() > max_str_length) {
                        sub = msg.substring(0, max_str_length);
                        Log.d(tag, sub);
                        msg = msg.substring(max_str_length);
                    }
                    Log.d(tag, msg);
                    break;
                case "e":
                    while (msg.length() > max_str_length) {
                        sub = msg.substring(0, max_str_length);
                        Log.e(tag, sub);
                        msg = msg.substring(max_str_length);
                    }
                    Log.e(tag, msg);
                    break;
            }
        }
    }
}

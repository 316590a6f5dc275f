/*
 * Wraps Android logging. Every public method ends in e, d or i with a tag and a message. These
 * prefix the tag with "kepler2 ", add the caller's file, line and method read from a fresh stack
 * trace, and pass the result to startPrint, which splits long text into several log calls.
 * Throwables are first turned into their full stack trace text.
 */
package com.taobao.kepler2.common.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * debug log
 *
 */
public class LogUtil {

    private static final String TAG = "kepler2 ";
    private static final String PARENTHESES = "          < ";
    private static final String PARENTHESES_TWO = "() >";
    /**
     * Public and mutable. When false, d and i return at once, and startPrint also returns, so
     * error output is suppressed too.
     */
    public static boolean debugSwitch = true;

    public static void d(String msg) {
        d("", msg);
    }

    public static void e(String msg) {
        e("", msg);
    }

    public static void e(Exception msg) {
        e("", getStackTraceMessage(msg));
    }

    public static void e(String tag, Exception msg) {
        e(tag, getStackTraceMessage(msg));
    }

    public static void e(String tag, String text, Exception msg) {
        e(tag, text + " " + getStackTraceMessage(msg));
    }

    public static void printThrowable(Throwable throwable) {
        e("", getStackTraceMessage(throwable));
    }

    public static void logException(Throwable throwable) {
        e("", getStackTraceMessage(throwable));
    }

    /**
     * A null throwable yields a fixed message instead of a NullPointerException.
     */
    private static String getStackTraceMessage(Throwable throwable) {
        if (throwable == null) {
            return "本次throwable为null";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.toString();
    }

    public static void e(String tag, String msg) {
        // Index 0 is this method and index 1 is its direct caller. When the call comes through an
        // overload such as e(String), index 1 is that overload inside LogUtil.
        StackTraceElement[] elements = new Exception().getStackTrace();
        startPrint(TAG + tag, getMsgBuffer(msg, elements[1]), "e");
    }

    public static void d(String tag, String msg) {
        if (debugSwitch) {
            StackTraceElement[] elements = new Exception().getStackTrace();
            startPrint(TAG + tag, getMsgBuffer(msg, elements[1]), "d");
        }
    }

    public static void i(String tag, String msg) {
        if (debugSwitch) {
            StackTraceElement[] elements = new Exception().getStackTrace();
            startPrint(TAG + tag, getMsgBuffer(msg, elements[1]), "i");
        }
    }

    public static void startPrint(String tag, String msgContent, String type) {
        if (!debugSwitch) return;
        // Chunk size depends on the tag. For the bare tag "kepler2 " (8 chars) each chunk is 1993
        // chars, so a 5000-char message logs as 1993, 1993 and 1014.
        int index = 2001 - tag.length();
        String msg = msgContent;
        // A type other than "e", "i" or "d" matches no case, and nothing is logged.
        switch (type) {
            case "e":
                while (msg.length() > index) {
                    String logContent = msg.substring(0, index);
                    msg = msg.substring(index);
                    Log.e(tag, logContent);
                }
                Log.e(tag, msg);
                break;
            case "i":
                while (msg.length() > index) {
                    String logContent = msg.substring(0, index);
                    msg = msg.substring(index);
                    Log.i(tag, logContent);
                }
                Log.i(tag, msg);
                break;
            case "d":
                while (msg.length() > index) {
                    String logContent = msg.substring(0, index);
                    msg = msg.substring(index);
                    Log.d(tag, logContent);
                }
                Log.d(tag, msg);
                break;
        }
    }

    /**
     * Produces text like "(Foo.java:42)". A null element returns null.
     */
    private static String getPosition(StackTraceElement element) {
        StringBuffer positionBuilder = new StringBuffer();
        if (element == null) {
            return null;
        }
        positionBuilder.append("(")
                .append(element.getFileName())
                .append(":")
                .append(element.getLineNumber())
                .append(")");
        return positionBuilder.toString();
    }

    private static String getMsgBuffer(String msg, StackTraceElement element) {
        StringBuffer msgBuilder = new StringBuffer();
        // Builds text shaped like "msg          < (Foo.java:42) -> bar() >", followed by the two
        // fixed labels.
        msgBuilder.append(msg).append(PARENTHESES);
        msgBuilder.append(getPosition(element));
        msgBuilder.append(" -> ");
        msgBuilder.append(element.getMethodName()).append(PARENTHESES_TWO);
        msgBuilder.append(" 当前版本号：").append("")
                .append(" 发包日期：").append("");
        return msgBuilder.toString();
    }

}

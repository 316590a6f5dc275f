/*
 * Writes log lines with the tag prefixed by "I ", "W " or two spaces. It goes through a
 * reflectively looked-up Log.println when one is available and calls Log.println directly
 * otherwise.
 */
package com.uc.proc;

import android.util.Log;

import java.lang.reflect.Method;

abstract class ReflectLog {
    private static Method printlnMethod;

    static {
        try {
            printlnMethod = Class.forName("android.util.Log").getDeclaredMethod("println", Integer.TYPE, String.class, String.class);
        } catch (Throwable e) {
            // falls back to Log.println
        }
    }

    public static void println(int priority, String tag, String msg) {
        boolean pf = priority == 4;
        String prefixedTag;
        if (pf) {
            prefixedTag = "I ";
        } else {
            boolean pw = priority == 5;
            if (pw) {
                prefixedTag = "W ";
            } else {
                prefixedTag = "  ";
            }
        }
        prefixedTag = prefixedTag + tag;
        int adaptP = priority;

        pf |= priority == 5;
        if (pf) {
            // info and warning go out at error priority through reflection
            adaptP = 6;
        }
        Method method = printlnMethod;
        if (method != null) {
            Object[] param = new Object[]{adaptP, prefixedTag, msg};
            try {
                method.invoke(null, param);
                return;
            } catch (Throwable excp) {
                // After one failed invoke the method is dropped, so every later call goes straight
                // to Log.println.
                printlnMethod = null;
            }
        }

        // This path keeps the caller's original priority, unlike the reflective one.
        Log.println(priority, prefixedTag, msg);
    }
}

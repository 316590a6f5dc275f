// Stand-in for the mini-app engine's systrace helper (com.alibaba.ariver.kernel.common.utils.RVTraceUtils): sections go to the log.
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public class RVTraceUtils {
    private static final String TAG = "RVTrace";

    public static void traceBeginSection(String name) {
        Log.v(TAG, "begin " + name);
    }

    public static void traceEndSection(String name) {
        Log.v(TAG, "end " + name);
    }

    public static void asyncTraceBegin(String name, int cookie) {
        Log.v(TAG, "async begin " + name + " " + cookie);
    }

    public static void asyncTraceEnd(String name, int cookie) {
        Log.v(TAG, "async end " + name + " " + cookie);
    }
}

package com.uc.proc;

import android.util.Log;

/**
 * Writes ProcessLog entries to the Android log. ProcessLog's levels are 3 info, 4 warn, 5 debug and
 * 6 error.
 */
abstract class LogWriter {
    static void write(int level, String tag, String text) {
        int priority;
        switch (level) {
            case 4:
                priority = Log.WARN;
                break;
            case 5:
                priority = Log.DEBUG;
                break;
            case 6:
                priority = Log.ERROR;
                break;
            default:
                priority = Log.INFO;
                break;
        }
        Log.println(priority, tag, text);
    }
}

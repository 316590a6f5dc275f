// Stand-in for the UC media SDK's logger (com.uc.media.util.MediaLog): to android.util.Log.
package com.uc.media.util;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    public static void println(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

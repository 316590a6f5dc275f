package app.util.android;

import android.util.Log;

public class ThrowableUtil {

    /** The throwable with its stack trace and causes, as one text. */
    public static String toString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}

// Stands in for the AliPrivacy SDK core's logger: messages go to the Android log.
package core;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

// Stands in for the AliPrivacy SDK's logger: messages go to the Android log.
package privacycore;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

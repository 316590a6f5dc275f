// Stand-in for the unicorn engine's view logger (logging.FlutterLog): writes to android.util.Log.
package logging;

import android.util.Log;

public final class FlutterLog {
    private FlutterLog() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}

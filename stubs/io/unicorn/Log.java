// Stand-in for the unicorn engine's logger (io.unicorn.Log): writes to android.util.Log.
package io.unicorn;

public final class Log {
    private Log() {
    }

    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}

// Stand-in for the web engine's obfuscated log helper (org.chromium.base.n0_2): c(tag, message) logs at info,
// b(tag, message) at debug, d(tag, message, error) at error, a(tag, args) its arguments at error.
package org.chromium.base;

public final class n0_2 {
    private n0_2() {
    }

    public static void c(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void b(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    public static void a(String tag, Object[] args) {
        android.util.Log.e(tag, java.util.Arrays.toString(args));
    }
}

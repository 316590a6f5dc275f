// Stand-in for the web engine's obfuscated log helper (org.chromium.base.n0_2): c(tag, message) logs at info.
package org.chromium.base;

public final class n0_2 {
    private n0_2() {
    }

    public static void c(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}

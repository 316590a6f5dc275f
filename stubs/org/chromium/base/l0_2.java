// Stand-in for org.chromium.base.l0_2: the web engine's obfuscated log helper: a(message) logs at info.
package org.chromium.base;

public final class l0_2 {
    private l0_2() {
    }

    public static void a(String message) {
        android.util.Log.i("chromium", message);
    }
}

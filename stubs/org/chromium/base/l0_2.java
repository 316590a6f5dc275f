// Stand-in for the web engine's obfuscated web view call log (org.chromium.base.l0_2): a(text) writes a line.
package org.chromium.base;

public final class l0_2 {
    private l0_2() {
    }

    public static void a(String text) {
        android.util.Log.i("WebViewCall", text);
    }
}

// Stand-in for the web engine's process-wide contents settings (org.chromium.android_webview.AwContentsStatics):
// a(legacy) keeps whether legacy (pre-21) behaviour is asked for.
package org.chromium.android_webview;

public final class AwContentsStatics {
    private static volatile boolean legacyBehaviour;

    private AwContentsStatics() {
    }

    public static void a(boolean legacy) {
        legacyBehaviour = legacy;
    }
}

// Stand-in for the web core's browser start-up entry (org.chromium.android_webview.b9_2): keeps the
// context, loads a core library by path, and answers the start-up callback; no native browser runs here.
package org.chromium.android_webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

public final class b9_2 {
    private static volatile Context context;
    private static volatile boolean started;

    private b9_2() {
    }

    public static void a(Context ctx) {
        context = ctx;
    }

    public static boolean a(String libraryPath) {
        try {
            System.load(libraryPath);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void b(Context ctx) {
        context = ctx;
    }

    public static void b() {
        started = true;
    }

    public static void c() {
    }

    public static void a(Context ctx, ValueCallback callback) {
        context = ctx;
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(Boolean.TRUE));
    }
}

// Stand-in for the web engine's obfuscated web view trace log (org.chromium.base.e0_2): a(hash, url, shown)
// records the visible web view and its url, a() answers that view's hash; b(text)/a(text) log a trace line;
// a(key, value) keeps a crash-report key.
package org.chromium.base;

public final class e0_2 {
    private static volatile int visibleHash;
    private static volatile String visibleUrl;
    private static final java.util.concurrent.ConcurrentHashMap<String, String> crashKeys = new java.util.concurrent.ConcurrentHashMap<>();

    private e0_2() {
    }

    public static void a(int hash, String url, boolean shown) {
        visibleHash = hash;
        visibleUrl = url;
        android.util.Log.i("WebViewTrace", "visible url: " + hash + ", " + url + ", " + shown);
    }

    public static int a() {
        return visibleHash;
    }

    public static void a(String text) {
        android.util.Log.i("WebViewTrace", text);
    }

    public static void a(String key, String value) {
        crashKeys.put(key, value);
    }

    public static void b(String text) {
        android.util.Log.i("WebViewTrace", text);
    }
}

// Stand-in for the web engine's obfuscated hosted transaction (org.chromium.android_webview.d4_2): request
// header, method, extra info, flags, delegate, upload stream, start and cancel.
package org.chromium.android_webview;

public interface d4_2 {
    void b(String name, String value);

    void a(String method);

    void a(String key, String value);

    void a(int flags);

    void a(c4_2 delegate);

    void a(e4_2 uploadStream);

    void start();

    void cancel();
}

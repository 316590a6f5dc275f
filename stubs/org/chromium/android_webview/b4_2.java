// Stand-in for the web engine's obfuscated network hosting service (org.chromium.android_webview.b4_2):
// makes a transaction for a request, or asks for a preconnection.
package org.chromium.android_webview;

public interface b4_2 {
    d4_2 a(int type, String url, String webViewHash);

    int a(int type, String url);
}

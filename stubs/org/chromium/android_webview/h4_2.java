// Stand-in for the web engine's obfuscated network request observer (org.chromium.android_webview.h4_2):
// before-send, response, completed and error events of one request.
package org.chromium.android_webview;

import java.util.HashMap;

public interface h4_2 {
    void a(long requestId, String url, String method, HashMap headers, HashMap extras);

    void a(long requestId, String url, int statusCode, String[] headerNames, String[] headerValues, HashMap extras);

    void a(String url, HashMap extras);

    void a(String url, int errorCode, HashMap extras);
}

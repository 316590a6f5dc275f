// Stand-in for org.chromium.android_webview.safe_browsing.b: the web engine's safe-browsing response a client answers with (its default answer).
package org.chromium.android_webview.safe_browsing;

public class b {
}

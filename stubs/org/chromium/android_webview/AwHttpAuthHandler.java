// Stand-in for org.chromium.android_webview.AwHttpAuthHandler: the web engine's http auth handler passed to its client; only passed on here.
package org.chromium.android_webview;

public class AwHttpAuthHandler {
}

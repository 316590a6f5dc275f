// Stand-in for org.chromium.android_webview.v4_2: the web engine's render-process-gone detail passed to its client; only passed on here.
package org.chromium.android_webview;

public class v4_2 {
}

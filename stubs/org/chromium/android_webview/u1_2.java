// Stand-in for org.chromium.android_webview.u1_2: the web engine's resource error passed to its client; only passed on here.
package org.chromium.android_webview;

public class u1_2 {
}

// Stand-in for org.chromium.android_webview.e_2: the web engine's console message passed to its client; only passed on here.
package org.chromium.android_webview;

public class e_2 {
}

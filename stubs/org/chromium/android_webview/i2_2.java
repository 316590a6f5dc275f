// Stand-in for org.chromium.android_webview.i2_2: the web engine's client-certificate request passed to its client; only passed on here.
package org.chromium.android_webview;

public class i2_2 {
}

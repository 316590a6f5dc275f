// Stand-in for org.chromium.android_webview.w1_2: the web engine's custom-view hide callback passed to its client; only passed on here.
package org.chromium.android_webview;

public class w1_2 {
}

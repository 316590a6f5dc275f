// Stand-in for org.chromium.android_webview.x1_2: the web engine's file-chooser parameters passed to its client; only passed on here.
package org.chromium.android_webview;

public class x1_2 {
}

// Stand-in for org.chromium.android_webview.i8_2: the web engine's answer channel for a page's JavaScript dialog; a() cancels the dialog.
package org.chromium.android_webview;

public interface i8_2 {
    void a();
}

// Stand-in for org.chromium.android_webview.AwRenderProcess: the web engine's renderer process handle passed to its client; only passed on here.
package org.chromium.android_webview;

public class AwRenderProcess {
}

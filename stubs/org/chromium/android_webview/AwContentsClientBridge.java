// Stand-in for the web engine's bridge from native to the contents client (org.chromium.android_webview.AwContentsClientBridge): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.android_webview;

public class AwContentsClientBridge {
}

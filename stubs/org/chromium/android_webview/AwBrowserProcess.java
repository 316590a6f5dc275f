// Stand-in for the web engine's browser process start-up (org.chromium.android_webview.AwBrowserProcess): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.android_webview;

public class AwBrowserProcess {
}

// Stand-in for the web engine's browser context (org.chromium.android_webview.AwBrowserContext): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.android_webview;

public class AwBrowserContext {
}

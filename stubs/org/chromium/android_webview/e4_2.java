// Stand-in for the web engine's obfuscated upload stream of a hosted transaction (org.chromium.android_webview.e4_2).
package org.chromium.android_webview;

public interface e4_2 {
}

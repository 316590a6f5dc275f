// Stand-in for the web engine's obfuscated hosted-transaction delegate (org.chromium.android_webview.c4_2).
package org.chromium.android_webview;

public interface c4_2 {
}

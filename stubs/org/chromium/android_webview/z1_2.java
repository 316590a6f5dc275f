// Stand-in for an obfuscated web engine web view class (org.chromium.android_webview.z1_2): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.android_webview;

public class z1_2 {
}

// Stand-in for org.chromium.android_webview.permission.b: the web engine's geolocation-permission callback passed to its client; only passed on here.
package org.chromium.android_webview.permission;

public class b {
}

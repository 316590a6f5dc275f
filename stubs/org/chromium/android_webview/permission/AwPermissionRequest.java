// Stand-in for org.chromium.android_webview.permission.AwPermissionRequest: the web engine's page permission request passed to its client; only passed on here.
package org.chromium.android_webview.permission;

public class AwPermissionRequest {
}

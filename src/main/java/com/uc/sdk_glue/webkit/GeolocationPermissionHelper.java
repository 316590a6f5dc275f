/*
 * Fallback geolocation prompt used when the app's WebChromeClient does not handle geolocation.
 * Without ACCESS_FINE_LOCATION the request is denied at once. Decisions are remembered per host in
 * a static map shared by all helpers for the life of the process. Otherwise an alert dialog is
 * shown, and its buttons route to allowHost or denyHost, which store the decision and invoke the
 * callback.
 */
package com.uc.sdk_glue.webkit;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

final class GeolocationPermissionHelper {
    private Context context;
    /**
     * Keys are Uri.getHost() results and values are Booleans. requestPermission creates the map;
     * allowHost and denyHost rely on it already existing, since they are reached from the dialog
     * it shows.
     */
    private static HashMap hostPermissions;

    public GeolocationPermissionHelper(Context context) {
        this.context = context;
    }

    public static void allowHost(com.uc.aosp.android.webkit.e_2 callback, String origin) {
        String host = Uri.parse(origin).getHost();
        GeolocationPermissionHelper.hostPermissions.put(host, true);
        // Passes true for both flags; denyHost passes false for both.
        callback.invoke(origin, true, true);
    }

    public static void denyHost(com.uc.aosp.android.webkit.e_2 callback, String origin) {
        String host = Uri.parse(origin).getHost();
        GeolocationPermissionHelper.hostPermissions.put(host, false);
        callback.invoke(origin, false, false);
    }

    public void requestPermission(String origin, com.uc.aosp.android.webkit.e_2 callback) {
        boolean isForbidden =
                !PermissionUtils.hasPermissions(
                        this.context, new String[] {"android.permission.ACCESS_FINE_LOCATION"});
        // A missing permission denies without storing anything, so a later grant of the permission
        // takes effect on the next request.
        if (isForbidden) {
            org.chromium.base.UcLog.logError(
                    "GeolocationRequest",
                    "App does not apply for ACCESS_FINE_LOCATION permission, default denied");
            callback.invoke(origin, false, false);
            return;
        }
        if (GeolocationPermissionHelper.hostPermissions == null) {
            GeolocationPermissionHelper.hostPermissions = new HashMap();
        }
        String host = Uri.parse(origin).getHost();
        final Boolean retain = (Boolean) GeolocationPermissionHelper.hostPermissions.get(host);
        // A stored answer is replayed without a dialog: a host allowed earlier gets invoke(origin,
        // true, true).
        if (retain != null) {
            callback.invoke(origin, retain, retain);
            return;
        }
        // The prompt text is the host followed by a fixed message.
        String message = host + " \u60f3\u4f7f\u7528\u60a8\u8bbe\u5907\u7684\u4f4d\u7f6e\u4fe1\u606f";
        // The dialog is cancelable, and cancelling fires neither listener, so no decision is
        // stored and the callback is not invoked.
        new AlertDialog.Builder(this.context, 3)
                .setTitle("\u5141\u8bb8/\u7981\u6b62?")
                .setCancelable(true)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setPositiveButton(
                        "\u5141\u8bb8", new GeolocationClickListener(this, callback, origin))
                .setNegativeButton(
                        "\u7981\u6b62",
                        new GeolocationDenyClickListener(this, callback, origin))
                .create()
                .show();
    }
}

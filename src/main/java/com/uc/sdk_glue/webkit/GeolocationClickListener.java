/*
 * Positive-button listener for the geolocation prompt. On click it calls
 * GeolocationPermissionHelper.allowHost, which records the origin's host as allowed and grants the
 * core callback. The button index is ignored.
 */
package com.uc.sdk_glue.webkit;

import android.content.DialogInterface;

final class GeolocationClickListener implements DialogInterface.OnClickListener {
    private final GeolocationPermissionHelper permissionHelper;
    private final com.uc.aosp.android.webkit.e_2 callback;
    private final String origin;

    public GeolocationClickListener(GeolocationPermissionHelper permissionHelper,
            com.uc.aosp.android.webkit.e_2 callback, String origin) {
        this.permissionHelper = permissionHelper;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.permissionHelper.allowHost(this.callback, this.origin);
    }
}

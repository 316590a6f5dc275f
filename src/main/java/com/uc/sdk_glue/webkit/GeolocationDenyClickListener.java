/*
 * Binds a permission helper, the core's e_2 callback and the requesting origin at construction, so
 * a dialog button can later act on that one request.
 */
package com.uc.sdk_glue.webkit;

import android.content.DialogInterface;

/**
 * Negative-button listener. It stores the host as denied and denies without retaining.
 */
final class GeolocationDenyClickListener implements DialogInterface.OnClickListener {
    private final GeolocationPermissionHelper permissionHelper;
    private final com.uc.aosp.android.webkit.e_2 callback;
    private final String origin;

    public GeolocationDenyClickListener(GeolocationPermissionHelper permissionHelper,
            com.uc.aosp.android.webkit.e_2 callback, String origin) {
        this.permissionHelper = permissionHelper;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are ignored; all work is done by the helper's denyHost,
        // given the callback and origin captured when the listener was made.
        this.permissionHelper.denyHost(this.callback, this.origin);
    }
}

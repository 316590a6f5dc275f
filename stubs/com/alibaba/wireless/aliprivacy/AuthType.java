// Stands in for the AliPrivacy SDK's authorization types: each names the Android permissions it covers.
package com.alibaba.wireless.aliprivacy;

import android.Manifest;

public enum AuthType {
    ALBUM(Manifest.permission.READ_EXTERNAL_STORAGE),
    CONTACTS(Manifest.permission.READ_CONTACTS),
    MICROPHONE(Manifest.permission.RECORD_AUDIO),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    CALENDAR(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
    CAMERA(Manifest.permission.CAMERA),
    UNKNOWN();

    private final String[] permissions;

    AuthType(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions.clone();
    }
}

/*
 * Adds Android 6.0 runtime checks for location permission and the system location setting, and
 * turns on all-matches callbacks in the default scan settings.
 */
package com.alibaba.ariver.commonability.bluetooth.ble.compat.scanner;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

@RequiresApi(api = Build.VERSION_CODES.M)
public class ScannerDelegateImplV23 extends ScannerDelegateImplV21 {

    public ScannerDelegateImplV23(BluetoothAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns true when the permission is NOT granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGpsEnabled(Context context) {
        // A missing setting reads as 0, the same value as LOCATION_MODE_OFF, so it counts as
        // disabled; every other mode counts as enabled.
        int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE, 0);
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    @Override
    public int checkConditions(Context context) {
        int conditions;
        // Bit 1 is set only when both coarse and fine location are granted, otherwise bit 4; bit 2
        // or bit 8 then shows whether location is on. Example: coarse granted, fine denied and
        // location on gives 4 | 2 = 6.
        if (!checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                !checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            conditions = 1;
        } else {
            conditions = 4;
        }
        boolean isEnabled = isGpsEnabled(context);
        if (isEnabled) {
            conditions |= 2;
        } else {
            conditions |= 8;
        }
        return conditions;
    }

    @Override
    public ScanSettings createDefaultScanSettings() {
        // CALLBACK_TYPE_ALL_MATCHES reports every advertisement received from matching devices,
        // not just the first one.
        return new ScanSettings.Builder().setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
    }
}

/*
 * Condition check for Android 10: only fine location permission counts, so coarse permission alone
 * yields bit 4 rather than 1. The location setting bits 2 and 8 are set as in the Android 6.0
 * check.
 */
package com.alibaba.ariver.commonability.bluetooth.ble.compat.scanner;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * 搜索代理扫描器Android 10
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class ScannerDelegateImplV29 extends ScannerDelegateImplV24 {

    public ScannerDelegateImplV29(BluetoothAdapter adapter) {
        super(adapter);
    }

    @Override
    public int checkConditions(Context context) {
        int conditions = 0;
        // checkPermission returns true when the permission is missing, so this branch sets bit 4.
        if (ScannerDelegateImplV23.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            conditions |= 4;
        } else {
            conditions |= 1;
        }
        if (ScannerDelegateImplV23.isGpsEnabled(context)) {
            conditions |= 2;
        } else {
            conditions |= 8;
        }
        return conditions;
    }

}

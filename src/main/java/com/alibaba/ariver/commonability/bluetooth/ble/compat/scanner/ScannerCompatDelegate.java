package com.alibaba.ariver.commonability.bluetooth.ble.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.List;

/**
 * Scanner behind the mini-app BLE ability; one delegate per platform level (ScannerDelegateImpl
 * and its V21..V29 subclasses).
 */
public abstract class ScannerCompatDelegate {

    public abstract int checkConditions(Context context);

    public abstract void destroy();

    public abstract void setScannerFilter(List<ScannerFilter> apiFilters);

    public abstract boolean startScan(BluetoothAdapter.LeScanCallback callback);

    public abstract void stopScan(BluetoothAdapter.LeScanCallback callback);
}

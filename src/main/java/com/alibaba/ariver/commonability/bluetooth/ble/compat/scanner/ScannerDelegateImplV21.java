/*
 * Runs BLE scans through BluetoothLeScanner while clients keep the legacy LeScanCallback
 * interface. setScannerFilter turns each ScannerFilter into a platform ScanFilter. startScan
 * starts the scanner with those filters and the lazily built ScanSettings. A ScanCallback wrapper
 * turns each ScanResult back into an onLeScan call. This class keeps its own
 * client-to-ScanCallback map, separate from the parent's private one, and overrides destroy,
 * setScannerFilter, startScan and stopScan, so the parent's legacy scan path is not used.
 */
package com.alibaba.ariver.commonability.bluetooth.ble.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 搜索代理扫描器Android 5.0
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScannerDelegateImplV21 extends ScannerDelegateImpl {

    private static final String TAG = "CommonAbility#ScannerDelegateImplV21";
    /**
     * 扫描客户端列表
     */
    private Map<BluetoothAdapter.LeScanCallback, ScanCallback> mLeScanClients
        = new ArrayMap<>();
    /**
     * Null until getScanSettings first runs or setScanSettings is called.
     */
    private ScanSettings mSettings;
    private List<ScanFilter> mFilters = new ArrayList<>();

    public ScannerDelegateImplV21(BluetoothAdapter adapter) {
        super(adapter);
    }

    @Override
    public void destroy() {
        if (getLeScanClients().isEmpty() || getBluetoothAdapter() == null) {
            return;
        }
        BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
        // getBluetoothLeScanner can return null, for example while Bluetooth is off; the client
        // map is then left untouched.
        if (bluetoothLeScanner == null) {
            return;
        }
        for (ScanCallback scanCallback : getLeScanClients().values()) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
        getLeScanClients().clear();
    }

    public ScanSettings getScanSettings() {
        // Built on first use through the overridable createDefaultScanSettings, so subclasses can
        // change the defaults; passing null to setScanSettings makes the next call rebuild them.
        if (mSettings == null) {
            mSettings = createDefaultScanSettings();
        }
        return mSettings;
    }

    @Override
    public void setScannerFilter(List<ScannerFilter> apiFilters) {
        getFilters().clear();
        if (apiFilters == null || apiFilters.isEmpty()) {
            return;
        }
        for (ScannerFilter filter : apiFilters) {
            // Builds one ScanFilter per ScannerFilter. The scanner reports a device that matches
            // any filter in the list, but within one filter every field that is set must match,
            // unlike the OR matching of the legacy path.
            ScanFilter.Builder builder = new ScanFilter.Builder()
                .setDeviceAddress(filter.deviceAddress)
                .setDeviceName(filter.deviceName);
            // Only the UUID is null-checked, since ParcelUuid.fromString throws on null; address
            // and name are passed through as they are.
            if (filter.serviceUUID != null) {
                builder.setServiceUuid(ParcelUuid.fromString(filter.serviceUUID));
            }
            ScanFilter scanFilter = builder.build();
            getFilters().add(scanFilter);
        }
    }

    @Override
    public boolean startScan(final BluetoothAdapter.LeScanCallback callback) {
        if (getBluetoothAdapter() == null || callback == null) {
            return false;
        }
        BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return false;
        }
        // The old registration is stopped through the overridable stopScan, so subclass stop logic
        // also applies to restarts.
        if (getLeScanClients().containsKey(callback)) {
            stopScan(callback);
        }
        ScanCallback wrapper = createScanCallbackWrapper(callback);
        getLeScanClients().put(callback, wrapper);
        // Filters and settings are read at this point, so later setScannerFilter or
        // setScanSettings calls only affect the next start.
        bluetoothLeScanner.startScan(getFilters(), getScanSettings(), wrapper);
        // Returns true once the request is issued; failures arrive later through onScanFailed,
        // which only logs them.
        return true;
    }

    @Override
    public void stopScan(BluetoothAdapter.LeScanCallback callback) {
        if (getBluetoothAdapter() == null || callback == null ||
                !getLeScanClients().containsKey(callback)) {
            return;
        }
        // The entry is removed before the scanner is fetched, so a null scanner still drops the
        // client from the map.
        ScanCallback scanCallback = getLeScanClients().remove(callback);
        if (scanCallback == null) {
            return;
        }
        BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return;
        }

        bluetoothLeScanner.stopScan(scanCallback);
    }

    private List<ScanFilter> getFilters() {
        return mFilters;
    }

    /**
     * Uses low-latency mode with the platform's default report delay, so results arrive one at a
     * time through onScanResult.
     */
    public ScanSettings createDefaultScanSettings() {
        return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
    }

    public ScanCallback createScanCallbackWrapper(
            final BluetoothAdapter.LeScanCallback callback) {
        return new ScanCallback() {
            // Batch results are ignored; the platform only delivers them when the settings set a
            // report delay.
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
            }

            @Override
            public void onScanFailed(int errorCode) {
                RVLogger.d(TAG, "onScanFailed#errorCode:" + errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (callback != null && result.getDevice() != null) {
                    // scanRecord stays null when the result has no raw advertisement bytes, and
                    // the client receives null in that case.
                    byte[] scanRecord = null;
                    if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null) {
                        scanRecord = result.getScanRecord().getBytes();
                    }
                    RVLogger.d(TAG, "onLeScan#device:" + result.getDevice().getAddress() + ",rssi:" + result.getRssi() + ",scanRecord" + Arrays.toString(scanRecord));
                    callback.onLeScan(result.getDevice(),
                            result.getRssi(), scanRecord);
                }
            }
        };
    }

    public Map<BluetoothAdapter.LeScanCallback, ScanCallback> getLeScanClients() {
        return mLeScanClients;
    }

    public void setScanSettings(ScanSettings mSettings) {
        this.mSettings = mSettings;
    }
}

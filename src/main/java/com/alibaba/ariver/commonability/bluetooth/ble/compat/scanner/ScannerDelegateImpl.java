/*
 * Runs Bluetooth LE scans through the legacy BluetoothAdapter.startLeScan API on behalf of client
 * LeScanCallbacks. setScannerFilter stores service UUIDs, device names and addresses. startScan
 * passes the UUIDs to the adapter and registers a wrapper callback, which applies the name and
 * address filter before forwarding each result. mLeScanClients maps each client callback to its
 * wrapper, so stopScan and destroy can stop the exact callback the adapter was given. Subclasses
 * replace these steps with newer scanning APIs.
 */
package com.alibaba.ariver.commonability.bluetooth.ble.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 搜索代理扫描器
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ScannerDelegateImpl extends ScannerCompatDelegate {

    private static final String TAG = "CommonAbility#ScannerDelegateImpl";
    /**
     * 蓝牙
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * 扫描客户端列表
     */
    private Map<BluetoothAdapter.LeScanCallback, BluetoothAdapter.LeScanCallback> mLeScanClients
            = new ArrayMap<>();
    /**
     * 蓝牙服务的UUID
     */
    private List<String>              mServiceUUIDs  = new ArrayList<>();
    /**
     * Names and addresses are checked inside the wrapper each time a result arrives, so changing
     * them also affects scans already running; service UUIDs are only read when a scan starts.
     */
    private List<String>              mDeviceNames   = new ArrayList<>();
    private List<String>              mDeviceAddress = new ArrayList<>();

    public ScannerDelegateImpl(BluetoothAdapter adapter) {
        this.mBluetoothAdapter = adapter;
    }

    @Override
    public int checkConditions(Context context) {
        // Returns 3 for any context. These are the bits the subclasses set when location
        // permission is granted (1) and location is on (2).
        int conditions = 3;
        return conditions;
    }

    @Override
    public void destroy() {
        if (getLeScanClients().isEmpty()) {
            return;
        }
        // Stops each wrapper rather than the client callback, because the wrapper is the object
        // that was handed to startLeScan.
        for (LeScanCallback leScanCallback : getLeScanClients().values()) {
            getBluetoothAdapter().stopLeScan(leScanCallback);
        }
        getLeScanClients().clear();
    }

    @Override
    public void setScannerFilter(List<ScannerFilter> apiFilters) {
        // Each call replaces the previous filter. A null or empty list leaves all three lists
        // empty, so later scans report every device.
        mServiceUUIDs.clear();
        mDeviceNames.clear();
        mDeviceAddress.clear();
        if (apiFilters != null && !apiFilters.isEmpty()) {
            // Fields of one filter go into separate lists, so matching is OR across all names and
            // addresses of all filters, not AND within one filter; null or empty strings are
            // skipped.
            for (ScannerFilter filter : apiFilters) {
                if (!TextUtils.isEmpty(filter.serviceUUID)) {
                    mServiceUUIDs.add(filter.serviceUUID);
                }
                if (!TextUtils.isEmpty(filter.deviceName)) {
                    mDeviceNames.add(filter.deviceName);
                }
                if (!TextUtils.isEmpty(filter.deviceAddress)) {
                    mDeviceAddress.add(filter.deviceAddress);
                }
            }
        }
    }

    @Override
    public boolean startScan(final BluetoothAdapter.LeScanCallback callback) {
        if (getBluetoothAdapter() == null || callback == null) {
            return false;
        }
        LeScanCallback callbackWrapper = createLeScanCallbackWrapper(callback);
        // Restarting with the same client first stops its old wrapper, so the adapter holds only
        // one wrapper per client at a time.
        if (getLeScanClients().containsKey(callback)) {
            stopScan(callback);
        }
        getLeScanClients().put(callback, callbackWrapper);
        // An empty UUID list gives a zero-length array, and a malformed UUID string makes
        // UUID.fromString throw IllegalArgumentException.
        UUID[] serviceUuids = new UUID[mServiceUUIDs.size()];
        for (int index = 0; index < serviceUuids.length; index++) {
            serviceUuids[index] = UUID.fromString(mServiceUUIDs.get(index));
        }
        return getBluetoothAdapter().startLeScan(serviceUuids, callbackWrapper);
    }

    @Override
    public void stopScan(BluetoothAdapter.LeScanCallback callback) {
        if (getBluetoothAdapter() == null || callback == null ||
                !getLeScanClients().containsKey(callback)) {
            return;
        }
        // Looks up the wrapper so the adapter stops the callback it actually holds; the map entry
        // is removed only after stopLeScan.
        LeScanCallback wrapper = getLeScanClients().get(callback);
        if (wrapper == null) {
            return;
        }
        getBluetoothAdapter().stopLeScan(wrapper);
        getLeScanClients().remove(callback);
    }

    private LeScanCallback
    createLeScanCallbackWrapper(final BluetoothAdapter.LeScanCallback callback) {
        return new LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi,
                                 final byte[] scanRecord) {
                // Without an address or name filter, every nearby device is reported.
                if (device != null && callback != null) {
                    if (mDeviceAddress.isEmpty() && mDeviceNames.isEmpty()) {
                        RVLogger.d(TAG, "onLeScan#device:" + device.getAddress() + ",rssi:" + rssi + ",scanRecord" + scanRecord);
                        callback.onLeScan(device, rssi, scanRecord);
                    } else if (mDeviceAddress.contains(device.getAddress()) ||
                            mDeviceNames.contains(device.getName())) {
                        // A device passes if its address is in the address list or its name is in
                        // the name list. Because empty strings were never stored, a device whose
                        // name is null cannot match by name.
                        RVLogger.d(TAG, "onLeScan#device:" + device.getAddress() + ",rssi:" + rssi + ",scanRecord" + scanRecord);
                        callback.onLeScan(device, rssi, scanRecord);
                    }
                }
            }
        };
    }

    private Map<BluetoothAdapter.LeScanCallback, LeScanCallback> getLeScanClients() {
        return mLeScanClients;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

}

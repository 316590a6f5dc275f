/*
 * Extends scanning for Android 7.0 so that stopScan does not end a scan before it has run for
 * MIN_SCAN_TIME. startScan records a start time for each client. stopScan detaches the client from
 * its ScanCallbackWrapper at once, but when the scan is younger than six seconds it posts the real
 * stop to the main thread after the remaining time. Results stop reaching the client as soon as
 * stopScan is called, even while the platform scan keeps running.
 */
package com.alibaba.ariver.commonability.bluetooth.ble.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;

/**
 * 搜索代理扫描器Android 7.0
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class ScannerDelegateImplV24 extends ScannerDelegateImplV23 {

    private static final String TAG = "ScannerDelegateImplV24";
    /**
     * Minimum time a scan keeps running before it is actually stopped.
     */
    private static final long            MIN_SCAN_TIME = 6 * 1000L;
    /**
     * Bound to the main looper, so deferred stops run on the main thread whichever thread called
     * stopScan.
     */
    private              Handler         mHandler      = new Handler(Looper.getMainLooper());
    /**
     * Start time in milliseconds for each client callback; stopScan removes entries, destroy does
     * not.
     */
    private Map<BluetoothAdapter.LeScanCallback, Long>
            mScanDurations = new ArrayMap<>();

    public ScannerDelegateImplV24(BluetoothAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean startScan(BluetoothAdapter.LeScanCallback callback) {
        // Recorded after super.startScan. If the callback is already registered, super calls this
        // class's stopScan, which uses and removes the old scan's start time. The new scan then
        // gets its own start time here, so its later stop still honours MIN_SCAN_TIME.
        boolean started = super.startScan(callback);
        // The time is stored whether or not super.startScan succeeded.
        mScanDurations.put(callback, System.currentTimeMillis());
        return started;
    }

    @Override
    public void stopScan(BluetoothAdapter.LeScanCallback callback) {
        if (getBluetoothAdapter() == null || callback == null
                || !getLeScanClients().containsKey(callback))
            return;
        ScanCallback scanCallback = getLeScanClients().remove(callback);
        if (scanCallback == null) {
            return;
        }
        final BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter()
                .getBluetoothLeScanner();
        if (bluetoothLeScanner == null)
            return;
        // With no recorded start time the scan counts as old enough and is stopped at once.
        // Example: a stop 2000 ms after start gives durations 2000 and diff 4000, so the stop is
        // posted 4000 ms later.
        Long startScanTime = mScanDurations.remove(callback);
        long durations = startScanTime == null ? MIN_SCAN_TIME : (System.currentTimeMillis() - startScanTime);
        long diff = MIN_SCAN_TIME - durations;
        // Clearing the wrapper's callback first means no more results reach the client while a
        // deferred stop is pending.
        if (scanCallback instanceof ScanCallbackWrapper) {
            ((ScanCallbackWrapper) scanCallback).removeCallback();
        }
        // Defer the real stop until the scan has run for at least MIN_SCAN_TIME.
        if (diff <= 0) {
            bluetoothLeScanner.stopScan(scanCallback);
        } else {
            final ScanCallback finalScanCallback = scanCallback;
            // The scanner and wrapper are captured now. The client is already gone from the map,
            // so starting it again in the meantime creates a new wrapper instead of reusing this
            // one.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bluetoothLeScanner.stopScan(finalScanCallback);
                }
            }, diff);
        }
    }

    @Override
    public ScanCallback createScanCallbackWrapper(BluetoothAdapter.LeScanCallback callback) {
        return new ScanCallbackWrapper(callback);
    }

    public static class ScanCallbackWrapper extends ScanCallback {
        /**
         * Volatile, so a removeCallback made on one thread is seen by the thread that delivers
         * scan results.
         */
        private volatile LeScanCallback mCallback;

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            RVLogger.d(TAG, "onScanFailed#errorCode:" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (mCallback != null && result.getDevice() != null) {
                byte[] scanRecord = null;
                if (result.getScanRecord() != null &&
                        result.getScanRecord().getBytes() != null) {
                    scanRecord = result.getScanRecord().getBytes();
                }
                // Unlike the Android 5.0 wrapper, results are forwarded without logging.
                mCallback.onLeScan(result.getDevice(), result.getRssi(),
                        scanRecord);
            }
        }

        private ScanCallbackWrapper(LeScanCallback callback) {
            this.mCallback = callback;
        }

        private void removeCallback() {
            this.mCallback = null;
        }
    }
}

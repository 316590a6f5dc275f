/*
 * Answers a mini-app scan bridge call by launching the native scan activity and waiting for its
 * result as a broadcast. scan starts the activity and then registers a ScanBroadcastReceiver that
 * holds the caller's callback. The receiver is kept in the scanReceiver field, and registering
 * always unregisters the previous one first, so at most one is registered at a time. When the
 * broadcast arrives, the receiver unregisters itself. It then turns the intent extras into either
 * a JSON result or a cancel error and sends that through the callback.
 */
package com.taobao.kepler2.common.talrenor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.scan.ScanBridgeExtension;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.Manifest;
import com.taobao.kepler.scancode.ScanComponentActivity;
import com.taobao.kepler2.common.util.Logger;

/**
 * scan extension 开放客户请求扫码能力
 */
public class KPScanBridgeExtension extends ScanBridgeExtension {
    public static final String TAG = "KPScanBridgeExtension";

    @Override
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void scan(@BindingNode(App.class) App app,
                     @BindingParam(name = "type") String type,
                     @BindingCallback final BridgeCallback callback) {
        Logger.d(TAG,"KPScanBridgeExtension scan invoke");
        Context context = KPApplication.getAppContext();
        Intent intent = new Intent(context, ScanComponentActivity.class);
        // The app and type parameters are not read, so every call opens the same scan activity.
        // The context is the application context, and Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Registering replaces any receiver left from an earlier call, so only the latest callback
        // can receive a result.
        registerScanReceiver(context, callback);
    }
// 响应返回时以广播的形式回传扫码结果
    public ScanBroadcastReceiver scanReceiver;
    /**
     * This is a non-static inner class that answers one callback. The extension is passed in so
     * that the receiver can clear itself from that extension's scanReceiver field.
     */
    public class ScanBroadcastReceiver extends BroadcastReceiver {
        public final KPScanBridgeExtension extension;
        public final BridgeCallback callback;

        public ScanBroadcastReceiver(KPScanBridgeExtension scanExtension, BridgeCallback callback) {
            extension = scanExtension;
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "onReceive mScanExtension ");
            if (extension != null) {
                // Unregistering before replying makes the receiver handle at most one broadcast.
                extension.unregisterScanReceiver(context);
            }

            if (callback != null) {
                String scanResult = intent.getStringExtra("SCAN_RESULT");
                // A missing SCAN_TYPE defaults to 3, which is handled as a QR code.
                int scanType = intent.getIntExtra("SCAN_TYPE", 3);

                // A null or empty SCAN_RESULT is reported as error 10, meaning the user cancelled.
                if (TextUtils.isEmpty(scanResult)) {
                    callback.sendBridgeResponse(new BridgeResponse.Error(
                        10, "用户取消"));
                } else {
                    JSONObject scanCodeResult = new JSONObject();
                    scanCodeResult.put("code", scanResult);
                    // Example: SCAN_RESULT "123" with SCAN_TYPE 1 sends
                    // {"code":"123","barCode":"123"}. With type 3 or no type, it sends qrCode
                    // instead of barCode.
                    if (scanType == 3) {
                        scanCodeResult.put("qrCode", scanResult);
                    } else {
                        scanCodeResult.put("barCode", scanResult);
                    }
                    callback.sendJSONResponse(scanCodeResult);
                }
            }
        }
    }


    public final void registerScanReceiver(Context context, final BridgeCallback callback) {
        // With a null context nothing is registered, and the callback is never answered.
        if (context == null) {
            return;
        }

        unregisterScanReceiver(context);
        try {
            scanReceiver = new ScanBroadcastReceiver(KPScanBridgeExtension.this, callback);
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("com.taobao.kepler.activity.scan.action");
            // On TIRAMISU and later the export flag is passed. RECEIVER_NOT_EXPORTED limits
            // delivery to broadcasts sent from this app; before it the app's signature permission
            // does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(scanReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(scanReceiver, mFilter, Manifest.permission.INTERNAL_BROADCAST, null);
            }
        } catch (Exception e) {
            // Registration failures are only logged, and the caller is not told.
            Logger.e(TAG, "registerImageBroadcast get error ", e);
        }
    }

    public final void unregisterScanReceiver(Context context) {
        try {
            // The null check makes repeated calls harmless. The field is cleared only after a
            // successful unregister, so if unregisterReceiver throws, the field keeps the old
            // receiver.
            if (scanReceiver != null) {
                context.unregisterReceiver(scanReceiver);
                scanReceiver = null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "unregisterImageBroadcast get error ", e);
        }
    }
}

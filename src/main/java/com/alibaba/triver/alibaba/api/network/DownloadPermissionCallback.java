/*
 * Handles the result of a permission request for a file download. On grant, it queues a
 * DownloadRunnable on the network executor, which reads this object's package-private app, url,
 * callback and headers to call NetworkHelper.downloadFile. On denial, it answers the bridge
 * callback with an error and then notifies the NativePermissionDeniedPoint extension for the app.
 */
package com.alibaba.triver.alibaba.api.network;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.point.NativePermissionDeniedPoint;
import com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy;

public class DownloadPermissionCallback implements IPermissionRequestProxy.PermissionCallback {
    final App app;
    private final AliNetworkBridgeExtension extension;
    final String url;
    final BridgeCallback callback;
    final JSONObject headers;

    public DownloadPermissionCallback(AliNetworkBridgeExtension extension, App app, String url, BridgeCallback callback, JSONObject headers) {
        this.extension = extension;
        this.app = app;
        this.url = url;
        this.callback = callback;
        this.headers = headers;
    }

    @Override
    public void onPermissionsGranted() {
        // The download is handed to the NETWORK executor, so it runs there rather than inside this
        // callback.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new DownloadRunnable(this));

    }

    @Override
    public void onPermissionsDenied(String deniedPermission) {
        // The caller gets its error response first, so it is already sent even if the
        // extension-point call below throws.
        callback.sendBridgeResponse(new BridgeResponse.Error(13, "Permission denied"));
        ExtensionPoint.as(NativePermissionDeniedPoint.class).node(app).create().onPermissionDenied(app, deniedPermission);
    }
}

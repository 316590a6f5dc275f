/*
 * Handles the result of a permission request for an upload. On grant, it queues an UploadRunnable
 * on the network executor, which reads this object's package-private context, callback, filePath,
 * xArupMeta and bizType and passes them to NetworkHelper.arupUpload. On denial, it answers the
 * bridge callback with an error and then notifies the NativePermissionDeniedPoint extension for
 * the app.
 */
package com.alibaba.triver.alibaba.api.network;

import android.content.Context;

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

public class UploadPermissionCallback implements IPermissionRequestProxy.PermissionCallback {
    /**
     * This must be an Activity, because UploadRunnable casts it to one before uploading.
     */
    final Context context;
    private final AliNetworkBridgeExtension extension;
    final BridgeCallback callback;
    final String filePath;
    final JSONObject xArupMeta;
    final String bizType;
    /**
     * The app is used only on denial, to select the extension node and to pass to it; the upload
     * itself never receives it.
     */
    private final App app;

    public UploadPermissionCallback(AliNetworkBridgeExtension extension, Context context, BridgeCallback callback, String filePath, JSONObject xArupMeta, String bizType, App app) {
        this.extension = extension;
        this.context = context;
        this.callback = callback;
        this.filePath = filePath;
        this.xArupMeta = xArupMeta;
        this.bizType = bizType;
        this.app = app;
    }

    @Override
    public void onPermissionsGranted() {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new UploadRunnable(this));
    }

    @Override
    public void onPermissionsDenied(String deniedPermission) {
        callback.sendBridgeResponse(new BridgeResponse.Error(13, "Permission denied"));
        ExtensionPoint.as(NativePermissionDeniedPoint.class).node(app).create().onPermissionDenied(app, deniedPermission);
    }
}

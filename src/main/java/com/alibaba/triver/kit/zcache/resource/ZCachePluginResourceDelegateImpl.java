/*
 * Resolves plugin packages for a mini app through the ZCache proxy, keyed by the plugin package
 * URL that PackDataParser derives from the app and plugin models. downloadApp performs a blocking
 * update and returns the local path, or an empty string on any failure. downloadAppAsync runs that
 * same method on the URGENT_DISPLAY executor and turns the returned path into a success or failure
 * callback. getInstallPath and isAvailable only resolve the path and never download.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.resource.PluginResourceDelegate;

import app.utils.PackDataParser;

import app.resource4.PluginLoadCallback;

import app.zcache.ZCacheUtils;

public class ZCachePluginResourceDelegateImpl implements PluginResourceDelegate {

    @Override
    public String downloadApp(AppModel appModel, PluginModel pluginModel) {
        // An empty return is the failure signal; downloadAppAsync treats it that way, including
        // for a null plugin.
        if (pluginModel == null) {
            return "";
        }
        String packageUrl = PackDataParser.getPluginPackageUrl(appModel, pluginModel);
        IZCacheProxy zCacheProxy = RVProxy.get(IZCacheProxy.class);
        // Runs synchronously on the calling thread; downloadAppAsync is the variant that moves
        // this work onto an executor.
        BaseBundle ret = zCacheProxy.updatePackRemotePluginPkg(appModel, pluginModel, packageUrl, "", 6);
        String localZCachePackageAbsPath = "";
        // Same success rule as the main-package managers: an "error" entry whose errCode is 0.
        if (ret != null && ret.get("error") != null && ((com.taobao.zcachecorewrapper.model.Error) ret.get("error")).errCode == 0) {
            // The path is keyed by the plugin's own app id and its package URL, not by the host
            // app.
            localZCachePackageAbsPath = ZCacheUtils.getZcacheFilePathRemote(pluginModel.getAppId(), packageUrl, "");
            RVLogger.d("ZCachePluginResourceDelegateImpl", pluginModel.getAppId() + " downloadPlugin use zcache fallback succ.");
        }

        return localZCachePackageAbsPath;
    }

    @Override
    public String downloadAppAsync(final AppModel appModel, final PluginModel pluginModel, final PluginLoadCallback callback) {
        // The callback is invoked from the executor thread without a null check, so callers must
        // pass a non-null callback.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT_DISPLAY).execute(new Runnable() {
            @Override
            public void run() {
                String localZCachePackageAbsPath = downloadApp(appModel, pluginModel);
                if (TextUtils.isEmpty(localZCachePackageAbsPath)) {
                    // Every failure uses code 1, whether the plugin model was null or the ZCache
                    // update failed.
                    callback.onFailed(pluginModel, 1, "basic download failed");
                } else {
                    callback.onSuccess(pluginModel);
                }
            }
        });
        // Returns null at once; the result reaches the caller only through the callback.
        return null;
    }

    @Override
    public String getInstallPath(AppModel appModel, PluginModel pluginModel) {
        if (pluginModel == null) {
            // Returns null here, whereas downloadApp returns an empty string for the same input.
            return null;
        }
        String packageUrl = PackDataParser.getPluginPackageUrl(appModel, pluginModel);
        // An empty package URL returns before any ZCache lookup.
        if (TextUtils.isEmpty(packageUrl)) {
            return null;
        }
        String installPluginPackagePath = ZCacheUtils.getZcacheFilePathRemote(pluginModel.getAppId(), packageUrl, "");
        return installPluginPackagePath;
    }

    @Override
    public boolean isAvailable(AppModel appModel, PluginModel pluginModel) {
        if (pluginModel == null) {
            return false;
        }
        String packageUrl = PackDataParser.getPluginPackageUrl(appModel, pluginModel);
        if (TextUtils.isEmpty(packageUrl)) {
            return false;
        }
        String localZCachePackageAbsPath = "";
        localZCachePackageAbsPath = ZCacheUtils.getZcacheFilePathRemote(pluginModel.getAppId(), packageUrl, "");
        // The plugin counts as available exactly when a non-empty local path resolves; nothing is
        // downloaded.
        if (!TextUtils.isEmpty(localZCachePackageAbsPath)) {
            RVLogger.d("ZCachePluginResourceDelegateImpl", pluginModel.getAppId() + " plugin isAvailable use zcache fallback");
            return true;
        }
        return false;
    }
}

/*
 * Handles app package resources by routing each call to one of two RVResourceManager instances,
 * picked by the module number ZCacheUtils stores for the app model. Module 0 goes to
 * primaryManager, module 1 goes to fallbackManager, and any other value does nothing. Before
 * routing, most calls check whether the app has non-empty pack data and ZCache open for its id,
 * and force module 1 when it does not. Both managers start as separate
 * ZCacheFallbackResourceManager instances until setZcacheProxy replaces them.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;

import java.util.HashMap;

import app.utils.PackDataParser;

import app.zcache.ZCacheUtils;

/**
 * handle logic of resource manager and proxy to real implementation.
 */
public class GarberoResourceManager implements RVResourceManager {

    /**
     * Receives module-0 calls; fallbackManager below receives module-1 calls.
     */
    public RVResourceManager primaryManager = new ZCacheFallbackResourceManager();
    public RVResourceManager fallbackManager = new ZCacheFallbackResourceManager();

    @Override
    public void deleteDownloadPackage(AppModel appModel){
        if (appModel == null) {
            return;
        }
        RVLogger.d("TalrenorInt:GarberoResourceManager", "deleteDownloadPackage");
        // Deletion uses the stored module as is, without the ZCache eligibility check the other
        // calls make.
        switch (ZCacheUtils.getResMngModule(appModel)) {
            case 0:
                primaryManager.deleteDownloadPackage(appModel);
                break;
            case 1:
                fallbackManager.deleteDownloadPackage(appModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteInstallStatus(String appId) {

    }

    /**
     * Delegates to isAvailable, so it may also record module 1 for an app that has no module set.
     */
    @Override
    public boolean isDownloaded(AppModel appModel) {
        return isAvailable(appModel);
    }

    @Override
    public void downloadApp(final AppModel appModel, final boolean force, @Nullable final PackageDownloadCallback callback) {
        downloadApp(appModel, force, callback, null);
    }

    @Override
    public void downloadApp(final AppModel appModel, final boolean force, @Nullable final PackageDownloadCallback callback, Bundle extendInfo) {
        // A missing model or app info fails with code 0 and empty strings, before any module is
        // chosen.
        if (appModel == null || appModel.getAppInfoModel() == null) {
            if (callback != null) {
                callback.onFailed("", 0, "");
            }
            RVLogger.e("TalrenorInt:GarberoResourceManager", "downloadApp appModel is null");
            return;
        }


        HashMap<String, JSONObject> pack = PackDataParser.parsePackData(appModel);
        // Eligibility needs a non-empty pack map and ZCache open for the app id. An ineligible app
        // is forced to module 1, overwriting an earlier 0.
        boolean canEnableZCache = pack != null && pack.size() > 0
                && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(appModel.getAppId());
        if (!canEnableZCache) {
            ZCacheUtils.setResMngModule(appModel, 1);
        }

        // Routing is wrapped in a runnable so that it can be moved off the main thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                switch (ZCacheUtils.getResMngModule(appModel)) {
                    case 0:
                        primaryManager.downloadApp(appModel, force, callback);
                        break;
                    case 1:
                        RVLogger.d(RVLogger.makeLogTag("GarberoRes"), "downloadApp use fallback");
                        fallbackManager.downloadApp(appModel, force, callback);
                        break;
                    default:
                        break;
                }
            }
        };

        // On the main thread the download is queued on the URGENT executor and the callback
        // arrives later from that thread; on any other thread it runs inline, before this method
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
            //Post an urgent task to run off the main thread
            executorService.getExecutor(ExecutorType.URGENT).execute(runnable);
        } else {
            runnable.run();
        }

    }

    @Override
    public void installApp(final AppModel appModel, @Nullable final PackageInstallCallback callback) {
        String traceName = "TR_installApp" + appModel.getAppId();
        // The trace section opened here is closed on both the early-return and the normal path.
        RVTraceUtils.traceBeginSection(traceName);
        if (appModel.getAppInfoModel() == null) {
            if (callback != null) {
                callback.onResult(false, "");
            }
            RVLogger.e(RVLogger.makeLogTag("GarberoRes"), "installApp but appmodel is null");
            RVTraceUtils.traceEndSection(traceName);
            return;
        }
        RVProxy.get(RVMonitor.class).flowLog("START_INSTALL_APP", "", "Package", appModel.getAppId(), null, null);

        HashMap<String, JSONObject> pack = PackDataParser.parsePackData(appModel);
        // Same eligibility rule as downloadApp; an ineligible app is forced to module 1 before
        // routing.
        boolean canEnableZCache = pack != null && pack.size() > 0
                && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(appModel.getAppId());
        //非zcache走zcache的用户直接走fallback
        if (!canEnableZCache) {
            ZCacheUtils.setResMngModule(appModel, 1);
        }
        switch (ZCacheUtils.getResMngModule(appModel)) {
            case 0:
                primaryManager.installApp(appModel, callback);
                break;
            case 1:
                fallbackManager.installApp(appModel, callback);
                break;
            default:
                break;
        }
        RVTraceUtils.traceEndSection(traceName);
    }

    @Override
    public boolean isAvailable(AppModel appModel) {
        if (appModel == null) {
            RVLogger.e("TalrenorInt:GarberoResourceManager", "isAvailable appModel is null");
            return false;
        }
        boolean available = false;
        HashMap<String, JSONObject> pack = PackDataParser.parsePackData(appModel);
        boolean canEnableZCache = pack != null && pack.size() > 0
                && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(appModel.getAppId());
        // Unlike the other calls, module 1 is forced here only when no module has been set yet, so
        // an existing choice is kept. For example, an app already at module 0 whose ZCache was
        // switched off is still checked by primaryManager here.
        if (!canEnableZCache && !ZCacheUtils.hasSetResMngModule(appModel)) {
            ZCacheUtils.setResMngModule(appModel, 1);
        }

        // With a module other than 0 or 1 the result stays false.
        switch (ZCacheUtils.getResMngModule(appModel)) {
            case 0:
                available = primaryManager.isAvailable(appModel);
                break;
            case 1:
                available = fallbackManager.isAvailable(appModel);
                break;
            default:
                break;
        }
        RVLogger.e("TalrenorInt:GarberoResourceManager", appModel.getAppId() + " isAvailable " + available);
        return available;
    }

    @Override
    public String getInstallPath(AppModel appModel) {
        // Availability is checked first, through the rule that keeps an existing module. The
        // eligibility rule that overwrites the module runs after it, so the path can come from a
        // different manager than the one that answered availability.
        if (appModel == null || !isAvailable(appModel)) {
            return null;
        }
        String filePath = "";
        HashMap<String, JSONObject> pack = PackDataParser.parsePackData(appModel);
        boolean canEnableZCache = pack != null && pack.size() > 0
                && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(appModel.getAppId());
        if (!canEnableZCache) {
            ZCacheUtils.setResMngModule(appModel, 1);
        }

        // Returns null when unavailable, and an empty string when the module is neither 0 nor 1.
        switch (ZCacheUtils.getResMngModule(appModel)) {
            case 0:
                filePath = primaryManager.getInstallPath(appModel);
                break;
            case 1:
                filePath = fallbackManager.getInstallPath(appModel);
                RVLogger.d(RVLogger.makeLogTag("GarberoRes"), "getInstallPath use fellback, res=" + filePath);
                break;
            default:
                break;
        }
        return filePath;
    }

    @Override
    @Nullable
    public String getInstalledAppVersion(String appId) {
        // Always null; installed versions are not tracked here.
        return null;
    }

    /**
     * Replaces both managers and hands the storage manager to the ZCache manager as its fallback,
     * so both managers end up using the same storage instance.
     */
    public void setZcacheProxy(RVResourceExtManager zcacheProxyManager, RVResourceManager storageResourceManager) {
        primaryManager = zcacheProxyManager;
        fallbackManager = storageResourceManager;
        zcacheProxyManager.setZcacheFallbackResourceManager(storageResourceManager);
    }
}

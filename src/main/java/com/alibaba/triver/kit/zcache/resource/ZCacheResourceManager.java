/*
 * Resolves a mini app's main package through ZCache. It uses the first entry from
 * PackDataParser.parsePackData as the ZCache key and that entry's JSON as the cache info.
 * downloadApp requests an update and reports the key on success, while getInstallPath, installApp
 * and isAvailable look up the local path with the same key and info. Failed downloads and installs
 * go to an optional fallback manager set through setZcacheFallbackResourceManager. setResMngModule
 * records 0 when ZCache serves the app and 1 before delegating. Each step sends remote log events
 * under Garbero/Launch/Package. isAvailable also reports a hit or miss through reportZCacheHit, at
 * most once per AppModel and only in the main process.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.ProcessUtils2;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.garbero.trace.remoteLog.RemoteLogUtils;

import java.util.HashMap;

import app.utils.PackDataParser;

import app.resource4.ResourceMonitorUtils;

import app.zcache.ZCacheUtils;

public class ZCacheResourceManager implements RVResourceExtManager {

    /**
     * The only state. While it is null, failures are not delegated, and a failed downloadApp then
     * calls neither onFinish nor onFailed.
     */
    public RVResourceManager fallbackResourceManager;

    @Override
    public void downloadApp(AppModel appModel, boolean foreground, @Nullable PackageDownloadCallback packageDownloadCallback, Bundle bundle) {
        if (appModel == null) {
            RVLogger.e(":ZCacheResourceManager", "downloadApp appModel is null");
            return;
        }
        // Expects parsePackData to return at least one entry. Only the first key that HashMap
        // iteration yields is used, so a map with several entries picks one in no defined order.
        HashMap<String, JSONObject> packc_download = PackDataParser.parsePackData(appModel);
        String packageName = packc_download.keySet().iterator().next();
        // Sends the entry's JSON text as cache info. The path lookups in other methods use
        // toString(), which for a fastjson JSONObject yields the same JSON text.
        String cacheInfo = packc_download.get(packageName).toJSONString();
        IZCacheProxy zCacheProxy = RVProxy.get(IZCacheProxy.class);
        // Keyed by the package name from the pack data, whereas the fallback manager keys by
        // package URL.
        BaseBundle ret = zCacheProxy.updatePackRemoteMainPkg(appModel, packageName, cacheInfo, 6);

        // One JSON object is shared by the DOWNLOAD_START and DOWNLOAD_SUCCESS events, so both
        // carry the same fields.
        JSONObject tracInfoJson = new JSONObject();
        tracInfoJson.put("appId", appModel.getAppId());
        tracInfoJson.put("type", "main");
        tracInfoJson.put("zcacheKey", packageName);
        tracInfoJson.put("cacheInfo", cacheInfo);
        // Emitted only after updatePackRemoteMainPkg has already returned.
        RemoteLogUtils.eventLog("Garbero/Launch/Package", "DOWNLOAD_START", "", "", tracInfoJson);

        if (ret != null && ret.get("error") != null && ((com.taobao.zcachecorewrapper.model.Error) ret.get("error")).errCode == 0) {
            ResourceMonitorUtils.resourceHitRate(appModel, true, true, "");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_SUCCESS", "use zCache", "Package", appModel.getAppId(), null, null);
            RVLogger.e(":ZCacheResourceManager", appModel.getAppId() + " downloadApp success: packName is " + packageName + ", res is " + cacheInfo);
            ZCacheUtils.setResMngModule(appModel, 0);
            if (packageDownloadCallback != null) {
                // onFinish receives the ZCache package key, not a file path.
                packageDownloadCallback.onFinish(packageName);
            }
            RemoteLogUtils.eventLog("Garbero/Launch/Package", "DOWNLOAD_SUCCESS", "", "", tracInfoJson);
        } else {
            ResourceMonitorUtils.resourceHitRate(appModel, false, true, "UPDATE_PACK_RETURN_NULL");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_FAILED", "use zCache with bundle null 降级ZCache自带的http下载", "Package", appModel.getAppId(), null, null);
            // The try covers only the log formatting, so a bad "error" entry cannot block the
            // fallback handoff below.
            try {
                if (ret != null && ret.get("error") != null) {
                    RVLogger.e(":ZCacheResourceManager", appModel.getAppId() + " downloadApp error: packName is " + packageName + ", res is " + cacheInfo +
                            ", error(" + ((com.taobao.zcachecorewrapper.model.Error) ret.get("error")).errCode + ", " + ((com.taobao.zcachecorewrapper.model.Error) ret.get("error")).errMsg + ")");
                } else {
                    RVLogger.e(":ZCacheResourceManager", appModel.getAppId() + " downloadApp error: packName is " + packageName + ", res is " + cacheInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (fallbackResourceManager != null) {
                // 交给降级的资源管理器下载
                ZCacheUtils.setResMngModule(appModel, 1);
                // Uses the three-argument overload, so the bundle is not forwarded. The fallback
                // downloads by pack URL and reports to the same callback, giving it a file path on
                // success.
                fallbackResourceManager.downloadApp(appModel,
                        foreground, packageDownloadCallback);
            }
        }

    }

    @Override
    public void downloadApp(AppModel appModel, boolean foreground, @Nullable PackageDownloadCallback packageDownloadCallback) {
        downloadApp(appModel, foreground, packageDownloadCallback, null);
    }

    @Override
    public String getInstallPath(AppModel appModel) {
        if (appModel == null) {
            // A null model yields an empty string, the same value a lookup miss can produce.
            return "";
        }
        HashMap<String, JSONObject> packc_getpath = PackDataParser.parsePackData(appModel);
        final String packageName = packc_getpath.keySet().iterator().next();
        // A cache miss simply returns an empty or null path; unlike installApp, this method does
        // not consult the fallback.
        String res =
                ZCacheUtils.getZcacheFilePath(appModel.getAppId(), packageName,
                        packc_getpath.get(packageName).toString());

        JSONObject tracInfoJson = new JSONObject();
        tracInfoJson.put("appId", appModel.getAppId());
        tracInfoJson.put("type", "main");
        tracInfoJson.put("zcacheKey", packageName);
        tracInfoJson.put("installPath", res);
        // Logged for every lookup, whether or not a path was found.
        RemoteLogUtils.eventLog("Garbero/Launch/Package", "GET_INSTALL_PATH", "", "", tracInfoJson);

        RVLogger.d(":ZCacheResourceManager", appModel.getAppId() + " getInstallPath use zcache. res = " + res);
        return res;
    }

    @Override
    public void installApp(AppModel appModel, @Nullable PackageInstallCallback packageInstallCallback) {
        if (appModel == null) {
            return;
        }
        HashMap<String, JSONObject> packc_download = PackDataParser.parsePackData(appModel);
        String packageName = packc_download.keySet().iterator().next();
        String res =
                ZCacheUtils.getZcacheFilePath(appModel.getAppId(), packageName,
                        packc_download.get(packageName).toString());

        // This object is logged only in the success branch; a failure emits no remote event here.
        JSONObject tracInfoJson = new JSONObject();
        tracInfoJson.put("appId", appModel.getAppId());
        tracInfoJson.put("type", "main");
        tracInfoJson.put("zcacheKey", packageName);
        tracInfoJson.put("installPath", res);

        if (!TextUtils.isEmpty(res)) {
            RVLogger.d(":ZCacheResourceManager", appModel.getAppId() + " installApp use zcache succ.");
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_SUCCESS", "use zCache", "Package", appModel.getAppId(), null, null);
            ZCacheUtils.setResMngModule(appModel, 0);
            RemoteLogUtils.eventLog("Garbero/Launch/Package", "INSTALL_SUCCESS", "", "", tracInfoJson);
            if (packageInstallCallback != null) {
                packageInstallCallback.onResult(true, res);
            }
        } else {
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_FAILED", "use zCache", "Package", appModel.getAppId(), null, null);
            RVLogger.d(":ZCacheResourceManager", appModel.getAppId() + " installApp use fallback sadly.");
            // Value 1 is recorded before delegating, so the fallback's own success leaves it at 1.
            // Without a fallback, packageInstallCallback is never called.
            if (fallbackResourceManager != null) {
                ZCacheUtils.setResMngModule(appModel, 1);
                fallbackResourceManager.installApp(appModel, packageInstallCallback);
            }
        }
    }

    @Override
    public boolean isAvailable(AppModel appModel) {
        if (appModel == null) {
            RVLogger.e(":ZCacheResourceManager", "isAvailable appModel is null");
            return false;
        }
        // Uses the same first-key rule as downloadApp, so all three lookups and the update target
        // the same entry for a given pack data map.
        HashMap<String, JSONObject> packc_download = PackDataParser.parsePackData(appModel);
        String packageName = packc_download.keySet().iterator().next();
        String res =
                ZCacheUtils.getZcacheFilePath(appModel.getAppId(), packageName,
                        packc_download.get(packageName).toString());

        JSONObject tracInfoJson = new JSONObject();
        tracInfoJson.put("appId", appModel.getAppId());
        tracInfoJson.put("type", "main");
        tracInfoJson.put("zcacheKey", packageName);
        tracInfoJson.put("cacheInfo", res);

        RVLogger.e(":ZCacheResourceManager", appModel.getAppId() + " enter isAvailable, packName is " + packageName + ", res is " + res);
        if (!TextUtils.isEmpty(res)) {
            try {
                // packStatus is true whenever the key is non-empty. Throwables are swallowed so
                // that reporting cannot change the availability result.
                reportZCacheHit(appModel, packageName, packc_download,
                        !TextUtils.isEmpty(packageName), true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The flag is stored as the string "true" or "false", not as a boolean.
            tracInfoJson.put("isAvailable", "true");
            RemoteLogUtils.eventLog("Garbero/Launch/Package", "IS_AVAILABLE", "", "", tracInfoJson);
            RVLogger.e(":ZCacheResourceManager", appModel.getAppId() + " isAvailable true");
            return true;
        } else {
            tracInfoJson.put("isAvailable", "false");
            RemoteLogUtils.eventLog("Garbero/Launch/Package", "IS_AVAILABLE", "", "", tracInfoJson);
            try {
                reportZCacheHit(appModel, packageName, packc_download,
                        !TextUtils.isEmpty(packageName), false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            RVLogger.e(":ZCacheResourceManager", appModel.getAppId() + " isAvailable false");
            return false;
        }
    }

    @Override
    public boolean isDownloaded(AppModel appModel) {
        // Downloaded and available share one test, so a package counts as downloaded as soon as
        // its ZCache path resolves.
        return isAvailable(appModel);
    }

    /**
     * Intentionally does nothing; ZCache entries stay in place, unlike the fallback manager, which
     * removes them by pack URL.
     */
    @Override
    public void deleteDownloadPackage(AppModel appModel) {

    }

    @Override
    public void deleteInstallStatus(String appId) {

    }

    @Override
    public void setZcacheFallbackResourceManager(RVResourceManager delegateManager) {
        // Replaces any earlier fallback; passing null turns off delegation in downloadApp and
        // installApp.
        this.fallbackResourceManager = delegateManager;
    }

    @Nullable
    @Override
    public String getInstalledAppVersion(String appId) {
        // Always null; no installed version is tracked.
        return null;
    }

    // 主进程中每个AppModel只上报一次ZCache命中情况
    public final void reportZCacheHit(AppModel appModel, String packageName, HashMap<String, JSONObject> packc_download,
                                      boolean packStatus, boolean hit) {
        try {
            // Non-main processes return before the flag check, so they neither report nor set
            // takePkgAlready.
            if (!ProcessUtils2.isMainProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext())) {
                return;
            }
            if (appModel == null) {
                return;
            }
            // The guard lives in the AppModel's data. For example, if isAvailable runs twice on
            // the same model in the main process, the first call commits and the second returns
            // here.
            if (TextUtils.equals("true", appModel.getData("takePkgAlready"))) {
                return;
            }
            String cacheInfo = "";
            // cacheInfo stays empty when the key is empty or the map has no entry for it.
            if (!TextUtils.isEmpty(packageName) && packc_download != null && packc_download.get(packageName) != null) {
                cacheInfo = packc_download.get(packageName).toString();
            }
            // The flag is set before the commit, so if the commit throws, the catch below logs it
            // and this model is never reported again.
            appModel.setData("takePkgAlready", "true");
            RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoResourceCache(appModel, packageName, cacheInfo, false,
                    packStatus, hit);
            if (hit) {
                new StringBuilder().append(packageName).append(" ZCache hit");
            } else {
                new StringBuilder().append(packageName).append(" ZCache miss");
            }
        } catch (Throwable e) {
            RVLogger.e(":ZCacheResourceManager", e.getMessage());
        }
    }

}

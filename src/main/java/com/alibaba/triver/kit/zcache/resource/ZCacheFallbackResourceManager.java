/*
 * Resolves a mini app's main package through the ZCache proxy, keyed by the package URL that
 * PackDataParser reads from the AppModel, always with empty cache info. downloadApp asks the proxy
 * to update the remote main package and reports either a local file path or a failure through the
 * callback. getInstallPath, installApp and isAvailable only look up the local path and treat a
 * non-empty path as present. No state is kept between calls. Success paths record module value 1
 * through ZCacheUtils.setResMngModule, the same value ZCacheResourceManager records before it
 * delegates to its fallback manager.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;

import app.utils.PackDataParser;

import app.resource4.ResourceMonitorUtils;

import app.zcache.ZCacheUtils;

/**
 * Has no fields, so every method re-derives the package URL from the AppModel it is given.
 */
public class ZCacheFallbackResourceManager implements RVResourceManager {

    @Override
    public void downloadApp(AppModel appModel, boolean foreground, @Nullable PackageDownloadCallback packageDownloadCallback, Bundle bundle) {
        // A null model returns at once without calling either callback method.
        if (appModel == null) {
            RVLogger.e(":ZCacheFallbackResourceManager", "downloadApp appModel is null");
            return;
        }
        // The same package URL is both the ZCache key for the update and, through getPackUrl
        // again, the key for the path handed to onFinish.
        String packageUrl = PackDataParser.getPackUrl(appModel);
        IZCacheProxy zCacheProxy = RVProxy.get(IZCacheProxy.class);
        // Passes empty cache info, whereas ZCacheResourceManager passes the parsed package JSON.
        BaseBundle ret = zCacheProxy.updatePackRemoteMainPkg(appModel, packageUrl, "", 6);
        // Success needs a non-null bundle holding an "error" entry whose errCode is 0. A null
        // bundle or a missing entry goes to the failure branch, just like a nonzero code.
        if (ret != null && ret.get("error") != null && ((com.taobao.zcachecorewrapper.model.Error) ret.get("error")).errCode == 0) {
            ResourceMonitorUtils.resourceHitRate(appModel, true, true, "");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_SUCCESS", "use fallback", "Package", appModel.getAppId(), null, null);
            RVLogger.e(":ZCacheFallbackResourceManager", appModel.getAppId() + " downloadApp success: packageUrl is " + packageUrl);
            ZCacheUtils.setResMngModule(appModel, 1);
            if (packageDownloadCallback != null) {
                // onFinish receives a resolved local file path, not the package key that
                // ZCacheResourceManager passes to its callback.
                packageDownloadCallback.onFinish(ZCacheUtils.getZcacheFilePathRemote(appModel.getAppId(), PackDataParser.getPackUrl(appModel), ""));
            }
        } else {
            ResourceMonitorUtils.resourceHitRate(appModel, false, true, "UPDATE_PACK_RETURN_NULL");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_FAILED", "Fallback download failed", "Package", appModel.getAppId(), null, null);
            // The try covers only the building of the log message, so a bad "error" entry cannot
            // stop onFailed below from running.
            try {
                if (ret != null && ret.get("error") != null) {
                    RVLogger.e(":ZCacheFallbackResourceManager", appModel.getAppId() + " downloadApp error: packageUrl is " + packageUrl +
                            ", error(" + ((com.taobao.zcachecorewrapper.model.Error) ret.get("error")).errCode + ", " + ((com.taobao.zcachecorewrapper.model.Error) ret.get("error")).errMsg + ")");
                } else {
                    RVLogger.e(":ZCacheFallbackResourceManager", appModel.getAppId() + " downloadApp error: packageUrl is " + packageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (packageDownloadCallback != null) {
                // Always reports code 0 with a fixed message; the ZCache errCode is only logged,
                // never passed on.
                packageDownloadCallback.onFailed(packageUrl, 0, "Fallback" + " download failed");
            }
        }
    }

    @Override
    public void downloadApp(AppModel appModel, boolean foreground, @Nullable PackageDownloadCallback packageDownloadCallback) {
        // Forwards a null Bundle; the four-argument overload never reads its bundle.
        downloadApp(appModel, foreground, packageDownloadCallback, null);
    }

    @Override
    public String getInstallPath(AppModel appModel) {
        // Same key and empty cache info as downloadApp. When nothing is cached the result is
        // passed through unchanged and nothing is downloaded.
        String res =
                ZCacheUtils.getZcacheFilePath(appModel.getAppId(), PackDataParser.getPackUrl(appModel), "");
        RVLogger.d(":ZCacheFallbackResourceManager", appModel.getAppId() + " getInstallPath use fallback. res = " + res);
        return res;
    }

    @Override
    public void installApp(AppModel appModel, @Nullable PackageInstallCallback packageInstallCallback) {
        String res =
                ZCacheUtils.getZcacheFilePath(appModel.getAppId(), PackDataParser.getPackUrl(appModel), "");
        // A non-empty path is the only test of success; an empty one reports failure without
        // trying a download.
        if (!TextUtils.isEmpty(res)) {
            RVLogger.d(":ZCacheFallbackResourceManager", appModel.getAppId() + " installApp use fallback succ.");
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_SUCCESS", "use fallback", "Package", appModel.getAppId(), null, null);
            ZCacheUtils.setResMngModule(appModel, 1);
            if (packageInstallCallback != null) {
                packageInstallCallback.onResult(true, res);
            }
        } else {
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_FAILED", "use fallback", "Package", appModel.getAppId(), null, null);
            RVLogger.d(":ZCacheFallbackResourceManager", appModel.getAppId() + " installApp use fallback failed.");
            if (packageInstallCallback != null) {
                // The failure callback still receives res, which is empty or null in this branch.
                packageInstallCallback.onResult(false, res);
            }
        }
    }

    @Override
    public boolean isAvailable(AppModel appModel) {
        if (appModel == null) {
            RVLogger.e(":ZCacheFallbackResourceManager", "isAvailable appModel is null");
            return false;
        }

        String res =
                ZCacheUtils.getZcacheFilePath(appModel.getAppId(), PackDataParser.getPackUrl(appModel), "");
        RVLogger.e(":ZCacheFallbackResourceManager", appModel.getAppId() + " enter isAvailable, res is " + res);
        // Availability means only that a local path resolves for the app id and pack URL.
        if (!TextUtils.isEmpty(res)) {
            RVLogger.e(":ZCacheFallbackResourceManager", appModel.getAppId() + " isAvailable true");
            return true;
        } else {
            RVLogger.e(":ZCacheFallbackResourceManager", appModel.getAppId() + " isAvailable false");
            return false;
        }
    }

    @Override
    public boolean isDownloaded(AppModel appModel) {
        // Downloaded and available are the same test here: a package counts as downloaded exactly
        // when isAvailable finds its path.
        return isAvailable(appModel);
    }

    @Override
    public void deleteDownloadPackage(AppModel appModel) {
        if (null == appModel) {
            return;
        }
        String packUrl = PackDataParser.getPackUrl(appModel);
        // Removes the ZCache entry under the same pack URL that downloadApp and the path lookups
        // use.
        RVProxy.get(IZCacheProxy.class).removeAZCacheRemote(packUrl);
    }

    /**
     * Keeps no install status, so there is nothing to clear.
     */
    @Override
    public void deleteInstallStatus(String appId) {

    }

    @Nullable
    @Override
    public String getInstalledAppVersion(String appId) {
        // Tracks no versions, so it always returns null.
        return null;
    }
}

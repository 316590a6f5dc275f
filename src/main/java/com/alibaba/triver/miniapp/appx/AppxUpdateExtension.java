/*
 * Refreshes the two framework packages, ids 66666692 and 68687209, in the background whenever the
 * main process receives a MINIAPP event. A remote switch can turn the refresh off. AppInfoSync
 * gives an update strategy for each id, and every id whose strategy is not NONE goes into one
 * forced SYNC_FORCE request. That request runs through an updater created for 66666692. Each model
 * returned on success is passed to IZCacheProxy when that proxy is available; failures are only
 * logged.
 */
package com.alibaba.triver.miniapp.appx;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alibaba.triver.appinfo.core.AppInfoStrategy;
import com.alibaba.triver.appinfo.core.AppInfoSync;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.point.OnAppDestroyPoint;

import app.widget.TROrangeController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Appx资源更新的扩展点
 */
public class AppxUpdateExtension implements OnAppDestroyPoint {

    public final void updateAppxAsync(final Bundle startParams) {
        // When the switch is set, the method returns before any strategy is checked and no request
        // is sent.
        if (TROrangeController.closeAppxUpdate()) {
            return;
        }

        final AppInfoStrategy appxInfoStrategy = AppInfoSync.checkAppInfo("66666692", "*");
        if (appxInfoStrategy != null) {
            RVLogger.d("TalrenorGarbero:appInfoCenter", "appxInfoStrategy:" + appxInfoStrategy.getName());
        }
        final AppInfoStrategy appxInfoStrategy2 = AppInfoSync.checkAppInfo("68687209", "*");
        if (appxInfoStrategy2 != null) {
            RVLogger.d("TalrenorGarbero:appInfoCenter", "appx2InfoStrategy:" + appxInfoStrategy2.getName());
        }
        List<String> appIds = new ArrayList<>();
        // A null strategy is not equal to NONE, so an id whose check returns null is still
        // requested.
        if (appxInfoStrategy != AppInfoStrategy.NONE) {
            appIds.add("66666692");
        }
        if (appxInfoStrategy2 != AppInfoStrategy.NONE) {
            appIds.add("68687209");
        }
        if (appIds.size() > 0) {
            // The first collected id becomes the primary app id, so with both requested it is
            // 66666692. The full set goes in requestApps, each with version "*".
            UpdateAppParam updateAppParam = new UpdateAppParam(appIds.get(0), "*");
            Map<String, String> requestApps = new HashMap<>();
            for (String appId : appIds) {
                requestApps.put(appId, "*");
            }
            updateAppParam.setRequestApps(requestApps);
            updateAppParam.setForce(true);
            // extras is the caller's own bundle when startParams is non-null, so the
            // "request_scene" entry is also written into startParams.
            Bundle extras = startParams;
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString("request_scene", "asyncload");
            updateAppParam.setExtras(extras);
            updateAppParam.setUpdateMode(UpdateMode.SYNC_FORCE);
            // The updater is always created for 66666692, even when only 68687209 is requested. It
            // receives startParams, which may now carry "request_scene".
            IAppUpdater appUpdater = AppUpdaterFactory.createUpdater("66666692", startParams);
            // A missing updater is only logged; no retry is made.
            if (appUpdater == null) {
                RVLogger.e("TalrenorRes:ResourceUtils", "cannot find app updater for " + "66666692!!!");
            } else {
                appUpdater.updateApp(updateAppParam, new UpdateAppCallback() {
                    @Override
                    public void onSuccess(List<AppModel> updateSuccessAppModels) {
                        // A null result list is ignored silently. Null entries inside the list are
                        // logged as errors and skipped.
                        if (updateSuccessAppModels != null) {
                            for (final AppModel appModel : updateSuccessAppModels) {
                                if (appModel != null) {
                                    RVLogger.d("TalrenorGarbero:appInfoCenter", appModel.getAppId() + " appx async update success!");
                                    // If no IZCacheProxy is registered, a successful update is
                                    // only logged.
                                    IZCacheProxy izCacheProxy = RVProxy.get(IZCacheProxy.class, true);
                                    if (izCacheProxy != null) {
                                        izCacheProxy.updatePackRemoteDiscOnly(appModel);
                                    }
                                } else {
                                    RVLogger.e("TalrenorGarbero:appInfoCenter", "appx async update error!");
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(UpdateAppException updateAppException) {
                        RVLogger.e("TalrenorGarbero:appInfoCenter", "appx async update error!");
                    }
                });

            }
        }
    }


    /**
     * Only the MINIAPP engine type starts the refresh.
     */
    @Override
    public void onReceiveInMainProcess(Bundle startParams, Bundle engineParams) {
        if (EngineType.getEngineType(engineParams) == EngineType.MINIAPP) {
            updateAppxAsync(startParams);
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}

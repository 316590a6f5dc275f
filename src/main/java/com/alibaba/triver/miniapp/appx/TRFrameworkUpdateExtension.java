/*
 * Refreshes five framework packages in the background whenever the main process receives a WIDGET
 * or CANVAS event. AppInfoSync gives a strategy for each id, and the ids whose strategy is not
 * NONE are sent in one forced SYNC_FORCE request. That request runs through an updater created for
 * the first widget id. On success, each returned model is downloaded and installed by
 * ResourceUtils. Only a package that installs successfully is loaded into the global framework
 * through FrameworkLoader.
 */
package com.alibaba.triver.miniapp.appx;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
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
import com.alibaba.triver.point.OnAppDestroyPoint;
import com.alibaba.triver.utils.ResourceUtils;

import app.canvas.resource.FrameworkLoader;

import app.widget.WidgetConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRFrameworkUpdateExtension implements OnAppDestroyPoint {

    public final void updateFrameworkAsync(final Bundle startParams) {
        // Each of the five checks logs the strategy name when one is returned.
        final AppInfoStrategy widgetFrameworkV1Strategy = AppInfoSync.checkAppInfo("3000000051480571", "*");
        if (widgetFrameworkV1Strategy != null) {
            RVLogger.d("TalrenorGarbero:appInfoCenter", "widgetFrameworkV1Strategy:" + widgetFrameworkV1Strategy.getName());
        }
        final AppInfoStrategy widgetFrameworkV2Strategy = AppInfoSync.checkAppInfo("3000000050943074", "*");
        if (widgetFrameworkV2Strategy != null) {
            RVLogger.d("TalrenorGarbero:appInfoCenter", "widgetFrameworkV2Strategy:" + widgetFrameworkV2Strategy.getName());
        }

        final AppInfoStrategy widgetFrameworkV3Strategy = AppInfoSync.checkAppInfo("3000000059492345", "*");
        if (widgetFrameworkV3Strategy != null) {
            RVLogger.d("TalrenorGarbero:appInfoCenter", "widgetFrameworkV3Strategy:" + widgetFrameworkV3Strategy.getName());
        }


        final AppInfoStrategy widgetFrameworkV3VueStrategy = AppInfoSync.checkAppInfo("3000000069082854", "*");
        if (widgetFrameworkV3VueStrategy != null) {
            RVLogger.d("TalrenorGarbero:appInfoCenter", "widgetFrameworkV3VueStrategy:" + widgetFrameworkV3VueStrategy.getName());
        }


        final AppInfoStrategy canvasFrameworkV3Strategy = AppInfoSync.checkAppInfo("3000000079517433", "*");
        if (canvasFrameworkV3Strategy != null) {
            RVLogger.d("TalrenorGarbero:appInfoCenter", "canvasFrameworkStrategy:" + canvasFrameworkV3Strategy.getName());
        }


        List<String> appIds = new ArrayList<>();
        // Ids are added in the fixed order V1, V2, V3, V3 Vue, canvas. A null strategy differs
        // from NONE, so that id is still requested.
        if (widgetFrameworkV1Strategy != AppInfoStrategy.NONE) {
            appIds.add("3000000051480571");
        }
        if (widgetFrameworkV2Strategy != AppInfoStrategy.NONE) {
            appIds.add("3000000050943074");
        }
        if (widgetFrameworkV3Strategy != AppInfoStrategy.NONE) {
            appIds.add("3000000059492345");
        }
        if (widgetFrameworkV3VueStrategy != AppInfoStrategy.NONE) {
            appIds.add("3000000069082854");
        }
        if (canvasFrameworkV3Strategy !=AppInfoStrategy.NONE) {
            appIds.add("3000000079517433");
        }
        if (appIds.size() > 0) {
            // The first id in the list is the primary app id. For example, if only the canvas
            // check is not NONE, the primary is 3000000079517433. Every collected id goes in
            // requestApps with version "*".
            UpdateAppParam updateAppParam = new UpdateAppParam(appIds.get(0), "*");
            Map<String, String> requestApps = new HashMap<>();
            for (String appId : appIds) {
                requestApps.put(appId, "*");
            }
            updateAppParam.setRequestApps(requestApps);
            updateAppParam.setForce(true);
            Bundle extras = startParams;
            if (extras == null) {
                extras = new Bundle();
            }
            // "request_scene" is written even when the switch below leaves extras unattached. When
            // startParams is non-null, it is written into startParams itself.
            extras.putString("request_scene", "asyncload");
            if (WidgetConfig.frameworkUpdateExtraSet()) {
                updateAppParam.setExtras(extras);
            }
            updateAppParam.setUpdateMode(UpdateMode.SYNC_FORCE);
            // The updater is always created for 3000000051480571, whichever ids were collected.
            IAppUpdater appUpdater = AppUpdaterFactory.createUpdater("3000000051480571", startParams);
            if (appUpdater == null) {
                RVLogger.e("TalrenorRes:ResourceUtils", "cannot find app updater for " + "3000000051480571!!!");
            } else {
                appUpdater.updateApp(updateAppParam, new UpdateAppCallback() {
                    @Override
                    public void onSuccess(List<AppModel> updateSuccessAppModels) {
                        // Unlike a null list in the appx refresh, a null result here is logged as
                        // an error.
                        if (updateSuccessAppModels == null) {
                            RVLogger.e("TalrenorGarbero:appInfoCenter", "framework async update error, appInfos return null!");
                            return;
                        }
                        for (final AppModel appModel : updateSuccessAppModels) {
                            // Each returned model is installed on its own. A failed install is
                            // dropped without logging, since errorMsg is not read.
                            ResourceUtils.downloadAndInstall(new PackageInstallCallback() {
                                @Override
                                public void onResult(boolean success, String errorMsg) {
                                    if (success) {
                                        // Loading into the global framework happens only after
                                        // that model's install succeeds.
                                        FrameworkLoader.loadFrameworkToGlobal(appModel.getAppId(), null);
                                    }
                                }
                            }, appModel);
                        }
                    }

                    @Override
                    public void onError(UpdateAppException updateAppException) {
                        // Update failures are only logged; no retry is made.
                        RVLogger.e("TalrenorGarbero:appInfoCenter", "framework async update error!");
                    }
                });

            }
        }
    }


    @Override
    public void onReceiveInMainProcess(Bundle startParams, Bundle engineParams) {
        EngineType engineType = EngineType.getEngineType(engineParams);
        // Only WIDGET and CANVAS engine types start the refresh.
        if (engineType == EngineType.WIDGET || EngineType.getEngineType(engineParams) == EngineType.CANVAS) {
            updateFrameworkAsync(startParams);
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}

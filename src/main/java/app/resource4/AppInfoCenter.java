/*
 * Refreshes an app's package information in the background and runs cleanup when an app is
 * destroyed in the main process. onDestroyInMainProcess queues work on the idle executor; that
 * work may call asyncUpdate, notifies OnAppDestroyPoint extensions, and performs data sync and
 * unused-cache clearing once. asyncUpdate proceeds only for non-debug launches whose params ask
 * for the async load strategy, and its callback pushes the matching app, and for shop apps its
 * plugins, into ZCache. Both paths share the app id, launch params and extras set in the
 * constructor.
 */
package app.resource4;

import android.os.Bundle;
import android.text.TextUtils;

import app.utils.AppMonitorBasics;
import app.widget.TROrangeController;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alibaba.triver.h_2;
import com.alibaba.triver.appinfo.core.AppInfoStrategy;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.appinfo.core.a_2;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.point.OnAppDestroyPoint;
import com.alibaba.triver.utils.CommonUtils;

import java.util.List;

public class AppInfoCenter {

    public String appId;
    
    public Bundle params;
    
    public Bundle extras;
    
    public AppInfoCenter(String appId, Bundle params, Bundle extras) {
        this.appId = appId;
        this.params = params;
        this.extras = extras;
    }
    
    /**
     * Returns quietly when params are missing or the launch is a mini-app debug one. Exceptions
     * thrown while building or sending the request are only logged.
     */
    public final void asyncUpdate() {
        try {
            if (params == null || AppMonitorBasics.isMiniAppDebug(params)) {
                return;
            }
            String mainRequestStrategy = params.getString("mainRequestStrategy");
            // Only the async-load main request strategy triggers this refresh; a missing or
            // different value returns without making a request.
            if (!AppInfoStrategy.ASYNC_LOAD.getName().equals(mainRequestStrategy)) {
                return;
            }
            // The request covers appId with "*" passed as given, is forced, runs in ASYNC mode
            // with the ONLINE query scene, and carries the launch params as extras.
            UpdateAppParam updateParam = new UpdateAppParam(appId, "*");
            updateParam.setForce(true);
            updateParam.setUpdateMode(UpdateMode.ASYNC);
            updateParam.setQueryScene(AppInfoScene.ONLINE);
            updateParam.setExtras(params);
            // 异步请求
            params.putString("request_scene", "asyncload");
            IAppUpdater appUpdater = AppUpdaterFactory.createUpdater(appId, params);
            if (appUpdater != null) {
                appUpdater.updateApp(updateParam, new UpdateAppCallback() {
                    @Override
                    public void onSuccess(List<AppModel> appModels) {
                        if (appModels == null) {
                            return;
                        }
                        AppModel appModelTmp = null;
                        // Picks the first returned model whose app id equals appId; an empty list,
                        // or one without that id, ends in the error log below.
                        for (AppModel appModel : appModels) {
                            if (TextUtils.equals(appId, appModel.getAppId())) {
                                appModelTmp = appModel;
                                break;
                            }
                        }
                        if (appModelTmp != null) {
                            List<PluginModel> plugins = null;
                            AppInfoModel appInfoModel = appModelTmp.getAppInfoModel();
                            if (appInfoModel != null) {
                                plugins = appInfoModel.getPlugins();
                            }
                            boolean enablePluginPreloadByAsyncUpdate = TROrangeController.enableShopPluginPKGPreloadByAppInfoUpdate();
                            RVLogger.d("TalrenorGarbero:AppInfoCenter", appId + " async update success!");
                            IZCacheProxy zCacheProxy = RVProxy.get(IZCacheProxy.class, true);
                            if (zCacheProxy != null) {
                                // The app package update runs for every matched app whenever the
                                // ZCache proxy exists. Plugin updates also need a shop or native
                                // shop app, the remote switch turned on, and a non-null plugin
                                // list from the app info model.
                                zCacheProxy.updatePackRemoteDiscOnly(appModelTmp);
                            }
                            if (TRiverUrlUtils.isShopByAppModel(appModelTmp) || TRiverUrlUtils.isNativeShopByAppModel(appModelTmp)) {
                                if (enablePluginPreloadByAsyncUpdate && zCacheProxy != null && plugins != null) {
                                    for (PluginModel pluginModel: plugins) {
                                        zCacheProxy.updatePackRemoteDiscOnly(appModelTmp, pluginModel);
                                    }
                                }
                            }
                        } else {
                            RVLogger.e("TalrenorGarbero:AppInfoCenter", appId + " async update error!");
                        }
                    }

                    @Override
                    public void onError(UpdateAppException e) {
                        RVLogger.e("TalrenorGarbero:AppInfoCenter", appId + " async update error!", e);
                    }

                });
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero:AppInfoCenter", appId + " async update error!", e);
        }
    }
    
    /**
     * Runs off the calling thread on the idle executor. Any exception inside the task is logged
     * under the AppDestroyChecker tag and skips the remaining steps.
     */
    public void onDestroyInMainProcess() {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<RVAppRecord> appRecords = RVMain.getAppRecords(appId);
                    // A null list or at most one record triggers the refresh: 1 record leads to
                    // asyncUpdate, while 2 records skip it.
                    if (appRecords == null || appRecords.size() <= 1) {
                        asyncUpdate();
                    }
                    OnAppDestroyPoint onAppDestroyPoint = ExtensionPoint.as(OnAppDestroyPoint.class).create();
                    onAppDestroyPoint.onReceiveInMainProcess(params, extras);

                    // The h_2 flag is set right after a_2.dataSync, so later destroy calls skip
                    // this whole block, including both cache clears, which share one check time.
                    if (!h_2.isDataSynced()) {
                        a_2.dataSync();
                        h_2.setDataSynced(true);
                        long cacheClearCheckTime = CommonUtils.getCacheClearCheckTime();
                        a_2.clearUnusedCache(cacheClearCheckTime);
                        PluginInfoCenter.clearUnusedCache(cacheClearCheckTime);
                    }
                } catch (Exception e) {
                    RVLogger.e("AppDestroyChecker", "onDestroyInMainProcess error", e);
                }
            }
        });
    }
}

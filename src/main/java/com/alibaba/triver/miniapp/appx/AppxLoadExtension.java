/*
 * Prepares the app framework package before a mini-app (engine type MINIAPP) loads; other engine
 * types return without changes. The string extra "appxRouteFramework" picks one of two branches:
 * AppxProxyResourcePackage under id 68687209, or AppxResourcePackage under id 66666692. Each
 * branch makes sure GlobalPackagePool holds an instance of the expected class. A pooled instance
 * is rebuilt only if RVAppInfoManager reports a different version and at most one app record
 * exists. The chosen package's AppModel is then published to ProcessUtils2.currentAppxModel.
 */
package com.alibaba.triver.miniapp.appx;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.ariver.app.api.AppLoadResult;
import com.alibaba.ariver.app.api.point.app.AppLoadInterceptorPoint;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.triver.ProcessUtils2;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.utils.CommonUtils;

import app.resource4.AppxProxyResourcePackage;

import com.alibaba.ariver.resource.content.AppxResourcePackage;

public class AppxLoadExtension implements AppLoadInterceptorPoint {

    @Override
    public void intercept(String appId, Bundle startParams, Bundle engineParams, AppLoadResult appLoadResult) {
        if (EngineType.getEngineType(engineParams) == EngineType.MINIAPP) {
            // The default "NO" sends a null startParams or a missing key to the else branch.
            // Because the match ignores case, "yes" or "Yes" selects the proxy branch.
            String appxRouteFramework = "NO";
            if (startParams != null) {
                appxRouteFramework = startParams.getString("appxRouteFramework", "NO");
            }
            if ("YES".equalsIgnoreCase(appxRouteFramework)) {
                ResourcePackage appxResource = GlobalPackagePool.getInstance().getPackage("68687209");
                // The instanceof test is false both when the pool has nothing under this id and
                // when it holds a package of another class, so either case builds and registers a
                // fresh proxy package.
                if (!(appxResource instanceof AppxProxyResourcePackage)) {
                    appxResource = new AppxProxyResourcePackage(new ResourceContext());
                    // setup(true) runs before add, so this path never puts an instance into the
                    // pool that has not been set up.
                    appxResource.setup(true);
                    GlobalPackagePool.getInstance().add(appxResource);
                } else {
                    RVAppInfoManager talrenorAppInfoProxy = RVProxy.get(RVAppInfoManager.class);
                    // Asks the app info manager for its current model of the same id, to compare
                    // with the version captured in the pooled package.
                    AppModel appModelAfterAppInfoUpdate = talrenorAppInfoProxy.getAppModel(new AppInfoQuery("68687209"));
                    if (appModelAfterAppInfoUpdate != null) {
                        AppModel appModelOnMemory = ((AppxProxyResourcePackage) appxResource).getAppModel();
                        // The package is rebuilt only when the pooled model exists and the
                        // versions differ, e.g. "1.0" pooled versus "1.1" reported.
                        // TextUtils.equals treats two null versions as equal.
                        if (appModelOnMemory != null && !TextUtils.equals(appModelOnMemory.getAppVersion(), appModelAfterAppInfoUpdate.getAppVersion())) {
                            // If the record list is null or holds two or more entries, the
                            // outdated package stays in the pool unchanged.
                            if (RVMain.getAppRecords() != null && RVMain.getAppRecords().size() <= 1) {
                                //app info was updated and at most one app is running: replace the cached appx package
                                appxResource = new AppxProxyResourcePackage(new ResourceContext());
                                appxResource.setup(true);
                                GlobalPackagePool.getInstance().add(appxResource);
                            }
                        }
                    }
                }
                // Debug builds only. The toast is posted to the UI executor because Android toasts
                // are shown from a looper (main) thread, and intercept may run elsewhere.
                if (CommonUtils.isApkDebug()) {
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), "成功挂载Appx2.0框架包", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                try {
                    // At this point appxResource is an AppxProxyResourcePackage in every path,
                    // whether found in the pool or newly built. Any exception is logged so that
                    // app loading continues.
                    AppModel appModel = ((AppxProxyResourcePackage) appxResource).getAppModel();
                    if (appModel != null) {
                        // A static field shared across the process, overwritten on each MINIAPP
                        // load by whichever branch ran. A null model leaves the previous value in
                        // place.
                        ProcessUtils2.currentAppxModel = appModel;
                        RVLogger.d("AppxLoadExtension", "current Appx2 version is " + appModel.getAppVersion());
                    }
                } catch (Exception e) {
                    RVLogger.e("AppxLoadExtension", "getAppx2Version error", e);
                }
            } else {
                // Mirrors the proxy branch for id 66666692, except that new AppxResourcePackage
                // instances are added to the pool without a setup call.
                ResourcePackage appxResource = GlobalPackagePool.getInstance().getPackage("66666692");
                if (!(appxResource instanceof AppxResourcePackage)) {
                    appxResource = new AppxResourcePackage(new ResourceContext());
                    GlobalPackagePool.getInstance().add(appxResource);
                } else {
                    RVAppInfoManager talrenorAppInfoProxy = RVProxy.get(RVAppInfoManager.class);
                    AppModel appModelAfterAppInfoUpdate = talrenorAppInfoProxy.getAppModel(new AppInfoQuery("66666692"));
                    if (appModelAfterAppInfoUpdate != null) {
                        AppModel appModelOnMemory = ((AppxResourcePackage) appxResource).getAppModel();
                        if (appModelOnMemory != null && !TextUtils.equals(appModelOnMemory.getAppVersion(), appModelAfterAppInfoUpdate.getAppVersion())) {
                            if (RVMain.getAppRecords() != null && RVMain.getAppRecords().size() <= 1) {
                                //app info was updated and at most one app is running: replace the cached appx package
                                appxResource = new AppxResourcePackage(new ResourceContext());
                                GlobalPackagePool.getInstance().add(appxResource);
                            }
                        }
                    }
                }
                try {
                    AppModel appModel = ((AppxResourcePackage) appxResource).getAppModel();
                    if (appModel != null) {
                        ProcessUtils2.currentAppxModel = appModel;
                        RVLogger.d("AppxLoadExtension", "current Appx version is " + appModel.getAppVersion());
                    }
                } catch (Exception e) {
                    RVLogger.e("AppxLoadExtension", "getAppxVersion error", e);
                }
            }

        }

    }

    /**
     * No work is needed when the extension is initialized or finalized.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}

/*
 * Builds the two halves of a mini-app runtime, a JSI worker and a WebView-based render, and reuses
 * preloaded instances where their recorded versions still match what is loaded now. initEngine
 * checks that the UC core is loaded, then the JSI library when switched on, then the MNN library
 * for apps flagged for it, and reports any failure as code -9001. workerCreate takes a ready
 * worker from PreloadScheduler by the app's start token, checks its appx and plugin versions, and
 * otherwise builds a new one. renderCreate sends shop pages and other pages down separate paths
 * that consume a preloaded WebView stored on the page. Rejected preloaded objects are released on
 * the main thread ten seconds later, and a failure while creating either half downgrades the app
 * to Weex. The created worker, one render-channel thread shared by every TriverRender, and the
 * downgrade timer live on the instance until onDestroy.
 */
package com.alibaba.triver.miniapp.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.taobao.windvane.extra.core.WVCore;
import android.taobao.windvane.extra.jsi.WVJsi;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.CoreEventCallback;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.ariver.resource.api.snapshot.ISnapshotProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kernel.TriverEngine;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.IExecutorProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.miniapp.downgrade.RuntimeDowngradeTimer;
import com.alibaba.triver.miniapp.downgrade.ShopEngineDowngrader;
import com.alibaba.triver.miniapp.preload.appx.AppxLoadUtils;
import com.alibaba.triver.miniapp.preload.render.RenderPreloadInfo;
import com.alibaba.triver.miniapp.preload.render.RenderPreloadJob;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.alibaba.garbero.trace.remoteLog.RemoteLogUtils;
import com.alibaba.triver.triver_render.render.TriverRender;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.alibaba.triver.triver_worker.v8worker.jsi.JsiWorker;
import com.alibaba.triver.triver_worker.v8worker.jsi.PreCallApiHandler;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.android.mnn.miniapp.RemoteSoLoader;

import app.galrovan.GalroVanUtils;
import app.utils.GarberoAppUtils;
import app.widget.TROrangeController;
import render.preload.RenderPreloadResult;
import shop.ShopPreloadResult;
import appx.AppxPackage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MiniappEngineImpl extends TriverEngine implements Serializable {
    /**
     * GarbeRo engine implementation.
     */
    private static final String TAG = "GarberoEngineImpl";

    /**
     * Worker from the latest workerCreate call; onDestroy destroys it, and the debug panel reads
     * it two seconds after a render is created.
     */
    private Worker mWorker = null;
    /**
     * Set only in the constructor, and only when the node is an App; when true, initEngine also
     * requires the MNN library.
     */
    private boolean isUseMnn = false;

    /**
     * Armed per shop app in renderCreate and destroyed in onDestroy.
     */
    private RuntimeDowngradeTimer downgraderRuntimeTimer = new RuntimeDowngradeTimer();

    /**
     * One looper thread whose Handler is handed to every TriverRender this engine creates, so
     * their channel work is serialized on it.
     */
    private HandlerThread mRenderChannelThread;

    public MiniappEngineImpl(String engineVersion, Node node) {
        super(engineVersion, node);
        IExecutorProxy iExecutorProxy = RVProxy.get(IExecutorProxy.class);
        // The executor proxy supplies the thread only when it exists and the new-executor switch
        // is on; a null from it falls through to a plain HandlerThread below.
        if (iExecutorProxy != null && TROrangeController.enableNewExecutor()) {
            mRenderChannelThread = iExecutorProxy.getHandlerThread("GarberoRenderChannelThread");
        }
        if (mRenderChannelThread == null) {
            mRenderChannelThread = new HandlerThread("GarberoRenderChannelThread");
        }
        // Started here so that renderCreate can take its looper; onDestroy ends it with
        // quitSafely.
        mRenderChannelThread.start();
        if (node instanceof App) {
            isUseMnn = GarberoAppUtils.isUseMnn((App) node);
        }
    }

    /**
     * Records a render preload hit: the first monitor always gets renderPreloadHit,
     * templateSnapshotHit is added only when renderPreloadHit is true (the common path passes
     * false, the shop path passes whether the WebView is a template render), and a second monitor
     * gets secondRenderPreloadHit.
     */
    private void addRenderPreloadHitMonitor(Page page, boolean renderPreloadHit) {
        RVLogger.e("Render", "Webview preLoad hit");
        RVLogger.printPerformanceLog("Render", "Render preload 命中");
        if (page != null) {
            try {
                GarberoAppUtils.toastInDebug("命中 Render预启", page);
                LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(page);
                if (galroVanData != null) {
                    galroVanData.addPoint("renderPreloadHit");
                }
                if (renderPreloadHit && galroVanData != null) {
                    galroVanData.addPoint("templateSnapshotHit");
                }
                galroVanData = GalroVanUtils.getBriveRixData(page);
                if (galroVanData != null) {
                    galroVanData.addPoint("secondRenderPreloadHit");
                }
            } catch (Exception e) {
                RVLogger.e(TAG, "snapshot hit monitor error!");
            }
        }
    }

    private void addRenderPreloadMissPointByAppXMiss(Page page) {
        RVLogger.e("Render",
            "Preload Render APPX version do not match the appx version in memory.");
        LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(page);
        if (galroVanData != null) {
            galroVanData.addPoint("renderPreloadAppxMiss");
        }
    }

    /**
     * Unlike the other miss helpers, this one only logs and adds no monitor point.
     */
    private void addRenderPreloadMissPointByPluginVersionMissMatch(Page page) {
        RVLogger.e("Render", "plugin version not match , will not use preload webView");
    }

    private void addRenderPreloadMissPointBySnapshotEnable(Page page) {
        LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(page);
        if (galroVanData != null) {
            galroVanData.addPoint("renderPreloadSnapshotMiss");
        }
        RVLogger.e("Render", "snapshot enable , will not use preload webView");
    }

    private void addRenderPreloadMissPointByTemplateVersionMiss(Page page) {
        LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(page);
        if (galroVanData != null) {
            galroVanData.addPoint("renderPreloadTemplateVersionMiss");
        }
        RVLogger.e("Render", "template version miss , will not use preload webView");
    }

    /**
     * A preloaded render is usable only if it was built against the appx package now in memory;
     * fast-mode apps skip the check entirely.
     */
    private boolean checkPreloadRenderAppxVersionIsMatch(RenderPreloadInfo renderPreloadResult, Page page) {
        if (page != null && GarberoAppUtils.isFastMode(page.getApp())) {
            return true;
        }
        // No appx package in memory, or no preload info, counts as a mismatch, so the preload is
        // discarded.
        AppxPackage sMemoryAppxPackage = AppxLoadUtils.getAppxPackageFromRAM();
        if (sMemoryAppxPackage == null) {
            return false;
        }
        if (renderPreloadResult == null) {
            return false;
        }
        // The preload stores the hashCode of the package it loaded; for example a stored 12345
        // against an in-memory package whose hashCode is now 67890 means the package was swapped
        // and the WebView is rejected.
        if (renderPreloadResult.getAppxDepolyVersion() != sMemoryAppxPackage.hashCode()) {
            return false;
        }
        return true;
    }

    /**
     * Walks the app's plugins and rejects the preloaded WebView on the first plugin that it did
     * preload at a different developer version; plugins it never preloaded are logged and skipped,
     * and a null plugin list passes.
     */
    private boolean checkRenderPluginVersion(RenderPreloadInfo renderPreloadInfo, App app) {
        WMLTRWebView render = renderPreloadInfo.getWebView();
        List<PluginModel> pluginModels = GarberoAppUtils.getPluginsByNode(app);
        if (pluginModels == null) {
            return true;
        }
        for (PluginModel pluginModel : pluginModels) {
            if (pluginModel == null) {
                continue;
            }
            if (!render.isThisPluginPreloaded(pluginModel.getAppId())) {
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopRender",
                    "plugin = " + pluginModel.getAppId() + " not preload ，skip");
                continue;
            }
            String pluginModelVersion = pluginModel.getDeveloperVersion();
            String preloadPluginVersion = render.getLoadedPluginVersion(pluginModel.getAppId());
            // TextUtils.equals treats two nulls as equal, so a plugin with no version on either
            // side passes; "1.0.1" preloaded against "1.0.2" in the model returns false.
            if (!TextUtils.equals(pluginModelVersion, preloadPluginVersion)) {
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopRender",
                    "plugin = " + pluginModel.getAppId() + " preload plugin version = " + preloadPluginVersion + " , " +
                        "pluginModel version is = " + pluginModelVersion + ", not match");
                return false;
            }
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopRender",
                "plugin = " + pluginModel.getAppId() + " version check is ok , version = " + pluginModelVersion);
        }
        return true;

    }

    /**
     * Template renders are reusable only when the app's template version equals the one the
     * WebView was preloaded with; fast mode always passes.
     */
    private boolean checkTemplateConfigIsMatch(RenderPreloadInfo preloadInfo, App app) {
        if (GarberoAppUtils.isFastMode(app)) {
            return true;
        }
        // A null app or preload info, a missing AppModel, a missing template config or a null
        // template version all end at the final false.
        if (app != null && preloadInfo != null) {
            AppModel appModel = app.getData(AppModel.class);
            if (appModel == null) {
                return false;
            }
            AppInfoModel appInfoModel = appModel.getAppInfoModel();

            TemplateConfigModel templateConfig = appInfoModel.getTemplateConfig();
            if (templateConfig == null) {
                return false;
            }
            String version = templateConfig.getTemplateVersion();
            String preloadTemplateconfigVersion = preloadInfo.getTemplateVerion();
            // equals returns false when the preloaded version is null, so a template render
            // preloaded without a version never matches.
            if (version != null) {
                return version.equals(preloadTemplateconfigVersion);
            }
        }
        return false;
    }

    /**
     * Worker-side counterpart of the render plugin check, reading plugins from AppInfoModel and
     * the worker's own record of what it preloaded.
     */
    private boolean checkWorkerPreloadPluginVersionIsMatch(App app, JsiWorker worker) {
        if (GarberoAppUtils.isFastMode(app)) {
            return true;
        }
        if (app == null) {
            return false;
        }
        AppModel appModel = app.getData(AppModel.class);
        if (appModel == null) {
            return false;
        }
        AppInfoModel appInfoModel = appModel.getAppInfoModel();
        if (appInfoModel == null) {
            return false;
        }
        List<PluginModel> pluginModels = appInfoModel.getPlugins();
        // No plugin list means nothing to compare, so the worker is accepted; a null app, AppModel
        // or AppInfoModel rejects it instead.
        if (pluginModels == null) {
            return true;
        }
        for (PluginModel pluginModel : pluginModels) {
            String pluginId = pluginModel.getAppId();
            // Only plugins the worker actually preloaded are compared; others will load later, so
            // they cannot conflict.
            if (!worker.isThisPluginPreloaded(pluginId)) {
                continue;
            }
            String pluginModelVersion = pluginModel.getDeveloperVersion();
            String preloadPluginVersion = worker.getPreloadPluginVersion(pluginId);
            if (!TextUtils.equals(pluginModelVersion, preloadPluginVersion)) {
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopWorker",
                    "plugin = " + pluginId + " preload plugin version = " + preloadPluginVersion + " , " +
                        "pluginModel version is = " + pluginModelVersion + ", not match");
                return false;
            }
        }
        return true;
    }


    /**
     * Takes a preloaded worker when one is ready for this app's start token and passes every
     * version check, else builds a fresh JsiWorker; any preloaded worker not used is scheduled for
     * destruction.
     */
    private JsiWorker createJSIWorker(App app, String ua, String workerId) {
        long startToken;
        // A null app looks up start token -1.
        if (app != null) {
            startToken = app.getStartToken();
        } else {
            startToken = -1;
        }
        JsiWorker preloadWorker = null;
        // Appx2 apps never look for a preloaded worker, so preloadWorker stays null and a new
        // worker is always built.
        if (!GarberoAppUtils.isAppx2(app)) {
            if (!TRiverUrlUtils.isShop(app)) {
                // getAndRemoveReadyResult takes the result out of the scheduler, so this engine
                // becomes responsible for destroying it if it is not used.
                preloadWorker = PreloadScheduler.getInstance().getAndRemoveReadyResult(startToken, JsiWorker.class);
            } else {
                // Shop apps keep the worker inside a ShopPreloadResult, and only those are checked
                // against plugin versions.
                ShopPreloadResult result = PreloadScheduler.getInstance().getAndRemoveReadyResult(startToken, ShopPreloadResult.class);
                if (result != null) {
                    preloadWorker = result.getWorker();
                    if (!checkWorkerPreloadPluginVersionIsMatch(app, preloadWorker)) {
                        destoryCanNotUseWorker(preloadWorker);
                        preloadWorker = null;
                    }
                }
            }
        }
        // Applies to every path: a null worker also fails this check, and the destroy call below
        // ignores null, so it is harmless in that case.
        if (!isWorkerAppxVersionMatch(preloadWorker)) {
            if (preloadWorker != null) {
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker",
                    "worker appX version not match");
            }
            destoryCanNotUseWorker(preloadWorker);
            preloadWorker = null;
        }
        // Plugins are passed to a new worker only when the list is non-empty; an empty list
        // becomes null.
        List<PluginModel> pluginModels = null;
        AppModel appModel = app.getData(AppModel.class);
        if (appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null
            && appModel.getAppInfoModel().getPlugins().size() > 0) {
            pluginModels = appModel.getAppInfoModel().getPlugins();
        }
        JsiWorker worker;
        // Only a worker still flagged as preloaded is adopted; one that is present but no longer
        // flagged falls through to a new worker and is destroyed below.
        if (preloadWorker != null && preloadWorker.isPreload()) {
            JSONObject params = new JSONObject();
            params.put("workerPreloadCtx", preloadWorker.getSessionId());
            RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(app).create();
            remoteLogPoint.eventLog("Garbero/Runtime/Worker", "WORKER_PRELOAD_HIT", AppManagerUtils.getSessionId(app), app, params);

            // Rebinds the preloaded worker to this app and its worker id, replacing the
            // placeholder context it was built with.
            preloadWorker.setApp(app);
            preloadWorker.updateWorkerId(app);
            final JsiWorker readyWorker = preloadWorker;

            // setRenderReady is posted to the worker's own handler instead of being called
            // directly, so it runs on that handler's thread after the rebinding above.
            preloadWorker.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    readyWorker.setRenderReady();
                }
            });
            LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(app);
            if (galroVanData != null) {
                // Guarded so a callRenderReady point already set is not recorded twice.
                if (!galroVanData.containsKey("callRenderReady")) {
                    galroVanData.addPoint("callRenderReady");
                }
            }
            worker = preloadWorker;
        } else {
            // A fresh worker gets the caller's workerId and is marked bridge-ready and
            // render-ready at once, since no preloaded state needs rebinding.
            worker = new JsiWorker(app, ua, pluginModels, null, null);
            worker.setWorkerId(workerId);
            worker.AlipayJSBridgeReady();
            worker.setRenderReady();
            LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(app);
            if (galroVanData != null) {
                if (!galroVanData.containsKey("callRenderReady")) {
                    galroVanData.addPoint("callRenderReady");
                }
            }
        }
        // A preloaded worker that passed the version checks but is no longer flagged preloaded is
        // released here.
        if (preloadWorker != null && !preloadWorker.isPreload()) {
            destoryCanNotUseWorker(preloadWorker);
        }
        // True only on the adopt branch; when both are null, worker is a new object and this is
        // false.
        if (preloadWorker == worker) {
            boolean isShop = TRiverUrlUtils.isShop(app);
            GarberoAppUtils.toastInDebug("JSI Worker 预启动命中", app);
            RVLogger.printPerformanceLog("Worker", "Worker preload 命中");
            LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(app);
            if (galroVanData != null) {
                galroVanData.addPoint("workerPreloadHit");
            }
        }
        return worker;
    }


    /**
     * Non-shop path: only a RenderPreloadResult stored on the page is considered, and its appx
     * version is the only check.
     */
    private WMLTRWebView createRenderForCommon(Page page, boolean isSnapshotEnable) {
        WMLTRWebView render = null;
        // RemoteX and Appx2 pages return null before touching page data, so no preload is consumed
        // or released.
        if (TRiverUrlUtils.isRemoteX(page)) {
            return render;
        }
        if (GarberoAppUtils.isAppx2(page)) {
            return null;
        }
        // With a snapshot file present, the first tab or first page does not use a preloaded
        // WebView; this exit also leaves the preload data on the page.
        if (isSnapshotEnable && (GarberoAppUtils.isFirstTab(page) || GarberoAppUtils.isFirstPage(page))) {
            //first and launch mode, will not use preload webview.
            addRenderPreloadMissPointBySnapshotEnable(page);
            return render;
        }
        // The preload switch is decided per vhost of the app.
        if (CommonUtils.isRrenderPreloadVHost(CommonUtils.getVhost(page.getApp()))) {
            RenderPreloadInfo renderPreloadInfo = page.getData(RenderPreloadResult.class);
            // Cleared at once so the preloaded WebView is handed out at most once, even if it is
            // then rejected.
            page.setData(RenderPreloadResult.class, null);

            if (renderPreloadInfo != null) {

                if (checkPreloadRenderAppxVersionIsMatch(renderPreloadInfo, page)) {
                    render = renderPreloadInfo.getWebView();
                    JSONObject params = new JSONObject();
                    params.put("renderPreloadCtx", renderPreloadInfo.getSessionId());
                    RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(page.getApp()).create();
                    remoteLogPoint.eventLog("Garbero/Runtime/Render", "RENDER_PRELOAD_HIT", AppManagerUtils.getSessionId(page), page, params);

                } else {
                    addRenderPreloadMissPointByAppXMiss(page);
                }
            }
            if (render != null) {
                addRenderPreloadHitMonitor(page, false);

            } else {
                // destroyRenderPreloadResource ignores null, so a missing preload only logs the
                // miss.
                destroyRenderPreloadResource(renderPreloadInfo);
                RVLogger.e("Render", "Webview preLoad miss");
            }
        } else {
            RVLogger.e("Render", "preload switch disable");
        }
        return render;
    }


    /**
     * Shop path: accepts a RenderPreloadInfo or a RenderPreloadResult from the page, then applies
     * a different number of checks depending on its kind.
     */
    private WMLTRWebView createRenderForShop2(Page page, boolean isSnapshotEnable) {
        // Any snapshot file rules out preload on shop pages, on every page and not just the first,
        // and returns before consuming page data.
        if (isSnapshotEnable) {
            addRenderPreloadMissPointBySnapshotEnable(page);
            return null;
        }
        if (!CommonUtils.isRrenderPreloadVHost(CommonUtils.getVhost(page.getApp()))) {
            RVLogger.e("Render", "preload switch disable");
            return null;
        }
        // The RenderPreloadInfo key is tried first; the RenderPreloadResult key is read only when
        // the first is empty, and each key that is read is cleared.
        RenderPreloadInfo renderPreloadInfo = page.getData(RenderPreloadInfo.class);
        page.setData(RenderPreloadInfo.class, null);
        if (renderPreloadInfo == null) {
            renderPreloadInfo = page.getData(RenderPreloadResult.class);
            page.setData(RenderPreloadResult.class, null);
        }
        if (renderPreloadInfo == null) {
            return null;
        }
        // The appx version check applies to both kinds; a mismatch releases the WebView and
        // records renderPreloadAppxMiss.
        if (!checkPreloadRenderAppxVersionIsMatch(renderPreloadInfo, page)) {
            destroyRenderPreloadResource(renderPreloadInfo);
            addRenderPreloadMissPointByAppXMiss(page);
            return null;
        }
        // A RenderPreloadResult is accepted on the appx check alone, with no template or plugin
        // check.
        if (renderPreloadInfo instanceof RenderPreloadResult) {
            JSONObject params = new JSONObject();
            params.put("renderPreloadCtx", renderPreloadInfo.getSessionId());
            RemoteLogUtils.eventLog("Garbero/Runtime/Render", "RENDER_PRELOAD_HIT", AppManagerUtils.getSessionId(page), page, params);
            addRenderPreloadHitMonitor(page, renderPreloadInfo.getWebView().isTemplateRender());

            return renderPreloadInfo.getWebView();
        }
        // A non-template render is accepted without the template and plugin checks below.
        if (!renderPreloadInfo.getWebView().isTemplateRender()) {
            addRenderPreloadHitMonitor(page, renderPreloadInfo.getWebView().isTemplateRender());
            return renderPreloadInfo.getWebView();
        }

        // Template renders must match the app's template version and then every preloaded plugin's
        // version; either failure releases the WebView.
        if (!checkTemplateConfigIsMatch(renderPreloadInfo, page.getApp())) {
            destroyRenderPreloadResource(renderPreloadInfo);
            addRenderPreloadMissPointByTemplateVersionMiss(page);
            return null;
        }

        if (!checkRenderPluginVersion(renderPreloadInfo, page.getApp())) {
            destroyRenderPreloadResource(renderPreloadInfo);
            addRenderPreloadMissPointByPluginVersionMissMatch(page);
            return null;
        }

        JSONObject params = new JSONObject();
        params.put("renderPreloadCtx", renderPreloadInfo.getSessionId());
        RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(page.getApp()).create();
        remoteLogPoint.eventLog("Garbero/Runtime/Render", "RENDER_PRELOAD_HIT", AppManagerUtils.getSessionId(page), page, params);

        addRenderPreloadHitMonitor(page, renderPreloadInfo.getWebView().isTemplateRender());

        return renderPreloadInfo.getWebView();
    }

    /**
     * Releases a rejected preload 10 * 1000 = 10,000 ms later on the main looper instead of at
     * once; null input is ignored.
     */
    private void destroyRenderPreloadResource(final RenderPreloadInfo renderPreloadInfo) {
        if (renderPreloadInfo != null) {
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RVLogger.e("Render", "release missed webview");
                        renderPreloadInfo.releaseResource();
                    }
                }, 10 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the calling thread while the MNN library loads, so it must not run on the main
     * thread.
     */
    @WorkerThread
    private static boolean waitForMNN() {
        if (RemoteSoLoader.sMiniMNNAvailable) {
            return true;
        }
        // The latch opens only from onSuccess; with no success callback, the wait ends after
        // waitUCInitTime milliseconds.
        final CountDownLatch latch = new CountDownLatch(1);
        RemoteSoLoader.LoadSo(new RemoteSoLoader.MiniMNNLoadCallback() {
            @Override
            public void onSuccess() {
                latch.countDown();
            }
        });
        try {
            latch.await(TROrangeController.waitUCInitTime(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        // The result is the library flag read after the wait, not whether the latch opened, so a
        // load that finishes just after the timeout still counts.
        return RemoteSoLoader.sMiniMNNAvailable;
    }


    /**
     * Same blocking wait as for MNN, but for the UC core, and with the same waitUCInitTime limit
     * in milliseconds.
     */
    @WorkerThread
    private static boolean waitForU4Core() {
        if (WVCore.getInstance().isUCSupport()) {
            return true;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        WVCore.getInstance().initUCCore(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), new CoreEventCallback() {
            @Override
            public void onUCCorePrepared() {
                super.onUCCorePrepared();
                RVLogger.e(TAG, "onUCCorePrepared");
                latch.countDown();
            }
        });
        // Checked again after starting init, so a core that became ready before the callback was
        // registered releases the latch without waiting.
        if (WVCore.getInstance().isUCSupport()) {
            latch.countDown();
        }
        try {
            latch.await(TROrangeController.waitUCInitTime(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        // As with MNN, the outcome is the support flag after waiting, not whether the callback
        // fired.
        return WVCore.getInstance().isUCSupport();
    }


    /**
     * Checks run in order and stop at the first failure; every failure, including a thrown
     * exception, is reported as "-9001" with the same message, and success is called only after
     * all checks pass.
     */
    @Override
    public void initEngine(InitParams initParams, InitCallback initCallback) {
        try {
            if (!WVCore.getInstance().isUCSupport() && !waitForU4Core()) {
                RVLogger.e("Garbero uccore load fail");
                initCallback.fail("-9001", "uc core init fail");
                return;
            }
            // The JSI library is required only when this switch is on.
            if (TROrangeController.enableLoadJSI()) {
                if (!WVJsi.loadJsi(RVProxy.get(RVEnvironmentService.class).getApplicationContext())) {
                    RVLogger.e("Garbero JSI.so load fail");
                    initCallback.fail("-9001", "uc core init fail");
                    return;
                }
            }
            // The flag is read once directly, and waitForMNN is called only if it is still false.
            if (isUseMnn) {
                boolean mnnAvailable = RemoteSoLoader.sMiniMNNAvailable;
                if (!mnnAvailable) {
                    mnnAvailable = waitForMNN();
                }
                if (!mnnAvailable) {
                    RVLogger.e("Garbero mnn.so load fail");
                    initCallback.fail("-9001", "uc core init fail");
                    return;
                }
            }
            initCallback.success();
        } catch (Exception e) {
            initCallback.fail("-9001", "uc core init fail");
        }
    }

    /**
     * The worker is destroyed before super.onDestroy; the render thread is then stopped with
     * quitSafely, which lets already due messages run first.
     */
    @Override
    public void onDestroy() {
        if (mWorker != null) {
            mWorker.destroy();
        }
        super.onDestroy();
        try {
            mRenderChannelThread.quitSafely();
            if (downgraderRuntimeTimer != null) {
                downgraderRuntimeTimer.destroy();
            }
        } catch (Throwable e) {
            RVLogger.e("mRenderChannelThread quit error", e);
        }
    }

    /**
     * Marks a worker as registered for render preload and publishes the user agent to
     * PreloadScheduler's static UA field before creating the worker.
     */
    @Override
    public Worker workerCreate(Context context, Node node, String workerId, String ua) {
        RenderPreloadJob.setHasRegisterWorker(true);
        PreloadScheduler.UA = ua;
        // The App is found by bubbling up from the node.
        App app = (App) node.bubbleFindNode(App.class);
        try {
            mWorker = createJSIWorker(app, ua, workerId);
        } catch (Exception e) {
            ShopEngineDowngrader.downgradeToWeex(app, null);
        }
        return mWorker;
    }

    /**
     * Destroys an unused worker 10,000 ms later on the main looper; null is ignored and destroy
     * errors are only printed.
     */
    private void destoryCanNotUseWorker(final JsiWorker worker) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (worker != null) {
                        worker.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10 * 1000);
    }

    /**
     * Creates one TriverRender per page, passing a preloaded WebView or null, plus a Handler on
     * the shared render-channel thread.
     */
    @Override
    public Render renderCreate(Activity mainActivity, Node topActivityNode, CreateParams render) {
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "Start create render");
        if (TROrangeController.enableWVJSBridgeEnable()) {
            WVJsBridge.getInstance().setEnabled(true);
        }

        // Debug builds only; the panel is scheduled two seconds ahead and does not block creation.
        showPrefetchDebugPanel(mainActivity, topActivityNode);
        Page page = (Page) topActivityNode;
        App app = null;
        if (page != null) {
            app = page.getApp();
        }
        WMLTRWebView webView;
        try {
            if (page != null) {
                // Non-shop pages mark the current activity as a mini-app page and the next
                // activity as coming from one.
                if (!TRiverUrlUtils.isShop(page.getApp())) {
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("isMiniApp", "true");
                    RVProxy.get(IGarberoMonitorProxy.class).updatePageProperties(page.getPageContext().getActivity(), properties);
                }
                if (!TRiverUrlUtils.isShop(page.getApp())) {
                    HashMap<String, String> property = new HashMap<>();
                    property.put("fromMiniApp", "true");
                    RVProxy.get(IGarberoMonitorProxy.class).updateNextPageProperties(page.getPageContext().getActivity(), property);
                }
            }
            if (page != null && downgraderRuntimeTimer != null) {
                downgraderRuntimeTimer.setShopRuntimeDowngradeTimer(page.getApp());
            }

            // A snapshot file existing for the app changes the preload rules on both render paths.
            boolean isSnapshotEnable = false;
            ISnapshotProxy snapshotProxy = RVProxy.get(ISnapshotProxy.class);
            if (snapshotProxy != null && snapshotProxy.isSnapshotFileExist(page.getApp())) {
                isSnapshotEnable = true;
            }

            // Shop apps use the stricter shop path; all other apps use the common path.
            if (TRiverUrlUtils.isShop(page.getApp())) {
                webView = createRenderForShop2(page, isSnapshotEnable);
            } else {
                webView = createRenderForCommon(page, isSnapshotEnable);
            }

            return new TriverRender(this, (Activity) mainActivity, (Page) topActivityNode, render, webView, new Handler(mRenderChannelThread.getLooper()));
        } catch (Throwable t) {
            ShopEngineDowngrader.downgradeToWeex(app, null);
        }
        return null;
    }

    /**
     * No setup steps are performed and the callback is never invoked.
     */
    @Override
    public void setup(Bundle globalBundle, Bundle readyBundle, EngineSetupCallback callback) {

    }


    /**
     * A worker is reusable only if the hashCode it recorded equals that of the appx package now in
     * memory; a null worker or no package in memory rejects it.
     */
    private boolean isWorkerAppxVersionMatch(JsiWorker worker) {
        if (worker == null) {
            return false;
        }
        AppxPackage sMemoryAppxPackage = AppxLoadUtils.getAppxPackageFromRAM();
        if (sMemoryAppxPackage == null) {
            return false;
        }
        if (sMemoryAppxPackage.hashCode() != worker.getAppxVersionHashCode()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true unconditionally, so callers that consult it are always told a worker is
     * required.
     */
    @Override
    public boolean needWorker() {
        return true;
    }


    /**
     * After 2000 ms on the main looper, for shop pages only, shows the APIs the current worker
     * pre-called; mWorker is read when the task runs, and any exception is swallowed.
     */
    private void showPrefetchDebugPanel(final Activity activity, final Node node) {
        if (!CommonUtils.isApkDebug()) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Page page = (Page) node;
                    if (page != null) {
                        if (TRiverUrlUtils.isShop(page.getApp())) {
                            JsiWorker jsiWorker = null;
                            // Only a JsiWorker can report pre-called APIs; any other type yields
                            // null, and nothing is shown.
                            if (mWorker instanceof JsiWorker) {
                                jsiWorker = (JsiWorker) mWorker;
                            }
                            showShopWorkerPreCallApi(jsiWorker);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, 2000);
    }

    /**
     * Needs both a top render, for its activity, and a worker whose API handler is a
     * PreCallApiHandler; otherwise it returns silently.
     */
    private void showShopWorkerPreCallApi(JsiWorker worker) {
        if (getTopRender() == null) {
            return;
        }

        if (worker == null) {
            return;
        }
        Activity activity = getTopRender().getActivity();
        if (worker.getJsApiHandler() instanceof PreCallApiHandler) {
            PreCallApiHandler preCallApiHandler = (PreCallApiHandler) worker.getJsApiHandler();
            Set<String> preCallApiSet = preCallApiHandler.getPreCallApiSet();
            StringBuilder sb = new StringBuilder();
            // Lists one API per line, for example "a\nb\n" for two APIs.
            for (String api : preCallApiSet) {
                sb.append(api);
                sb.append("\n");
            }
            // An empty set produces an empty builder, so no alert is shown.
            if (sb.length() == 0) {
                return;
            }
            GarberoAppUtils.alertInDebug(activity, sb.toString(), "店铺Worker预加载信息");
        }
    }

    /**
     * Always null, as this engine reports no instance id.
     */
    @Override
    public String getInstanceId() {
        return null;
    }

    /**
     * Always false here, whatever the engine's state.
     */
    @Override
    public boolean isReady() {
        return false;
    }

}

/*
 * Builds a web view ahead of time so a later mini-app page can render without waiting for it.
 * preLoad checks UC support, the process name and a start-time gate, then reads a config flag and
 * calls getRenderPreloadResource. That method takes the appx package from memory, checks its
 * version, reuses a ready result held by PreloadScheduler if one exists, and verifies the package.
 * It then creates the web view on the UI thread and waits up to six seconds on a latch. The latch
 * is released by onPageFinished or by the UI task's error paths. The volatile failed flag, set by
 * onFailed, is shared by the waiting thread, the UI task and the request interceptor, while the
 * static lastAppStartTime and hasRegisterWorker drive canDoRenderPreloadJob.
 */
package com.alibaba.triver.miniapp.preload.render;

import android.taobao.windvane.extra.core.WVCore;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;

import com.alibaba.ariver.app.NodeInstance;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.content.AppxResourcePackage;
import com.alibaba.triver.ProcessUtils2;
import com.alibaba.triver.kit.api.cache.ResourcePackages;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.preload.annotation.PreloadThreadType;
import com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob;
import com.alibaba.triver.kit.api.preload.core.PreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.miniapp.preload.appx.AppxLoadUtils;
import com.alibaba.garbero.trace.remoteLog.RemoteLogUtils;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.widget.TROrangeController;
import app.utils.GarberoAppUtils;
import app.utils.VersionComparator;
import com.alibaba.triver.preload.callback.PreloadPointCallback;
import render.preload.BasicRenderPreloadJob;
import render.preload.RenderPreloadResult;
import appx.AppxPackage;
import app.galrovan.LaunchPointer;

/**
 * Subclasses must supply getJobName and getAppxJsResource, and may override getIndexJsResponse,
 * getRenderType, verifyAppXResource and onVerifyFailed to change how resources are served and
 * reported.
 */
public abstract class RenderPreloadJob implements PreloadJob<RenderWebViewResult>, PreloadPointCallback {
    /**
     * Read by canDoRenderPreloadJob only inside the three-second window; volatile so a value set
     * through setHasRegisterWorker is seen by the idle, UI and web view client threads that call
     * the gate.
     */
    public static volatile boolean hasRegisterWorker = true;
    protected static int preLoadSession = 1;
    /**
     * Passed to every onFailed call and set on the returned result.
     */
    public String sessionId;
    /**
     * getCostTime subtracts this from endTime; if it is never set, the cost equals the current
     * epoch time in milliseconds.
     */
    public long startTime = 0;
    /**
     * Zero means not yet stamped; getCostTime fills it on first use.
     */
    public long endTime = 0;
    /**
     * Set only through onFailed/setFailed; volatile because it is written on UI and web view
     * client threads and read by the thread blocked on the latch.
     */
    public volatile boolean failed = false;
    /**
     * When true, requests the client does not serve itself get null instead of the base
     * WVUCWebViewClient answer; preLoad overwrites it from TROrangeController before the web view
     * is built.
     */
    public boolean doNotUseSuperRequest = true;

    /**
     * Returns false only when a start time is recorded, less than 3000 ms have passed, and
     * hasRegisterWorker is false. Example: lastAppStartTime 10000, now 12000 gives 2000 < 3000, so
     * the answer is hasRegisterWorker; at now 13500 it is true. It is rechecked on the UI thread
     * and on every intercepted request because the window can close or open between calls.
     */
    public static boolean canDoRenderPreloadJob() {
        long now = System.currentTimeMillis();
        //应用启动3秒内不做Render预加载
        if (lastAppStartTime == 0) {
            return true;
        } else if (now - lastAppStartTime < 3000) {
            return hasRegisterWorker ? true : false;
        }
        return true;
    }

    /**
     * Concatenates two arrays; when one is null the other is returned as the same instance, not
     * copied, and two nulls give an empty array. Example: {1,2} and {3} give {1,2,3}.
     */
    public static byte[] mergeByteArray(byte[] firstArray, byte[] secondArray) {

        if (firstArray == null && secondArray != null) {
            return secondArray;
        }
        if (secondArray == null && firstArray != null) {
            return firstArray;
        }
        if (firstArray == null && secondArray == null) {
            return new byte[]{};
        }

        byte[] bytes = new byte[firstArray.length + secondArray.length];
        System.arraycopy(firstArray, 0, bytes, 0,
                firstArray.length);
        System.arraycopy(secondArray, 0, bytes,
                firstArray.length, secondArray.length);
        return bytes;
    }

    public abstract InputStream getAppxJsResource(String url, AppxResourcePackage appxResourcePackage);

    @Override
    public abstract String getJobName();

    @Override
    public Class<RenderWebViewResult> getResultClazz() {
        return RenderWebViewResult.class;
    }

    /**
     * Label passed to the perf monitor and the stage logs in onSuccess and onFailed.
     */
    public String getRenderType() {
        return "WVRender";
    }

    /**
     * A false result makes getRenderPreloadResource report code 9 and then call onVerifyFailed.
     */
    public boolean verifyAppXResource(ResourcePackage appXPkg) {
        return GarberoAppUtils.verifyAppXResource(appXPkg, "RenderResourceVerify");
    }

    /**
     * Hook run after a failed verification; empty by default.
     */
    public void onVerifyFailed() {
    }

    /**
     * Returns the bundled index.html text as a stream, or null if the asset is missing or the
     * lookup throws; getBytes() uses the platform default charset.
     */
    public final InputStream getDefaultIndexHtmlStream() {
        String defaultHtmlString = null;
        InputStream defaultIndexHtml = null;
        try {
            defaultHtmlString = ResourcePackages.getAppxAssertResource("https://appx/index.html");
            if (defaultHtmlString != null) {
                defaultIndexHtml = new ByteArrayInputStream(defaultHtmlString.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultIndexHtml;
    }

    /**
     * A null process name counts as not wml5; preLoad stops without reporting failure when this is
     * true.
     */
    public boolean isWml5Process() {
        String processName = ProcessUtils.getProcessName();
        if (processName != null && processName.endsWith("wml5")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks the exact request URL up in the package first, so a query string becomes part of the
     * key, then falls back to the bundled af-appx.min.css asset. It returns null if both fail.
     */
    public InputStream getAppxCssResource(String url, AppxResourcePackage appxResourcePackage) {
        InputStream inputStream = null;
        ResourceQuery resourceQuery;
        Resource resource = null;
        if (appxResourcePackage != null) {
            resourceQuery = new ResourceQuery(url);
            resource = appxResourcePackage.get(resourceQuery);
        }
        if (resource != null) {
            inputStream = resource.getStream();
            return inputStream;
        } else {
            String cssString = null;
            try {
                cssString = ResourcePackages.getAppxAssertResource("https://appx/af-appx.min.css");
                if (cssString != null) {
                    inputStream = new ByteArrayInputStream(cssString.getBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return inputStream;
        }
    }

    /**
     * Stamps endTime on the first call, so later calls report the same duration. Example: start
     * 1000 and first call at 1800 give 800, and a call at 2500 still gives 800.
     */
    public long getCostTime() {
        if (0 == getEndTime()) {
            setEndTime(System.currentTimeMillis());
        }
        return getEndTime() - getStartTime();
    }

    /**
     * A null package or one without index.html both fall back to the bundled default, which may
     * itself be null.
     */
    public InputStream getIndexHtmlInputStream(AppxPackage appxPackage) {
        InputStream inputStream;
        if (appxPackage == null) {
            inputStream = getDefaultIndexHtmlStream();
        } else {
            Resource resource = appxPackage.get(new ResourceQuery("https://appx/index.html"));
            if (resource != null) {
                inputStream = resource.getStream();
            } else {
                inputStream = getDefaultIndexHtmlStream();
            }
        }
        return inputStream;
    }

    /**
     * Returns a reused or newly built web view result, or null after reporting a failure code
     * through onFailed. Blocks the calling thread on the latch, so it must not run on the UI
     * thread, which has to execute the creation task.
     */
    public RenderWebViewResult getRenderPreloadResource() {
        // A package missing from memory is reported as code 3.
        final AppxPackage appxPackage = AppxLoadUtils.getAppxPackageFromRAM();
        if (appxPackage == null) {
            RVLogger.w("WVRenderPreLoadJob", "Appx package not found in global!");
            onFailed(getCostTime(), 3, sessionId);
            return null;
        }

        // The developer version is read from the info model, so both app model and info model are
        // required; otherwise the else branch reports code 4.
        if (appxPackage != null && appxPackage.getAppModel() != null && appxPackage.getAppModel().getAppInfoModel() != null) {
            String appxVersionString = appxPackage.getAppModel().getAppInfoModel().getDeveloperVersion();
            RVLogger.d("WVRenderPreLoadJob", "Appx package already in global!");

            try {
                if (!VersionComparator.aBiggerThanB(appxVersionString, "1.23.4.0")) {
                    RVLogger.w("WVRenderPreLoadJob", "appx 不高于 1.23.4.0");
                    onFailed(getCostTime(), 5, sessionId);
                    return null;
                }
            } catch (Throwable t) {
                RVLogger.e("Render预启失败：" + t.getMessage());
            }

            //直接检查缓存
            try {
                // A ready result is removed from the scheduler as it is taken, so only one caller
                // gets it. BasicRenderPreloadJob looks for RenderPreloadResult, others for
                // RenderWebViewResult. A reused result returns before verification.
                if (this instanceof BasicRenderPreloadJob) {
                    RenderPreloadResult renderPreloadResult = PreloadScheduler.getInstance().getAndRemoveReadyResult(-1, RenderPreloadResult.class);
                    if (null != renderPreloadResult) {
                        RVLogger.d("WVRenderPreLoadJob", "preload resource reuse.");
                        return renderPreloadResult;
                    }
                } else {
                    RenderWebViewResult renderPreloadResult = PreloadScheduler.getInstance().getAndRemoveReadyResult(-1, RenderWebViewResult.class);
                    if (null != renderPreloadResult) {
                        RVLogger.d("WVRenderPreLoadJob", "preload resource reuse.");
                        return renderPreloadResult;
                    }
                }
            } catch (Throwable t) {
                RVLogger.e("Render预启失败：" + t.getMessage());
            }

            // Runs after the cache check, so only freshly built web views depend on verification.
            if (!verifyAppXResource(appxPackage)) {
                onFailed(getCostTime(), 9, sessionId);
                onVerifyFailed();
                return null;
            }

            RenderWebViewResult result = null;

            try {
                // Counted down once by onPageFinished or by the UI task's error branches. The
                // code-15 early returns inside the task do not count it down, so the waiter sleeps
                // the full timeout and then sees failed set.
                final CountDownLatch latch = new CountDownLatch(1);
                // Shared by the bridge token and the result, so the injected token and the
                // result's node id match.
                final long nodeId = NodeInstance.generateNodeId();
                // Single-slot arrays let the UI task hand the web view back to this thread, since
                // captured locals must be final.
                final WMLTRWebView[] wvWebView = new WMLTRWebView[1];
                // Holder for the code reported when the web view ends up null; it stays 100 unless
                // the task sets 7 or 8.
                final ErrorCode errorCode = new ErrorCode();
                //要在UI线程
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Without an application context the web view cannot be built,
                                    // so the else branch reports code 7.
                                    if (latch != null && RVProxy.get(RVEnvironmentService.class).getApplicationContext() != null) {
                                        if (!canDoRenderPreloadJob()) {
                                            onFailed(getCostTime(), 15, sessionId);
                                            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
                                            return;
                                        }

                                        // The client shares this latch, so onPageFinished releases
                                        // the waiting thread.
                                        wvWebView[0] = new WMLTRWebView(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
                                        wvWebView[0].setWebViewClient(createWebViewClient(appxPackage, latch));
                                        wvWebView[0].setPreload(true);
                                        try {
                                            //设置用于标识当前webview是否处于独立预创建状态
                                            wvWebView[0].setPreInitState(true);
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                        // Replaces the placeholder with "bridge_token_" + nodeId,
                                        // e.g. node id 42 gives "bridge_token_42". It is injected
                                        // before loadUrl so the script is in place for the first
                                        // page.
                                        String commonJsBridgeScript = IOUtils.readAsset(RVProxy.get(RVEnvironmentService.class).getResources(null), "h5_bridge_part1.js").replace("{bridge_token}", "bridge_token_" + nodeId);
                                        wvWebView[0].injectJsEarly(commonJsBridgeScript);

                                        // Rechecked after setup because time has passed since the
                                        // first check; failing here leaves the web view built but
                                        // not loaded.
                                        if (!canDoRenderPreloadJob()) {
                                            onFailed(getCostTime(), 15, sessionId);
                                            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
                                            return;
                                        }

                                        // The client's shouldInterceptRequest matches this exact
                                        // URL, fragment included, to serve index.html from the
                                        // package; both strings must change together.
                                        wvWebView[0].loadUrl("https://hybrid.miniapp.taobao.com/index.html#pages/index/index");
                                        // Publishes the web view's user agent plus the engine
                                        // suffix in the static PreloadScheduler.UA.
                                        PreloadScheduler.UA = wvWebView[0].getUserAgentString() + " " + EngineUtils.getUserAgentSuffix();
                                    } else {
                                        // Counting down here wakes the waiter at once instead of
                                        // after the timeout.
                                        wvWebView[0] = null;
                                        errorCode.setCode(7);
                                        if(latch != null){
                                            latch.countDown();
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    // Any throw in the task reports code 8 and releases the
                                    // waiter; a web view already stored in the slot is left there.
                                    errorCode.setCode(8);
                                    if(latch != null){
                                        latch.countDown();
                                    }
                                }
                            }
                        }
                );
                //等待webView创建和资源加载完毕
                latch.await(6, TimeUnit.SECONDS);
                // The await's return value is ignored, so a timeout alone is not a failure. When
                // failed is set, destroying the view is posted to the UI thread where it was
                // created, and null is returned without another onFailed because one was already
                // recorded.
                if (isFailed()) {
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (wvWebView[0] != null) {
                                            wvWebView[0].destroy();
                                            wvWebView[0] = null;
                                        }
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                            }
                    );
                    return null;
                }

                // Reaching here with no web view and no failure reports the holder's code: 7, 8,
                // or the default 100.
                if (wvWebView[0] == null) {
                    onFailed(getCostTime(), errorCode.getCode(), sessionId);
                    return null;
                }
                // The result carries the same node id used in the bridge token.
                result = new RenderWebViewResult(wvWebView[0], nodeId);
                try {
                    //挂载SDK包版本
                    result.setAppxDepolyVersion(appxPackage.hashCode());
                    result.setSessionId(sessionId);
                } catch (Throwable throwable) {
                    // ignored: the result is still usable without these values
                }

                RVLogger.e("WVRenderPreLoadJob", "Render preload success");
                return result;
            } catch (Throwable throwable) {
                RVLogger.e("WVRenderPreLoadJob", "Render preload success");
                return result;
            }
        } else {
            // Reports code 4 when the version cannot be read.
            RVLogger.e("WVRenderPreLoadJob", "Appx pkg appModel or appInfoModel is null");
            onFailed(getCostTime(), 4, sessionId);
            return null;
        }
    }

    /**
     * Zero means no start recorded, which makes canDoRenderPreloadJob always pass.
     */
    public static long lastAppStartTime = 0;

    public static void setLastAppStartTime(long now) {
        lastAppStartTime = now;
    }

    public static void setHasRegisterWorker(boolean has) {
        hasRegisterWorker = has;
    }

    /**
     * Default for any URL containing "index.js": null means the interceptor supplies no substitute
     * body.
     */
    public WebResourceResponse getIndexJsResponse() {
        return null;
    }

    /**
     * Builds a client that serves index.html, CSS and JS from the package and releases the latch
     * when a page finishes loading.
     */
    public final WVUCWebViewClient createWebViewClient(final AppxPackage appxPackage, final CountDownLatch latch) {
        return new WVUCWebViewClient(RVProxy.get(RVEnvironmentService.class).getApplicationContext()) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // Once the job has failed, no more resources are served from the package.
                if (isFailed()) {
                    return null;
                }

                // A closed gate here marks the job failed, so later requests stop at the isFailed
                // check above.
                if (!canDoRenderPreloadJob()) {
                    onFailed(getCostTime(), 15, sessionId);
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
                    return null;
                }

                // A null or empty URL gets null.
                if (request != null && request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    String url = request.getUrl().toString();

                    if (url.contains("index.js")) {
                        return getIndexJsResponse();
                    }

                    WebResourceResponse response = null;
                    // Exact equality with the loadUrl string, fragment included; any other form of
                    // the URL falls through.
                    if (url.equals("https://hybrid.miniapp.taobao.com/index.html#pages/index/index")) {
                        try {
                            InputStream inputStream = getIndexHtmlInputStream(appxPackage);
                            if (inputStream != null) {
                                response = new WebResourceResponse(
                                        "text/html",
                                        "utf-8",
                                        inputStream);
                                // The index.html branch sets its own headers and returns directly,
                                // skipping the shared block below.
                                Map<String, String> responseHeaders=new HashMap<>();
                                responseHeaders.put("Access-Control-Allow-Origin", "*");
                                responseHeaders.put("Cache-Control", "no-cache");
                                response.setResponseHeaders(responseHeaders);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return response;
                    }
                    if (url.startsWith("https://appx/")) {
                        if (url.startsWith("https://appx/af-appx.min.css")) {
                            InputStream inputStream = getAppxCssResource(url, appxPackage);
                            if (inputStream != null) {
                                response = new WebResourceResponse(
                                        "text/css",
                                        "utf-8",
                                        inputStream);
                            }
                        } else if (url.startsWith("https://appx/af-appx.min.js")) {
                            InputStream inputStream = getAppxJsResource(url, appxPackage);
                            if (inputStream != null) {
                                response = new WebResourceResponse(
                                        "application/javascript",
                                        "utf-8",
                                        inputStream);
                            }
                        }
                    }

                    // Adds the same headers to every CSS or JS response; with nothing built and
                    // doNotUseSuperRequest false, the base WVUCWebViewClient handles the request.
                    if (response != null) {
                        Map<String, String> responseHeaders = new HashMap<>();
                        responseHeaders.put("Access-Control-Allow-Origin", "*");
                        responseHeaders.put("Cache-Control", "no-cache");
                        response.setResponseHeaders(responseHeaders);
                    } else if (!RenderPreloadJob.this.doNotUseSuperRequest) {
                        response = super.shouldInterceptRequest(webView, request);
                    }

                    return response;
                } else {
                    return null;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Calling countDown on a latch already at zero does nothing, so repeated
                // page-finish events are harmless.
                super.onPageFinished(webView, url);
                RVLogger.e("WVRenderPreLoadJob", "onPageFinish : " + url);
                try {
                    if(latch != null){
                        latch.countDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Delegates to ProcessUtils2 with the application context.
     */
    public boolean isMainProcess() {
        return ProcessUtils2.isMainProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    /**
     * Without UC support the job reports code 1. A wml5 process stops without a failure report,
     * and an exception in either check is logged while the preload continues. The config flag is
     * read before the web view exists, so the client sees the final value.
     */
    @PreloadThreadType(ExecutorType.IDLE)
    @RunningAfterAppxJob(true)
    @Override
    public RenderWebViewResult preLoad(Map<String, Object> data, PreloadScheduler.PointType pointType) {
        RVLogger.e("WVRenderPreLoadJob preload start");
        try {
            if (!WVCore.getInstance().isUCSupport()) {
                onFailed(getCostTime(), 1, sessionId);
                return null;
            }

            if (isWml5Process()) {
                RVLogger.e("WVRenderPreLoadJob", "current process is wml5 , do not open preload render");
                return null;
            }
        } catch (Throwable t) {
            RVLogger.e("Render预启失败：" + t.getMessage());
        }

        if (!canDoRenderPreloadJob()) {
            onFailed(getCostTime(), 15, sessionId);
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
            return null;
        }

        this.doNotUseSuperRequest = TROrangeController.renderPreloadDoNotUseSuperRequest();
        return getRenderPreloadResource();
    }

    @Override
    public void onSuccess(long costTime, String sessionId) {
        LaunchPointer pointer = LaunchPointer.build().setStatus(1.0).create();
        RVProxy.get(IGarberoAppMonitorProxy.class).commitGarbeRoPreloadPerf(pointer, getRenderType(), true, costTime, 0);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", getRenderType() + " render preload success , costTime = :" + costTime);
        if (this instanceof BasicRenderPreloadJob) {
            RemoteLogUtils.eventLog("Garbero/Preload", "RENDER_PRELOAD_SUCCESS", sessionId, null);
        }
    }

    @Override
    public void onFailed(long costTime, int errorCode, String sessionId) {
        setFailed(true);
        LaunchPointer pointer = LaunchPointer.build().setStatus(1.0).create();
        RVProxy.get(IGarberoAppMonitorProxy.class).commitGarbeRoPreloadPerf(pointer, getRenderType(), false, costTime, errorCode);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", getRenderType() + " render preload failed ,code =  " + errorCode);
        if (this instanceof BasicRenderPreloadJob) {
            RemoteLogUtils.eventLog("Garbero/Preload", "RENDER_PRELOAD_FAILED", sessionId, null);
        }
    }

    /**
     * Mutable holder so the anonymous UI task can pass a code back to the waiting thread.
     */
    public static class ErrorCode{

        public int code = 100;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}

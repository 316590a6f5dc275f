/*
 * Decides per scheduler point whether to prepare a JsiWorker, then runs gated checks in order: a
 * point-type filter, the device blacklist, a config switch, the in-memory appx package, and the
 * scheduler's cached worker. Only after these does it obtain a user agent and construct the
 * worker. The user agent is kept in the static PreloadScheduler.UA, filled once by
 * prepareUserAgent from a throwaway web view built on the UI executor. The calling thread waits up
 * to 10 seconds for it. The static session counter and the per-call sessionId tie the start,
 * success and failure log events of one run together.
 */
package com.alibaba.triver.miniapp.preload.worker;

import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.triver.ProcessUtils2;
import app.galrovan.LaunchPointer;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import app.widget.TROrangeController;
import com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.miniapp.preload.appx.AppxLoadUtils;
import app.utils.GarberoAppUtils;
import appx.AppxPackage;
import com.alibaba.triver.preload.callback.PreloadPointCallback;
import com.alibaba.garbero.trace.remoteLog.RemoteLogUtils;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.alibaba.triver.triver_worker.v8worker.extension.WorkerInitUtils;
import com.alibaba.triver.triver_worker.v8worker.jsi.JsiWorker;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Preload job that builds a JsiWorker ahead of app start, or hands back a cached one, and
 * reports each outcome through onSuccess or onFailed.
 */
public class JSIWorkerPreloadJob implements IPreloadJob<JsiWorker>, PreloadPointCallback {

    /**
     * Shared by every instance and incremented on each preLoad call, so the first run is tagged
     * "WorkerPreload_1", the next "WorkerPreload_2", and so on.
     */
    private static int preLoadSession = 1;

    /**
     * Overwritten on every preLoad call and passed to the remote log events and to
     * onSuccess/onFailed for that run.
     */
    private String sessionId;

    public JSIWorkerPreloadJob() {
    }

    @Override
    @RunningAfterAppxJob(true)
    public JsiWorker preLoad(Map<String, Object> bundle, PreloadScheduler.PointType pointType) {
        // The id is taken before the process check, so a call in a non-main process still advances
        // the counter even though it returns null.
        sessionId = "WorkerPreload_" + (preLoadSession++);
        if (!isMainProcess()) {
            return null;
        }
        return commonPreload(bundle, pointType);
    }

    @Override
    public Class<JsiWorker> getResultClazz() {
        return JsiWorker.class;
    }

    /**
     * Returns null for every point type except PROCESS_CREATE, CLOSE_APP and AFTER_PAGE_LOADED; a
     * WIDGET_START point instead discards any cached worker. Exits for the blacklist or the config
     * switch report no outcome, while later failures call onFailed with code 203 (appx check), 201
     * (no user agent) or 200 (construction failed).
     */
    public JsiWorker commonPreload(Map<String, Object> bundle, PreloadScheduler.PointType pointType) {
        //如果是小组件的话 ,需要destroy掉
        if (PreloadScheduler.PointType.WIDGET_START.equals(pointType)) {
            // Removes the cached worker from the scheduler, so after a widget start no worker is
            // left ready.
            JsiWorker tinyWebView = PreloadScheduler.getInstance().getAndRemoveReadyResult(-1, JsiWorker.class);
            if (tinyWebView != null) {
                tinyWebView.destroy();
            }
            return null;
        }
        // The empty branch lets these three points fall through to the preload; any other point
        // stops here.
        if (PreloadScheduler.PointType.PROCESS_CREATE.equals(pointType)
            || PreloadScheduler.PointType.CLOSE_APP.equals(pointType)
            || PreloadScheduler.PointType.AFTER_PAGE_LOADED.equals(pointType)) {

        } else {
            return null;
        }
        RemoteLogUtils.eventLog("Triver/Preload", "WORKER_PRELOAD_START", sessionId, null);
        //设备黑名单判断
        if (TROrangeController.isThisDeviceInPreloadBlackList()) {
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker" , "this device in preload black list ,preload stop");
            return null ;
        }
        if (!TROrangeController.enableBasicWorkerPreload()) {
            return null;
        }
        // Costs passed to onSuccess/onFailed are measured from here, so time spent in the
        // blacklist and switch checks is not counted.
        long start = System.currentTimeMillis();
        AppxPackage garberoAppxResourcePackage = AppxLoadUtils.getAppxPackageFromRAM();
        if (!GarberoAppUtils.verifyAppXResource(garberoAppxResourcePackage, "WorkerResourceVerify")) {
            onFailed(System.currentTimeMillis() - start, 203, sessionId);
            return null;
        }
        // The cached worker is taken out of the scheduler either way. One whose isPreload() is
        // false is returned as is, without onSuccess or the init notification; one that reports
        // isPreload() true is destroyed and a new worker is built below.
        JsiWorker tinyWebView = PreloadScheduler.getInstance().getAndRemoveReadyResult(-1, JsiWorker.class);
        if (tinyWebView != null) {
            if (!tinyWebView.isPreload()) {
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker" , "jsi worker preload , jsi worker has cache , reuse");
                return tinyWebView;
            } else {
                // Wrapped so that a failing destroy still lets the fresh worker be built.
                try {
                    tinyWebView.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker" , "jsi worker preload , jsi worker has cache , but has already preload ，can not reuse");
            }
        }
        // May block this thread for up to 10 seconds the first time, while the user agent is read
        // on the UI executor.
        prepareUserAgent();
        if (PreloadScheduler.UA == null) {
            onFailed(System.currentTimeMillis() - start, 201, sessionId);
            return null;
        }
        JsiWorker tinyWebViewItem = null;
        // A constructor exception is only printed, which leaves tinyWebViewItem null and leads to
        // failure code 200 below.
        try {
            tinyWebViewItem = new JsiWorker(null, PreloadScheduler.UA, null, null, null);
            tinyWebViewItem.setSessionId(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        // The success callback runs before the worker is announced as initialised ahead of app
        // start.
        if (tinyWebViewItem != null) {
            onSuccess(end - start, sessionId);
            WorkerInitUtils.notifyWorkerInitedBeforeAppStart(tinyWebViewItem);
        } else {
            onFailed(end - start, 200, sessionId);
        }
        return tinyWebViewItem;
    }

    /**
     * 最多等待10秒获得UA
     */
    public static void prepareUserAgent() {
        // Once UA is set, every later call returns at once without touching the UI thread.
        if (PreloadScheduler.UA == null) {
            // If this check returns false, UA stays null and commonPreload reports code 201.
            if (!WMLTRWebView.waitForU4Core()) {
                return;
            }
            // One count lets the calling thread wait for the single UI task below.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            RVExecutorService rvExecutorService = RVProxy.get(RVExecutorService.class);
            rvExecutorService.getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        WMLTRWebView webView = new WMLTRWebView(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
                        // The stored value is the web view's own user agent, a space, then
                        // EngineUtils' suffix.
                        String ua = webView.getUserAgentString() + " " + EngineUtils.getUserAgentSuffix();
                        PreloadScheduler.UA = ua;
                        webView.destroy();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        // Counting down in finally releases the waiting thread even when building
                        // the web view throws.
                        countDownLatch.countDown();
                    }

                }
            });
            try {
                // The timeout result is not checked; callers inspect PreloadScheduler.UA instead.
                // A UI task that finishes after the 10 seconds still sets UA for later calls.
                countDownLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(long cost, String session) {
        // Both callbacks build the launch pointer with status 1.0; success and failure are told
        // apart by the boolean and code passed to commitGarbeRoPreloadPerf.
        LaunchPointer pointer = LaunchPointer.build().setStatus(1.0).create();
        // A success is committed with code 0; onFailed passes its own code (200, 201 or 203 from
        // commonPreload).
        RVProxy.get(IGarberoAppMonitorProxy.class).commitGarbeRoPreloadPerf(pointer, "JSIWorker", true, cost, 0);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker" , "jsi worker preload success , cost = " + cost);
        RemoteLogUtils.eventLog("Triver/Preload", "WORKER_PRELOAD_SUCCESS", session, null);
    }

    @Override
    public void onFailed(long cost, int code, String session) {
        LaunchPointer pointer = LaunchPointer.build().setStatus(1.0).create();
        RVProxy.get(IGarberoAppMonitorProxy.class).commitGarbeRoPreloadPerf(pointer, "JSIWorker", false, cost, code);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker" , "jsi worker preload failed , code = " + code);
        RemoteLogUtils.eventLog("Triver/Preload", "WORKER_PRELOAD_FAILED", session, null);
    }

    protected boolean isMainProcess() {
        return ProcessUtils2.isMainProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }

    @Override
    public String getJobName() {
        return "JSIWorkerPreloadJob";
    }
}

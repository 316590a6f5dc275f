/*
 * Asynchronous remote-log point. Each eventLog, errorLog and pointLog overload resolves ids from
 * the given App or Page, then queues a task on one shared single-thread executor. The task builds
 * the same JSON record as the synchronous helpers, writes it to RVLogger and AdapterForTraceLog,
 * and appends it as a line to a static text buffer that getLog returns. Because the executor has
 * one thread, records are built and appended in call order. The buffer and executor are static, so
 * every instance shares them; after onFinalized drops the buffer, appends are skipped and getLog
 * returns an empty string.
 */
package com.alibaba.garbero.trace.remoteLog;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.taobao.tlog.adapter.AdapterForTraceLog;

import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TBRemoteLogExtension implements RemoteLogPoint {

    public static final String TAG = "TR_REMOTE_LOG";

    /**
     * Shared across all instances and holds one JSON record per line; access is guarded by locking
     * on the builder object itself.
     */
    public static StringBuilder logBuffer = new StringBuilder();

    /**
     * With one worker thread, tasks run strictly one after another in submission order; the thread
     * name carries the process id.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r,"TBRemoteLog-" + android.os.Process.myPid());
        }
    });

    public final void appendLog(String log) {
        // Reads the static field once into a local, so a concurrent onFinalized cannot null it
        // between the check and the append.
        StringBuilder buffer = logBuffer;
        if (buffer != null) {
            // Locking the builder keeps this append and getLog's read from interleaving.
            synchronized (buffer) {
                buffer.append(log).append("\n");
            }
        }
    }

    public final void runOnExecutor(Runnable runnable) {
        if (executor != null) {
            // When the executor is null, the task is dropped without running.
            executor.execute(runnable);
        }
    }

    @Override
    public void eventLog(String moduleName, String errorDetails, String appId, JSONObject extra){
        try{
            logEventAsync(RemoteLogUtils.LogLevel.Debug, moduleName, "event", errorDetails, appId, "", "", extra);
        }catch (Throwable throwable){

        }
    }

    @Override
    public void eventLog(String moduleName, String errorDetails, String appId, String pageId, JSONObject extra){
        try{
            logEventAsync(RemoteLogUtils.LogLevel.Debug, moduleName, "event", errorDetails, appId, pageId, "", extra);
        }catch (Throwable throwable){

        }
    }

    @Override
    public void eventLog(String moduleName, String errorDetails, String biz, String appId, String pageId, JSONObject extra){
        try{
            logEventAsync(RemoteLogUtils.LogLevel.Debug, moduleName, "event", errorDetails, biz, appId, pageId, extra);
        }catch (Throwable throwable){

        }
    }

    /**
     * The page's app id and page id are looked up on the calling thread, before the task is
     * queued.
     */
    @Override
    public void eventLog(String moduleName, String errorDetails, String appId, Page page, JSONObject extra){
        try{
            String requestId = "";
            String pageId = "";
            if(page != null && page.getApp() != null){
                requestId = page.getApp().getAppId();
            }
            if(page != null){
                long pageIdLong = page.getPageId();
                pageId = String.valueOf(pageIdLong);
            }

            // requestId fills the appId slot, so the record's appId is the page's app id, and the
            // appId argument becomes biz.
            logEventAsync(RemoteLogUtils.LogLevel.Debug, moduleName, "event", errorDetails, appId, requestId, pageId, extra);
        }catch (Throwable throwable){

        }
    }

    /**
     * Only the app is known here, so pageId is empty.
     */
    @Override
    public void eventLog(String moduleName, String errorDetails, String appId, App app, JSONObject extra){
        try{
            String requestId = "";
            if(app != null){
                requestId = app.getAppId();
            }

            logEventAsync(RemoteLogUtils.LogLevel.Debug, moduleName, "event", errorDetails, appId, requestId, "", extra);
        }catch (Throwable throwable){

        }
    }

    @Override
    public void eventLog(String moduleName, String errorDetails, String appId, App app, Page page, JSONObject extra){
        try{
            String requestId = "";
            String pageId = "";
            if(app != null){
                requestId = app.getAppId();
            }
            if(page != null){
                long pageIdLong = page.getPageId();
                pageId = String.valueOf(pageIdLong);
            }

            logEventAsync(RemoteLogUtils.LogLevel.Debug, moduleName, "event", errorDetails, appId, requestId, pageId, extra);
        }catch (Throwable throwable){

        }
    }

    @Override
    public void errorLog(String moduleName, String errorDetails, String biz, String appId, String errorCode, String errorMsg, JSONObject extra){
        try{
            logErrorAsync(RemoteLogUtils.LogLevel.Error, moduleName, "error", errorDetails, biz, appId, "", errorCode, errorMsg, extra);
        }catch (Throwable throwable){

        }

    }

    /**
     * With no biz argument, appId fills the biz position, so it becomes PID and the ID prefix.
     */
    @Override
    public void errorLog(String moduleName, String errorDetails, String appId, String errorCode, String errorMsg, JSONObject extra){
        try{
            logErrorAsync(RemoteLogUtils.LogLevel.Error, moduleName, "error", errorDetails, appId,"", "", errorCode, errorMsg, extra);
        }catch (Throwable throwable){

        }

    }

    @Override
    public void errorLog(String moduleName, String errorDetails, String appId, App app, String errorCode, String errorMsg, JSONObject extra){
        try{
            String requestId = "";
            if(app != null){
                requestId = app.getAppId();
            }

            logErrorAsync(RemoteLogUtils.LogLevel.Error, moduleName, "error", errorDetails, appId, requestId, "", errorCode, errorMsg, extra);
        }catch (Throwable throwable){

        }

    }

    @Override
    public void errorLog(String moduleName, String errorDetails, String appId, Page page, String errorCode, String errorMsg, JSONObject extra){
        try{
            String requestId = "";
            String pageId = "";
            if(page != null && page.getApp() != null){
                requestId = page.getApp().getAppId();
            }
            if(page != null){
                long pageIdLong = page.getPageId();
                pageId = String.valueOf(pageIdLong);
            }

            logErrorAsync(RemoteLogUtils.LogLevel.Error, moduleName, "error", errorDetails, appId, requestId, pageId, errorCode, errorMsg, extra);
        }catch (Throwable throwable){

        }
    }

    /**
     * Uses the error record layout at Debug level, with type "point", error code "0" and an empty
     * message.
     */
    @Override
    public void pointLog(String moduleName, String errorDetails, String appId, Page page, JSONObject extra) {
        try{
            String requestId = "";
            String pageId = "";
            if(page != null && page.getApp() != null){
                requestId = page.getApp().getAppId();
            }
            if(page != null){
                long pageIdLong = page.getPageId();
                pageId = String.valueOf(pageIdLong);
            }

            logErrorAsync(RemoteLogUtils.LogLevel.Debug, moduleName, "point", errorDetails, appId, requestId, pageId, "0", "", extra);
        }catch (Throwable throwable){

        }
    }

    @Override
    public String getLog() {
        // A null buffer means onFinalized has run, so an empty string is returned instead.
        StringBuilder buffer = logBuffer;
        if (buffer == null) {
            return "";
        }
        synchronized (buffer) {
            return buffer.toString();
        }
    }

    @Override
    public synchronized void onFinalized() {
        logBuffer = null;
    }

    @Override
    public synchronized void onInitialized() {
        logBuffer = logBuffer != null ? new StringBuilder() : logBuffer;
    }

    /**
     * The parameters are final because the anonymous Runnable captures them. The record's time is
     * taken when the task runs, not when it was queued, so a backlog shifts timestamps.
     */
    public final void logErrorAsync(final RemoteLogUtils.LogLevel level, final String moduleName, final String type, final String errorDetails,
                               final String biz, final String appId, final String pageId, final String errorCode, final String errorMsg, final JSONObject extra) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject content = new JSONObject();
                    content.put("moduleName", moduleName);
                    try {
                        long nowTime = System.currentTimeMillis();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        content.put("time", simpleDateFormat.format(nowTime));
                    } catch (Throwable e1) {
                    }
                    content.put(type, errorDetails);
                    content.put("ID", biz + "_" + moduleName);
                    content.put("PID", biz);
                    content.put("errorCode", errorCode);
                    content.put("errorMessage", errorMsg);

                    // The caller's extra object is written on the executor thread, which adds
                    // appId and pageId to it after the call has returned.
                    JSONObject ext = extra;
                    if(null ==  ext){
                        ext = new JSONObject();
                    }
                    ext.put("appId", appId);
                    ext.put("pageId", pageId);
                    content.put("ext", ext);

                    switch (level) {
                        case Verbose:
                        case Info:
                        case Debug:
                        case Warn:
                        case Error:
                            // All levels share one path: the record is logged locally at error
                            // level, sent to the adapter, and appended to the buffer.
                            RVLogger.e(TAG, content.toJSONString());

                            AdapterForTraceLog.event(biz, pageId, moduleName, System.currentTimeMillis(), errorDetails, errorCode, errorMsg, content.toJSONString());
                            appendLog(content.toJSONString());
                            break;
                    }
                }catch (Throwable throwable){

                }

            }
        });
    }

    public final void logEventAsync(final RemoteLogUtils.LogLevel level, final String moduleName, final String type, final String errorDetails,
                               final String biz, final String appId, final String pageId, final JSONObject extra) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject content = new JSONObject();
                    content.put("moduleName", moduleName);
                    try {
                        long nowTime = System.currentTimeMillis();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        content.put("time", simpleDateFormat.format(nowTime));
                    } catch (Throwable e1) {
                    }
                    content.put(type, errorDetails);
                    content.put("ID", biz + "_" + moduleName);
                    content.put("PID", biz);
                    content.put("appId", appId);
                    content.put("pageId", pageId);

                    // Unlike the error path, this one stores the caller's extra as it is and never
                    // modifies it.
                    if(null ==  extra){
                        content.put("ext", new JSONObject());
                    }else{
                        content.put("ext", extra);
                    }

                    switch (level) {
                        case Verbose:
                        case Info:
                        case Debug:
                        case Warn:
                        case Error:
                            RVLogger.e(TAG, content.toJSONString());

                            AdapterForTraceLog.event(biz, pageId, moduleName, System.currentTimeMillis(), errorDetails, "", "", content.toJSONString());
                            appendLog(content.toJSONString());
                            break;
                    }

                }catch (Throwable throwable){
                    // Failures here print a stack trace, whereas logErrorAsync swallows them
                    // silently.
                    throwable.printStackTrace();
                }

            }
        });
    }
}

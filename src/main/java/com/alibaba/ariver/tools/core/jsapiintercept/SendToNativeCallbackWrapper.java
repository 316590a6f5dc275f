/*
 * Wraps the callback of a JSAPI call so the result can be reshaped and timed before it reaches the
 * original callback. The constructor snapshots the start mode, current app id, page URL and two
 * start times; onCallback records the callback time, runs InterceptorRunner over the result, then,
 * at once or after the runner's delay, delivers the processed result and reports the call. Offline
 * mode only builds a JsApiPerformanceModel for user calls, while other modes send USER_LOG,
 * WORKER_ERROR or JSAPI_CALL messages through RVToolsManager.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.fetchjserror.RVToolsJsErrorInterceptor;
import com.alibaba.ariver.tools.biz.userlog.RVToolsUserLogInterceptor;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsScheduler;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.core.jsapimonitor.JsApiPerformanceModel;
import com.alibaba.ariver.tools.core.jsapimonitor.RVToolsJsApiMonitor;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONObject;

import message.PooledMessage;

import utils.PageUrlUtils;

/**
 * One instance serves one call, since its context, snapshots and start times are fixed at
 * construction.
 */
@Keep
class SendToNativeCallbackWrapper implements SendToNativeCallback {

    private static final String LOG_TAG = "RVTools_CallbackWrapper";

    private NativeCallContext mNativeCallContext;
    private SendToNativeCallback mDelegateCallback;

    /**
     * Read once at construction, so a mode change during the call does not affect this call's
     * handling.
     */
    private boolean mIsOfflineMode;
    private String mAppId;
    private String mPagePath;
    private long mStartCallTimestamp;
    /**
     * elapsedRealtime is used for the cost duration because it is not moved by wall-clock changes,
     * while mStartCallTimestamp carries the wall-clock start for the reports.
     */
    private long mStartCallTime;
    private long mCallbackTime;

    public SendToNativeCallbackWrapper(NativeCallContext nativeCallContext, SendToNativeCallback delegateCallback) {
        this.mNativeCallContext = nativeCallContext;
        this.mDelegateCallback = delegateCallback;

        RVToolsManager manager = RVProxy.get(RVToolsManager.class);
        this.mIsOfflineMode = (manager.getStartMode() == RVToolsStartMode.OFFLINE);
        this.mPagePath = manager.getCurrentPageUrl();
        this.mAppId = manager.getCurrentAppId();

        this.mStartCallTimestamp = System.currentTimeMillis();
        this.mStartCallTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCallback(JSONObject result, boolean success) {
        // Taken before interceptors and any delay run, so the reported cost covers only the native
        // work up to this point.
        mCallbackTime = SystemClock.elapsedRealtime();

        final InterceptorRunner interceptorRunner = InterceptorRunner.create();
        // Interceptors may replace the result (for example with a mock); the original callback and
        // the reports both use this processed result, not the raw one.
        final JSONObject processedJsCallResult = interceptorRunner.runInterceptors(mNativeCallContext, result);

        // In both branches the original callback is delivered before the IDE is notified.
        if (interceptorRunner.needCallbackDelay()) {
            proceedJsApiCallbackDelay(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "start execute delay for jsapi: " + mNativeCallContext.getName());
                    proceedJsApiCallback(mNativeCallContext, processedJsCallResult, success);
                    notifyServerJsApiCallIfNeeded(mNativeCallContext, processedJsCallResult, interceptorRunner);
                }
            }, interceptorRunner.getCallbackDelayTimeInMills());
        } else {
            proceedJsApiCallback(mNativeCallContext, processedJsCallResult, success);
            notifyServerJsApiCallIfNeeded(mNativeCallContext, processedJsCallResult, interceptorRunner);
        }
    }

    private void createPerformanceModelIfNeeded(NativeCallContext context, JSONObject finalJsCallResult) {
        // This branch runs only in offline mode and the IDE reporting below only outside it, so a
        // call gets either a performance model or IDE messages, not both.
        if (mIsOfflineMode && RVToolsJsApiSecurityManager.getInstance().isUserJsApiCall(context)) {
            // 解析出模型
            JsApiPerformanceModel performanceModel = new JsApiPerformanceModel.Builder()
                    .appId(mAppId)
                    .callId(context.getId())
                    .jsApiName(context.getName())
                    .page(mPagePath)
                    .startCallTime(this.mStartCallTimestamp)
                    .callMode(context.getCallMode())
                    .callbackTime(System.currentTimeMillis())
                    .callParam(context.getParams())
                    .callResult(finalJsCallResult)
                    .build();
            RVToolsJsApiMonitor.getInstance().monitorJsApiPerformance(mPagePath, performanceModel);

            RVLogger.d(LOG_TAG, performanceModel.toString());
        }
    }

    /**
     * JSApi 回调
     */
    private void proceedJsApiCallback(NativeCallContext nativeCallContext, JSONObject result, boolean success) {
        createPerformanceModelIfNeeded(nativeCallContext, result);

        // The result passed on is the processed one, so the JS side receives mocked or altered
        // data when an interceptor changed it.
        mDelegateCallback.onCallback(result, success);
    }

    private void proceedJsApiCallbackDelay(final Runnable callback, final long delayTime) {
        // The delayed task is posted to the same kind of thread the callback arrived on:
        // main-thread callbacks go to the UI thread and all others to a worker thread.
        if (ExecutorUtils.isMainThread()) {
            RVToolsScheduler.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "enable weak net test for on main thread");
                    callback.run();
                }
            }, delayTime);
        } else {
            RVToolsScheduler.getInstance().runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "enable weak net test for on worker thread");
                    callback.run();
                }
            }, delayTime);
        }
    }


    /**
     * Notify jsapi call info to ide including Security and PrivacyHeader check
     */
    private void notifyServerJsApiCallIfNeeded(NativeCallContext nativeCallContext, JSONObject result, InterceptorRunner interceptorRunner) {
        if (mIsOfflineMode) {
            return;
        }

        // The user log is sent before the error check, so a call carrying both a user log and a JS
        // error still reports the log.
        if (interceptorRunner.containsUserLog()) {
            notifyServerUserLogIfNeeded(nativeCallContext);
        }

        // A JS error produces a WORKER_ERROR message instead of a JSAPI_CALL message; the early
        // return skips the normal call report.
        if (interceptorRunner.containsJsError()) {
            notifyServerWorkerError(nativeCallContext);
            return;
        }

        if (!RVToolsJsApiSecurityManager.getInstance().canNotifyIde(nativeCallContext)) {
            return;
        }

        String jsApiName = nativeCallContext.getName();
        RVToolsManager manager = RVProxy.get(RVToolsManager.class);
        // jsapi所在的页面路径
        String pagePath = manager.getCurrentPageUrl();
        // Private headers are stripped from both params and result before they leave the device,
        // using the API name to decide what to remove.
        JSONObject callParams = RVToolsJsApiSecurityManager.getInstance().removePrivateHeadersIfNeeded(jsApiName, nativeCallContext.getParams());
        JSONObject callResult = RVToolsJsApiSecurityManager.getInstance().removePrivateHeadersIfNeeded(jsApiName, result);

        JSONObject jsApiCallInfo = new JSONObject();
        jsApiCallInfo.put("pageUrl",pagePath);
        jsApiCallInfo.put("jsApiName", jsApiName);
        jsApiCallInfo.put("callParams", callParams);
        jsApiCallInfo.put("callResult", callResult);
        jsApiCallInfo.put("callMode", nativeCallContext.getCallMode());
        // jsapi执行耗时
        jsApiCallInfo.put("costTime",mCallbackTime - mStartCallTime);
        // start call timestamp
        jsApiCallInfo.put("startCallTimestamp", mStartCallTimestamp);

        // hit jsapi mock
        if (interceptorRunner.needMockResult()) {
            jsApiCallInfo.put("hitJsApiMock", true);
        }
        // for callback delay
        if (interceptorRunner.needCallbackDelay()) {
            jsApiCallInfo.put("isDelayExecute", true);
        }

        PooledMessage pooledMessage = PooledMessage.obtain(MessageType.JSAPI_CALL, jsApiCallInfo);
        manager.dispatchOperationMessage(pooledMessage);
    }

    /**
     * 将用户日志通知到ide
     */
    private void notifyServerUserLogIfNeeded(NativeCallContext nativeCallContext) {
        JSONObject logInfo = RVToolsUserLogInterceptor.formatUserLog(nativeCallContext);

        RVToolsManager manager = RVProxy.get(RVToolsManager.class);

        Node node = nativeCallContext.getNode();
        String pageUrl = "";
        // The page of the calling node is preferred; when the node is not a Page or its URL is
        // empty, the manager's current page is used instead.
        if (node instanceof Page) {
            pageUrl = PageUrlUtils.getPageUrl((Page)node);
        }
        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = PageUrlUtils.getPageUrl(manager.getCurrentPage());
        }

        // The message is built on a copy so the timestamp and page keys are not added to the
        // object returned by formatUserLog.
        JSONObject message = (JSONObject) logInfo.clone();
        message.put("timestamp", System.currentTimeMillis());
        message.put("page", pageUrl);

        PooledMessage pooledMessage = PooledMessage.obtain(MessageType.USER_LOG, message);
        RVLogger.d(LOG_TAG, "user-log-info: " + pooledMessage.toJSONString());
        manager.dispatchOperationMessage(pooledMessage);
    }

    /**
     * 通知jsapi异步调用出现的错误，需要产生脚本错误
     */
    private void notifyServerWorkerError(NativeCallContext nativeCallContext) {
        JSONObject jsErrorInfo = RVToolsJsErrorInterceptor.formatJsError(nativeCallContext);

        RVToolsManager manager = RVProxy.get(RVToolsManager.class);

        Node node = nativeCallContext.getNode();
        String pageUrl = "";
        if (node instanceof Page) {
            pageUrl = PageUrlUtils.getPageUrl((Page)node);
        }
        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = PageUrlUtils.getPageUrl(manager.getCurrentPage());
        }

        // The formatted error is nested under jsErrorDetail rather than merged, keeping it apart
        // from the page field.
        JSONObject message = new JSONObject();
        message.put("page", pageUrl);
        message.put("jsErrorDetail", jsErrorInfo);

        PooledMessage pooledMessage = PooledMessage.obtain(MessageType.WORKER_ERROR, message);
        RVLogger.d(LOG_TAG, "js error info: " + pooledMessage.toJSONString());
        manager.dispatchOperationMessage(pooledMessage);
    }
}

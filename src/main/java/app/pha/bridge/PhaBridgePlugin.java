/*
 * Forwards page bridge calls to the native engine. execute rejects calls whose callback context,
 * action or webview is missing. It then resolves a TriverActivity from the webview context, takes
 * its App and active Page, and refuses blacklisted actions. Params are wrapped as {handlerName,
 * data}. handleMsgFromJs then builds a NativeCallContext on the urgent executor and sends it
 * through the engine bridge. The engine's JSON reply returns through two callbacks and is
 * converted to a WVResult: it is marked success unless it carries an "error" value.
 */
package app.pha.bridge;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.TriverActivity;

import java.util.List;
import java.util.concurrent.Executor;

import app.widget.TROrangeController;

/**
 * bridge plugin for talrenor jsapi bridge
 */
public class PhaBridgePlugin extends WVApiPlugin {

    /**
     * Dispatches a call from the page to the native bridge on the urgent executor
     * and passes the result to the callback.
     */
    public final void handleMsgFromJs(
        final String token,
        final App app,
        final Page node,
        final String api,
        final JSONObject jsonData,
        final SendToWorkerCallback callback,
        final String originalData) {

        // Every check and the engine call run inside this runnable, so the method returns before
        // any reply is sent.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Takes the nested "data" object, or null when it is absent. For example,
                    // execute with action "foo" and params {"a":1} passes
                    // {"handlerName":"foo","data":{"a":1}}, so realData is {"a":1}.
                    final JSONObject realData = JSONUtils.getJSONObject(jsonData, "data", null);
                    // These early returns log and reply to the callback with an error response.
                    if (app == null) {
                        RVLogger.e("PHAJsApiHandler", "handleMsgFromJs: app is null");
                        replyError(callback);
                        return;
                    }
                    RVEngine engine = app.getEngineProxy();
                    if (engine == null || engine.isDestroyed()) {
                        RVLogger.e("PHAJsApiHandler", "handleMsgFromJs: engine is null or is destroyed, action: " + api + " params: " + realData);
                        replyError(callback);
                        return;
                    }
                    if (engine.getEngineRouter() == null) {
                        RVLogger.e("PHAJsApiHandler", "handleMsgFromJs: engineRouter is null, action: " + api + " params: " + realData);
                        replyError(callback);
                        return;
                    }
                    // The start time is taken before the context is built, so the logged cost
                    // covers building the context plus the native execution until the reply. For
                    // example, start 1000 and reply at 1045 logs 45ms.
                    final long start = System.currentTimeMillis();
                    // The caller's token becomes the call id, and the page supplies both node and
                    // render. A null node fails on getRender here and is answered by the catch
                    // below.
                    NativeCallContext callContext = new NativeCallContext
                        .Builder<Page>()
                        .name(api)
                        .params(realData)
                        .node(node)
                        .id(token)
                        .render(node.getRender())
                        .source("fromWorker")
                        .originalData(originalData)
                        .callMode("async").build();

                    SendToNativeCallback nativeCallback = new SendToNativeCallback() {
                        @Override
                        public void onCallback(JSONObject data, boolean needSynchronize) {
                            final long cost = System.currentTimeMillis() - start;
                            RVLogger.e("PHAJsApiHandler", "handleMsgFromJs: " + api + " execute cost " + cost + "ms");
                            // The engine reply is forwarded unchanged; a null callback just drops
                            // it.
                            if (callback != null) {
                                callback.onCallBack(data);
                            }
                        }
                    };
                    engine.getBridge().sendToNative(callContext, nativeCallback, true);
                }
                catch (Throwable exception) {
                    // Any Throwable from the steps above, including building the context or
                    // sendToNative, gets the same INVALID_PARAM reply that replyError sends.
                    RVLogger.e("PHAJsApiHandler", "handleMsgFromJs: " + api + " exception!", exception);
                    if (callback != null) {
                        SendToWorkerCallback sendToWorkerCallback =callback;
                        BridgeResponse response = BridgeResponse.INVALID_PARAM;
                        sendToWorkerCallback.onCallBack(response.get());
                    }
                }
            }
        };

        // The executor is looked up on every call, so this method needs the RVExecutorService
        // proxy to be available.
        RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
        Executor executor = executorService.getExecutor(ExecutorType.URGENT);
        executor.execute(runnable);
    }

    /**
     * Tolerates a null callback, so callers need not check before reporting failure.
     */
    private static void replyError(SendToWorkerCallback callback) {
        if (callback != null) {
            callback.onCallBack(BridgeResponse.INVALID_PARAM.get());
        }
    }

    /**
     * Checks the calling environment and forwards the action to the native bridge.
     */
    @Override
    public boolean execute(String action, String params, final WVCallBackContext wvCallBackContext) {
        // A null callback context returns false with no reply, since there is nothing to reply to.
        if (wvCallBackContext == null) {
            RVLogger.e("PHAJsApiHandler", "execute: wvCallBackContext is null");
            return false;
        }
        if (TextUtils.isEmpty(action)) {
            wvCallBackContext.error("invalid action");
            RVLogger.e("PHAJsApiHandler", "execute: action is null");
            return false;
        }
        if (wvCallBackContext.getWebview() == null) {
            wvCallBackContext.error("system error");
            RVLogger.e("PHAJsApiHandler", "execute: wvCallBackContext.getWebview() is null");
            return false;
        }
        Context context = wvCallBackContext.getWebview().getContext();
        TriverActivity activity = null;
        // A wrapped context is unwrapped to its base. If the base is not a TriverActivity, the
        // cast throws, the exception is caught, and activity stays null. Any other context type
        // also leaves activity null.
        if (context instanceof MutableContextWrapper) {
            try {
                activity = (TriverActivity)((MutableContextWrapper)context).getBaseContext();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (context instanceof TriverActivity) {
            activity = (TriverActivity)context;
        }
        // Environment failures from here on are reported as HY_FAILED with error "10" and return
        // true. This means the action counts as handled even though it failed; the log records the
        // context class name, or "null".
        if (activity == null) {
            WVResult result = new WVResult();
            result.setResult("HY_FAILED");
            result.addData("error", "10");
            result.addData("errorMessage", "UNSUPPORT_ENVIRONMENT");
            wvCallBackContext.error(result);
            String atype = "null";
            if (context != null) {
                atype = context.getClass().getSimpleName();
            }
            RVLogger.e("PHAJsApiHandler", new StringBuilder().append("execute: context is ").append(atype).toString());
            return true;
        }
        final App app = activity.getApp();
        if (app == null) {
            WVResult result = new WVResult();
            result.setResult("HY_FAILED");
            result.addData("error", "10");
            result.addData("errorMessage", "INVALID_ENVIRONMENT");
            wvCallBackContext.error(result);
            RVLogger.e("PHAJsApiHandler", "execute: app is null");
            return true;
        }
        final Page page = app.getActivePage();
        if (page == null) {
            WVResult result = new WVResult();
            result.setResult("HY_FAILED");
            result.addData("error", "10");
            result.addData("errorMessage", "INVALID_ENVIRONMENT");
            wvCallBackContext.error(result);
            RVLogger.e("PHAJsApiHandler", "execute: page is null");
            return true;
        }
        // Matching is by exact action name; a null list forbids nothing.
        List<String> blackList = TROrangeController.getPHAApiBlackList();
        if (blackList != null && blackList.contains(action)) {
            WVResult result = new WVResult();
            result.setResult("HY_FAILED");
            result.addData("error", "10");
            result.addData("errorMessage", "FORBIDDEN_ACTION");
            wvCallBackContext.error(result);
            RVLogger.e("PHAJsApiHandler", "execute: " + action + "is forbidden");
            return true;
        }
        // This builds the wrapper that handleMsgFromJs unpacks: its "data" key always holds an
        // object.
        JSONObject tempParams = new JSONObject();
        tempParams.put("handlerName", action);
        JSONObject realParams = null;
        // Empty params, parse failure or a null parse result all fall back to an empty object, so
        // the call still proceeds. A parse failure is only logged.
        if (!TextUtils.isEmpty(params)) {
            try {
                realParams = JSON.parseObject(params);
            }
            catch (Exception exception) {
                RVLogger.e("PHAJsApiHandler", "execute: params parse error", exception);
            }
        }
        if (realParams == null) {
            realParams = new JSONObject();
        }
        tempParams.put("data", realParams);
        // The unparsed params string is passed along as the call's original data.
        handleMsgFromJs(wvCallBackContext.getToken(), app, page, action, tempParams, new SendToWorkerCallback() {

            @Override
            public void onCallBack(JSONObject result) {
                // The fastjson reply is re-parsed into org.json for WVResult. If that parse fails,
                // the data is set to null but the result is still sent.
                if (result != null) {
                    Object error = result.get("error");
                    org.json.JSONObject resultJsonObject = null;
                    String resultString = result.toJSONString();
                    try {
                        resultJsonObject = new org.json.JSONObject(resultString);
                    }
                    catch (Exception exception) {
                        RVLogger.e("PHAJsApiHandler", "execute: result parse error", exception);
                    }

                    // Any non-null "error" value decides failure. For example, {"error":2} goes
                    // back as HY_FAILED with that data, while {"ok":true} goes back as HY_SUCCESS.
                    if (error != null) {
                        WVResult result2 = new WVResult();
                        result2.setResult("HY_FAILED");
                        result2.setData(resultJsonObject);
                        wvCallBackContext.error(result2);
                    } else {
                        WVResult result2 = new WVResult();
                        result2.setResult("HY_SUCCESS");
                        result2.setSuccess();
                        result2.setData(resultJsonObject);
                        wvCallBackContext.success(result2);
                    }

                } else {
                    // A null engine reply becomes a bare error with no data.
                    wvCallBackContext.error();
                }
            }
        }, params);
        // True only means the call was dispatched; its outcome reaches the page later through the
        // callback.
        return true;
    }

}

/*
 * Carries JS bridge calls from a Weex instance to native APIs and sends each reply back under the
 * request's callbackId as responseId. On the async path, callTalrenorAPI validates the request in
 * handleAsyncJsapiRequest, and _handleMsgFromJs then posts handleMsgFromJs to an async handler. On
 * the sync path, callTalrenorAPISync runs handleMsgFromJs on the calling thread and waits on a
 * latch for up to a configured timeout. handleMsgFromJs looks up the Render from the weakly held
 * MUSDKInstance on every call and sends a NativeCallContext through its engine bridge. Each native
 * reply then goes through onApiCallback, which sorts it into success or failure and feeds the
 * logging and monitoring proxies.
 */
package com.alibaba.triver.cannal_engine.jsapi;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.triver.cannal_engine.common.WidgetEventPoint;
import com.alibaba.garbero.kit.api.idePanel.IDEPanelUtils;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoToolsProxy;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.alibaba.triver.trace.riverlogger.RVLoggerProxy;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

import app.galrovan.LaunchPointer;
import app.utils.AppMonitorBasics;
import app.widget.TROrangeController;

import modules.TriverModules;

import weexrender.WeexInstanceRegistry;

import app.util.android.ThreadUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Weex module that forwards widget JS bridge calls to the Talrenor engine, either asynchronously
 * through callTalrenorAPI or blocking through callTalrenorAPISync, and records monitoring for each API
 * result.
 */
public class TRWidgetJSAPIHandlerV3 extends MUSModule implements Serializable {
    private static final String TAG = "TRWidgetJSAPIHandler";

    /**
     * Held weakly so the module does not keep the instance alive; the Render is looked up from it
     * again on every call instead of being cached.
     */
    private WeakReference<MUSDKInstance> mInstanceRef;

    /**
     * Key read from the request's data object; it is used only in the warning logged when no
     * Render is found.
     */
    private final String VIEW_ID = "viewId";

    /**
     * Null means the list has not been loaded yet; needMonitor fills it lazily on first use and
     * keeps it afterwards.
     */
    private JSONArray mMonitorApiList = null;

    /**
     * Must be called only after mMonitorApiList has been set to a new array; it appends the six
     * fallback API names used when the config is empty or cannot be parsed.
     */
    private void initDefaultMonitorApiList() {
        mMonitorApiList.add("chooseAddress");
        mMonitorApiList.add("addToCart");
        mMonitorApiList.add("favorShop");
        mMonitorApiList.add("checkShopFavoredStatus");
        mMonitorApiList.add("checkGoodsCollectedStatus");
        mMonitorApiList.add("unCollectGoods");
    }

    // 根据后台配置决定哪些API需要进行监控
    private boolean needMonitor(String actionNo) {
        // If the config group map itself is null, the list stays null, this call returns false,
        // and the config is read again next time. Example: monitorAPIList "[\"addToCart\"]" gives
        // a list holding only addToCart, so "favorShop" is not monitored; an empty value loads the
        // defaults, so "favorShop" is monitored.
        if (mMonitorApiList == null) {
            Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_important_config");
            if (configMap != null) {
                String apiList = configMap.get("monitorAPIList");
                if (!TextUtils.isEmpty(apiList)) {
                    try {
                        mMonitorApiList = JSON.parseArray(apiList);
                    } catch (Exception e) {
                        RVLogger.e(TAG, "parse monitorAPIList error, use default white list", e);
                        mMonitorApiList = new JSONArray();
                        initDefaultMonitorApiList();
                    }
                } else {
                    mMonitorApiList = new JSONArray();
                    initDefaultMonitorApiList();
                }
            }
        }

        return mMonitorApiList != null && mMonitorApiList.contains(actionNo);
    }

    public TRWidgetJSAPIHandlerV3(String muiseInstance, MUSDKInstance instance) {
        super(muiseInstance, instance);
        mInstanceRef = new WeakReference<>(instance);
    }

    /**
     * Example: action "internalAPI" with param {"method":"getX"} yields "getX"; any other action,
     * or an empty method, keeps the action name.
     */
    private String resolveApiName(String action, JSONObject param) {
        String ret = action;
        try {
            if (TextUtils.equals(action, "internalAPI") && param.containsKey("method")) {
                String method = param.getString("method");
                if (!TextUtils.isEmpty(method)) {
                    ret = method;
                }
            }
        } catch (Exception e) {
            // A null param makes containsKey throw; the exception is caught here, so the plain
            // action is still returned.
            RVLogger.e(TAG, e);
        }
        return ret;
    }

    // JSBridge调用
    @MUSMethod(uiThread = false)
    public void callTalrenorAPI(JSONObject jsonObject, final MUSCallback callback) {
        // Built before any check so that every reply, the error replies included, carries the
        // responseId.
        final JSONObject response = new JSONObject();
        try {
            response.put("responseId", jsonObject.getString("callbackId"));
            // Without a live instance and context, the request never reaches the bridge and is
            // answered at once with success false.
            if (getInstance() == null || getInstance().getContext() == null) {
                JSONObject errorResult = new JSONObject();
                errorResult.put("success", false);
                response.put("responseData", errorResult);
                callback.invoke(response);
                return;
            }
            // If the request is rejected by validation, this callback receives an invalid-param
            // result.
            handleAsyncJsapiRequest(jsonObject, new SendToWorkerCallback() {
                @Override
                public void onCallBack(JSONObject result) {
                    response.put("responseData", result);
                    callback.invoke(response);
                }
            });
        } catch (Throwable t) {
            // Any exception thrown while dispatching is answered in the same success-false shape
            // under the same responseId.
            JSONObject errorResult = new JSONObject();
            errorResult.put("success", false);
            response.put("responseData", errorResult);
            callback.invoke(response);
        }

    }

    @MUSMethod(uiThread = false)
    public JSONObject callTalrenorAPISync(JSONObject jsonObject) {
        // Every early exit below returns this object; the first two exits return it before
        // responseId is set, so it is still empty.
        final JSONObject result = new JSONObject();
        if (getInstance() == null || getInstance().getContext() == null) {
            return result;
        }
        if (jsonObject == null || jsonObject.isEmpty()) {
            return result;
        }

        result.put("responseId", jsonObject.getString("callbackId"));
        final String handlerName = jsonObject.getString("handlerName");
        if (TextUtils.isEmpty(handlerName)) {
            RVLogger.e(TAG, "invalid param, handleSyncJsapiRequest action = null");
            return result;
        }

        // data and the Render are checked here only to stop early; handleMsgFromJs reads both
        // again.
        JSONObject param = JSONUtils.getJSONObject(jsonObject, "data", null);
        if (param == null) {
            RVLogger.e(TAG, "invalid param, handleAsyncJsapiRequest data = null");
            return result;
        }

        Render render = null;
        if (mInstanceRef != null) {
            render = WeexInstanceRegistry.getRenderFromMuiseInstance(mInstanceRef.get());
        }
        if (render == null) {
            return result;
        }

        // Wait limit in milliseconds, taken from TROrangeController.
        int timeOut = TROrangeController.widgetSyncAPITimeout();
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array so that the anonymous callback can read the flag and this method can
        // set it. Both sides touch it only under countDownLatch's monitor, so responseData is
        // written either before the method returns or never.
        final boolean[] returned = {false};
        final long startTime = System.currentTimeMillis();
        // Called directly on this thread rather than posted, unlike the async path, so a reply
        // given synchronously by the bridge lands before the await.
        handleMsgFromJs(handlerName, jsonObject,new SendToWorkerCallback() {
            @Override
            public void onCallBack(JSONObject apiResult) {
                try {
                    long cost = (System.currentTimeMillis() - startTime);
                    RVLogger.d(TAG, "tinyAppTimeCostLog:" + handlerName + " onReceiveJsapiResult cost " + cost);
                    // A null apiResult leaves result without responseData, but the latch is still
                    // released in finally.
                    if(apiResult != null){
                        synchronized (countDownLatch) {
                            if (!returned[0]) {
                                result.put("responseData", apiResult);
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e(TAG, "sync failed to get byte array", e);
                } finally {
                    // Done in finally so that a failing put still wakes the waiting thread instead
                    // of leaving it to wait out the full timeout.
                    countDownLatch.countDown();
                }
            }
        });
        try {
            // Waits at most the configured timeout. On timeout or interrupt, whatever result holds
            // at that moment is returned. A later callback no longer writes into that object.
            countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.e(TAG, "sync lock await error!");
        }
        // Sets the flag under the same lock the callback uses, which shuts out any later write to
        // result.
        synchronized (countDownLatch) {
            returned[0] = true;
        }
        // Logs at most 200 characters: a 250-character result logs as its first 200 characters
        // followed by "..".
        RVLogger.d(TAG, "sync action "  + handlerName + " return Result " + (result.toString().length() > 200? result.toString().substring(0,200) + ".." : result.toString()));

        return result;
    }

    /**
     * Each refusal below answers with BridgeResponse.INVALID_PARAM, and only when a callback was
     * given; a null callback just means the refusal is logged.
     */
    public void handleAsyncJsapiRequest(JSONObject jsonObject, SendToWorkerCallback callback) {
        if (jsonObject == null || jsonObject.isEmpty()) {
            RVLogger.e(TAG, "invalid param, handleAsyncJsapiRequest");
            if (callback != null) {
                callback.onCallBack(BridgeResponse.INVALID_PARAM.get());
            }
            return;
        }

        String action = jsonObject.getString("handlerName");
        if (TextUtils.isEmpty(action)) {
            RVLogger.e(TAG, "invalid param, handleAsyncJsapiRequest action = null");
            if (callback != null) {
                callback.onCallBack(BridgeResponse.INVALID_PARAM.get());
            }
            return;
        }
        RVLogger.d(TAG, "handleAsyncJsapiRequest " + action);

        // A missing data object is only logged; the request still goes ahead, and the bridge
        // receives null params.
        JSONObject param = JSONUtils.getJSONObject(jsonObject, "data", null);
        if (param == null) {
            RVLogger.e(TAG, "invalid param, handleAsyncJsapiRequest data = null");
        }

        String callbackId = jsonObject.getString("callbackId");
        // Without a callbackId the request is refused, because the reply could not be matched on
        // the JS side.
        if (TextUtils.isEmpty(callbackId)) {
            RVLogger.e(TAG, "invalid callbackId");
            if (callback != null) {
                callback.onCallBack(BridgeResponse.INVALID_PARAM.get());
            }
            return;
        }

        // Posted to the async handler, so this method returns before the API runs and the reply
        // arrives on the callback later.
        _handleMsgFromJs(action, jsonObject, callback);

    }

    /**
     * Builds the NativeCallContext from handlerName and the data object, logs the invoke and
     * callback events under one traceId, and passes the bridge reply to the caller's callback and
     * then to onApiCallback.
     */
    public void handleMsgFromJs(final String handlerName, JSONObject jsonObject, final SendToWorkerCallback callback) {
        // Wrapped on its own so that a failure while turning the request into a string cannot stop
        // the call.
        try {
            RVLogger.d(TAG, "handleMsgFromJs: " + handlerName + ", param " + jsonObject);
        } catch (Throwable e) {}

        try {
            JSONObject data = JSONUtils.getJSONObject(jsonObject, "data", null);
            String viewId = JSONUtils.getString(data, VIEW_ID, null);
            Render render = null;
            if (mInstanceRef != null) {
                render = WeexInstanceRegistry.getRenderFromMuiseInstance(mInstanceRef.get());
            }
            // With no Render, the method logs and returns without invoking the callback.
            if (render == null) {
                RVLogger.w(TAG, "handleMsgFromJs: " + handlerName + ", but cannot find viewId for " + viewId);
                return;
            }
            final long startTime = System.currentTimeMillis();
            final NativeCallContext nativeCallContext = new NativeCallContext.Builder<>()
                    .name(handlerName) // API名称
                    .params(data) // API参数
                    .node(render.getPage()) // 当前页面信息
                    .source("fromWorker") // 来源
                    .build();
            final String sessionId = AppManagerUtils.getSessionId((Page) render.getPage());
            final String callbackId = jsonObject.getString("callbackId");
            // Example: sessionId "s1" and callbackId "7" give traceId "s1_Bridge_7", which pairs
            // the API_INVOKE and API_CALLBACK events.
            final String traceId = sessionId + "_Bridge_" + callbackId;
            RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_BRIDGE, "API_INVOKE", sessionId, traceId, jsonObject);
            // A no-op hook in this class, run before dispatch with the same start time that
            // onApiCallback uses to measure cost.
            onApiCall(startTime, nativeCallContext);

            // keepCallback is not read; every call to onCallback forwards the result, logs it and
            // runs onApiCallback.
            final SendToNativeCallback sendToNativeCallback = new SendToNativeCallback() {
                @Override
                public void onCallback(JSONObject result, boolean keepCallback) {
                    RVLogger.d(TAG, "handleMsgFromJs: " + handlerName + ", return " + result);
                    // The caller's callback runs before logging and monitoring, so a sync waiter
                    // is released before onApiCallback finishes.
                    if (callback != null) {
                        callback.onCallBack(result);
                    }
                    JSONObject callbackObject = new JSONObject();
                    callbackObject.put("responseId", callbackId);
                    callbackObject.put("responseData", result);
                    RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_BRIDGE, "API_CALLBACK", sessionId, traceId, callbackObject);
                    onApiCallback(startTime, nativeCallContext, result);
                }
            };


            render.getEngine().getBridge().sendToNative(nativeCallContext, sendToNativeCallback);

        } catch (Throwable e) {
            // Any exception thrown while building or sending the call is logged and answered with
            // INVALID_PARAM.
            RVLogger.e(TAG, "handleMsgFromJs: " + handlerName + " exception!", e);
            if (callback != null) {
                callback.onCallBack(BridgeResponse.INVALID_PARAM.get());
            }
        }
    }

    /**
     * Empty here; it exists as an override point called just before each dispatch.
     */
    public void onApiCall(long startTime, NativeCallContext context) {}

    /**
     * Classifies the native reply as success or failure, reports the call to the widget's
     * TRWidgetInstanceData, and sends the outcome, the API name and the elapsed time to the
     * monitoring proxies.
     */
    public void onApiCallback(long startTime, NativeCallContext context, JSONObject response) {
        try {
            Render render = context.getRender();
            String action = context.getName();
            JSONObject param = context.getParams();
            Page page = null;
            if (render.getPage() instanceof Page) {
                page = (Page) render.getPage();
            }

            if (page != null && page.getApp() != null) {
                TRWidgetInstance.TRWidgetInstanceData data =
                        page.getApp().getData(TRWidgetInstance.TRWidgetInstanceData.class);
                // Works on a clone so that removing appx_open_name does not touch the params held
                // by the context.
                JSONObject paramClone = (JSONObject) param.clone();
                if (paramClone != null && paramClone.containsKey("appx_open_name")) {
                    paramClone.remove("appx_open_name");
                }
                if (data != null) {
                    data.onAPICall(action, paramClone);
                }
            }

            // Examples: {"error":0} gives error 0 and success true; {"error":11} gives error 11
            // and success false; no error key gives error 0 and success true; a value that
            // getInteger cannot read sets success to false.
            int error = JSONUtils.getInt(response, "error", 0);
            boolean success;
            if (response.containsKey("error")) {
                try {
                    success = response.getInteger("error") == 0;
                }catch (Exception e){
                    success = false;
                }
            }else{
                success = true;
            }

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;

            // The failure branch runs if either check fails, so a response with a non-integer
            // error still counts as failed.
            if (error != 0 || !success) {
                String apiName = resolveApiName(context.getName(), param);
                String errorMessage = JSONUtils.getString(response, "errorMessage", "UNKNOWN");

                TRWidgetJSAPIHandler.monitorAPIFail(page, apiName, error+"", errorMessage, param);

                // The flow log and the remote log are written only while the tools are open and a
                // Page is known.
                if (RVProxy.get(IGarberoToolsProxy.class).isToolsOpen() && page != null) {
                    RVProxy.get(RVMonitor.class).flowLog("WORKER_API_FAILED", "" +
                                    context.getId() + "____" + action + "____" + param + "____" + page.getPageURI() + "____TimeCost=" + cost,
                            "Api", render.getAppId() != null ? render.getAppId() : "", page.getPageURI(), response);
                    ((RemoteLogPoint) ExtensionPoint.as(RemoteLogPoint.class).node(page.getApp()).create()).
                            eventLog(apiName, "WORKER_API_FAILED", AppManagerUtils.getSessionId(page), render.getAppId() != null ? render.getAppId() : "", response);
                }
                if (page != null)
                {
                    // Status 0.0 marks a failed JSAPI stage; the success branch builds the same
                    // pointer with 1.0.
                    LaunchPointer launchPointer = LaunchPointer.build().setApp(page.getApp())
                            .setStartParams(page.getApp() != null ?
                                    page.getApp().getStartParams() : null)
                            .setStage("JSAPI").setStatus(0.0).create();
                    RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoJSAPI(launchPointer,
                            apiName, error, response.toJSONString());
                    ((WidgetEventPoint)ExtensionPoint.as(WidgetEventPoint.class).node(page.getApp()).create())
                            .onException(page.getApp(),"WIDGET_API_FAIL", error + "", errorMessage);
                }
                // Called with or without a Page; on failure it gets the error and message strings,
                // and on success it gets nulls.
                AppMonitorBasics.monitorAuthorizeApi(context, param, page,
                        cost, apiName, response.getString("error"), response.getString("message"));
            } else {
                String apiName = resolveApiName(context.getName(), param);
                TRWidgetJSAPIHandler.monitorAPISuccess(page, apiName, param);

                if (page != null) {
                    if (RVProxy.get(IGarberoToolsProxy.class).isToolsOpen()) {
                        RVProxy.get(RVMonitor.class).flowLog("WORKER_API_SUCCESS",
                                context.getId() + "____" + action + "____" + param
                                        + "____" + page.getPageURI() + "____TimeCost=" + cost,"Api",
                                render.getAppId() != null ? render.getAppId() : "", page.getPageURI(), response);
                    }
                    LaunchPointer launchPointer = LaunchPointer.build().setApp(page.getApp())
                            .setStartParams(page.getApp() != null ?
                                    page.getApp().getStartParams() : null)
                            .setStage("JSAPI").setStatus(1.0).create();
                    RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoJSAPI(launchPointer,
                            apiName, error, "");
                }
                AppMonitorBasics.monitorAuthorizeApi(context, param, page,
                        cost, apiName, null, null);
                // Business monitoring is done only for successful calls.
                RVProxy.get(IGarberoMonitorProxy.class).monitorBusiness(param, apiName, page, response);
            }
            // Reached by both branches, so the IDE panel receives the time cost for every reply.
            IDEPanelUtils.sendApiTimeCost(action, cost, param, response,
                    false, startTime,endTime, "worker");
        }  catch (Throwable t) {
            // Any throw from monitoring is logged and swallowed, so it cannot reach the bridge
            // callback that called this method.
            RVLogger.e(TAG, t);
        }
    }

    /**
     * Runs handleMsgFromJs on the async handler's thread; arguments are passed through unchanged.
     */
    public void _handleMsgFromJs(final String handlerName, final JSONObject jsonObject, final SendToWorkerCallback callback) {
        ThreadUtils.getAsyncHandler().post(new Runnable() {
            @Override
            public void run() {
                handleMsgFromJs(handlerName, jsonObject, callback);
            }
        });
    }
}

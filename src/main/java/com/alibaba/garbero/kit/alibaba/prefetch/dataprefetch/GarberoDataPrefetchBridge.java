/*
 * Answers a mini app's request for data that was fetched ahead of time, and reports how the lookup
 * went. getPrefetchData checks the input, reads the timeout and picks one of five handlers by the
 * prefetch type. Each handler resolves placeholders in its request objects against the app's start
 * params, AppModel and node. It then builds a cache key from the resolved values and waits up to
 * the timeout on the CarClubReqListenerOwnerOne singleton for a matching entry. Each reply to the
 * callback, whether a result or an error code, is paired with a monitorPrefetch call that sends
 * elapsed time, wait status and app details to the monitor proxy.
 */
package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;

/**
 * Holds no fields, so every call keeps its state on its own stack. The only shared state is the
 * cache singleton that the handlers query.
 */
public class GarberoDataPrefetchBridge implements BridgeExtension {

    /**
     * 分发Prefetch的Action
     *
     * @param type     获取类型
     * @param params   获取参数
     * @param timeout  获取超时时长
     * @param callback Callback
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void getPrefetchData(@BindingParam("type") final String type,
                                @BindingParam("params") final JSONObject params,
                                @BindingParam("timeout") final String timeout,
                                @BindingCallback BridgeCallback callback,
                                @BindingNode(App.class) App app) {
        // Captured before validation so that every timeCost reported later, from any handler or
        // helper, covers the whole action from entry to reply.
        long curTime = System.currentTimeMillis();
        // A null app is still passed to monitorPrefetch, which skips the app fields when app is
        // null. Error code 2 is also used below for an unknown type.
        if (TextUtils.isEmpty(type) || params == null || app == null) {
            callback.sendBridgeResponse(BridgeResponse.newError(
                2, "type or params or app  is null"));

            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, String.valueOf(2),
                "type or params or app is null", false);

            return;
        }

        // Default wait of 30000 ms. A timeout of "5000" gives 5000. A non-numeric value such as
        // "abc" makes parseInt throw; that is logged and the default is kept. parseInt accepts "0"
        // or "-1", so those pass through unchanged.
        int timeoutInt = 30000;
        try {
            if (!TextUtils.isEmpty(timeout)) {
                timeoutInt = Integer.parseInt(timeout);
            }
        } catch (Exception e) {
            RVLogger.e("TDataPrefetch.Bridge", e);
        }

        // Each handler runs on this same NETWORK executor thread and returns only after the
        // callback has been answered, so this action blocks for up to timeoutInt ms.
        switch (GarberoPrefetchType.from(type)) {
            case MTOP:
                getMtopPrefetchData2(type, params, timeoutInt, app, callback, curTime);
                break;
            case TOP:
                getTOPPrefetchData2(type, params, timeoutInt, app, callback, curTime);
                break;
            case HTTP:
                getHttpPrefetchData2(type, params, timeoutInt, app, callback, curTime);
                break;
            case CloudApplication:
                getCloudAppPrefetchData2(type, params, timeoutInt, app, callback, curTime);
                break;
            case CloudFunction:
                getCloudFuncPrefetchData2(type, params, timeoutInt, app, callback, curTime);
                break;
            default:
                // Reached for enum values with no handler above. The type string is appended with
                // no separator, so "foo" gives "unknown typefoo".
                callback.sendBridgeResponse(BridgeResponse.newError(2, "unknown type" + type));
                monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, String.valueOf(2),
                    "unknown type" + type, false);
        }

    }

    //获取mtop的request
    public final void getMtopPrefetchData2(final String type, JSONObject params, int timeout, App app, BridgeCallback callback, long curTime) {
        // The whole body sits in one try, so any runtime failure ends in the code-6 reply below.
        // That includes a ClassCastException if app is not an AppNode, or a null cache entry.
        try {
            RVLogger.d(
                "TDataPrefetch.Bridge",
                "getMtopPrefetchData() called with: params = ["
                    + params
                    + "]");
            // Read without a null check, so a missing "api" goes into the cache key as null.
            String api = params.getString("api");
            // A missing "v" falls back to "1.0". The key then uses that default, not an absent
            // value.
            String v = "1.0";
            if (params.getString("v") != null) {
                v = params.getString("v");
            }
            // Placeholders in headers, query and data are resolved the same way. All three must be
            // resolved before the not-match check below and before the key is built, because the
            // key is made from the resolved objects.
            JSONObject ext_headers = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("ext_headers"),
                    app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);
            JSONObject ext_querys = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("ext_querys"),
                    app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);
            JSONObject data = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("data"),
                    app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);

            //表达式匹配失败时，触发异常回调
            if (PlaceHolderHelper.isPlaceHolderNotMatch(data) ||
                PlaceHolderHelper.isPlaceHolderNotMatch(ext_headers) ||
                PlaceHolderHelper.isPlaceHolderNotMatch(ext_querys)) {
                sendExpressionError(type, app, callback, curTime);
                return;
            }

            //生成key
            String key = PlaceHolderHelper.generateMtopCacheKey(api, v, data, ext_headers, ext_querys);
            // Blocks up to timeout ms. The key mixes api, v and all three resolved objects, so any
            // difference in one resolved value gives a different key.
            CarClubReqListenerOwnerOne.CacheSyncResult cacheSyncResult =
                CarClubReqListenerOwnerOne.getInstance().getCacheSync(key, timeout);

            //成功hit
            if (cacheSyncResult.hit) {
                // The cache entry is cast with no type or null check. If data is null, reading
                // result.success throws, and the catch turns it into error 6.
                GarberoDataPrefetchResult result = (GarberoDataPrefetchResult) (cacheSyncResult.data);
                // Unlike the TOP and cloud handlers, MTOP builds its reply here instead of calling
                // sendPrefetchResult. A failed entry is sent as bridge error 102 with errorMsg
                // appended, so the entry's own errorCode is not passed to the caller.
                if (result.success) {
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("result", result.data);
                    resultJson.put("success", true);
                    callback.sendJSONResponse(resultJson);
                    //发送成功带上耗时和等待信息
                    monitorPrefetchSuccess(app, true, type, System.currentTimeMillis() - curTime, cacheSyncResult.isWait);
                } else {
                    //失败
                    callback.sendBridgeResponse(BridgeResponse
                        .newError(
                            102,
                            "获取的数据不存在 " + result.errorMsg));

                    // Monitored with isWait from the cache result, so monitoring can tell a
                    // failure after waiting from one found at once.
                    monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, "102",
                        "获取的数据不存在 " + result.errorMsg, cacheSyncResult.isWait);

                }
            } else {
                //异常回调
                handlePrefetchFailure(type, app, callback, curTime, cacheSyncResult);
            }

        } catch (Exception e) {
            // The message uses the exception's toString. isWait is reported as false because the
            // wait status is unknown once an exception has been thrown.
            callback.sendBridgeResponse(
                BridgeResponse.newError(
                    6,
                    "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, String.valueOf(6),
                "exception + " + e, false);

            // Logged only after the caller has been answered, so a logging failure cannot leave
            // the callback without a reply.
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }

    }

    //获取http的request
    @WorkerThread
    public final void getHttpPrefetchData2(final String type, JSONObject params, int timeout, App app, BridgeCallback callback, long curTime) {
        try {
            RVLogger.d(
                "TDataPrefetch.Bridge",
                "getHttpPrefetchData() called with: params = ["
                    + params
                    + "]");
            // The url is taken as given. Only headers and data go through placeholder resolution.
            String url = params.getString("url");
            JSONObject headers = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("headers"), app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);
            // Defaults to "GET" when no method is given. The default becomes part of the cache
            // key.
            String method = "GET";
            if (params.getString("method") != null) {
                method = params.getString("method");
            }

            JSONObject data = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("data"), app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);
            // Defaults to "json" when no dataType is given. Like method, it is part of the key, so
            // a request that gives "json" explicitly and one that omits it produce the same key.
            String dataType = "json";
            if (params.getString("dataType") != null) {
                dataType = params.getString("dataType");
            }

            //表达式匹配失败时，触发异常回调
            if (PlaceHolderHelper.isPlaceHolderNotMatch(headers) ||
                PlaceHolderHelper.isPlaceHolderNotMatch(data)) {
                sendExpressionError(type, app, callback, curTime);
                return;
            }

            //生成key
            String key = PlaceHolderHelper.generateHttpCacheKey(url, headers, method, data, dataType);
            // Same blocking lookup as the MTOP path, keyed on url, resolved headers, method,
            // resolved data and dataType.
            CarClubReqListenerOwnerOne.CacheSyncResult cacheSyncResult =
                CarClubReqListenerOwnerOne.getInstance().getCacheSync(key, timeout);

            //成功hit
            if (cacheSyncResult.hit) {
                // Builds the reply the same way as MTOP: success gives "result" and "success", and
                // a failed entry gives bridge error 102 with the entry's errorMsg.
                GarberoDataPrefetchResult result = (GarberoDataPrefetchResult) (cacheSyncResult.data);
                if (result.success) {
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("result", result.data);
                    resultJson.put("success", true);
                    callback.sendJSONResponse(resultJson);
                    //发送成功带上耗时和等待信息
                    monitorPrefetchSuccess(app, true, type, System.currentTimeMillis() - curTime, cacheSyncResult.isWait);

                } else {
                    //失败
                    callback.sendBridgeResponse(BridgeResponse
                        .newError(
                            102,
                            "获取的数据不存在 " + result.errorMsg));
                    monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, "102",
                        "获取的数据不存在 " + result.errorMsg, cacheSyncResult.isWait);

                }

            } else {
                //异常回调
                handlePrefetchFailure(type, app, callback, curTime, cacheSyncResult);
            }
        } catch (Exception e) {
            callback.sendBridgeResponse(
                BridgeResponse.newError(
                    6,
                    "exception + " + e));
            // Same code-6 handling as the other handlers, with isWait false.
            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, String.valueOf(6),
                "exception + " + e, false);
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }
    }

    //获取云函数的request
    @WorkerThread
    public final void getCloudFuncPrefetchData2(final String type, JSONObject params, int timeout, App app, BridgeCallback callback, long curTime) {
        try {
            RVLogger.d(
                "TDataPrefetch.Bridge",
                "getCloudFuncPrefetchData() called with: params = ["
                    + params
                    + "]");
            // The "handler" param is stored as baseAPI and passed to the key builder under that
            // role.
            String name = params.getString("name");
            String baseAPI = params.getString("handler");
            // A missing env falls back to "online", and the key is built with that value.
            String env = "online";
            if (params.getString("env") != null) {
                env = params.getString("env");
            }
            JSONObject data = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("data"), app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);

            //表达式匹配失败时，触发异常回调
            if (PlaceHolderHelper.isPlaceHolderNotMatch(data)) {
                // Only data is resolved here, so a failed placeholder match in it is the only
                // cause of error 106 in this handler.
                sendExpressionError(type, app, callback, curTime);
                return;
            }

            //生成缓存key
            String key = PlaceHolderHelper.generateCloudFuncKey(name, baseAPI, env, data);

            // Keyed on name, handler, env and resolved data. Waits up to timeout ms.
            CarClubReqListenerOwnerOne.CacheSyncResult cacheSyncResult =
                CarClubReqListenerOwnerOne.getInstance().getCacheSync(key, timeout);

            if (cacheSyncResult.hit) {
                //成功hit
                GarberoDataPrefetchResult result = (GarberoDataPrefetchResult) cacheSyncResult.data;

                // Sent through sendPrefetchResult, which tolerates a null entry and passes the
                // entry's own errorCode to the caller. The MTOP and HTTP paths instead map every
                // failed entry to 102.
                sendPrefetchResult(callback, result, type, app, curTime, cacheSyncResult.isWait);
            } else {
                //失败，超时，异常的处理逻辑
                handlePrefetchFailure(type, app, callback, curTime, cacheSyncResult);
            }
        } catch (Exception e) {
            callback.sendBridgeResponse(
                BridgeResponse.newError(
                    6,
                    "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, String.valueOf(6),
                "exception + " + e, false);

            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }

    }


    /**
     * 云应用预请求JSAPI
     */
    @WorkerThread
    public final void getCloudAppPrefetchData2(final String type, JSONObject params, int timeout, App app, BridgeCallback callback, long curTime) {
        try {

            RVLogger.d(
                "TDataPrefetch.Bridge",
                "getCloudAppPrefetchData() called with: params = ["
                    + params
                    + "]");
            // path and cloudAppId are used as given. Only the "params", "body" and "headers"
            // objects are resolved.
            String path = params.getString("path");
            // Cloud app requests default to "POST". HTTP requests default to "GET".
            String method = "POST";
            if (params.getString("method") != null) {
                method = params.getString("method");
            }
            // The request's "params" object is resolved into options, and "body" is resolved into
            // data. Both names carry through to the key.
            JSONObject options = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("params"), app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);
            JSONObject data = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("body"), app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);
            JSONObject headers = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("headers"), app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);
            // Not resolved for placeholders, so a placeholder written in cloudAppId is used in the
            // key as the literal text.
            String cloudAppId = params.getString("cloudAppId");

            //env参数默认 online
            String env = "online";
            if (params.getString("env") != null) {
                env = params.getString("env");
            }

            //表达式匹配失败时，触发异常回调
            if (PlaceHolderHelper.isPlaceHolderNotMatch(options) ||
                PlaceHolderHelper.isPlaceHolderNotMatch(data) ||
                PlaceHolderHelper.isPlaceHolderNotMatch(headers)) {
                // Any one of the three resolved objects failing its match stops the request with
                // 106 before any cache lookup.
                sendExpressionError(type, app, callback, curTime);
                return;
            }

            //生成key
            String key = PlaceHolderHelper.generateCloudAppKey(path, method, cloudAppId, env, options, headers, data);

            // Keyed on path, method, cloudAppId, env and the three resolved objects, in the order
            // the key builder takes them.
            CarClubReqListenerOwnerOne.CacheSyncResult cacheSyncResult =
                CarClubReqListenerOwnerOne.getInstance().getCacheSync(key, timeout);

            if (cacheSyncResult.hit) {
                //成功hit
                GarberoDataPrefetchResult result = (GarberoDataPrefetchResult) cacheSyncResult.data;

                sendPrefetchResult(callback, result, type, app, curTime, cacheSyncResult.isWait);

            } else {
                //失败，超时，异常的处理逻辑
                handlePrefetchFailure(type, app, callback, curTime, cacheSyncResult);
            }
        } catch (Exception e) {
            callback.sendBridgeResponse(
                BridgeResponse.newError(
                    6,
                    "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, String.valueOf(6),
                "exception + " + e, false);

            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }

    }

    //获取TOP的request
    @WorkerThread
    public final void getTOPPrefetchData2(final String type, JSONObject params, int timeout, App app, BridgeCallback callback, long curTime) {
        try {
            RVLogger.d(
                "TDataPrefetch.Bridge",
                "getTOPPrefetchData() called with: params = ["
                    + params
                    + "]");
            // TOP needs only the api name and the resolved data, so its key has the fewest parts
            // of the five handlers.
            String api = params.getString("api");
            JSONObject data = PlaceHolderHelper.
                matchPlaceHolder(params.getJSONObject("data"), app.getStartParams(),
                    app.getData(AppModel.class),
                    (AppNode) app);

            //表达式匹配失败时，触发异常回调
            if (PlaceHolderHelper.isPlaceHolderNotMatch(data)) {
                sendExpressionError(type, app, callback, curTime);
                return;
            }

            //生成key
            String key = PlaceHolderHelper.generateTOPKey(api, data);

            CarClubReqListenerOwnerOne.CacheSyncResult cacheSyncResult =
                CarClubReqListenerOwnerOne.getInstance().getCacheSync(key, timeout);

            if (cacheSyncResult.hit) {
                //成功hit
                GarberoDataPrefetchResult result = (GarberoDataPrefetchResult) cacheSyncResult.data;

                // Shares sendPrefetchResult with the cloud handlers, so a failed TOP entry keeps
                // its own errorCode in the reply.
                sendPrefetchResult(callback, result, type, app, curTime, cacheSyncResult.isWait);
            } else {
                //失败，超时，异常的处理逻辑
                handlePrefetchFailure(type, app, callback, curTime, cacheSyncResult);
            }
        } catch (Exception e) {
            callback.sendBridgeResponse(
                BridgeResponse.newError(
                    6,
                    "exception + " + e));
            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, String.valueOf(6),
                "exception + " + e, false);

            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }

    }


    /**
     * 云函数，云应用 prefetch回调
     *
     * @param callback
     * @param result
     */
    public final void sendPrefetchResult(BridgeCallback callback, GarberoDataPrefetchResult result,
                                    String prefetchType,
                                    App app, long curTime, boolean isWaitCache) {
        // Used by the TOP and cloud handlers. Failed entries are sent as a JSON response carrying
        // error fields, not as a bridge error.
        RVLogger.d("TDataPrefetch.Bridge", "sendPrefetchCallback: " + prefetchType);
        JSONObject resultJson = new JSONObject();
        // A hit whose data is null is reported as 102, the same as a missing entry.
        if (result != null) {

            try {
                // "error" is the errorCode when it is all digits, such as "1234". Otherwise it is
                // the number 3, for example with "ERR". errorCode and errorMsg each go under two
                // key names so callers reading either name find them.
                if (!result.success) {
                    //错误回调
                    resultJson.put("error",
                        TextUtils.isDigitsOnly(result.errorCode) ? result.errorCode : Integer.valueOf(3));

                    resultJson.put("errorCode", result.errorCode);
                    resultJson.put("message", result.errorMsg);
                    resultJson.put("errorMessage", result.errorMsg);
                    callback.sendJSONResponse(resultJson);

                    //发送失败的监控
                    monitorPrefetch(app, false, prefetchType, System.currentTimeMillis() - curTime, result.errorCode,
                        result.errorMsg, isWaitCache);
                } else {
                    //成功回调
                    resultJson.put("result", result.data);
                    // Always true in this branch, since the false case is handled above.
                    resultJson.put("success", result.success);
                    callback.sendJSONResponse(resultJson);

                    //发送成功的监控
                    monitorPrefetchSuccess(app, true, prefetchType, System.currentTimeMillis() - curTime, isWaitCache);
                }

            } catch (Exception e) {
                // Writes into the same resultJson, which may already hold keys put before the
                // exception. The error fields are then set to 6.
                resultJson.put("message", e.getMessage());
                resultJson.put("errorMessage", e.getMessage());
                resultJson.put("errorCode", 6);
                resultJson.put("error", 6);
                callback.sendJSONResponse(resultJson);

                //发送失败的监控
                monitorPrefetch(app, false, prefetchType, System.currentTimeMillis() - curTime, String.valueOf(6),
                    e.getMessage(), isWaitCache);
            }

        } else {
            //异常回调
            callback.sendBridgeResponse(BridgeResponse
                .newError(
                    102,
                    "获取的数据不存在"));

            //发送失败的监控
            monitorPrefetch(app, false, prefetchType, System.currentTimeMillis() - curTime, "102",
                "获取的数据不存在", isWaitCache);

        }
    }

    /**
     * 表达式计算出错的错误回调
     */
    public final void sendExpressionError(String type, App app, BridgeCallback callback, long curTime) {
        // isWait is reported as false because this runs before any cache lookup.
        try {
            callback.sendBridgeResponse(BridgeResponse.newError(106, "表达式计算失败"));

            //发送失败的监控
            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, "106",
                "表达式计算失败", false);

        } catch (Exception e) {
            // If the reply itself throws, the failure is only logged. The callback is not tried
            // again and no monitor event is sent.
            RVLogger.e("TDataPrefetch.Bridge", e.getMessage(), e);
        }

    }

    /**
     * 预请求超时、异常、不存在时的回调
     *
     * @param type            类型
     * @param app             app
     * @param callback        回调
     * @param curTime         开始请求时间
     * @param cacheSyncResult 缓存同步结果
     */
    public final void handlePrefetchFailure(String type, App app, BridgeCallback callback, long curTime, CarClubReqListenerOwnerOne.CacheSyncResult cacheSyncResult) {
        //请求存在但已过期
        if (cacheSyncResult.status == 1) {
            // status 1 maps to 103 and status 3 maps to 105. Any other status, whatever its value,
            // falls through to 102. A new status value therefore needs its own branch here, or it
            // will be reported as missing data.
            callback.sendBridgeResponse(BridgeResponse.newError(
                103, "获取的数据已过期"));

            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, "103", "获取的数据已过期",
                cacheSyncResult.isWait);
        } else if (cacheSyncResult.status == 3) {
            //超时
            callback.sendBridgeResponse(BridgeResponse.newError(
                105, "获取的数据超时"));

            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, "105", "获取的数据超时",
                cacheSyncResult.isWait);
        } else {
            //请求不存在
            callback.sendBridgeResponse(BridgeResponse.newError(
                102, "获取的数据不存在"));

            monitorPrefetch(app, false, type, System.currentTimeMillis() - curTime, "102", "获取的数据不存在",
                cacheSyncResult.isWait);
        }
    }


    /**
     * 发送成功信号
     *
     * @param app        app
     * @param success    success
     * @param prefetchType    prefetchType
     * @param timeCost   timeCost
     * @param isWaitHit isWaitHit
     */
    public final void monitorPrefetchSuccess(App app, boolean success, String prefetchType, long timeCost, boolean isWaitHit) {
        // Passes null for error code and message, because a success has neither.
        monitorPrefetch(app, success, prefetchType, timeCost, null, null, isWaitHit);
    }

    /**
     * 发送预请求相关信号量
     *
     * @param app       app
     * @param success   success
     * @param prefetchType     prefetchType
     * @param timeCost  timeCost
     * @param errorCode errorCode
     * @param errorMsg  errorMsg
     * @param isWaitHit isWaitHit
     */
    public final void monitorPrefetch(App app, boolean success, String prefetchType, long timeCost, String errorCode, String errorMsg, boolean isWaitHit) {
        // Errors here are caught so that monitoring can never change the reply already sent to the
        // caller.
        try {
            //扩展信息
            JSONObject jsonObject = new JSONObject();

            // app is null only when it comes from the input check in getPrefetchData. The app
            // fields are then left out, and timing and type are still sent.
            if (app != null) {
                jsonObject.put("miniAppId", app.getAppId());
                jsonObject.put("miniAppVersion", app.getAppVersion());
                AppModel appModel = app.getData(AppModel.class);
                // Each step toward the template config is checked for null. templateId and AppKey
                // are added only when the whole chain is present.
                if (appModel != null && appModel.getAppInfoModel() != null) {
                    TemplateConfigModel templateConfig = appModel.getAppInfoModel().getTemplateConfig();
                    if (templateConfig != null) {
                        jsonObject.put("templateId", templateConfig.getTemplateId());
                        jsonObject.put("AppKey", templateConfig.getAppKey());
                    }
                }
            }

            // Elapsed ms from the start of getPrefetchData to this call, as worked out by each
            // caller.
            jsonObject.put("timeCost", timeCost);

            jsonObject.put("isWait", isWaitHit);

            // The raw type string from the caller, so unknown or empty types show up as given.
            jsonObject.put("prefetchType", prefetchType);

            //发送错误日志监控
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(
                success,//是否成功
                "Garbero",//监控模块
                "dataPrefetch",//监控操作
                errorCode,//错误码
                errorMsg,//错误信息
                jsonObject.toString());//扩展信息

        } catch (Exception e) {
            // Covers failures in the proxy lookup and in trackAlarm as well as in building the
            // JSON.
            RVLogger.e("TDataPrefetch.Bridge", "monitorPrefetch", e);
        }
    }

    /**
     * Both lifecycle hooks are empty, since the extension holds nothing to set up or release.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        // Returns null, so no Permission object is supplied for these actions.
        return null;
    }
}

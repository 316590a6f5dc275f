/*
 * Implements the tiny-app ability interface by dispatching each method name to a bridge extension
 * call. Each handler takes its context objects (the ApiContext, App or Page) from the ability
 * context's user data map, converts the incoming parameter map into the form that extension needs,
 * and passes it a BridgeCallback built by createBridgeCallBack, which turns bridge responses into
 * ability callbacks. Every handler returns an empty AbilityAsyncResponse at once, so results reach
 * the caller only through the AbilityCallback. pushWindow also rewrites the target URL, checks its
 * domain and stores the push parameters in the app's start params.
 */
package com.alibaba.triver.pha_engine.megabridge.ability;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ability.AbsTinyAppAbility;
import com.alibaba.ability.env.AbilityContext;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.jsapi.app.WindowBridgeExtension;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.pay.ProTradePayBridgeExtension;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.alibaba.api.network.AliNetworkBridgeExtension;
import com.alibaba.garbero.alibaba.api.ucc.UccBridgeExtension;
import com.alibaba.triver.bridge.TitleBarBridge;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.support.ui.auth.settings.AuthorizeSettingBridge;

import e1.AbilityAsyncResponse;
import e1.AbilityError;
import e1.AbilityResponse;
import e1.CallbackResult;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Executor;

import w0.AbilityCallback;

import validator.UrlValidator;

/**
 * Maps ability method names onto Garbero bridge extensions. Results travel through the
 * AbilityCallback; every method returns an empty AbilityAsyncResponse.
 */
public class TinyAppAbilityImpl extends AbsTinyAppAbility implements Serializable {
    @Override
    public AbilityResponse execute(String method, final AbilityContext abilityContext, final Map<String, Object> params,
                                   final AbilityCallback abilityCallback) {

        // Method names are matched exactly, so a name that differs only in case falls into the
        // default; unknown names are answered through the callback with error code "404", and
        // execute still returns an async response.
        switch (method) {
            case "uccTrustLogin":
                uccTrustLogin(abilityContext, params, abilityCallback);
                break;
            case "arupUpload":
                arupUploadFile(abilityContext, params, abilityCallback);
                break;
            case "showNavigatorBar":
                showNavigatorBar(abilityContext, params, abilityCallback);
                break;
            case "hideNavigatorBar":
                hideNavigatorBar(abilityContext, params, abilityCallback);
                break;
            case "tradePay":
                tradePay(abilityContext, params, abilityCallback);
                break;
            case "getMiniAppTrackInfo":
                getMiniAppTrackInfo(abilityContext, params, abilityCallback);
                break;
            case "uccBind":
                uccBind(abilityContext, params, abilityCallback);
                break;
            case "uccUnbind":
                uccUnbind(abilityContext, params, abilityCallback);
                break;
            case "pushWindow":
                pushWindow(abilityContext, params, abilityCallback);
                break;
            case "popWindow":
                popWindow(abilityContext, params, abilityCallback);
                break;
            default:
                abilityCallback.errorCallback(new AbilityError("404", "error", null));
                break;
        }
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse uccBind(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        // The ApiContext comes from the user data map under "apiContext". The parameter map is
        // turned into the JSONObject that the UCC extension takes by writing it to a JSON string
        // and parsing it back.
        ApiContext apiContext = (ApiContext) abilityContext.getUserDataMap().get("apiContext");
        new UccBridgeExtension().uccBind(apiContext, JSON.parseObject(JSON.toJSONString(params)), createBridgeCallBack(abilityCallback));
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse uccUnbind(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        ApiContext apiContext = (ApiContext) abilityContext.getUserDataMap().get("apiContext");
        new UccBridgeExtension().uccUnbind(apiContext, JSON.parseObject(JSON.toJSONString(params)), createBridgeCallBack(abilityCallback));
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse uccTrustLogin(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        ApiContext apiContext = (ApiContext) abilityContext.getUserDataMap().get("apiContext");
        new UccBridgeExtension().uccTrustLogin(apiContext, JSON.parseObject(JSON.toJSONString(params)), createBridgeCallBack(abilityCallback));
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse arupUploadFile(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        // The upload is handed to the NORMAL executor, so this method returns before the upload
        // starts; all user data and params are read inside the task, so a missing key or a value
        // of the wrong type shows up on the executor thread rather than in the caller.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NORMAL).execute(new Runnable() {
            @Override
            public void run() {
                App app = (App) abilityContext.getUserDataMap().get("app");
                String filePath = (String)params.get("filePath");
                String fileName = (String)params.get("fileName");
                String bizType = (String)params.get("bizType");
                // xArupMeta must already be a fastjson JSONObject in the map, because any other
                // type fails this cast.
                JSONObject xArupMeta = (JSONObject)params.get("xArupMeta");
                ApiContext apiContext = (ApiContext) abilityContext.getUserDataMap().get("apiContext");
                new AliNetworkBridgeExtension().arupUploadFile(apiContext, app, filePath, fileName, bizType, xArupMeta, createBridgeCallBack(abilityCallback));
            }
        });
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse showNavigatorBar(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        Page page = (Page) abilityContext.getUserDataMap().get("page");
        // The animation type and animation values are passed through as strings taken straight
        // from params, together with the Page stored under the "page" key.
        new TitleBarBridge().showNavigatorBar((String)params.get("animationType"), (String)params.get("animation"), page);
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse hideNavigatorBar(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        Page page = (Page) abilityContext.getUserDataMap().get("page");
        new TitleBarBridge().hideNavigatorBar((String)params.get("animationType"), (String)params.get("animation"), page);
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse tradePay(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        ApiContext apiContext = (ApiContext) abilityContext.getUserDataMap().get("apiContext");
        App app = (App) abilityContext.getUserDataMap().get("app");
        // The trade number and the order string are read from params and passed unchanged, with
        // the App taken from the "app" key.
        new ProTradePayBridgeExtension().tradePay(apiContext, (String)params.get("tradeNO"), (String)params.get("orderStr"), app, createBridgeCallBack(abilityCallback));
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse getMiniAppTrackInfo(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        App app = (App) abilityContext.getUserDataMap().get("app");
        new AuthorizeSettingBridge().getMiniAppTrackInfo(app, createBridgeCallBack(abilityCallback));
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse pushWindow(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        App app = (App) abilityContext.getUserDataMap().get("app");
        Page page = (Page) abilityContext.getUserDataMap().get("page");
        Executor executor = RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI);
        WindowBridgeExtension windowBridgeExtension = new WindowBridgeExtension();
        String path = (String)params.get("path");
        String tempUrl = (String)params.get("url");
        String pageEngineType = (String)params.get("type");
        // A non-empty path wins over url and type: for path "pages/detail" the target becomes
        // "#pages/detail", and any url or type is dropped.
        if (!TextUtils.isEmpty(path)) {
            tempUrl = "#" + path;
        } else {
            // 为混原生页面的pushWindow做适配
            Uri tempUri = Uri.parse(tempUrl);
            // Appends the page type as a query parameter, e.g. "page.html" with type "pha" becomes
            // "page.html?garbero_mix_page_engine_type=pha".
            Uri.Builder tempBuilder = tempUri.buildUpon();
            if (tempBuilder != null) {
                tempBuilder.appendQueryParameter("garbero_mix_page_engine_type", pageEngineType);
                tempUrl = tempBuilder.build().toString();
            }
        }

        // The rewritten URL is matched against the app's mix page entries. Only when a match is
        // found is its page URL checked against the current page, and a failed check answers with
        // bridge error 2 and returns without pushing; when nothing matches, no check is made and
        // the push goes ahead.
        TRiverUrlUtils.MixPageInfo mixPageInfo = TRiverUrlUtils.getTargetPageByCreateUrl(TRiverUrlUtils.getMixPageInfos(app), tempUrl);
        BridgeCallback callback = createBridgeCallBack(abilityCallback);
        if (mixPageInfo != null && !UrlValidator.isPushWindowUrlValid(mixPageInfo.pageUrl, page)) {
            BridgeResponse.Error error = new BridgeResponse.Error(2, "目标URL域名非法");
            // Through createBridgeCallBack, this error reaches the caller as ability error "500",
            // whose data holds errorCode 2 and the message.
            callback.sendBridgeResponse(error);
            return new AbilityAsyncResponse();
        }

        JSONObject param = null;
        try {
            // The nested "param" value is normalised to a JSONObject by a JSON round trip; if that
            // throws, the error is printed and param stays null, and the push still happens
            // without parameters.
            param = JSON.parseObject(JSON.toJSONString(params.get("param")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parameters are also stored in the app's start params under "pushWindowParam", but
        // only when the app, its start params and the parsed param all exist, and this happens
        // before the push call.
        if (app != null && app.getStartParams() != null && param != null) {
            app.getStartParams().putSerializable("pushWindowParam", param);
        }
        // The push runs with the UI executor fetched at the start; tempUrl is now either the hash
        // path or the URL with the engine type appended.
        windowBridgeExtension.pushWindow(tempUrl, param, page, app, executor, callback);
        return new AbilityAsyncResponse();
    }

    @Override
    public AbilityResponse popWindow(final AbilityContext abilityContext, final Map<String, ?> params, final AbilityCallback abilityCallback) {
        App app = (App) abilityContext.getUserDataMap().get("app");
        // The whole params map, not a nested key, is converted to a JSONObject and given to
        // popWindow with the App from the "app" key.
        new WindowBridgeExtension().popWindow(app, JSON.parseObject(JSON.toJSONString(params)));
        return new AbilityAsyncResponse();
    }

    /**
     * Adapts the bridge callback protocol to the ability one; each call creates a new wrapper
     * around the given AbilityCallback.
     */
    private BridgeCallback createBridgeCallBack(final AbilityCallback abilityCallback) {
        return new BridgeCallback() {
            @Override
            public void sendBridgeResponse(BridgeResponse response) {
                // A null response counts as success with an empty result.
                if (response == null) {
                    abilityCallback.finishCallback(new CallbackResult());
                } else {
                    // Errors are reported with code "500" and an empty message, and the bridge
                    // code and message go into the data, e.g. Error(2, msg) becomes
                    // {"errorCode":2,"errorMessage":msg}; any other response is treated as
                    // success, and its JSON becomes the result data.
                    if (response instanceof BridgeResponse.Error) {
                        JSONObject errResp = new JSONObject();
                        BridgeResponse.Error errResponse = (BridgeResponse.Error) response;
                        errResp.put("errorCode", errResponse.getErrorCode());
                        errResp.put("errorMessage", errResponse.getErrorMessage());
                        abilityCallback.errorCallback(new AbilityError("500", "", errResp));
                    } else {
                        JSONObject succResp = response.get();
                        CallbackResult callbackResult = new CallbackResult(succResp, "");
                        abilityCallback.finishCallback(callbackResult);
                    }
                }
            }

            @Override
            public void sendJSONResponse(JSONObject response) {
                // JSON responses are converted to a Map and delivered as success with "result" as
                // the second argument, unlike the "" used for bridge responses.
                CallbackResult callbackResult = new CallbackResult(JSON.toJavaObject(response, Map.class), "result");
                abilityCallback.finishCallback(callbackResult);
            }

            @Override
            public void sendJSONResponse(JSONObject response, boolean keepCallback) {
            }
        };
    }
}

/*
 * Builds an mtop request from a prefetch config, sends it through the bridge extension and waits
 * for the answer on the calling thread. init reads every field from the config, fills defaults and
 * resolves placeholders in data, headers and queries against the start params, so it must run
 * before the other methods. interceptPrefetch skips the prefetch when api or version is empty, the
 * user is not logged in or a placeholder stayed unresolved. doPrefetch hands the fields to
 * sendMtopImpl and blocks on a one-count latch for up to the timeout, and any of three callbacks
 * fills a shared result and releases the latch. getCacheKey combines the same request inputs into
 * one key.
 */
package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.cloud;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.common.bridge.DefaultApiContext;
import com.alibaba.ariver.jsapi.mtop.MtopBridgeExtention;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.GarberoDataPrefetchResult;
import com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch.PlaceHolderHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A prefetch task whose fields are filled by init and then read by doPrefetch, interceptPrefetch
 * and getCacheKey.
 */
public class e_2 extends AbstractDataPrefetch {

    // api name
    public String h;
    // api version
    public String i;
    /**
     * Value of needLogin, Boolean.FALSE when the key is absent.
     */
    public Boolean j;
    // request data
    public JSONObject k;
    // http method
    public String l;
    /**
     * Value of dataType, "originaljson" when absent.
     */
    public String m;
    // security type
    public int n;
    // timeout in milliseconds
    public int o;
    // extra headers
    public JSONObject p;
    // extra query parameters
    public JSONObject q;
    /**
     * Value of ttid, null when absent.
     */
    public String r;
    // account site
    public String v;
    // page url
    public String s;
    // x-ua
    public String t;
    /**
     * Value of mpHost, null when absent.
     */
    public String u;
    /**
     * Value of useCache, Boolean.FALSE when absent.
     */
    public Boolean w;

    @Override
    public void init(JSONObject config, AppNode appNode, AppModel appModel, @Nullable Bundle startParams) {
        super.init(config, appNode, appModel, startParams);
        if (config != null) {
            h = config.getString("api");
            // The "1.0" default applies only when the key is missing, so an explicit empty string
            // still fails the check below.
            i = config.getString("v") != null ? config.getString("v") : "1.0";
            // Returning here leaves every later field unset (j and w null, o zero).
            // interceptPrefetch repeats this same check, so such an instance is always intercepted
            // there.
            if(TextUtils.isEmpty(h) || TextUtils.isEmpty(i)){
                return;
            }
            j = config.getBoolean("needLogin") == null ? Boolean.FALSE : config.getBoolean("needLogin");
            // Placeholders are resolved now, and any that stay unmatched are found later by
            // isPlaceHolderNotMatch in interceptPrefetch.
            k = PlaceHolderHelper.matchPlaceHolder(config.getJSONObject("data"), startParams, appModel, appNode);
            l = config.getString("method") == null ? "GET" : config.getString("method");
            m = config.getString("dataType") == null ? "originaljson" : config.getString("dataType");
            String secTypeStr = config.getString("secType") == null ? "0" : config.getString("secType");
            // A non-numeric secType such as "abc" falls back to 0, and the error is logged.
            try {
                n = Integer.parseInt(secTypeStr);
            } catch (Exception e) {
                n = 0;
                RVLogger.e("TDataPrefetch.Mtop", e);
            }
            // The timeout is also the latch wait in doPrefetch. For example "5000" waits 5 s, and
            // a missing or unparsable value waits 20 s.
            String timeoutStr = config.getString("timeout") == null ? "20000" : config.getString("timeout");
            try {
                o = Integer.parseInt(timeoutStr);
            } catch (Exception e) {
                o = 20000;
                RVLogger.e("TDataPrefetch.Mtop", e);
            }
            p = PlaceHolderHelper.matchPlaceHolder(config.getJSONObject("ext_headers"), startParams, appModel, appNode);
            q = PlaceHolderHelper.matchPlaceHolder(config.getJSONObject("ext_querys"), startParams, appModel, appNode);
            r = config.getString("ttid");
            s = config.getString("pageUrl");
            t = config.getString("x-ua");
            u = config.getString("mpHost");
            v = config.getString("accountSite");
            w = config.getBoolean("useCache") == null ? Boolean.FALSE : config.getBoolean("useCache");
        }
    }

    @Override
    public GarberoDataPrefetchResult doPrefetch() {
        GarberoDataPrefetchResult result = new GarberoDataPrefetchResult();

        // The count is one, so the first callback to fire releases the waiting thread.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        DefaultApiContext apiContext = new DefaultApiContext(appNode, null, "prefetch_source");

        MtopBridgeExtention pluginIml = new MtopBridgeExtention();
        // The callback covers three response paths. Each one writes into the same result object
        // and then counts the latch down.
        pluginIml.sendMtopImpl(h, i, j, null, l, m, n, k, p, q, o, r, s, t, u, v, w, appNode , apiContext, new BridgeCallback() {
            @Override
            public void sendBridgeResponse(BridgeResponse bridgeResponse) {
                try {
                    // Error responses map straight to a failure, with the numeric error code
                    // turned into a string.
                    if(bridgeResponse instanceof BridgeResponse.Error) {
                        result.success = false;
                        result.errorCode = String.valueOf(((BridgeResponse.Error)bridgeResponse).getErrorCode());
                        result.errorMsg = ((BridgeResponse.Error)bridgeResponse).getErrorMessage();
                    }else {
                        if(bridgeResponse != null && bridgeResponse.get() != null) {
                            JSONObject data = bridgeResponse.get();
                            // Success needs a "success" key that is true. Anything else takes the
                            // failure branch with "-3" as the fallback code.
                            if(data != null && data.containsKey("success") && data.getBoolean("success")) {
                                result.success = true;
                                result.data = data;
                            }else {
                                result.success = false;
                                result.errorCode = (data == null || data.getString("errorCode") == null) ? "-3" : data.getString("errorCode");
                                result.errorMsg = (data == null || data.getString("errorMessage") == null) ? "data is null " : data.getString("errorMessage");
                            }
                        }else {
                            result.success = false;
                            result.errorCode = "-3";
                            result.errorMsg = "data is null";
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Mtop", e);
                }
                // countDown sits outside the try, so the latch is released even after a caught
                // exception and the waiter does not sit out the full timeout.
                countDownLatch.countDown();
            }

            @Override
            public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
                try {
                    // Same success rule as the bridge path. The keep flag does not affect the
                    // result.
                    if(jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        result.success = true;
                        result.data = jsonObject;
                    }else {
                        result.success = false;
                        result.errorCode = (jsonObject == null || jsonObject.getString("errorCode") == null) ? "-3" : jsonObject.getString("errorCode");
                        result.errorMsg = (jsonObject == null || jsonObject.getString("errorMessage") == null) ? "data is null " : jsonObject.getString("errorMessage");
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Mtop", e);
                }
                countDownLatch.countDown();
            }

            @Override
            public void sendJSONResponse(JSONObject jsonObject) {
                try {
                    if(jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        result.success = true;
                        result.data = jsonObject;
                    }else {
                        result.success = false;
                        result.errorCode = (jsonObject == null || jsonObject.getString("errorCode") == null) ? "-3" : jsonObject.getString("errorCode");
                        result.errorMsg = (jsonObject == null || jsonObject.getString("errorMessage") == null) ? "data is null " : jsonObject.getString("errorMessage");
                    }
                } catch (Exception e) {
                    RVLogger.e("TDataPrefetch.Mtop", e);
                }
                countDownLatch.countDown();
            }
        }, appModel);

        // wait for the mtop callback up to the configured timeout
        try {
            // await returns false when o milliseconds pass without a callback. A fresh result is
            // then returned instead of the shared one, which a late callback may still write.
            // Codes: "-1" for timeout, "-2" for interrupt, "-3" for an empty answer.
            if (!countDownLatch.await(o, TimeUnit.MILLISECONDS)) {
                GarberoDataPrefetchResult timeoutResult = new GarberoDataPrefetchResult();
                timeoutResult.success = false;
                timeoutResult.errorCode = "-1";
                timeoutResult.errorMsg = "timeout";
                return timeoutResult;
            }
        } catch (InterruptedException e) {
            RVLogger.e("TDataPrefetch.Mtop", e);
            GarberoDataPrefetchResult interruptResult = new GarberoDataPrefetchResult();
            interruptResult.success = false;
            interruptResult.errorCode = "-2";
            interruptResult.errorMsg = "interrupt";
            return interruptResult;
        }

        // If a callback threw before setting fields, this result keeps its default values.
        return result;
    }

    @Override
    public boolean interceptPrefetch() {
        if(TextUtils.isEmpty(h) || TextUtils.isEmpty(i)) {
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with api or v is null，api =  " + h + " v=" + i);
            return true;
        }
        RVAccountService accountService = RVProxy.get(RVAccountService.class);
        // Login is required for every request here, whatever value j holds.
        if(!accountService.isLogin(appNode)) {
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with not login");
            return true;
        }
        // Each of data, headers and queries is checked, because an unresolved placeholder in any
        // of them would send a wrong request.
        if(PlaceHolderHelper.isPlaceHolderNotMatch(k)){
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with place holder not match : data = " + k);
            return true;
        }
        if(PlaceHolderHelper.isPlaceHolderNotMatch(p)){
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with place holder not match : extHeaders = " + p);
            return true;
        }
        if(PlaceHolderHelper.isPlaceHolderNotMatch(q)){
            RVLogger.d("TDataPrefetch.Mtop", "interceptPrefetch with place holder not match : extQuerys = " + q);
            return true;
        }
        // Every other case is decided by the superclass.
        return super.interceptPrefetch();
    }

    @Override
    public String getCacheKey() {
        // Requests with equal api, version, data, headers and queries share a key. Fields not
        // listed here, such as method or timeout, do not change it.
        return PlaceHolderHelper.generateMtopCacheKey(h, i, k, p, q);
    }
}

/*
 * Overrides the getSystemInfo bridge API so its result carries extra app-specific fields.
 * getSystemInfo first asks the JS API cache for a stored result; on a hit it enriches that object
 * and replies at once, otherwise it calls the base implementation through a wrapping callback that
 * enriches each JSON reply. Enrichment in processParams adds widget and version flags, then
 * landscape sizes through processLandScape, then shop sizes using getRenderViewHeight. Both size
 * paths read real display metrics from the render's activity, so they need a render attached to an
 * activity.
 */
package com.alibaba.triver.basic.api;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.jsapi.system.SystemInfoBridgeExtension;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.v8worker.JSApiCachePoint;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;

import app.sysinfo.SystemInfoHelper;
import app.utils.GarberoAppUtils;
import app.widget.TROrangeController;

/**
 * 重写SystemInfoBridgeExtension的getSystemInfo Api，补充小程序相关的系统信息
 */
public class GarberoSystemInfoBridgeExtension extends SystemInfoBridgeExtension {
    /**
     * Returns the render view's height in pixels, or 0 when the render or its view is null. A view
     * that has not been laid out also reports 0, and callers treat any value of 0 or below as a
     * cue to use the display height.
     */
    public static int getRenderViewHeight(Render render) {
        //makesure render renderview not null
        if (render != null && render.getView() != null) {
            return render.getView() != null ? render.getView().getHeight() : 0;
        }
        return 0;
    }//end method

    /**
     * Does nothing unless both app and render exist. The orientation flag is written before the
     * activity check, so it is kept even when no activity is available to size the window.
     */
    public static void processLandScape(JSONObject params, App app, Render render) {
        if (app == null || render == null) {
            return;
        }
        int windowWidth;
        int windowHeight;
        boolean requireLandScape = TROrangeController.enableLandScape(app.getAppId());
        if (requireLandScape) {
            params.put("deviceOrientation", "landscape");
        }
        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        Activity currentActivity = render.getActivity();
        if (currentActivity == null) {
            return;
        }
        // Real metrics cover the whole display, including system bars, and supply the fallback
        // sizes and the density.
        currentActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        //横屏时按render尺寸计算windowWidth和windowHeight
        if (requireLandScape && render.getView() != null) {
            //render width
            int renderWidth = render.getView().getMeasuredWidth();
            //render height
            int renderHeight = render.getView().getMeasuredHeight();
            // The measured size is 0 before the first measure pass, so the full display size is
            // used instead.
            if (renderWidth <= 0) {
                renderWidth = dm.widthPixels;
            }
            if (renderHeight <= 0) {
                renderHeight = dm.heightPixels;
            }
            // Converts pixels to density-independent units: a 2400 px render width at density 3.0
            // gives 800.
            windowWidth = Math.round(renderWidth / dm.density);
            windowHeight = Math.round(renderHeight / dm.density);
            params.put("windowWidth", windowWidth);
            params.put("windowHeight", windowHeight);
        }
    }

    /**
     * Writes fields into params in place and returns silently when the context, render, activity
     * or params is missing. Exceptions are caught and printed, so the caller still sends whatever
     * params holds.
     */
    public static void processParams(final ApiContext apiContext, JSONObject params, App app) {
        if (apiContext == null) {
            return;
        }
        try {
            Render render = apiContext.getRender();
            if (render == null) {
                return;
            }
            Activity currentActivity = render.getActivity();
            if (currentActivity == null) {
                return;
            }
            if (params == null) {
                return;
            }
            if (TROrangeController.enableRaxWidget()) {
                params.put("enableRaxWidgetV2", true);
            }
            if (GarberoAppUtils.isWidget(app)) {
                //处理widget的window宽度
                SystemInfoHelper.processWidgetWindowWidth(apiContext.getRender(), params);
                params.put("isWidget", true);
            } else {
                params.put("isWidget", false);
            }
            params.put("sdkRequestVersion","1.2.0");
            // Runs before the shop block, so for a shop app the windowHeight written there
            // replaces the landscape value.
            processLandScape(params, app, apiContext.getRender());
            //店铺应用忽略容器PV，并按render高度设置屏幕信息
            if (TRiverUrlUtils.isShop(app)) {
                params.put("ignoreContainerPV", true);
                // screenHeight stays in pixels while windowHeight is in dp: a 1800 px render at
                // density 3.0 gives screenHeight 1800 and windowHeight 600.
                int screenHeight = getRenderViewHeight(render);
                //获取屏幕信息
                DisplayMetrics dm = new DisplayMetrics();
                currentActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                if (screenHeight <= 0) {
                    screenHeight = dm.heightPixels;
                }
                params.put("screenHeight", screenHeight);
                params.put("screenWidth", dm.widthPixels);
                //获取density
                params.put("pixelRatio", dm.density);
                params.put("windowHeight", Math.round(screenHeight / dm.density));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    } //end method

    @ActionFilter
    @Override
    @ThreadType(ExecutorType.URGENT)
    public void getSystemInfo(@BindingApiContext final ApiContext apiContext, @BindingNode(App.class) final App app,
            @BindingCallback final BridgeCallback callback,
            @BindingParam(value = "needCache", booleanDefault = true) boolean needCache, @BindingParam(value = "options") String[] options) {
        JSONObject params = null;
        RVLogger.e("GarberoSystemInfoBridgeExtension","call getSystemInfo");
        // Cached data is looked up by app id and API name; a missing cache extension sends the
        // call straight to the base path.
        JSApiCachePoint jsApiCachePoint = ExtensionPoint.as(JSApiCachePoint.class).node(app).create(); //jsapi缓存
        if (jsApiCachePoint != null) {
            params = jsApiCachePoint.getJsapiCacheData(app.getAppId(), "getSystemInfo", app);
            if (params != null && params.size() > 0) {
                // Cached data is enriched on every hit, so the added sizes reflect the current
                // render rather than the moment it was cached.
                processParams(apiContext, params, app);
            }
        }
        // An empty cached object counts as a miss, just like null.
        if (params == null || params.size() <= 0) {
            // Cache miss path: the wrapper adds the Garbero fields to the base result before
            // passing it on. Bridge responses such as errors go through unchanged.
            super.getSystemInfo(apiContext, app, new BridgeCallback() {
                @Override
                public void sendJSONResponse(JSONObject jsonObject, boolean finished) {
                    // Enrichment runs before forwarding so the caller receives the added fields in
                    // the same reply.
                    processParams(apiContext, jsonObject, app);
                    callback.sendJSONResponse(jsonObject, finished);
                }

                @Override
                public void sendJSONResponse(JSONObject jsonObject) {
                    processParams(apiContext, jsonObject, app);
                    callback.sendJSONResponse(jsonObject);
                }

                @Override
                public void sendBridgeResponse(BridgeResponse bridgeResponse) {
                    callback.sendBridgeResponse(bridgeResponse);
                }
            }, needCache, null);
        } else {
            callback.sendJSONResponse(params);
        }
    } //end method

} //end class

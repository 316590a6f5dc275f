/*
 * Manages a single route overlay renderer for an embedded map: showRoute creates it on first use,
 * and clearRoute drops it. Each showRoute call first rebinds the renderer to the current context,
 * map, params and callback, then draws. onCreate and restoreRoute reuse whichever renderer is
 * kept.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

/**
 * 路线控制
 *
 */
public class MapRouteController extends BaseMapController{

    /**
     * Null until the first showRoute that finds a context, and null again after clearRoute;
     * onCreate and restoreRoute do nothing while it is null.
     */
    public RouteOverlayController routeRenderer;

    public MapRouteController(H5MapContainer container) {
        super(container);
    }

    public void clearRoute(BridgeCallback2 callback) {
        if (routeRenderer != null) {
            routeRenderer.clearRoute();
            if (callback != null) {
                routeRenderer.setEnv(null, null, null, callback);
            }
            routeRenderer = null;
        }
        // Success is sent even when no route existed, so a repeated clear still answers its
        // callback.
        if (callback != null) {
            callback.sendSuccess();
        }
    }

    public void onCreate() {
        if (routeRenderer != null) {
            // reattach the current context and map, without params or callback
            routeRenderer.setEnv(environment.getContext(), environment.getMap(), null, null);
        }
    }

    /**
     * 恢复路线
     */
    public void restoreRoute() {
        if (routeRenderer != null) {
            routeRenderer.restoreRoute();
        }
    }

    public void showRoute(JSONObject params, BridgeCallback2 callback) {
        if (environment.debuggable) {
            RVLogger.d("RVEmbedMapView", "showRoute " + params.toJSONString());
        }
        try {
            Context context = environment.getContext();
            // Without a context nothing is drawn and the callback receives no reply.
            if (context != null) {
                if (routeRenderer == null) {
                    routeRenderer = new RouteOverlayController(environment);
                }
                routeRenderer.setEnv(context, environment.getMap(), params, callback);
                routeRenderer.showRoute();
            }
        } catch (Exception e) {
            // Failures are logged and answered to the callback as an error.
            RVLogger.e("RVEmbedMapView", "showRoute error ", e);
            callback.sendError(3, "unknown");
        }
    }
}

/*
 * Base for platform views hosted by the MUS Weex framework. On attach it resolves the Page, App
 * and app id from the attached instance and registers the view in the app's PlatformViewRegistry.
 * Events reach the page through fireEvent on the main thread. Camera frames, when the widget
 * config enables them, go instead straight to the instance node whose id comes in the uni_node_id
 * attribute.
 */
package com.alibaba.garbero.cannal_engine.platformview.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.MUSInstance;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import io.unicorn.plugin.platform.WeexPlatformView;

import java.util.Map;

import app.widget.WidgetConfig;
import platformview.PlatformView;
import host.PlatformViewHost;
import weexrender.WeexInstanceRegistry;

public abstract class WXBasePlatformViewV3 extends WeexPlatformView implements PlatformView {
    private static String TAG = "TRWidgetV3PlatformView";

    protected String mAppId = "";
    /**
     * Zero until onUpdateAttrs receives uni_node_id. fireEventByInstance targets whatever value is
     * current.
     */
    private int nodeId;
    protected Page mPage;
    protected App mApp;

    public WXBasePlatformViewV3(Context context, int platformViewId) {
        super(context, platformViewId);
    }

    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private static Page getPageFrom(@NonNull MUSInstance instance) {
        // Only a MUSDKInstance can be looked up in the registry. Other MUSInstance types give
        // null.
        if (!(instance instanceof MUSDKInstance)) return null;
        Render render = WeexInstanceRegistry.getRenderFromMuiseInstance((MUSDKInstance)instance);
        if (render == null) return null;
        return (Page) render.getPage();
    }

    @Override
    public void attach(@NonNull SimpleComponentHolder holder, @NonNull PlatformViewHost widgetHolder) {
        super.attach(holder, widgetHolder);
        // This runs after the host attach, and each later lookup is skipped when the one before it
        // gave null.
        MUSDKInstance instance = getMUSInstance();
        //mPage
        if (instance != null) {
            mPage = getPageFrom(instance);
        }
        //mApp application
        if (mPage != null) {
            mApp = mPage.getApp();
        }
        //appId
        if (mApp != null) {
            mAppId = mApp.getAppId();
            PlatformViewRegistry registry = mApp.getData(PlatformViewRegistry.class);
            if (registry != null) {
                registry.addPlatformView(this);
            }
        }
    }

    public void fireEventByInstance(String eventName, JSONObject params) {
        MUSDKInstance instance = getMUSInstance();
        // Without an attached instance the event is silently dropped.
        if (instance != null) {
            instance.fireEventOnNode(nodeId, eventName, params, true);
        }
    }

    @Override
    public void onUpdateAttrs(Map<String, String> attrs) {
        super.onUpdateAttrs(attrs);
        // A non-numeric value makes parseInt throw. The error is logged and the previous nodeId is
        // kept.
        try {
            if (attrs.containsKey("uni_node_id")) {
                nodeId = Integer.parseInt(attrs.get("uni_node_id"));
            }
        } catch (Throwable throwable) {
            RVLogger.e(TAG, throwable);
        }
    }

    @Override
    public abstract void onAttach();

    @Override
    public abstract void onDetach();

    public void sendEvent(final String eventName, final JSONObject params) {
        // Enabled camera frames skip the main-thread check and fire from the calling thread.
        if ("cameraFrame".equals(eventName) && WidgetConfig.enableCameraFrame()) {
            fireEventByInstance(eventName, params);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fireEvent(eventName, params);
        } else {
            // Off the main thread the event is posted and fired later.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    fireEvent(eventName, params);
                }
            });
        }
    }

    public String getLogTag() {
        return TAG;
    }
}

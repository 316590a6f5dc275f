/*
 * Renders a widget page on the V3 engine and forwards host lifecycle calls to it. The constructor
 * checks that the native library is loaded and copies the start params. It then picks the V3 or
 * V3-vue engine from the page, checks the framework's minimum version and creates an engine
 * instance. It also wires a render bridge, a message router and a platform-view registry into the
 * App's data, then queues load() on the urgent executor. load() fetches the page JS bundle (from a
 * "jsbundle" path or from the online host), reports an error if no data arrived, and otherwise
 * calls doRender(), which builds the render config and renders into the root view. terminate()
 * destroys the instance on the UI executor and drops the listener and context references.
 */
package com.alibaba.triver.cannal_engine.render;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.taobao.ju.track.util.BundleUtils;
import com.taobao.kepler.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.triver.cannal_engine.WidgetJsBundle;
import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import com.alibaba.triver.cannal_engine.engine.WidgetRootView;
import com.alibaba.triver.cannal_engine.manager.AbstractWidgetEngine;
import com.alibaba.triver.cannal_engine.manager.TRWidgetEngineManager;
import com.alibaba.garbero.cannal_engine.platformview.core.EmbedMessageRouter;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.alibaba.garbero.cannal_engine.platformview.core.PlatformViewRegistry;
import com.alibaba.triver.kernel.TriverEmbedViewProvider;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.network.HttpDownloader;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.point.CrashInfoPoint;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.alibaba.triver.trace.riverlogger.RVLoggerProxy;
import com.taobao.android.weex_framework.MUSInstanceConfig;

import app.render.bridge.WeakRenderBridge;
import environment.WidgetEnvironmentUtils;
import widgeterror.WidgetErrorType;
import app.widget.WidgetConfig;
import debug.DebugResourceList;
import app.galrovan.GalroVanUtils;
import platformview.PlatformView;
import modules.TriverModules;
import app.utils.GarberoAppUtils;

import widget.WidgetUtils;

import io.unicorn.adapter.UnicornAdapterJNI;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 卡片 V3 渲染实现
 */
public class TRWidgetRenderImplV3 extends BaseRenderImpl implements Serializable, WidgetRender {
    /**
     * Log tag built from the app id, e.g. "TRWidgetV3_" followed by the id.
     */
    public String mTag;
    /**
     * A clone of the App's start params taken in the constructor, so later putString calls on
     * mApp.getStartParams() in doRender do not show up here.
     */
    protected Bundle mStartupParams;
    private TRWidgetInstance.RenderListener mRenderListener;
    private AbstractWidgetEngine mEngine;
    private AbstractWidgetEngine.WidgetInstanceWrapper mInstance;

    private WeakRenderBridge mRenderBridge;
    private EmbedMessageRouter mEmbedBridgeDelegateManager;
    private PlatformViewRegistry mPlatformViewManager;

    private DebugResourceList debugResourceList;
    private String mAppId;
    /**
     * Holds "3.0" for widget3 pages and "3.0-vue" otherwise; doRender compares against "3.0-vue"
     * to add vue-only options.
     */
    private String mRuntimeVersion;       //本次运行的 runtime 版本
    /**
     * Group id and instance id joined by "_", e.g. "g1" and "i2" give "g1_i2"; a missing key reads
     * as null and appears as "null" in the string.
     */
    private String mDebugGroup;
    private LaunchMonitorData mGalroVanData;
    private Application.ActivityLifecycleCallbacks mLifeCallback;
    private Context mContext;
    private Page mPage;
    private App mApp;

    /**
     * Written by loadJsBundle on the executor thread and read afterwards by load and doRender on
     * that same thread.
     */
    private WidgetJsBundle pageJs;
    private WidgetRootView mRootView;

    /**
     * Set by doRender for "surface" and for any unrecognised render mode; passed to the root
     * view's updateSize.
     */
    private boolean isSurfaceMode = false;
    /**
     * First SurfaceView found under the root view, looked up lazily by onVisibilityChanged and
     * cached once found.
     */
    private View mUnicornSurfaceView;

    public TRWidgetRenderImplV3(RVEngine engine, Activity activity, DataNode node, CreateParams params) {
        super(engine, activity, node, params);
        this.mPage = (Page) node;
        this.mApp = this.mPage.getApp();
        this.mAppId = mApp.getAppId();
        mTag = "TRWidgetV3_" + this.mAppId;
        this.mGalroVanData = GalroVanUtils.getSubMonitorData(mPage);
        // Without the native library nothing can render; the listener is fetched first so onError
        // can reach it, and returning here leaves the engine, instance and root view null.
        if (!UnicornAdapterJNI.instance().libraryLoaded()) {
            mRenderListener = mApp.getData(TRWidgetInstance.RenderListener.class);
            onError(TRWidgetConstant.CL_ENV_INIT_ERROR, null);
            return;
        }
        // Cloned before anything else reads mStartupParams, because getDebugServerUrl and the
        // reinit checks below use it.
        setStartupParams(mApp.getStartParams());
        mRuntimeVersion = GarberoAppUtils.isWidget3(this.mPage) ? "3.0" : "3.0-vue";
        // Only the first writer sets widgetVersion, so an existing value in the monitor data is
        // kept.
        if (mGalroVanData != null && !mGalroVanData.containsKey("widgetVersion")) {
            mGalroVanData.addExtra("widgetVersion", mRuntimeVersion);
        }

        //记录调试资源列表
        this.debugResourceList = new DebugResourceList();
        // Stored in App data so other code holding the App can find it; loadJsBundle later adds
        // the page bundle to this list.
        this.mApp.setData(DebugResourceList.class, debugResourceList);

        JSONObject param = new JSONObject();
        param.put("widgetRuntimeVersion", mRuntimeVersion);
        ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create().eventLog("Garbero/Runtime/Render", "WIDGET_RENDER_START",
                AppManagerUtils.getSessionId(mApp), mApp, param);

        onConsoleLog("widgetRuntimeType : " + mRuntimeVersion);

        // Looked up again only when present; if missing, mRenderListener stays null and onError
        // and onConsoleLog do nothing.
        if (mApp.getData(TRWidgetInstance.RenderListener.class) != null) {
            mRenderListener = mApp.getData(TRWidgetInstance.RenderListener.class);
        }
        mDebugGroup = mApp.getStartParams().getString("widgetGroupId") + "_" +
                mApp.getStartParams().getString("widgetInstanceId");
        mContext = activity;
        mRootView = new WidgetRootView(mContext, mApp);

        // A ViewConfig in App data sizes the root view; without one the root view fills its
        // parent.
        TRWidgetInstance.ViewConfig config = mApp.getData(TRWidgetInstance.ViewConfig.class);
        if (config != null) {
            mRootView.initLayoutParams(config);
        } else {
            mRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Same isWidget3 test as the version string, so the engine type and mRuntimeVersion always
        // agree.
        TRWidgetEngineManager.WidgetEngine engineType = GarberoAppUtils.isWidget3(this.mPage) ? TRWidgetEngineManager.WidgetEngine.V3 : TRWidgetEngineManager.WidgetEngine.V3_VUE;

        mEngine = (AbstractWidgetEngine) TRWidgetEngineManager.getInstance().getCurrentEngine(engineType);
        // The current engine is reused only when it exists and has finished init; otherwise the
        // manager is asked to init one.
        if (mEngine == null || !mEngine.hasInited()) {
            mEngine = (AbstractWidgetEngine) TRWidgetEngineManager.getInstance().initEngineIfNecessary(engineType);
        }
        //检查框架版本与minVersion是否满足
        String minVersion = GarberoAppUtils.getWidgetFrameworkMinVersion(mApp.getData(AppModel.class));
        // A positive compareVersion(minVersion, frameworkVersion) result is treated as a minimum
        // the engine's framework does not meet, and rendering stops with
        // CL_APPX_MINIVERSION_ERROR; if either string is empty the check is skipped.
        if (!TextUtils.isEmpty(mEngine.getFrameworkVersion()) && !TextUtils.isEmpty(minVersion) && (RVResourceUtils.compareVersion(minVersion, mEngine.getFrameworkVersion()) > 0)) {
            onError(TRWidgetConstant.CL_APPX_MINIVERSION_ERROR, null);
            return;
        }

        String debugServerUrl = getDebugServerUrl(mStartupParams);

        // A debug server URL, any of the jsfm, apifm or apifmext keys, or an MNN requirement the
        // engine lacks makes the engine reinit with the cloned params. This happens before
        // createInstance below.
        if (!TextUtils.isEmpty(debugServerUrl)
                || mStartupParams.containsKey("jsfm")
                || mStartupParams.containsKey("apifm")
                || mStartupParams.containsKey("apifmext")
                || needReloadForMNN()) {
            mEngine.reInitWithReplaceFramework(mStartupParams, debugServerUrl);
        }
        // widgetLazyInit defaults to false when the key is absent and is passed to createInstance.
        Boolean lazyInit = mStartupParams.getBoolean("widgetLazyInit", false);
        mInstance = mEngine.createInstance(mDebugGroup, mPage, (Activity) mContext, mRenderListener, lazyInit);

        //动态设置EmbedView Provider
        RVProxy.set(EmbedViewProvider.class, new TriverEmbedViewProvider());

        // The bridge holds the instance only through a WeakReference, so the bridge alone does not
        // keep the instance alive.
        mRenderBridge = new WeakRenderBridge(mPage, new WeakReference<>(mInstance));
        mEmbedBridgeDelegateManager = new EmbedMessageRouter();
        mRenderBridge.setDelegateManager(mEmbedBridgeDelegateManager);
        // Router and registry are published in App data under MessageRouter and
        // PlatformViewRegistry; onAttach and onDetach walk this same registry.
        this.mApp.setData(MessageRouter.class, mEmbedBridgeDelegateManager);
        mPlatformViewManager = new PlatformViewRegistry();
        this.mApp.setData(PlatformViewRegistry.class, mPlatformViewManager);
        // Loading and rendering run on the URGENT executor, so the constructor returns before the
        // bundle is fetched; pageJs and isSurfaceMode are written on that thread.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }


    private void doRender() {
        // Each monitor point is added only the first time, so repeated renders keep the earliest
        // timestamp.
        if (mGalroVanData != null && !mGalroVanData.containsKey("engineFinish")) {
            mGalroVanData.addPoint("engineFinish");
        }

        //注入运行时信息
        String sceneParams = mStartupParams.getString("widgetSceneParams");
        // The scene params JSON gets widgetRuntimeVersion and is written back to the App's live
        // start params, not the clone; a parse failure is logged and leaves the params unchanged.
        if (sceneParams != null) {
            try {
                JSONObject json = JSON.parseObject(sceneParams);
                json.put("widgetRuntimeVersion", mRuntimeVersion);
                mApp.getStartParams().putString("widgetSceneParams", json.toJSONString());
            } catch (Throwable t) {
                RVLogger.e(mTag, t);
            }
        }
        ExtensionPoint.as(CrashInfoPoint.class).node(mApp).create().addCrashInfo("widgetRuntimeVersion", mRuntimeVersion);
        if (mGalroVanData != null && !mGalroVanData.containsKey("widgetRenderStart")) {
            mGalroVanData.addPoint("widgetRenderStart");
        }
        // With no instance nothing renders and no error is reported.
        if (mInstance != null) {
            //公共config
            WidgetRenderConfig config = new WidgetRenderConfig(this);
            //获取renderMode
            String renderMode = WidgetUtils.getRenderMode(mApp);
            //写入启动参数
            mApp.getStartParams().putString("renderMode", renderMode);
            // "texture" and "image" set the config's mode; "surface" and any other value only set
            // isSurfaceMode and leave the config's mode as WidgetRenderConfig set it.
            switch (renderMode) {
                case "texture":
                    //texture 模式
                    config.setRenderMode(MUSInstanceConfig.RenderMode.texture);
                    RVLogger.e(mTag, "set renderMode: texture");
                    break;
                case "surface":
                    //surface模式
                    isSurfaceMode = true;
                    RVLogger.e(mTag, "set renderMode: surface");
                    break;
                case "image":
                    config.setRenderMode(MUSInstanceConfig.RenderMode.image);
                    RVLogger.e(mTag, "set renderMode: image");
                    break;
                default:
                    isSurfaceMode = true;
                    RVLogger.e(mTag, "set renderMode: surface");
                    break;
            }

            // Vue-only switches: DOM event bubbling and firing come from WidgetConfig, and force
            // layout in batch can be turned off per app id.
            if ("3.0-vue".equals(mRuntimeVersion)) {
                Map widgetOrangeConfig = new HashMap<>();
                widgetOrangeConfig.put("enable-dom-node-event-bubble", WidgetConfig.enableWidget3VueDomEventBubble());
                widgetOrangeConfig.put("enable-fire-dom-node-event", WidgetConfig.enableWidget3VueFireDomEvent());
                config.setWidgetOrangeConfig(widgetOrangeConfig);
                if (WidgetConfig.disableForceLayoutInBatch(mAppId)) {
                    config.setForceLayoutInBatch(false);
                }
            }

            //启用DOM API
            config.setUseDomAPI(true);
            // Template params passed to the instance: a quickjs flag, the widget environment and,
            // via injectAppDebugInfo, the debug info and label.
            HashMap<String, Object> tplParams = new HashMap<>();
            tplParams.put("quickjs", "true");
            tplParams.put("__widgetEnvironment", WidgetEnvironmentUtils.getWidgetEnvironment(mPage));
            injectAppDebugInfo(tplParams);
            mInstance.render(mRootView, config, tplParams, pageJs);
        }
    }

    /**
     * 获取调试服务器URL
     */
    private String getDebugServerUrl(Bundle mStartupParams) {
        // Returns "" when there are no params, no ori_url or an unparsable URL; otherwise it
        // returns the debugServerUrl query value, which is null when the query lacks it.
        if (mStartupParams == null) {
            return "";
        }
        String url = mStartupParams.getString("ori_url");
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }
        return uri.getQueryParameter("debugServerUrl");
    }

    private WidgetJsBundle getJsBundleFromLocal(final String path, WidgetJsBundle.ScriptType scriptType) {

        // Splits at the last "/", e.g. "dir/sub/page.wlm" gives start "dir/sub" and name
        // "page.wlm".
        int index = path.lastIndexOf("/");
        final String start = path.substring(0, index);
        final String bundleJsName = path.substring(index + 1);

        // A path ending in "wlm" is loaded as bytecode (BYTE), any other path as plain JS.
        WidgetJsBundle jsBundle = new WidgetJsBundle(path.endsWith("wlm") ? WidgetJsBundle.ExecuteType.BYTE : WidgetJsBundle.ExecuteType.JS,
                scriptType, true, start, bundleJsName) {
            @Override
            public byte[] getResourceFromSource(String resourcePath) {
                // Fetches the bundle's sourcePath joined to the requested path with "/" over HTTP;
                // any exception yields null instead of propagating.
                try {
                    return HttpDownloader.loadRawDataFromURL(sourcePath + "/" + resourcePath);
                } catch (Exception e) {
                    return null;
                }
            }
        };
        return jsBundle;
    }

    /**
     * 递归获取SurfaceView
     */
    private View getSurfaceView(ViewGroup viewGroup) {
        // Depth-first search in child order: returns the first SurfaceView found, or null when the
        // tree has none.
        if (viewGroup == null) {
            return null;
        }
        int size = viewGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof SurfaceView) {
                return child;
            } else if (child instanceof ViewGroup) {
                View found = getSurfaceView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void injectAppDebugInfo(HashMap<String, Object> options) {
        //将debugInfo透传给小程序
        HashMap<String, Object> debugInfo = new HashMap<>();
        // The sceneParams here come from the clone, so they are the string as it was before
        // doRender added widgetRuntimeVersion.
        debugInfo.put("widgetId", getAppId());
        debugInfo.put("version", mApp.getAppVersion());
        debugInfo.put("runtimeType", mRuntimeVersion);
        debugInfo.put("sceneParams", mStartupParams.getString("widgetSceneParams"));
        options.put("debugInfo", debugInfo);

        //用于标记数据来源是否为Canal
        options.put("label", "canal");
    }

    /**
     * Runs on the URGENT executor: logs, loads the bundle, checks it and only then renders.
     */
    private void load() {
        JSONObject param = new JSONObject();
        ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create().eventLog("Garbero/Runtime/Render", "WIDGET_APPX_LOADED",
                AppManagerUtils.getSessionId(mApp), mApp, param);
        loadJsBundle();
        //Page.js异常，发送监控
        if (pageJs == null || pageJs.getResourceData() == null) {
            HashMap<String, Object> logParams = new HashMap<>();
            RVProxy.get(RVMonitor.class).error(null, "RV_PAGE_ABNORMAL", "卡片-白屏", "卡片PageJs为空，页面白屏", new HashMap<>(), logParams);
            onError(TRWidgetConstant.CL_PAGE_JS_LOAD_ERROR, null);
            return;
        }
        //pageJS加载完成
        if (mGalroVanData != null && !mGalroVanData.containsKey("widgetPageJsLoaded")) {
            mGalroVanData.addPoint("widgetPageJsLoaded");
        }
        ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create().eventLog("Garbero/Runtime/Render", "WIDGET_PAGE_JS_LOADED",
                AppManagerUtils.getSessionId(mApp), mApp, null);

        doRender();
    }

    private void loadJsBundle() {
        String jsbundlePath = mApp.getStartParams().getString("jsbundle");
        // A non-empty "jsbundle" start param selects a bundle fetched from that path over HTTP;
        // otherwise the bundle is fetched from the online host.
        if (!TextUtils.isEmpty(jsbundlePath)) {
            try {
                pageJs = getJsBundleFromLocal(jsbundlePath, WidgetJsBundle.ScriptType.PageJs);
                // Exceptions while creating or loading are only logged; load() then sees a null
                // bundle or missing data and raises the page JS error.
                pageJs.loadResourceData(pageJs.getFileName());

            } catch (Exception e) {
                RVLogger.e(mTag, e);
            }
        } else {
            // The online bundle is named "jsbundle.v20.wlm" but its data is loaded as
            // "widget.worker.v20.wlm".
            pageJs = new WidgetJsBundle(WidgetJsBundle.ExecuteType.BYTE, WidgetJsBundle.ScriptType.PageJs, false, "", "jsbundle.v20.wlm", mApp) {
                @Override
                public byte[] getResourceFromSource(String path) {
                    // The first "jsbundle" in the path becomes "widget.worker", e.g.
                    // "jsbundle.v20.wlm" becomes "widget.worker.v20.wlm"; a path without it is
                    // unchanged. The result is then joined to the onlineHost start param.
                    String newPath = path.replaceFirst("jsbundle", "widget.worker");
                    String downloadUrl = FileUtils.combinePath(BundleUtils.getString(TRWidgetRenderImplV3.this.mApp.getStartParams(), "onlineHost"), newPath);
                    return com.alibaba.triver.kit.api.utils.FileUtils.loadResourceByte(TRWidgetRenderImplV3.this.mApp, downloadUrl);
                }

            };
            pageJs.loadResourceData("widget.worker.v20.wlm");
        }
        RVProxy.get(RVLoggerProxy.class)
                .eventLog(TriverModules.MODULE_GARBERO_CONTEXT, "LOAD_BUNDLE", AppManagerUtils.getSessionId(mPage), null);

        // Added after either branch, so the debug list holds whichever bundle object was built.
        debugResourceList.add(pageJs);
    }

    @Override
    public void fireConfigEvent(String event, Object pageParam) {
        if (mInstance != null) {
            mInstance.fireConfigEvent(event, pageParam);
        }
    }

    @Override
    public int getPageId() {
        try {
            // A numeric render id such as "12" gives 12; a non-numeric or null id is logged and
            // gives 0.
            return Integer.valueOf(getRenderId());
        } catch (Exception e) {
            RVLogger.e(mTag, e.getMessage());
            return 0;
        }
    }

    @Override
    public void onAttach(JSONObject params) {
        if (mInstance != null) {
            mInstance.onAttach(params);
        }

        try {
            // A null registry means the constructor returned early; only the instance is notified
            // then.
            if (mPlatformViewManager == null) {
                return;
            }
            // Entries whose PlatformView has been collected are skipped; only live views get
            // onAttach.
            Iterator<WeakReference<PlatformView>> iterator = mPlatformViewManager.getPlatformViews().iterator();
            while (iterator.hasNext()) {
                WeakReference<PlatformView> item = iterator.next();
                if (item != null && item.get() != null) {
                    item.get().onAttach();
                }
            }
        } catch (Exception e) {
            RVLogger.e(mTag, e);
        }
    }

    /**
     * Forwards to the listener's debug console; does nothing without a listener.
     */
    public void onConsoleLog(String msg) {
        if (this.mRenderListener != null) {
            this.mRenderListener.onDebugConsoleLog(msg);
        }
    }

    @Override
    public void onDetach(JSONObject params) {
        if (mInstance != null) {
            mInstance.onDetach(params);
        }

        try {
            // Mirrors onAttach: a null registry ends the method; otherwise each live platform view
            // gets onDetach.
            if (mPlatformViewManager == null) {
                return;
            }
            Iterator<WeakReference<PlatformView>> iterator = mPlatformViewManager.getPlatformViews().iterator();
            while (iterator.hasNext()) {
                WeakReference<PlatformView> item = iterator.next();
                if (item != null && item.get() != null) {
                    item.get().onDetach();
                }
            }
        } catch (Exception e) {
            RVLogger.e(mTag, e);
        }
    }

    /**
     * Every error path in this class ends here; with no listener the error is dropped.
     */
    public void onError(WidgetErrorType errorType, Map args) {
        if (this.mRenderListener != null) {
            this.mRenderListener.onRenderError(errorType, args);
        }
    }

    @Override
    public void onViewConfigChanged(TRWidgetInstance.ViewConfig viewConfig) {
        if (viewConfig != null && mRootView != null) {
            // The old config is read before updateSize replaces it, so the onSizeChange event can
            // carry both old and new sizes; without an old config only width and height are sent.
            TRWidgetInstance.ViewConfig old = mRootView.getViewConfig();
            mRootView.updateSize(isSurfaceMode, viewConfig);

            if (mInstance != null) {
                JSONObject param = new JSONObject();
                param.put("width", viewConfig.getOriginWidth());
                param.put("height", viewConfig.getOriginHeight());
                if (old != null) {
                    param.put("oldWidth", old.getOriginWidth());
                    param.put("oldHeight", old.getOriginHeight());
                }
                mInstance.fireConfigEvent("onSizeChange", param);
            }
        }
    }

    @Override
    public void onVisibilityChanged(final int visibility) {
        // A failed lookup is not cached, so the search runs again on the next call until the
        // SurfaceView exists.
        if (mUnicornSurfaceView == null) {
            mUnicornSurfaceView = getSurfaceView(mRootView);
        }
        if (mUnicornSurfaceView != null) {
            // With the delay switch on, the visibility change is applied 100 ms later on the
            // view's thread, and any throwable there is logged.
            if (WidgetConfig.enableWebVisibilityChangedDelay()) {
                mUnicornSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mUnicornSurfaceView.setVisibility(visibility);
                        } catch (Throwable t) {
                            RVLogger.e(mTag, t);
                        }
                    }
                }, 100);
            } else {
                mUnicornSurfaceView.setVisibility(visibility);
            }
        }
    }

    public void reportExceptionInfo(String exception, String errorMessages, String instanceId) {
        if (mInstance != null) {
            mInstance.reportExceptionInfo(exception, errorMessages, instanceId);
        }
    }

    public void reportFirstScreenMonitor() {
        if (mInstance != null) {
            mInstance.reportFirstScreenMonitor();
        }
    }

    /**
     * True only when the app uses MNN and an engine exists that lacks it; it reads mEngine, so it
     * must run after the engine is assigned.
     */
    private Boolean needReloadForMNN() {
        return GarberoAppUtils.isUseMnn(mApp)
                && mEngine != null && !mEngine.hasMNN();
    }

    private void setStartupParams(Bundle startupParams) {
        // Bundle.clone gives a separate map, so later changes to the App's start params do not
        // reach mStartupParams.
        this.mStartupParams = (Bundle) startupParams.clone();
    }

    // ---------  RenderImpl 实现
    @Override
    @Nullable
    public Bitmap getCapture(int delayMillis) {
        // Capturing is not supported here; callers always get null.
        return null;
    }

    @Override
    public RenderBridge getRenderBridge() {
        return mRenderBridge;
    }

    @Override
    public int getScrollY() {
        // Reads the scroll offset of the root view, which is only created once the native library
        // check passes.
        return mRootView.getScrollY();
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {
        // Destroying the render delegates all cleanup to terminate.
        terminate();
    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback callback) {
    }

    @Override
    public void showErrorView(View errorView) {
    }

    @Override
    public View getView() {
        return mRootView;
    }


    public void terminate() {
        // Cleanup runs on the UI executor, so it happens after this call returns. The instance is
        // destroyed only when both engine and instance exist, and clearing the listener makes
        // later onError and onConsoleLog calls do nothing.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null && mLifeCallback != null) {
                    mActivity.getApplication().unregisterActivityLifecycleCallbacks(mLifeCallback);
                }
                if (mEngine != null && mInstance != null) {
                    mEngine.destroyInstance(mInstance);
                }
                mRenderListener = null;
                mContext = null;
                mActivity = null;
                mLifeCallback = null;
            }
        });
    }
}

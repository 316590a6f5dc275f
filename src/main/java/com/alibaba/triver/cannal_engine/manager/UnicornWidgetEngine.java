/*
 * Runs widget instances on one shared UnicornEngineManager. init loads the JS framework scripts on
 * a background executor, then initEngine builds the engine on the UI thread, runs the framework
 * and extension scripts into its main context, registers JS modules and sets inited. Work that
 * needs the engine goes through runWhenInited, which queues it in pendingTasks until init finishes
 * and then runs it on the UI thread, so callers may render or attach before the engine exists.
 * Each UnicornWidgetInstance, made by createInstance and keyed by its WXSDKInstance id, binds a JS
 * invoker and engine listeners, creates its render component (at once, or on first attach with
 * lazy init) and turns activity and attach/detach events into lifecycle events sent to the widget
 * JS. destroy tears down every instance and the engine, and setInvalid defers that until
 * destroyInstance removes the last instance.
 */
package com.alibaba.triver.cannal_engine.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.aliweex.adapter.module.broadcast.WXBroadcastModule;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTracePhase;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import com.alibaba.triver.cannal_engine.jsapi.TRWidgetJSAPIHandler;
import com.alibaba.garbero.cannal_engine.platformview.view.CameraPlatformView;
import com.alibaba.garbero.cannal_engine.platformview.view.VideoPlatformView;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.cache.ResourcePackages;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.trace.riverlogger.RVLoggerProxy;
import com.taobao.android.weex_framework.ui.IRenderComponent;
import com.taobao.android.weex_framework.util.MUSConfigUtil;
import com.taobao.weex.WXGlobalEventModule;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JavascriptInvokable;
import com.taobao.weex.bridge.WXHashMap;
import com.taobao.weex.common.TypeModuleFactory;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.utils.WXUtils;

import app.widget.WidgetConfig;
import environment.WidgetEnvironmentUtils;
import app.widget2.FCanvasPlatformView;
import app.galrovan.GalroVanUtils;
import modules.TriverModules;
import provider.ProviderRegistry;
import app.canvas.resource.FrameworkResourcePackage;
import app.unicorn.UnicornEngineManager;
import app.utils.GarberoAppUtils;
import widget.WidgetUtils;

import io.unicorn.adapter.UnicornAdapterJNI;
import io.unicorn.adapter.weex.JSParam;
import io.unicorn.embedding.android.IUnicornComponent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

/**
 * TRWidget Engine based on Unicorn.
 */
public class UnicornWidgetEngine implements WidgetEngine {
    private static final String TAG = "TRWidgetUnicornEngineV2";
    /**
     * Set only at the end of a successful initEngine and cleared by destroy or a failed init;
     * runWhenInited reads it under the engine lock to decide whether work runs now or is queued.
     */
    public volatile Boolean inited = false;
    /**
     * Set by init so repeat calls return while loading is under way; cleared by destroy, by a
     * failed init and when the framework scripts turn out empty, which lets init try again.
     */
    public volatile Boolean initializing = false;
    /**
     * Created in initEngine and set to null by destroy; many deferred tasks check it for null
     * before use, because destroy can run between queuing a task and running it.
     */
    public UnicornEngineManager unicornEngine;
    /**
     * Text of each plugin package's api-extension.min.js, rebuilt by updateJSFramework and run in
     * list order into the main context after the framework scripts; replaceFrameworkAndReInit can
     * append one more.
     */
    public volatile List<String> extensionScripts = new CopyOnWriteArrayList<>();
    /**
     * Keyed by WXSDKInstance instance id; destroyInstance and setInvalid check whether it is empty
     * to decide when the engine itself can be destroyed.
     */
    public Map<String, UnicornWidgetInstance> instances = new ConcurrentHashMap<>();
    /**
     * Id that updateJSFramework looks up in GlobalPackagePool to find the package holding the
     * framework scripts.
     */
    public final String frameworkPackageId = "3000000050943074";
    /**
     * Framework scripts for initEngine: weexVueScript initialises the main context and
     * tbWidgetScript runs after it; isFrameworkValid needs both non-empty.
     */
    public String weexVueScript;
    public String tbWidgetScript;
    /**
     * Updated only when the pool package is found; otherwise it keeps its previous value, which
     * starts empty.
     */
    public String frameworkVersion = "";
    /**
     * Set to false once updateJSFramework falls back to the cached framework package.
     */
    public Boolean frameworkNewSource = true;
    /**
     * Work queued by runWhenInited before init completes; guarded by the engine lock, run and
     * emptied by flushPendingTasks after init, and dropped by destroy.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Cleared by setInvalid; while false, destroyInstance destroys the engine as soon as the last
     * instance is removed.
     */
    public volatile Boolean valid = true;

    /**
     * Runs r synchronously when already on the main looper's thread, otherwise hands it to the UI
     * executor from RVExecutorService; a caller on the main thread sees the work done before this
     * returns.
     */
    public static void runOnUiThread(Runnable r) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(r);
        } else {
            r.run();
        }
    }

    public UnicornWidgetEngine() {
    }

    /**
     * Per-widget state bound to one WXSDKInstance: the render arguments saved by renderInstance,
     * the engine listeners registered under the instance id, the created render component with its
     * lifecycle observer, and the flags lazyInitPending, attached and rendered that decide what
     * onAttach and onDetach do.
     */
    public class UnicornWidgetInstance {
        /**
         * WXSDKInstance id, or empty when none was given; used as the engine instance id, as the
         * platform view namespace and in createParams.
         */
        public String instanceId;
        public String componentName;
        public String widgetInstanceId;

        public WXSDKInstance wxInstance;
        public App app;
        public Page page;
        /**
         * Listener objects created by registerEngineListeners and held here so destroy can drop
         * them after removing them from the engine.
         */
        public io.unicorn.embedding.engine.a_2.c_2 renderListener;
        public io.unicorn.embedding.engine.a_2.d_2 exceptionListener;
        public io.unicorn.embedding.engine.a_2.e_2 logListener;
        public IUnicornComponent renderComponent;
        /**
         * Launch monitor data for this app; may be null, so each use checks it before adding
         * points.
         */
        public LaunchMonitorData galroVanData;
        /**
         * Built in the constructor, registered on the activity's Application by renderInstance and
         * unregistered by destroy.
         */
        public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
        /**
         * Exists only after a render component has been created; onAttach and onDetach call it
         * directly in texture mode.
         */
        public TRWidgetContextLifecycleObserver lifecycleObserver;

        public TRWidgetInstance.RenderListener renderCallback;
        public String sceneTag;
        public HashMap<String, String> renderOptions;
        public ViewGroup containerView;
        public String templateUrl;
        public Fragment fragment;
        public FragmentActivity activity;
        public Lifecycle lifecycle;
        /**
         * "texture" makes attach and detach add and remove the view through the lifecycle
         * observer; any other value uses surface release and recovery when that switch is on.
         */
        public String renderMode;
        public String tag;
        /**
         * Requested by the caller; needsLazyInit also requires that the widget has not attached
         * yet.
         */
        public Boolean lazyInitEnabled;
        /**
         * Guards onRenderFinish so its monitor point, onAppShow event and log happen once per
         * instance.
         */
        public Boolean renderFinished = false;
        /**
         * True between a lazy renderInstance and the next onAttach, which then creates the
         * component.
         */
        public Boolean lazyInitPending = false;
        /**
         * Starts true so an onAttach before any onDetach does nothing; only a releasing onDetach
         * sets it false.
         */
        public Boolean attached = true;
        /**
         * Set after the component is created and onRenderSuccess is sent; attach and detach
         * handling is skipped until then.
         */
        public Boolean rendered = false;

        public String getRenderMode() {
            return renderMode;
        }

        /**
         * Deferred through runWhenInited like other engine work. Listeners are removed under the
         * same keys and the same preview/debug conditions registerEngineListeners used to add
         * them; the lifecycle observer is removed from its lifecycle before release, and the
         * activity callbacks are unregistered.
         */
        public void destroy() {
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    if (unicornEngine != null) {
                        unicornEngine.removeEngineListener(wxInstance.getInstanceId());
                        unicornEngine.removeJSExceptionListener(wxInstance.getInstanceId());
                        unicornEngine.removeJSExceptionListener("main");
                        if (WidgetEnvironmentUtils.isPreview(app) || RVKernelUtils.isDebug()) {
                            unicornEngine.removeJSLogListener(wxInstance.getInstanceId());
                        }
                        if (RVKernelUtils.isDebug()) {
                            unicornEngine.removeJSLogListener("main");
                        }
                    }
                    if (lifecycleObserver != null && lifecycle != null) {
                        lifecycle.removeObserver(lifecycleObserver);
                        lifecycleObserver.release();
                    }
                    if (activity != null && lifecycleCallbacks != null) {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                    exceptionListener = null;
                    logListener = null;
                    renderListener = null;
                }
            });
        }

        /**
         * page must be non-null because the app is read from it. tag becomes TRWidget_ plus the
         * app id, then an underscore and the widget instance id when one exists for the app; app
         * id 123 with widget instance w1 gives TRWidget_123_w1.
         */
        public UnicornWidgetInstance(Page page, WXSDKInstance wxInstance, TRWidgetInstance.RenderListener callback, Boolean lazyInit) {
            this.page = page;
            this.app = page.getApp();
            this.wxInstance = wxInstance;
            this.instanceId = wxInstance != null ? wxInstance.getInstanceId() : "";
            this.renderCallback = callback;
            this.galroVanData = GalroVanUtils.getSubMonitorData(app);
            tag = "TRWidget_" + app.getAppId();

            if (WidgetUtils.getWidgetInstance(app) != null) {
                widgetInstanceId = WidgetUtils.getWidgetInstance(app).getInstanceId();
                tag += "_" + widgetInstanceId;
            }

            //lazy init
            this.lazyInitEnabled = lazyInit;

            // Each callback acts only for the activity saved by renderInstance and only when a
            // WXSDKInstance exists, so other activities of the app are ignored; resume and pause
            // also send onAppShow and onAppHide to the widget JS.
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if (UnicornWidgetInstance.this.activity == activity && wxInstance != null) {
                        wxInstance.onActivityStart();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (UnicornWidgetInstance.this.activity == activity && wxInstance != null) {
                        wxInstance.onActivityResume();
                        fireLifecycleEvent("onAppShow");
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (UnicornWidgetInstance.this.activity == activity && wxInstance != null) {
                        wxInstance.onActivityPause();
                        fireLifecycleEvent("onAppHide");
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (UnicornWidgetInstance.this.activity == activity && wxInstance != null) {
                        wxInstance.onActivityStop();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
        }

        /**
         * True only when a TRWidgetInstance exists for the app, it has not attached yet and lazy
         * init was requested; with no widget instance it returns false and rendering happens
         * immediately.
         */
        public final Boolean needsLazyInit() {
            TRWidgetInstance ins = WidgetUtils.getWidgetInstance(app);
            if (ins == null) {
                return false;
            }
            return !ins.hasAttached() && lazyInitEnabled;
        }

        //Lifecycle translation.

        /**
         * onAttach callback
         */
        public void onAttach(final JSONObject options) {
            // Three cases: a pending lazy render is created now and followed by onAppear; a
            // component that was rendered and then released by onDetach gets onAppear, has its
            // view (texture mode) or surface (when enabled) and its images restored, and is marked
            // attached; anything else, such as a first attach after a normal render, does nothing.
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    RVLogger.e(tag, "onAttach");
                    if (lazyInitPending) {
                        if (galroVanData != null) {
                            galroVanData.addPoint("widgetWaitLazyInitFinish");
                        }
                        RVLogger.e(tag, "hit LazyInit! do render in attach event");
                        // Uses the arguments saved by renderInstance, since the lazy path skipped
                        // creation there.
                        createUnicornComponent2(activity, fragment, containerView, templateUrl, componentName, renderOptions, sceneTag);
                        fireLifecycleEvent("onAppear");
                        // Cleared so a later attach goes through the restore branch instead of
                        // creating the component again.
                        lazyInitPending = false;
                    } else if (renderComponent != null && !attached && rendered) {
                        fireLifecycleEvent("onAppear");
                        if (TextUtils.equals("texture", renderMode)) {
                            RVLogger.e(tag, "onDetach and add View");
                            lifecycleObserver.onAttach();
                        } else if (WidgetConfig.enableWidgetReleaseSurface()) {
                            try {
                                RVLogger.e(tag, "onDetach and recoverSurface");
                                renderComponent.validRenderSurface();
                            } catch (Throwable e) {
                                RVLogger.e(TAG, e);
                            }
                        }
                        // Independent of render mode, so texture mode also gets its images back
                        // when the switch is on.
                        if (renderComponent != null && WidgetConfig.enableWidgetReleaseImage()) {
                            RVLogger.e(tag, "onAttach and recoverImages");
                            renderComponent.recoverImages();
                        }
                        attached = true;
                    }
                }
            });
        }

        /**
         * onDetach
         */
        public void onDetach(final JSONObject options) {
            // The recycle option defaults to true. With {"recycle": false} doRelease is false: the
            // widget still gets onDisappear but keeps its view, surface and images and stays
            // marked attached, so the next onAttach does nothing.
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    boolean doRelease = true;
                    if (options != null && options.containsKey("recycle")) {
                        doRelease = options.getBoolean("recycle");
                    }
                    // After a releasing detach attached is false, so a repeated onDetach does
                    // nothing until onAttach restores it.
                    if (renderComponent != null && attached && rendered) {
                        RVLogger.e(tag, "onDetach");
                        fireLifecycleEvent("onDisappear");
                        if (doRelease) {
                            if (TextUtils.equals("texture", renderMode)) {
                                RVLogger.e(tag, "onDetach and remove View");
                                lifecycleObserver.onDetach();
                            } else if (WidgetConfig.enableWidgetReleaseSurface()) {
                                try {
                                    RVLogger.e(tag, "onDetach and releaseSurface");
                                    renderComponent.invalidRenderSurface();
                                } catch (Throwable e) {
                                    RVLogger.e(TAG, e);
                                }
                            }
                            if (renderComponent != null && WidgetConfig.enableWidgetReleaseImage()) {
                                RVLogger.e(tag, "onDetach and clearImageCache");
                                renderComponent.clearImageCache();
                            }
                            attached = false;
                        }
                    }
                }
            });
        }

        /**
         * Not deferred; visibility changes that arrive before the component and its observer exist
         * are dropped.
         */
        public void onVisibilityChanged(int visibility) {
            if (lifecycleObserver != null) {
                lifecycleObserver.onVisibilityChanged(visibility);
            }
        }

        /**
         * Sends widget_lifecycle_event to the widget JS with the event name under data and the
         * instance id under insId, for example {data: onAppear, insId: id}, and logs it to the
         * bridge module; wxInstance must be non-null.
         */
        public final void fireLifecycleEvent(String lifecycleName) {
            JSONObject userData = new JSONObject();
            userData.put("data", lifecycleName);
            userData.put("insId", wxInstance.getInstanceId());
            wxInstance.fireGlobalEventCallback("widget_lifecycle_event", userData);
            RVProxy.get(RVLoggerProxy.class)
                .eventLog(TriverModules.MODULE_GARBERO_BRIDGE, "FIRE_EVENT", AppManagerUtils.getSessionId(page), userData);
        }

        public void renderInstance(final FragmentActivity activity,
                            final Fragment fragment,
                            final ViewGroup container,
                            final String url,
                            final String componentName,
                            final HashMap<String, String> renderOptions,
                            final String sceneTag) {

            // Arguments are stored first because onAttach needs them for a lazy render. bindEngine
            // and the activity callbacks are set up on both paths. The lazy path needs both
            // needsLazyInit and the enableWidgetLazyInit switch; it only creates the engine
            // context for the instance and sets lazyInitPending, leaving component creation to
            // onAttach.
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    UnicornWidgetInstance.this.activity = activity;
                    UnicornWidgetInstance.this.fragment = fragment;
                    UnicornWidgetInstance.this.containerView = container;
                    UnicornWidgetInstance.this.componentName = componentName;
                    UnicornWidgetInstance.this.sceneTag = sceneTag;
                    UnicornWidgetInstance.this.templateUrl = url;
                    UnicornWidgetInstance.this.renderOptions = renderOptions;

                    bindEngine();
                    if (activity != null) {
                        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                    RVLogger.w(tag, "renderInstance! mAppInstanceId["
                        + instanceId + "],mFrameworkVersion:" + getFrameworkVersion() + "]");
                    if (needsLazyInit() && WidgetConfig.enableWidgetLazyInit()) {
                        createEngineOnly();
                        if (galroVanData != null) {
                            galroVanData.addPoint("widgetWaitLazyInitStart");
                        }
                        lazyInitPending = true;
                    } else {
                        createUnicornComponent2(activity, fragment, container, url, componentName, renderOptions, sceneTag);
                    }
                }
            });
        }

        /**
         * Order: JS invoker first, then render, exception and log listeners, then platform views
         * registered with the instance id as namespace.
         */
        public final void bindEngine() {
            bindJsInvoker();
            registerEngineListeners();
            registerPlatformViews(unicornEngine, this.app, instanceId);
        }

        public final void registerEngineListeners() {
            // Start params are captured here so the exception listener can read sceneId from them
            // later.
            final Bundle startParams = app.getStartParams();
            renderListener = new io.unicorn.embedding.engine.a_2.c_2() {

                @Override
                public void onViewCreated(String instanceId, View view) {

                }

                // Only the first call counts: it adds widgetRenderFinish if absent, sends
                // onAppShow and marks renderFinished.
                @Override
                public void onRenderFinish(String instanceId) {
                    RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_onRenderFinish");
                    if (renderFinished) {
                        return;
                    }
                    if (galroVanData != null && !galroVanData.containsKey("widgetRenderFinish")) {
                        galroVanData.addPoint("widgetRenderFinish");
                    }
                    fireLifecycleEvent("onAppShow");
                    renderFinished = true;
                    RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_onRenderFinish");
                    RVProxy.get(RVLoggerProxy.class)
                            .eventLog(TriverModules.MODULE_GARBERO_CONTEXT, "ON_RENDER", AppManagerUtils.getSessionId(page), null);
                }

                @Override
                public void onRenderFailed(String instanceId, String message) {
                    RVLogger.e("renderFailed");
                }
            };

            // Each JS error adds jsError to the monitor data once, reports RV_WIDGET_JS_ERROR to
            // RVMonitor with widget id, developer version when the AppModel has app info, sceneId
            // and framework version, logs it to the bridge, and forwards it prefixed with
            // [JSError] to the render callback.
            exceptionListener = new io.unicorn.embedding.engine.a_2.d_2() {
                @Override
                public void onException(String errorDetail, String errorMsg) {
                    if (galroVanData != null && !galroVanData.containsKey("jsError")) {
                        galroVanData.addPoint("jsError");
                    }

                    Map<String, Object> errorEventArgs = new HashMap<>();
                    errorEventArgs.put("errorMessage", errorMsg);
                    errorEventArgs.put("widgetId", app.getAppId());
                    errorEventArgs.put("widgetRuntimeVersion", "2.0");
                    if (app.getData(AppModel.class) != null && app.getData(AppModel.class).getAppInfoModel() != null) {
                        errorEventArgs.put("widgetVersion", app.getData(AppModel.class).getAppInfoModel().getDeveloperVersion());
                    }
                    errorEventArgs.put("sceneId", GarberoAppUtils.getWidgetSceneParams(startParams, "sceneId"));
                    errorEventArgs.put("frameworkVersion", getFrameworkVersion());
                    Map<String, Object> monitorArgs = new HashMap<>();
                    monitorArgs.put("errorCode", "RV_WIDGET_JS_ERROR");
                    monitorArgs.put("errorStack", errorMsg);
                    monitorArgs.put("msg", errorMsg);
                    RVProxy.get(RVMonitor.class)
                            .error(page, "RV_WIDGET_JS_ERROR", errorMsg, errorMsg, errorEventArgs, monitorArgs);

                    // bridge log
                    JSONObject params = new JSONObject();
                    params.put("errorCode", "RV_WIDGET_JS_ERROR");
                    params.put("errorMsg", errorMsg);
                    RVProxy.get(RVLoggerProxy.class)
                        .eventLog(TriverModules.MODULE_GARBERO_CONTEXT, "ON_JSERROR", AppManagerUtils.getSessionId(page), params);

                    if (renderCallback != null) {
                        renderCallback.onJSError("[JSError] " + errorMsg);
                    }
                }
            };
            // Forwards JS console output to the render callback prefixed with [JSLog].
            logListener = new io.unicorn.embedding.engine.a_2.e_2() {
                @Override
                public void onLog(int level, String tag, String log) {
                    if (renderCallback != null) {
                        renderCallback.onDebugConsoleLog("[JSLog] " + log);
                    }
                }
            };

            // Render and exception listeners go under the instance id, and the exception listener
            // is also set under the main key. Log listeners are added for main only in debug, and
            // for the instance in preview or debug. Nothing is registered when the engine is null.
            if (unicornEngine != null) {
                unicornEngine.setEngineListener(wxInstance.getInstanceId(), renderListener);
                unicornEngine.setJSExceptionListener(wxInstance.getInstanceId(), exceptionListener);
                unicornEngine.setJSExceptionListener("main", exceptionListener);
                if (RVKernelUtils.isDebug()) {
                    unicornEngine.setJSLogListener("main", logListener);
                }
                if (WidgetEnvironmentUtils.isPreview(app) || RVKernelUtils.isDebug()) {
                    unicornEngine.setJSLogListener(wxInstance.getInstanceId(), logListener);
                }
            }
        }

        /**
         * Reads first-screen info for this instance id from the engine, so unicornEngine must be
         * set. Missing values become empty strings. With appStart present, actual interaction is
         * an end time stamp minus appStart: appStart 1000 and end_time_stamp 1800 give
         * widgetActualInteraction 800. Pixel counts, when enabled, and APM stages are reported
         * afterwards.
         */
        public void reportFirstScreenMonitor() {
            if (wxInstance != null) {
                Map<String, String> firstScreenInfo = unicornEngine.getFirstScreenInfo(wxInstance.getInstanceId());
                if (galroVanData != null) {
                    String endTimeStamp = firstScreenInfo.get("end_time_stamp");
                    String areaCoverage = firstScreenInfo.get("area_coverage");
                    String endTimeStampOpt = firstScreenInfo.get("end_time_stamp_opt");
                    String rasterEndTimeStampOpt = firstScreenInfo.get("raster_end_time_stamp_opt");

                    galroVanData.addExtra("widgetInteraction", endTimeStamp != null ? endTimeStamp : "");
                    galroVanData.addExtra("widgetFirstScreen", endTimeStamp != null ? endTimeStamp : "");
                    galroVanData.addExtra("widgetFirstScreenOpt", endTimeStampOpt != null ? endTimeStampOpt : "");
                    galroVanData.addExtra("widgetFirstScreenRasterOpt", rasterEndTimeStampOpt != null ? rasterEndTimeStampOpt : "");
                    galroVanData.addExtra("widgetFirstScreenCoverage", areaCoverage != null ? areaCoverage : "");
                    galroVanData.addPoint("widgetOnDestroy");
                    if (galroVanData.get("appStart") != null) {
                        // appStart and the end time stamps are parsed with Long.parseLong, which
                        // throws on non-numeric text.
                        long appStart = Long.parseLong(galroVanData.get("appStart"));
                        if (!TextUtils.isEmpty(endTimeStamp)) {
                            galroVanData.addPoint("widgetActualInteraction", Long.valueOf(Long.parseLong(endTimeStamp) - appStart));
                        }
                        if (!TextUtils.isEmpty(endTimeStampOpt)) {
                            galroVanData.addPoint("widgetActualInteractionOpt", Long.valueOf(Long.parseLong(endTimeStampOpt) - appStart));
                        }
                    }
                }

                if (WidgetConfig.enableWidgetPixelCount()) {
                    WidgetUtils.reportUnicornPixelCount((IRenderComponent) renderComponent, galroVanData);
                }

                reportApmStages(firstScreenInfo);
            }
        }

        /**
         * end_time_interval goes through WXUtils.getFixUnixTime before being recorded as
         * wxInteraction, while end_time_stamp is recorded as is; areaCoverage is added even when
         * it is null.
         */
        public final void reportApmStages(Map<String, String> firstScreenInfo) {
            if (wxInstance != null) {
                String endTimeStamp = firstScreenInfo.get("end_time_stamp");
                String endTimeStampStr = firstScreenInfo.get("end_time_interval");
                String areaCoverage = firstScreenInfo.get("area_coverage");
                if (!TextUtils.isEmpty(endTimeStampStr)) {
                    wxInstance.getApmForInstance().onStageWithTime("wxInteraction", WXUtils.getFixUnixTime(Long.parseLong(endTimeStampStr)));
                }
                if (!TextUtils.isEmpty(endTimeStamp)) {
                    wxInstance.getApmForInstance().onStageWithTime("wxInteractionTimeStamp", Long.parseLong(endTimeStamp));
                }
                wxInstance.getApmForInstance().addProperty("wxUnicornAreaCoverage", areaCoverage);

                // add timeline
                String timeline = firstScreenInfo.get("timeline");
                // Each string-valued timeline entry becomes a stage named wxUni plus its key, so
                // {"layout": "1700"} gives wxUnilayout; non-string values are skipped, and a parse
                // or number error abandons the rest of the timeline without failing the report.
                if (!TextUtils.isEmpty(timeline)) {
                    try {
                        JSONObject timelineJson = JSON.parseObject(timeline);
                        if (timelineJson != null) {
                            Iterator<Map.Entry<String, Object>> iterator = timelineJson.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                if (entry.getValue() instanceof String) {
                                    wxInstance.getApmForInstance().onStageWithTime("wxUni" + entry.getKey(),
                                            WXUtils.getFixUnixTime(Long.parseLong(String.valueOf(entry.getValue()))));
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }


                if (app != null && app.getSceneParams() != null) {
                    // This local monitor data is the app's main launch data from the scene params,
                    // not the instance's galroVanData field it shadows; its package request times
                    // become the bundle download stages.
                    LaunchMonitorData galroVanData =
                            (LaunchMonitorData) app.getSceneParams().getParcelable("appMainMonitorData");
                    if (galroVanData != null) {
                        if (galroVanData.containsKey("packageRequestStart")) {
                            wxInstance.getApmForInstance().onStageWithTime("wxStartDownLoadBundle",
                                    Long.parseLong(galroVanData.get("packageRequestStart")));
                        }
                        if (galroVanData.containsKey("packageRequestFinish")) {
                            wxInstance.getApmForInstance().onStageWithTime("wxEndDownLoadBundle",
                                    Long.parseLong(galroVanData.get("packageRequestFinish")));
                        }
                    }
                }
            }
        }

        /**
         * Calls from the WXSDKInstance into JS are packed for callJS in the main context: args
         * holds the callbacks, then {params: params} when params is non-null, inside {method,
         * args}, wrapped in a one-element list. Namespace canal, method m, params [p] and callback
         * c give callJS(canal, [{method: m, args: [c, {params: [p]}]}]). Sending waits for init
         * and is skipped if the engine is gone.
         */
        public final void bindJsInvoker() {
            wxInstance.setUnicornJSInvoker(new WXSDKInstance.UnicornJSInvoker() {
                @Override
                public void invokeMethod(final String namespace, String methodName, List<Object> params, Object... callback) {
                    List args = new ArrayList(Arrays.asList(callback));
                    if (params != null) {
                        SimpleArrayMap options = new ArrayMap(4);
                        options.put("params", params);
                        args.add(options);
                    }

                    WXHashMap methodMap = new WXHashMap();
                    methodMap.put("method", methodName);
                    methodMap.put("args", args);
                    final List<Object> packArgs = new ArrayList<>();
                    packArgs.add(methodMap);

                    runWhenInited(new Runnable() {
                        @Override
                        public void run() {
                            if (unicornEngine == null) {
                                return;
                            }
                            unicornEngine.invokeMethodInMainContext("callJS", new JSParam[]{new JSParam(namespace),
                                    new JSParam(new JSONArray(packArgs))});
                        }
                    });
                }

                // Passes the callback id and args straight to the engine, deferred and
                // null-checked the same way as invokeMethod.
                @Override
                public void invokeCallback(final String callbackId, final Object... args) {
                    runWhenInited(new Runnable() {
                        @Override
                        public void run() {
                            if (unicornEngine == null) {
                                return;
                            }
                            unicornEngine.invokeCallback(callbackId, args);
                        }
                    });
                }
            });
        }

        public final void createUnicornComponent2(final FragmentActivity activity,
                                             final Fragment fragment,
                                             final ViewGroup container,
                                             final String url,
                                             final String componentName,
                                             final HashMap<String, String> renderOptions,
                                             final String sceneTag) {

            // Fails with CL_UNI_COM_CREATE_FAIL when the WXSDKInstance or the engine is missing.
            // The engine context for the instance is created first, then the environment script
            // runs in that app context, then the component is created, so the environment script
            // has run before the component loads url.
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    RVLogger.e(tag, "enter createUnicornComponent");
                    if (wxInstance == null || unicornEngine == null) {
                        RVLogger.e(tag, "WXInstance or UnicornEngine is invalid...");
                        if (renderCallback != null) {
                            renderCallback.onRenderError(TRWidgetConstant.CL_UNI_COM_CREATE_FAIL, null);
                        }
                        return;
                    }
                    // createParams is built only for the CREATE log entry; renderOptions itself is
                    // what the component receives.
                    JSONObject createParams = new JSONObject();
                    createParams.putAll(renderOptions);
                    createParams.put("instanceId", instanceId);
                    createParams.put("renderMode", renderMode);
                    JSONObject loggerParams = new JSONObject();
                    loggerParams.put("AppOptions", createParams);
                    RVProxy.get(RVLoggerProxy.class)
                            .eventLog(TriverModules.MODULE_GARBERO_CONTEXT, "CREATE", AppManagerUtils.getSessionId(page), loggerParams);
                    RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_createUnicornComponent");
                    wxInstance.getApmForInstance().onStage("wxEndLoadBundle");
                    unicornEngine.createEngineWithInstanceId(instanceId);

                    // env injection.
                    String invokeWidgetEnv = WidgetEnvironmentUtils.getInvokeWidgetEnvironmentJs(page);
                    unicornEngine.runInAppContext(instanceId, invokeWidgetEnv, "env.js");

                    renderComponent = unicornEngine.createUnicornComponent(activity, instanceId, url, componentName,
                            renderOptions, sceneTag);
                    if (galroVanData != null && !galroVanData.containsKey("widgetRenderStart")) {
                        galroVanData.addPoint("widgetRenderStart");
                    }
                    wxInstance.getApmForInstance().onStage("wxEndExecuteBundle");
                    // The lifecycle owner is the fragment when one is given, otherwise the
                    // activity; the observer ties the component and container to it.
                    if (renderComponent != null) {
                        if (fragment != null) {
                            lifecycle = fragment.getLifecycle();
                        } else {
                            lifecycle = activity.getLifecycle();
                        }
                        lifecycleObserver = new TRWidgetContextLifecycleObserver(activity, renderComponent, container);
                        lifecycle.addObserver(lifecycleObserver);
                    } else {
                        RVLogger.e(tag, "create UnicornComponent failed!");
                        if (renderCallback != null) {
                            renderCallback.onRenderError(TRWidgetConstant.CL_UNI_COM_CREATE_FAIL, null);
                        }
                        return;
                    }
                    // Success is reported with the saved containerView, which renderInstance set
                    // to the same container.
                    if (renderCallback != null) {
                        renderCallback.onRenderSuccess(containerView);
                    }

                    // Setting rendered is what enables the attach and detach handling.
                    rendered = true;
                    RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_createUnicornComponent");
                }
            });
        }

        /**
         * Lazy-path counterpart of createUnicornComponent2: same null checks and error, but it
         * only creates the engine context for the instance id; the component comes later from
         * onAttach.
         */
        public final void createEngineOnly() {
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    RVLogger.e(tag, "hit lazyInit ! enter createUnicornComponentEngineOnly");
                    if (wxInstance == null || unicornEngine == null) {
                        RVLogger.e(tag, "WXInstance or UnicornEngine is invalid...");
                        if (renderCallback != null) {
                            renderCallback.onRenderError(TRWidgetConstant.CL_UNI_COM_CREATE_FAIL, null);
                        }
                        return;
                    }
                    unicornEngine.createEngineWithInstanceId(instanceId);
                }
            });
        }

        /**
         * Read when the component is created, where it is logged, and on each attach and detach.
         */
        public void setRenderMode(String renderMode) {
            this.renderMode = renderMode;
        }
    }

    /**
     * Destroy this engine
     */
    @Override
    public synchronized void destroy() {
        // Instances are released before inited is cleared; after that, later runWhenInited calls
        // queue instead of reaching the engine being torn down.
        RVLogger.e(TAG, "doDestroy");
        for (UnicornWidgetInstance instance : instances.values()) {
            instance.destroy();
        }
        inited = false;
        initializing = false;
        pendingTasks.clear();
        instances.clear();
        if (unicornEngine != null) {
            unicornEngine.destroy();
            unicornEngine = null;
        }
        weexVueScript = null;
        tbWidgetScript = null;
    }

    /**
     * After setInvalid with two instances, removing the first keeps the engine alive and removing
     * the second destroys it. Unknown ids still reach that check.
     */
    public void destroyInstance(String appInstanceId) {
        UnicornWidgetInstance ins = instances.get(appInstanceId);
        if (ins != null) {
            ins.destroy();
            instances.remove(appInstanceId);
        }
        if (!valid && instances.isEmpty()) {
            destroy();
        }
    }

    @Override
    public synchronized Boolean hasInited() {
        return inited;
    }

    /**
     * Returns at once while loading is under way or done. Loading the framework scripts runs on
     * the URGENT executor and initEngine moves engine creation to the UI thread, so init returns
     * before the engine is ready; later work relies on runWhenInited.
     */
    @Override
    public synchronized void init() {
        if (initializing || inited) {
            return;
        }

        RVLogger.e(TAG, "doInit");
        initializing = true;
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_init");
                updateJSFramework();
                initEngine();
                RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_init");
            }
        };
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(task);
    }

    /**
     * Everything runs in one UI-thread task: a running engine is destroyed, which also drops every
     * instance and queued task, then the framework is reloaded and overridden. jsapiExtension is
     * appended after the reload's clear, so it runs last among extension scripts. initEngine is
     * called directly, not through init.
     */
    public void replaceFrameworkAndReInit(final String weexVue, final String tbWidget, final String jsapiExtension) {
        RVLogger.e(TAG, "reInit");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inited) {
                    destroy();
                }

                updateJSFramework();
                // Non-empty arguments override the loaded framework scripts.
                if (!TextUtils.isEmpty(weexVue)) {
                    weexVueScript = weexVue;
                }
                if (!TextUtils.isEmpty(tbWidget)) {
                    tbWidgetScript = tbWidget;
                }

                if (!TextUtils.isEmpty(jsapiExtension)) {
                    extensionScripts.add(jsapiExtension);
                }

                initEngine();
            }
        });
    }

    /**
     * With no instances the engine is destroyed now; otherwise valid is cleared and
     * destroyInstance destroys it once the last instance goes.
     */
    @Override
    public void setInvalid() {
        if (instances.isEmpty()) {
            destroy();
        }
        valid = false;
    }

    public final synchronized void addPendingTask(Runnable task) {
        pendingTasks.add(task);
    }

    /**
     * Runs queued tasks in queue order under the engine lock; an exception from one is logged and
     * the rest still run, then the queue is emptied.
     */
    public final synchronized void flushPendingTasks() {
        for (Runnable task : pendingTasks) {
            try {
                RVLogger.e(TAG, "run flushTask");
                task.run();
            } catch (Exception e) {
                RVLogger.e(TAG, e.getMessage());
            }
        }
        pendingTasks.clear();
    }

    /**
     * Checking inited and queuing happen under the engine lock, and initEngine sets inited before
     * flushPendingTasks takes that lock, so no task can be queued after the flush has emptied the
     * queue. Once inited, r goes to the UI thread without holding the lock.
     */
    public final void runWhenInited(Runnable r) {
        synchronized (this) {
            if (!inited) {
                addPendingTask(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(r);
                    }
                });
                return;
            }
        }
        runOnUiThread(r);
    }

    public final void updateJSFramework() {
        // Cleared first so each call rebuilds the list; when the pool holds the framework package,
        // its version, each non-null plugin package's api-extension.min.js and both main scripts
        // are read from it.
        extensionScripts.clear();

        RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_updateJSFramework");
        ResourcePackage fmPackage = GlobalPackagePool.getInstance().getPackage(frameworkPackageId);
        if (fmPackage instanceof FrameworkResourcePackage) {
            FrameworkResourcePackage frameworkPkg = (FrameworkResourcePackage) fmPackage;
            frameworkVersion = frameworkPkg.getVersion();
            Map<String, ? extends ResourcePackage> subPkgs = frameworkPkg.getPluginPackages();
            for (ResourcePackage pkg : subPkgs.values()) {
                if (pkg != null) {
                    Resource api = pkg.get(new ResourceQuery("api-extension.min.js"));
                    extensionScripts.add(GarberoAppUtils.getStringDataFromResource(api));
                }
            }
            weexVueScript = GarberoAppUtils.getStringDataFromResource(fmPackage.get(new ResourceQuery("weex-vue.min.js")));
            tbWidgetScript = GarberoAppUtils.getStringDataFromResource(fmPackage.get(new ResourceQuery("tb-widget.min.js")));
        }

        // Fall back to the cached widget framework package when the scripts are missing.
        if (!isFrameworkValid()) {
            // Both scripts are replaced from the cached package even when only one of them was
            // empty.
            frameworkNewSource = false;
            ResourcePackages.updateWidgetFrameworkV2Package();
            weexVueScript = ResourcePackages.getWidgetFrameworkV2Resource("weex-vue.min.js");

            tbWidgetScript = ResourcePackages.getWidgetFrameworkV2Resource("tb-widget.min.js");
        }
        RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_updateJSFramework");
    }

    /**
     * initEngine stops and clears initializing when this is false.
     */
    public final Boolean isFrameworkValid() {
        return !TextUtils.isEmpty(weexVueScript) && !TextUtils.isEmpty(tbWidgetScript);
    }

    /**
     * Tells every registered instance that has a render callback that engine init failed, with
     * CL_JS_ENGINE_INIT_FAIL.
     */
    public final void onEngineInitFailed() {
        Collection<UnicornWidgetInstance> unicornIds = instances.values();
        for (UnicornWidgetInstance ins : unicornIds) {
            if (ins.renderCallback != null) {
                ins.renderCallback.onRenderError(TRWidgetConstant.CL_JS_ENGINE_INIT_FAIL, null);
            }
        }
    }

    /**
     * Registers the canal JSAPI handler, global event and broadcast modules under those
     * namespaces; initEngine calls it after the navigator script.
     */
    public final void registerModules2() {
        registerModule("canal", TRWidgetJSAPIHandler.class);
        registerModule("globalEvent", WXGlobalEventModule.class);
        registerModule("broadcast", WXBroadcastModule.class);
    }

    /**
     * Wraps the module class in a TypeModuleFactory and sends a one-entry map from namespace to
     * its method list to the engine on the UI thread; does nothing when the class, the namespace
     * or the engine is missing.
     */
    public final void registerModule(String namespace, Class<? extends WXModule> moduleClass) {
        if (moduleClass == null || TextUtils.isEmpty(namespace)) {
            return;
        }
        JavascriptInvokable factory = new TypeModuleFactory(moduleClass);
        if (unicornEngine != null) {
            final HashMap modules = new HashMap<>();
            modules.put(namespace, Arrays.asList(factory.getMethods()));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unicornEngine.registerModules(modules);
                }
            });
        }

    }

    /**
     * Waits for init, then registers the canvas, video, camera and neural platform views under
     * namespace, which bindEngine passes as the instance id.
     */
    public final void registerPlatformViews(final UnicornEngineManager engine, final App app, final String namespace) {
        if (engine == null || TextUtils.isEmpty(namespace)) {
            return;
        }
        runWhenInited(new Runnable() {
            @Override
            public void run() {
                FCanvasPlatformView.registerSelf(engine, app, namespace);
                VideoPlatformView.registerSelf(engine, namespace);
                CameraPlatformView.registerSelf(engine, namespace);
                registerNeuralPlatformView(engine, namespace);
            }
        });
    }

    /**
     * Registers the neural render platform view through reflection.
     */
    public final void registerNeuralPlatformView(UnicornEngineManager engine, String namespace) {
        // The class is looked up by name, so when it is absent the failure is only logged and the
        // other platform views are unaffected.
        try {
            Class<?> clz = Class.forName("com.taobao.android.artry.canal.TRWidgetNeuralRenderPlatformView");
            Method method = clz.getDeclaredMethod("registerSelf", UnicornEngineManager.class, String.class);
            method.invoke(null, engine, namespace);
            RVLogger.e(TAG, "TRWidgetNeuralRenderPlatformView register success! ");
        } catch (Throwable e) {
            RVLogger.e(TAG, "TRWidgetNeuralRenderPlatformView register failed! ", e);
        }
    }

    /**
     * Runs the generated navigator script in the main context on the UI thread; initEngine calls
     * it right after initMainContext.
     */
    public final void injectNavigator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unicornEngine == null) {
                    return;
                }
                unicornEngine.runInMainContext(WidgetEnvironmentUtils.generateNavigator(), "navigator.js");
            }
        });
    }

    /**
     * Waits for init, then runs the given script in the main context under the source name
     * debugAgentJs.
     */
    public void initDebugEnvironment(final String js) {
        runWhenInited(new Runnable() {
            @Override
            public void run() {
                if (unicornEngine != null) {
                    unicornEngine.runInMainContext(js, "debugAgentJs");
                }
            }
        });
    }

    /**
     * Waits for init, then runs the given script in the main context under the source name
     * debugInfo.
     */
    public void injectDebugInfo(final String js) {
        runWhenInited(new Runnable() {
            @Override
            public void run() {
                if (unicornEngine != null) {
                    unicornEngine.runInMainContext(js, "debugInfo");
                }
            }
        });
    }

    /**
     * Copies WidgetConfig's widget V2 config, turns off enable-position-auto-width-v2 and
     * enable-share-thread, and sets enable-fix-hittest-click-event-target to false only when
     * absent; {enable-share-thread: true, enable-fix-hittest-click-event-target: true} becomes
     * share-thread false, hittest true, auto-width false. If the conversion throws, an empty array
     * is returned.
     */
    public final String[] getEngineConfig() {
        Map<String, Object> preWidgetV2Config = new HashMap<String, Object>(WidgetConfig.getWidgetV2Config());
        preWidgetV2Config.put("enable-position-auto-width-v2", false);
        preWidgetV2Config.put("enable-share-thread", false);

        if (!preWidgetV2Config.containsKey("enable-fix-hittest-click-event-target")) {
            preWidgetV2Config.put("enable-fix-hittest-click-event-target", false);
        }

        RVLogger.d(TAG, "custom widgetV2 config: " + preWidgetV2Config);
        List<String> res = new ArrayList<>();
        try {
            res = MUSConfigUtil.getRenderEngineOrangeList(preWidgetV2Config);
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        RVLogger.d(TAG, "final widgetV2 config: " + res);
        String[] applyFlags = new String[res.size()];
        res.toArray(applyFlags);
        return applyFlags;
    }

    /**
     * Returns early when already inited, when the native library is not loaded, or when the
     * framework scripts are empty. The main context with weex-vue, the navigator, the modules,
     * tb-widget and each extension script run in that order; inited is set and queued tasks
     * flushed only after all of them. Any throwable notifies all instances and clears both flags
     * so init can be retried.
     */
    public void initEngine() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int seed = RVTracePhase.cookieSeed++;
                    RVTraceUtils.asyncTraceBegin("TRWidget_UnicornEngine_initEngine", seed);
                    if (inited) {
                        return;
                    }
                    if (!UnicornAdapterJNI.instance().libraryLoaded()) {
                        return;
                    }

                    RVLogger.e(TAG, "doInit");

                    if (!isFrameworkValid()) {
                        initializing = false;
                        RVLogger.e(TAG, "Init but jsFrameworkInValid!");
                        return;
                    }
                    Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                    unicornEngine = new UnicornEngineManager(context, getEngineConfig());

                    // A WidgetProvider is installed only if no provider is registered yet.
                    if (ProviderRegistry.instance().getProvider() == null) {
                        ProviderRegistry.instance().installProvider(new WidgetProvider());
                    }
                    RVLogger.w(TAG, "execute framework! frameworkVersion[" + getFrameworkVersion() + "],");
                    unicornEngine.initMainContext(weexVueScript, "widget_vue_framework", WidgetUtils.assembleEnvConfig());
                    // injectNavigator and registerModules2 go through runOnUiThread; when this
                    // task runs on the main thread they run inline, keeping them ahead of the
                    // tb-widget script.
                    injectNavigator();
                    registerModules2();
                    unicornEngine.runInMainContext(tbWidgetScript, "widget_js_framework");
                    for (String script : extensionScripts) {
                        unicornEngine.runInMainContext(script, "widget_jsapi_extension");
                    }

                    inited = true;
                    flushPendingTasks();
                    RVLogger.e(TAG, "Init finished");
                    RVTraceUtils.asyncTraceEnd("TRWidget_UnicornEngine_initEngine", seed);
                } catch (Throwable t) {
                    onEngineInitFailed();
                    inited = initializing = false;
                    RVLogger.e(TAG, t);
                }
            }
        });
    }

    @Override
    public String getFrameworkPackageId() {
        return frameworkPackageId;
    }

    @Override
    public String getFrameworkVersion() {
        return frameworkVersion;
    }

    public Boolean isFrameworkNewSource() {
        return frameworkNewSource;
    }

    @Override
    public int getInstanceCount() {
        return instances.size();
    }

    /**
     * Returns null for a null WXSDKInstance. The new instance is stored under its WXSDKInstance
     * id, replacing any earlier entry for the same id; rendering starts later through
     * renderInstance.
     */
    public UnicornWidgetInstance createInstance(WXSDKInstance wxInstance, Page page, Boolean lazyInit, TRWidgetInstance.RenderListener callback) {
        RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_renderInstance");
        if (wxInstance == null) {
            RVLogger.e(TAG, "renderInstance with null wxInstance!");
            return null;
        }

        UnicornWidgetInstance widgetInstance = new UnicornWidgetInstance(page, wxInstance, callback, lazyInit);
        instances.put(wxInstance.getInstanceId(), widgetInstance);
        return widgetInstance;
    }
}

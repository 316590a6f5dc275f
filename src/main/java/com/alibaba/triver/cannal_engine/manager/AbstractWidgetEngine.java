/*
 * Runs one shared Weex instance group per engine: a main instance that holds the framework and
 * extension scripts, and one app instance per widget built on top of it. init builds the main
 * bundles and loads the API/event configs on the urgent executor, then initMainInstance creates
 * the main instance on the main thread, runs the navigator script, the main bundles and then the
 * extend bundles, and only then sets inited and flushes queued work. Any call made earlier goes
 * through runWhenInited, is queued in pendingTasks and is replayed on the main thread after init.
 * WidgetInstanceWrapper drives one widget through render, attach/detach, lifecycle events,
 * monitoring and release. destroyInstance drops a wrapper, and the engine destroys itself once it
 * has been marked invalid and its last instance is gone.
 */
package com.alibaba.triver.cannal_engine.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.triver.cannal_engine.WidgetJsBundle;
import com.alibaba.triver.cannal_engine.WidgetJsBundle.ExecuteType;
import com.alibaba.triver.cannal_engine.WidgetJsBundle.ScriptType;
import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import com.alibaba.garbero.cannal_engine.platformview.view.TRWidgetCameraPlatformViewV3;
import com.alibaba.garbero.cannal_engine.platformview.view.TRWidgetVideoPlatformViewV3;
import com.alibaba.triver.cannal_engine.render.WidgetRenderConfig;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.cache.ResourcePackages;
import com.alibaba.triver.kit.api.network.HttpDownloader;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alibaba.triver.trace.riverlogger.RVLoggerProxy;
import com.taobao.android.weex_framework.IMUSOnCreateViewListener;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.MUSDKManager;
import com.taobao.android.weex_framework.MUSEngine;
import com.taobao.android.weex_framework.MUSInstanceConfig;
import com.taobao.android.weex_framework.WeexInstanceGroup;
import com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter;

import app.widget.WidgetConfig;
import modules.TriverModules;
import environment.WidgetEnvironmentUtils;
import app.galrovan.GalroVanUtils;
import app.canvas.resource.FrameworkResourcePackage;
import app.utils.GarberoAppUtils;
import widget.WidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * note: 正常流程为 init->pending->执行->引擎就绪->消费pending任务
 */
public abstract class AbstractWidgetEngine implements WidgetEngine {

    /**
     * The constructor appends the engine id, so an id of "w1" gives the tag
     * "TRWidgetAbstractEngineV3_w1".
     */
    public String logTag = "TRWidgetAbstractEngineV3_";
    //外部可配置
    public List<WidgetJsBundle> extendBundles = new ArrayList<>();
    public String engineId;
    public String frameworkPackageId;
    public List<WidgetJsBundle> mainBundles;
    /**
     * Set to true only inside the engine lock on the main thread, after every bundle has executed.
     * destroy sets it back to false, and runWhenInited then queues work again.
     */
    public volatile Boolean inited = false;
    /**
     * Checked with inited under the engine lock so that init schedules at most one run while one
     * is already scheduled or done.
     */
    public volatile Boolean initializing = false;
    /**
     * Cleared by setInvalid. After that, destroyInstance destroys the whole engine when it removes
     * the last instance.
     */
    public Boolean valid = true;
    /**
     * Guarded by the engine monitor: it is only touched through the synchronized addPendingTask
     * and flushPendingTasks.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    public String frameworkVersion = "";

    public WeexInstanceGroup instanceGroup;
    public String widgetApiConfig = "";
    public String widgetEventConfig = "";
    /**
     * A copy-on-write list, so wrappers can be added and removed from different threads without
     * holding the engine lock.
     */
    public List<WidgetInstanceWrapper> instances = new CopyOnWriteArrayList<>();
    /**
     * Set in initMainInstance from whether the Weex engine has a JS binding plugin named "mnn".
     */
    public boolean hasMNN = false;
    /**
     * Id returned by createMainInstance. Every main-context execution and every app instance in
     * createAppInstance2 refers to it, so it is meaningful only after initMainInstance has run.
     */
    public int mainInstanceId;


    /**
     * Only creates the instance group, using the application context from the environment service.
     * No Weex instance exists until init runs.
     */
    public AbstractWidgetEngine(String engineId, String frameworkPackageId){
        this.engineId = engineId;
        this.logTag = this.logTag + engineId;
        this.frameworkPackageId = frameworkPackageId;
        Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        this.instanceGroup = new WeexInstanceGroup(context);
    }

    /**
     * Runs the action inline on the main thread. From any other thread it is handed to the UI
     * executor, so it runs later and the caller does not wait for it.
     */
    public static void runOnMainThread(Runnable action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
        } else {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(action);
        }
    }

    //添加逻辑：本地或外网格式
    public void addExtendApiBundle(Bundle extendApiBundle) {
        if (extendApiBundle == null) {
            return;
        }
        // The "apifmext" value is split into a base URL and a file name by createBundle, and its
        // data is loaded right away. Any failure, including a URL with no slash, is printed and
        // the bundle is skipped.
        String extendApiUrl = extendApiBundle.getString("apifmext");
        if (!TextUtils.isEmpty(extendApiUrl)) {
            try {
                WidgetJsBundle widgetBundle = createBundle(extendApiUrl, ScriptType.ExtendApi);
                widgetBundle.loadResourceData(widgetBundle.getFileName());
                this.extendBundles.add(widgetBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one ExtendApi bundle for each non-null plugin package of the framework. The index grows
     * only for plugins that are added, so the names run "jsapi-extension-0", "jsapi-extension-1",
     * and so on.
     */
    public void addPluginBundles(FrameworkResourcePackage frameworkPackage){
        int index = 0;
        for (ResourcePackage plugin: frameworkPackage.getPluginPackages().values()) {
            if (plugin == null){
                continue;
            }
            WidgetJsBundle jsBundle = new WidgetJsBundle(ExecuteType.BYTE, ScriptType.ExtendApi, false, plugin.appId(), "jsapi-extension-"+(index++)){
                @Override
                public byte[] getResourceFromSource(String filePath) {
                    // On each load, looks the framework package up again in the global pool, takes
                    // the plugin keyed by sourcePath, and swaps the first match of the bundle file
                    // name in the requested path for "api-extension.min". For example,
                    // "jsapi-extension-0.js" becomes "api-extension.min.js". Empty or missing code
                    // yields null, and other code is encoded with the platform default charset.
                    ResourcePackage currentPackage = ((FrameworkResourcePackage) GlobalPackagePool.getInstance().getPackage(frameworkPackageId)).getPluginPackages().get(sourcePath);
                    String filePathJs = filePath.replaceFirst(this.getFileName(), "api-extension.min");
                    Resource resource = currentPackage.get(new ResourceQuery(filePathJs));
                    String jsCode = GarberoAppUtils.getStringDataFromResource(resource);
                    if (!TextUtils.isEmpty(jsCode)) {
                        return jsCode.getBytes();
                    }
                    return null;
                }
            };
            //尝试读取Byte格式
            //ariver默认byte格式添加后缀差异化，warmlet不区分格式
            String byteWarm = "api-extension.min.v20.wlm";
            // The bytecode file is tried first. If it cannot be loaded, the plain JS file is
            // loaded instead and the execute type is switched to JS, so executeMainBundle passes
            // it as raw script.
            if (jsBundle.loadResourceData(byteWarm) == null){
                //byte不存在则尝试js，此时降级走JS执行
                String bundleJS = "api-extension.min.js";
                jsBundle.loadResourceData(bundleJS);
                jsBundle.setExecuteType(ExecuteType.JS);
            }
            extendBundles.add(jsBundle);
        }
    }

    /**
     * If the framework package is in the global pool, the resource is streamed through a
     * WebResourceResponse into bytes, and a missing resource gives null with no fallback. Only
     * when the package itself is absent is the V3 framework package refreshed and the file read
     * from ResourcePackages.
     */
    public byte[] getFrameworkResource(String filePath) {
        ResourcePackage pkg = GlobalPackagePool.getInstance().getPackage(frameworkPackageId);
        if (pkg != null) {
            Resource resource = pkg.get(new ResourceQuery(filePath));
            if (resource != null) {
                WebResourceResponse webResourceResponse = new WebResourceResponse(resource.getMimeType(),
                        resource.getEncoding(), resource.getStream());
                return FileUtils.webResourceResponseToByteArray(webResourceResponse);
            }
            return null;
        } else {
            ResourcePackages.updateWidgetFrameworkV3Package();
            return ResourcePackages.getWidgetFrameworkV3Resource(filePath);
        }
    }

    /**
     * The inited check and the enqueue share the engine lock with the block that sets inited and
     * flushes, so a task can never be queued after the flush has already run. Queued tasks still
     * pass through runOnMainThread; the flush runs on the main thread, so they run inline there.
     */
    public final void runWhenInited(Runnable action) {
        synchronized (this) {
            if (!inited) {
                addPendingTask(new Runnable() {
                    @Override
                    public void run() {
                        runOnMainThread(action);
                    }
                });
                return;
            }
        }
        runOnMainThread(action);
    }

    /**
     * Supplied by subclasses and called on the urgent executor during init. The list is executed
     * in order and must not be null, because initMainInstance iterates it.
     */
    public abstract List<WidgetJsBundle> createMainBundles();

    /**
     * Same role as createMainBundles, but builds the bundles from the replacement framework info
     * passed to reInitWithReplaceFramework.
     */
    public abstract List<WidgetJsBundle> createMainBundlesFrom(final Bundle replaceFrameworkInfo);

    public void setFrameworkVersion(String version) {
        this.frameworkVersion = version;
    }


    /**
     * Only registers the wrapper. No Weex app instance exists for it until render reaches
     * createAppInstance2.
     */
    public WidgetInstanceWrapper createInstance(String instanceKey, Page page, Activity activity, TRWidgetInstance.TRWidgetInstanceData listener, Boolean shouldRenderOnAttach){
        WidgetInstanceWrapper instance = new WidgetInstanceWrapper(instanceKey, page, activity, listener, shouldRenderOnAttach);
        instances.add(instance);
        return instance;
    }

    /**
     * A null instance is ignored. release itself waits until the engine is inited, but the removal
     * from the list takes effect immediately, so an invalid engine can start destroy while that
     * release is still queued.
     */
    public void destroyInstance(WidgetInstanceWrapper instance) {
        if (instance == null) {
            return;
        }
        instances.remove(instance);
        instance.release();
        if (!valid && instances.isEmpty()) {
            this.destroy();
        }
    }

    @Override
    public synchronized Boolean hasInited() {
        return inited;
    }

    @Override
    synchronized public void init() {
        if (initializing || inited){
            return;
        }
        RVLogger.e(logTag, "doInit");
        initializing = true;
        final Runnable initRunnable = new Runnable() {
            @Override
            public void run() {
                RVTraceUtils.traceBeginSection("TRWidgetEngineV3_init");
                //构建bundle
                mainBundles = createMainBundles();
                loadWidgetConfigs();
                //初始化main bundle
                initMainInstance("");
                RVTraceUtils.traceEndSection("TRWidgetEngineV3_init");
            }
        };
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(initRunnable);
    }


    /**
     * An inited engine is destroyed first, which clears inited and destroys the old main instance.
     * The rebuild then uses the replacement framework info, and the debug server URL is passed on
     * to the main instance options.
     */
    public void reInitWithReplaceFramework(final Bundle replaceFrameworkInfo, final String debugServerUrl) {
        RVLogger.e(logTag, "reInit");
        if (inited) {
            destroy();
        }
        final Runnable initRunnable = new Runnable() {
            @Override
            public void run() {
                initializing = true;
                //构建bundle
                mainBundles = createMainBundlesFrom(replaceFrameworkInfo);
                loadWidgetConfigs();
                //初始化main bundle
                initMainInstance(debugServerUrl);
            }
        };
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(initRunnable);
    }

    public final synchronized void addPendingTask(Runnable task) {
        pendingTasks.add(task);
    }

    /**
     * The queue is copied and cleared before any task runs, so a task that queues more work from
     * this thread does not disturb the loop. An exception from one task is logged and the
     * remaining tasks still run.
     */
    public final synchronized void flushPendingTasks() {
        List<Runnable> nativeTaskList = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : nativeTaskList) {
            try {
                RVLogger.e(logTag, "run flushTask");
                task.run();
            } catch (Exception e) {
                RVLogger.e(logTag, e.getMessage());
            }
        }
    }

    public WidgetJsBundle createBundle(final String bundleUrl, final ScriptType scriptType) {
        int index = bundleUrl.lastIndexOf("/");
        String engineCode = bundleUrl.substring(0, index);
        String bundleName = bundleUrl.substring(index + 1);
        ExecuteType executeType = ExecuteType.BYTE;
        if (!bundleUrl.endsWith("wlm")) {
            executeType = ExecuteType.JS;
        }
        WidgetJsBundle bundle = new WidgetJsBundle(executeType, scriptType, true, engineCode, bundleName) {
            @Override
            public byte[] getResourceFromSource(String filePath) {
                try {
                    byte[] rawData = HttpDownloader.loadRawDataFromURL(sourcePath + "/" + filePath);
                    return rawData;
                } catch (Exception e) {
                }
                return null;
            }
        };
        return bundle;
    }

    /**
     * Each asset is parsed and serialized again. A failure is logged and leaves the old value,
     * which starts as "", so the event config may stay unset while the API config loads.
     * createAppInstance2 passes both strings to every app instance as globals.
     */
    public final void loadWidgetConfigs() {
        try {
            widgetApiConfig = JSON.parse(ResourcePackages.readAssert("widget_api.json")).toString();
            widgetEventConfig = JSON.parse(ResourcePackages.readAssert("widget_event.json")).toString();
        } catch (Exception e) {
            RVLogger.e(logTag, e);
        }
    }

    @Override
    public void destroy(){
        // Deferred until the engine is inited, so a destroy requested during init waits for init
        // to finish. It empties the instance list without releasing the wrappers, and destroys
        // only the main instance.
        runWhenInited(new Runnable() {
            @Override
            public void run() {
                RVLogger.e(logTag, "destroy");
                inited = false;
                instances.clear();
                try {
                    if (instanceGroup != null) {
                        instanceGroup.onDestroy(mainInstanceId);
                    }
                } catch (Throwable t) {
                    RVLogger.e(logTag, t);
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

    @Override
    public int getInstanceCount() {
        return instances.size();
    }

    public boolean hasMNN() {
        return hasMNN;
    }

    /**
     * Runs once the main context is ready. A true rawScript makes the engine treat the bytes as
     * script source rather than bytecode.
     */
    public void injectInMainContext(final byte[] executeBytes, final String bundleName, final Boolean rawScript) {
        runWhenInited(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> options = new HashMap<>();
                options.put("raw_script", String.valueOf(rawScript));
                instanceGroup.executeInMainInstance(mainInstanceId, executeBytes, bundleName, options);
            }
        });
    }

    @Override
    public void setInvalid() {
        valid = false;
    }

    public final void initMainInstance(final String debugServerUrl) {
        // All Weex calls here run on the main thread. The fixed "appVersion" and "debugUrl" values
        // go to every main instance, and debugServerUrl is added only when it is non-empty.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> weexOptions = new HashMap<>();
                weexOptions.put("os", "android");
                weexOptions.put("appVersion", "1.0.0");
                weexOptions.put("sysVersion", Build.VERSION.RELEASE);
                Map<String, Object> configOptions = new HashMap<>();
                configOptions.put("quickjs", "true");
                configOptions.put("debugUrl", "https://canal/3.0/main_debug");
                if (!TextUtils.isEmpty(debugServerUrl)) {
                    configOptions.put("debugServerUrl", debugServerUrl);
                }
                hasMNN = MUSEngine.hasJSBindingPlugin("mnn");
                mainInstanceId = instanceGroup.createMainInstance(weexOptions, configOptions);
                Map<String, Object> options = new HashMap<>();
                options.put("raw_script", "true");
                // The generated navigator script runs before any framework code, then the main
                // bundles, then the extend bundles.
                instanceGroup.executeInMainInstance(mainInstanceId, WidgetEnvironmentUtils.generateNavigatorBytes(), "navigator.js", options);

                //execute framework and extend bundles
                RVLogger.w(logTag, "execute framework! frameworkVersion[" + getFrameworkVersion() + "], frameworkSize[" + mainBundles.size() + "]");
                for (WidgetJsBundle mainBundle : mainBundles) {
                    executeMainBundle(mainBundle);
                }
                for (WidgetJsBundle mainBundle : extendBundles) {
                    executeMainBundle(mainBundle);
                }
                RVLogger.e(logTag, "Init Finish");
                // inited is set and the queue flushed under the same lock that runWhenInited uses,
                // so queued tasks see a main context that already holds every bundle.
                synchronized (AbstractWidgetEngine.this) {
                    inited = true;
                    flushPendingTasks();
                }

            }
        });

    }

    public final void executeMainBundle(WidgetJsBundle source) {
        if (source == null) {
            RVLogger.e(logTag, "invalid jsbundle for execute!");
            return;
        }
        Map<String, Object> options = new HashMap<>();
        String rawScriptStr = (source.getExecuteType() == ExecuteType.JS) ? "true" : "false";
        options.put("raw_script", rawScriptStr);
        instanceGroup.executeInMainInstance(mainInstanceId, source.getResourceDataAndRelease(), "https://canal/3.0/main_debug/" + source.getFileName(), options);
    }

    /**
     * Per-widget state: one app instance created in the shared group on top of the engine's main
     * instance. As an inner class it uses the engine's instanceGroup, mainInstanceId and
     * runWhenInited directly.
     */
    public class WidgetInstanceWrapper{
        /**
         * Stays -1 until createAppInstance2 assigns the group's id. fireGlobalEvent and
         * reportExceptionInfo skip work while it is not valid.
         */
        public int instanceId = -1;
        public ViewGroup container;
        public String instanceKey;
        public WidgetJsBundle bundle;
        public View view;
        public String logTag = "TRWidgetV3InstanceWrapper_";
        public Activity activity;
        public App app;
        public Page page;
        public LaunchMonitorData monitorData;
        /**
         * Starts true. onDetach clears it only when it releases the view, and the non-lazy branch
         * of onAttach sets it back.
         */
        public Boolean visible = true;
        /**
         * Set by executeBundle. Until it is true, onDetach does nothing and onAttach can only take
         * the lazy-init branch.
         */
        public Boolean appJsExecuted = false;
        /**
         * Texture mode detaches by removing the view from the container; other modes invalidate
         * and revalidate the render surface instead.
         */
        public MUSInstanceConfig.RenderMode renderMode;;
        public TRWidgetInstance.TRWidgetInstanceData listener;

        public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

        /**
         * Read by canRenderNow to decide whether render takes the lazy path.
         */
        public volatile Boolean shouldRenderOnAttach = false;

        /**
         * Set when render created the app instance but skipped executing the bundle. The next
         * onAttach runs the bundle and clears it.
         */
        public volatile Boolean lazyInitDone = false;

        /**
         * With a null page, app stays null and the tag keeps only its prefix. A non-null page is
         * expected to return a non-null app.
         */
        public WidgetInstanceWrapper(String instanceKey, Page page, Activity activity, TRWidgetInstance.TRWidgetInstanceData listener, Boolean shouldRenderOnAttach) {
            this.page = page;
            this.instanceKey = instanceKey;
            this.activity = activity;
            this.shouldRenderOnAttach = shouldRenderOnAttach;
            this.monitorData = GalroVanUtils.getSubMonitorData(page);
            if (page != null) {
                app = page.getApp();
                this.logTag += app.getAppId();
            }
            this.listener = listener;
        }

        /**
         * Sends "widget_lifecycle_event" to this instance, with a payload such as
         * {"data":"onAppear","insId":5}, and writes the same payload to the bridge event log.
         */
        public final void fireLifecycleEvent(String event) {
            if (instanceGroup == null) {
                return;
            }
            JSONObject eventData = new JSONObject();
            eventData.put("data", event);
            eventData.put("insId", instanceId);
            instanceGroup.fireGlobalEvent(instanceId, "widget_lifecycle_event", eventData);
            RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_BRIDGE, "FIRE_EVENT", AppManagerUtils.getSessionId(page), eventData);

        }

        /**
         * Sends "widget_native_config_event" with the event name under "name" and its payload
         * under "data", and logs it like lifecycle events.
         */
        public void fireConfigEvent(String event, Object eventData) {
            if (instanceGroup == null) {
                return;
            }
            JSONObject fullEvent = new JSONObject();
            fullEvent.put("data", eventData);
            fullEvent.put("name", event);
            instanceGroup.fireGlobalEvent(instanceId, "widget_native_config_event", fullEvent);
            RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_BRIDGE, "FIRE_EVENT", AppManagerUtils.getSessionId(page), fullEvent);
        }

        /**
         * Dropped while instanceId is 0 or less, which covers the -1 it holds before the app
         * instance exists.
         */
        public void fireGlobalEvent(String event, Object... args) {
            if (instanceId <= 0 || instanceGroup == null) {
                return;
            }
            instanceGroup.fireGlobalEvent(instanceId, event, args);
        }


        public void onAttach(JSONObject params) {
            // Deferred until the engine is inited. The first branch completes a lazy render. The
            // second runs only after a detach that released the view, so an attach on a widget
            // that is already visible does nothing.
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    if (lazyInitDone) {
                        if (null != monitorData) {
                            monitorData.addPoint("widgetWaitLazyInitFinish");
                        }
                        RVLogger.e(logTag, "hit LazyInit! do render in attach event");
                        executeBundle(bundle);
                        fireLifecycleEvent("onAppear");
                        lazyInitDone = false;
                    } else if (instanceGroup != null && appJsExecuted && !visible) {
                        fireLifecycleEvent("onAppear");
                        if (renderMode == MUSInstanceConfig.RenderMode.texture) {
                            if (container == null || view == null) {
                                // This return also skips image recovery, and visible stays false.
                                return;
                            }
                            // The container is emptied before the view is added back, so it holds
                            // only this widget's view.
                            if (container.getChildCount() > 0) {
                                container.removeAllViews();
                            }
                            RVLogger.d(AbstractWidgetEngine.this.logTag, "onAttach! add View");
                            container.addView(view);
                        } else {
                            try {
                                if (WidgetConfig.enableWidgetV3ReleaseSurface()) {
                                    instanceGroup.validRenderSurface(instanceId);
                                    RVLogger.d(AbstractWidgetEngine.this.logTag, "onAttach! recover surface");
                                }
                            } catch (Throwable t) {
                                RVLogger.e(AbstractWidgetEngine.this.logTag, t);
                            }
                        }
                        if (WidgetConfig.enableWidgetV3ReleaseImage()) {
                            instanceGroup.recoverImages(instanceId);
                            RVLogger.d(AbstractWidgetEngine.this.logTag, "onAttach! recover images");
                        }
                        visible = true;
                    }
                }
            });
        }

        public void onDetach(JSONObject params) {
            // Runs at once, not deferred. "recycle" defaults to true. With recycle false,
            // onDisappear still fires, but the view stays and visible stays true, so the next
            // onAttach fires no onAppear.
            boolean releaseView = true;
            if (params != null && params.containsKey("recycle")) {
                releaseView = Boolean.valueOf(params.getBoolean("recycle"));
            }
            if (instanceGroup == null || !appJsExecuted || !visible) {
                return;
            }
            fireLifecycleEvent("onDisappear");
            if (releaseView) {
                if (renderMode == MUSInstanceConfig.RenderMode.texture) {
                    if (container != null && view != null) {
                        RVLogger.d(AbstractWidgetEngine.this.logTag, "onDetach! remove View");
                        container.removeView(view);
                    }
                } else {
                    try {
                        if (WidgetConfig.enableWidgetV3ReleaseSurface()) {
                            instanceGroup.invalidRenderSurface(instanceId);
                            RVLogger.d(AbstractWidgetEngine.this.logTag, "onDetach! clear surface");
                        }
                    } catch (Throwable t) {
                        RVLogger.e(AbstractWidgetEngine.this.logTag, t);
                    }
                }
                if (WidgetConfig.enableWidgetV3ReleaseImage()) {
                    RVLogger.d(AbstractWidgetEngine.this.logTag, "onDetach! clear images");
                    instanceGroup.clearImageCache(instanceId);
                }
                this.visible = false;
            }
        }

        public void render(final ViewGroup viewGroup, final WidgetRenderConfig config, final HashMap<String, Object> weexOptions, final WidgetJsBundle bundleInstance){
            // container and renderMode are set at once on the caller's thread; the rest waits
            // until the engine is inited.
            container = viewGroup;
            renderMode = config.getRenderMode();
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    bundle = bundleInstance;
                    // Captures the view the engine creates, so texture-mode attach and detach can
                    // remove it and add it back.
                    config.setOnCreateViewListener(new IMUSOnCreateViewListener() {
                        @Override
                        public void onViewCreated(ViewGroup viewGroup, View view) {
                            WidgetInstanceWrapper.this.view = view;
                        }
                    });

                    // Lazy path: when the widget is not yet attached and is flagged to render on
                    // attach, only the app instance is created here. onAttach executes the bundle
                    // later.
                    if (canRenderNow() && WidgetConfig.enableWidgetV3LazyInit()) {
                        RVLogger.e(logTag, "hit LazyInit! only createAppContext");
                        createAppInstance2(config, weexOptions);
                        if (null != monitorData) {
                            monitorData.addPoint("widgetWaitLazyInitStart");
                        }
                        lazyInitDone = true;
                    } else {
                        createAppInstance2(config, weexOptions);
                        executeBundle(bundle);
                    }
                }
            });
        }

        /**
         * True only when a widget instance is found for the app, it has not attached yet, and
         * shouldRenderOnAttach is set.
         */
        public final Boolean canRenderNow() {
            TRWidgetInstance widget = WidgetUtils.getWidgetInstance(app);
            if (widget == null) {
                return false;
            }
            return !widget.hasAttached() && shouldRenderOnAttach;
        }

        /**
         * A null bundle reports CL_PAGE_JS_LOAD_ERROR to the listener and leaves appJsExecuted
         * false.
         */
        public final void executeBundle(WidgetJsBundle bundleInstance) {
            Map<String, Object> options = new HashMap<>();
            if (bundleInstance == null) {
                if (listener != null) {
                    listener.onRenderError(TRWidgetConstant.CL_PAGE_JS_LOAD_ERROR, null);
                }
                return;
            }
            Map<String, Object> envOptions = new HashMap<>();
            envOptions.put("raw_script", "true");
            // The page environment script runs before the widget bundle in the same app instance.
            instanceGroup.executeInAppInstance(instanceId, WidgetEnvironmentUtils.getInvokeWidgetEnvironmentBytes(page), "env.js", envOptions);
            String rawScriptStr = (bundleInstance.getExecuteType() == ExecuteType.JS)? "true" : "false";
            options.put("raw_script", rawScriptStr);
            RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_CONTEXT, "EXECUTE", AppManagerUtils.getSessionId(page), null);
            instanceGroup.executeInAppInstance(instanceId, bundleInstance.getResourceDataAndRelease(), "https://canal/3.0/" + instanceKey + "/" + bundleInstance.getFileName(), options);
            appJsExecuted = true;
        }

        /**
         * Copies the package download timestamps from the app's "appMainMonitorData" scene params
         * into the Weex APM stages. Each value is parsed as a long, so a non-numeric value throws
         * to the caller.
         */
        public final void reportDownloadStages() {
            MUSDKInstance appInstance = instanceGroup.getAppInstance(instanceId);
            if (appInstance == null) {
                return;
            }
            if (null != app && null != app.getSceneParams()) {
                LaunchMonitorData mainData = (LaunchMonitorData) app.getSceneParams().getParcelable("appMainMonitorData");
                if (null != mainData) {
                    if (mainData.containsKey("packageRequestStart")) {
                        appInstance.getWeexInstanceApm().addStage("wxStartDownLoadBundle", Long.parseLong(mainData.get("packageRequestStart")));
                    }
                    if (mainData.containsKey("packageRequestFinish")) {
                        appInstance.getWeexInstanceApm().addStage("wxEndDownLoadBundle", Long.parseLong(mainData.get("packageRequestFinish")));
                    }
                }
            }
        }

        public final void registerActivityCallbacks() {
            // These callbacks are registered for the whole application, so each handler first
            // filters on this wrapper's own activity. Pause and resume are forwarded to the
            // instance and surfaced as onAppHide and onAppShow.
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity act) {
                    if (activity != act || instanceGroup == null) {
                        return;
                    }
                    instanceGroup.onPause(instanceId);
                    fireLifecycleEvent("onAppHide");
                }

                @Override
                public void onActivityResumed(Activity act) {
                    if (activity != act || instanceGroup == null) {
                        return;
                    }
                    instanceGroup.onResume(instanceId);
                    fireLifecycleEvent("onAppShow");
                }

                @Override
                public void onActivityCreated(Activity act, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity act) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity act, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity act) {

                }

                @Override
                public void onActivityStopped(Activity act) {

                }
            };

            // Only the callbacks now held in lifecycleCallbacks can be unregistered by release.
            if (activity != null) {
                activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }

        public void release() {
            // Deferred until the engine is inited. It destroys the app instance and drops its
            // listeners, and also the main-instance log listener that registerListeners installs
            // for each wrapper.
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    if (instanceGroup != null) {
                        // 没有走executeAppJs的情况
                        if (!appJsExecuted && WidgetConfig.enableReportExceptionInfo()) {
                            reportExceptionInfo("WIDGET_CONTAINER_ERR", "001", "has not executeAppJs when destroy");
                        }
                        instanceGroup.onDestroy(instanceId);
                        instanceGroup.removeEngineListener(instanceId);
                        // Note：一些必要的异常信息输入，比如JS执行异常
                        instanceGroup.removeJSExceptionListener(instanceId);
                        instanceGroup.removeJSLogListener(instanceId);
                        instanceGroup.removeJSLogListener(mainInstanceId);
                    }
                    if (null != lifecycleCallbacks && activity != null) {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                }
            });

        }

        /**
         * Passes the API/event configs and the page environment and app info to the new app
         * instance as globals. The activity must be a FragmentActivity, otherwise the cast throws.
         */
        public final void createAppInstance2(WidgetRenderConfig config, final HashMap<String, Object> weexOptions) {

            HashMap<String, Object> globalParam = new HashMap<>();
            globalParam.put("__WIDGET_API_CONFIG__", widgetApiConfig);
            globalParam.put("__WIDGET_EVENT_CONFIG__", widgetEventConfig);
            globalParam.put("__widgetEnvironment", WidgetEnvironmentUtils.getWidgetEnvironment(page));
            globalParam.put("__appInfo", WidgetEnvironmentUtils.getWidgetAppInfo(page));

            Map<String, Object> configOptions = new HashMap<>();
            String mockURL = "https://m.widget.example/" + (app != null ? app.getAppId() : "null");
            configOptions.put("bundleUrl", mockURL);
            FragmentActivity activity = (FragmentActivity) (this.activity);
            instanceId = instanceGroup.createAppInstance(activity, mainInstanceId, null, globalParam, config, weexOptions, configOptions);
            JSONObject appOptions = new JSONObject();
            appOptions.putAll(weexOptions);
            appOptions.put("instanceId", instanceId);
            appOptions.put("renderMode", config.getRenderMode().name());
            JSONObject options = new JSONObject();
            options.put("AppOptions", appOptions);

            RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_CONTEXT, "CREATE", AppManagerUtils.getSessionId(page), options);
            RVLogger.w(logTag, "createAppInstance! mAppInstanceId[" + instanceId + "],mFrameworkVersion:" + getFrameworkVersion() + "]");

            // Listeners, platform views and activity callbacks are all keyed by the new
            // instanceId, so they must follow createAppInstance.
            registerListeners();
            registerPlatformViews();
            registerActivityCallbacks();
        }

        /**
         * The engine listener callbacks do nothing. JS exceptions are reported with code "002"
         * when that is enabled, and console output is logged only in preview or debug builds.
         */
        public final void registerListeners() {

            instanceGroup.setEngineListener(instanceId, new WeexInstanceGroup.EngineListener() {
                @Override
                public void onDebugURLNotFound(String url) {

                }

                @Override
                public void onException(String type, String message, int instanceId) {

                }

                @Override
                public void onInstanceCreated(int instanceId) {

                }
            });

            instanceGroup.setJSExceptionListener(instanceId, new WeexInstanceGroup.JSExceptionListener() {
                @Override
                public void onJSException(int instanceId, int exceptionId, String errMsg) {
                    if (WidgetConfig.enableReportJsExceptionInfo()) {
                        reportExceptionInfo("WIDGET_CONTAINER_ERR", "002", errMsg);
                    }
                }
            });

            if (WidgetEnvironmentUtils.isPreview(app) || RVKernelUtils.isDebug()) {
                instanceGroup.setJSLogListener(instanceId, new WeexInstanceGroup.JSLogListener() {
                    @Override
                    public void onLog(String content, int instanceId) {
                        RVLogger.e(logTag, content);
                    }
                });
                //主实例输出的console由执行的应用直接关联，因此也需输出对应的ID才知道属于哪个应用
                instanceGroup.setJSLogListener(mainInstanceId, new WeexInstanceGroup.JSLogListener() {
                    @Override
                    public void onLog(String content, int instanceId) {
                        RVLogger.e(logTag, "MainInstance ID[" + instanceId + "]  " + content);
                    }
                });
            }
        }

        public void reportFirstScreenMonitor() {

            // Deferred until the engine is inited. Missing values become "", and any failure,
            // including a missing info map, is caught and logged.
            runWhenInited(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (instanceGroup != null) {
                            Map<String, String> firstScreenInfo = instanceGroup.getFirstScreenInfo(instanceId);
                            if (monitorData != null) {
                                String endStamp = firstScreenInfo.get("end_time_stamp");
                                String areaCoverage = firstScreenInfo.get("area_coverage");
                                String endStampOpt = firstScreenInfo.get("end_time_stamp_opt");
                                String endStampRasterOpt = firstScreenInfo.get("raster_end_time_stamp_opt");
                                endStamp = endStamp != null ? endStamp : "";
                                monitorData.addExtra("widgetInteraction", endStamp);
                                monitorData.addExtra("widgetFirstScreen", endStamp);
                                monitorData.addExtra("widgetFirstScreenOpt", endStampOpt != null ? endStampOpt : "");
                                monitorData.addExtra("widgetFirstScreenRasterOpt", endStampRasterOpt != null ? endStampRasterOpt : "");
                                monitorData.addExtra("widgetFirstScreenCoverage", areaCoverage != null ? areaCoverage : "");
                                monitorData.addPoint("widgetOnDestroy");
                                if (null != monitorData.get("appStart")) {
                                    // Interaction times are relative to app start; for example,
                                    // appStart "1000" and end_time_stamp "1450" record 450.
                                    long appStart = Long.parseLong(monitorData.get("appStart"));
                                    if (!TextUtils.isEmpty(endStamp)) {
                                        monitorData.addPoint("widgetActualInteraction", Long.parseLong(endStamp) - appStart);
                                    }
                                    if (!TextUtils.isEmpty(endStampOpt)) {
                                        monitorData.addPoint("widgetActualInteractionOpt", Long.parseLong(endStampOpt) - appStart);
                                    }
                                }
                                if (WidgetConfig.enableWidgetPixelCount()) {
                                    WidgetUtils.reportUnicornPixelCount(instanceGroup.getAppInstance(instanceId).getRenderComponent(), monitorData);
                                }
                                reportDownloadStages();
                            }
                        }
                    } catch (Throwable t) {
                        RVLogger.e(logTag, t);
                    }
                }
            });

        }

        /**
         * Maps the "camera" and "widget-video" tags in this instance to their platform view
         * classes.
         */
        public final void registerPlatformViews() {
            instanceGroup.registerPlatformView(instanceId, "camera", TRWidgetCameraPlatformViewV3.class);
            instanceGroup.registerPlatformView(instanceId, "widget-video", TRWidgetVideoPlatformViewV3.class);
        }

        /**
         * 上报异常信息到Weex层
         *
         * @param type      异常类型
         * @param errorCode 异常码
         * @param reason    异常原因
         */

        public void reportExceptionInfo(final String type, final String errorCode, final String reason) {
            // Skipped before the app instance exists, while instanceId is still -1. Failures in
            // the adapter are logged and not rethrown.
            if (instanceId < 0) {
                return;
            }
            try {
                IWeex2ExceptionAdapter exceptionAdapter = MUSDKManager.getInstance().getExceptionAdapter();
                if (exceptionAdapter != null) {
                    exceptionAdapter.reportExceptionInnerInfo(10032, type, errorCode, reason, instanceId);
                }
            } catch (Throwable t) {
                RVLogger.e(AbstractWidgetEngine.this.logTag, t);
            }
        }
    }


}

/*
 * Keeps one Unicorn engine for the process and tracks every widget instance rendered on it. init
 * loads the Vue and widget framework scripts, first from a global package and otherwise from a
 * bundled fallback. initEngine then builds the engine on the UI thread, runs those scripts and the
 * plugin extension scripts in the shared main context, sets isInited, drains queued tasks and
 * notifies listeners. Until that point runWithEngine queues work, so calls that arrive early run
 * after init. renderInstance creates a WidgetUnicornInstanceWrapper per WX instance id, and
 * destroy tears everything down so init can run again.
 */
package com.alibaba.triver.cannal_engine.manager;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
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
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.content.BaseResourcePackage;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import app.widget2.FCanvasPlatformView;
import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import environment.WidgetEnvironmentUtils;
import com.alibaba.triver.cannal_engine.jsapi.TRWidgetJSAPIHandler;
import com.alibaba.garbero.cannal_engine.platformview.view.CameraPlatformView;
import com.alibaba.garbero.cannal_engine.platformview.view.VideoPlatformView;
import widget.WidgetUtils;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import app.galrovan.GalroVanUtils;
import com.alibaba.triver.kit.api.cache.ResourcePackages;
import app.widget.WidgetConfig;
import app.utils.GarberoAppUtils;
import com.taobao.android.weex_framework.util.MUSConfigUtil;
import com.taobao.weex.WXGlobalEventModule;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JavascriptInvokable;
import com.taobao.weex.bridge.WXHashMap;
import com.taobao.weex.common.TypeModuleFactory;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.utils.WXUtils;

import io.unicorn.adapter.UnicornAdapterJNI;
import io.unicorn.adapter.weex.JSParam;
import io.unicorn.embedding.android.IUnicornComponent;
import io.unicorn.embedding.engine.a_2;
import provider.ProviderRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

/**
 * 一个app只有一个单例的UnicornEngineManager，但是会有多个UniCornInstance
 * 创建UniCornInstance之前需要先把UnicornEngine的主上下文准备好，包括runVueJs和runWidgetJs
 * <p>
 * 单例只处理UnicornEngine相关
 * UnicornEngine中平台组件、js执行、Module初始化等
 */
public class UnicornEngineManager {

    /**
     * Single log tag for the singleton; each wrapper logs under its own per-app tag instead.
     */
    private static final String TAG = "UnicornEngineManager";
    /**
     * Remote config group read in initUnicornConfigs; each flag is built as prefix + key + "=" +
     * value, for example "--fix-deadlock=true".
     */
    private static final String UNICORN_CONFIG_GROUP = "weex_v2_config";
    private static final String UNICORN_CONFIG_PREFIX = "--";
    private static final String UNICORN_FIX_DEADLOCK = "fix-deadlock";
    private static final String UNICORN_HYBRID_PLUS_CONFIG = "enable-hybrid-plus";
    private static final String UNICORN_NESTED_CONFIG = "enable-nested-v2";

    /**
     * Created lazily inside the synchronized getInstance, so only one manager exists per process.
     */
    private static volatile UnicornEngineManager mInstance;

    /**
     * Becomes true only at the end of a successful initEngine and goes back to false in destroy.
     * runWithEngine and registerInitListeners read it to choose between queueing and running at
     * once.
     */
    private volatile Boolean isInited = false;

    /**
     * 插件中的扩展api脚本，在主上下文中执行
     */
    private volatile List<String> extendApiList = new CopyOnWriteArrayList<>();

    /**
     * The single engine every wrapper shares. It is null before initEngine and after destroy,
     * which is why each main-context call checks it first.
     */
    private app.unicorn.UnicornEngineManager mEngineGroup;

    /**
     * framework相关信息，包括框架版本和是否为线上资源
     */
    private String frameworkVersion = "";
    /**
     * Set to false when the fallback scripts are used. No shown code sets it back to true, so a
     * later reinit from the package still reports false.
     */
    private Boolean frameworkNewSource = true;
    /**
     * Full script text, not a path; destroy sets it to null, so jsFrameworkValid is false until
     * updateJSFramework runs again.
     */
    private String vueFramework;
    private String widgetFramework;

    /**
     * 只能在该单例中持有
     * instanceId: WidgetUnicornInstanceWrapper
     */
    private Map<String, WidgetUnicornInstanceWrapper> widgetInstanceMap = new ConcurrentHashMap<>();

    /**
     * 等待单例初始化结果的监听
     */
    private List<InitListener> initListeners = new ArrayList<>();

    /**
     * Each queued listener receives one of these two callbacks and is then dropped from the queue.
     */
    public interface InitListener {
        void onInitSuccess();

        void onInitFail();
    }

    /**
     * Synchronized, so two threads calling at the same time cannot create two managers.
     */
    public static synchronized UnicornEngineManager getInstance() {
        if (mInstance == null) {
            mInstance = new UnicornEngineManager();
        }
        return mInstance;
    }

    /**
     * Once the engine is ready the callback runs at once on the caller's thread; before that the
     * listener waits for notifyInitSuccess or notifyInitFail. This shares the instance lock with
     * the notify methods, so a listener added while a notify is running waits until that notify
     * has finished.
     */
    public synchronized void registerInitListeners(InitListener listener) {
        if (isInited) {
            listener.onInitSuccess();
        } else {
            initListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added, or was already notified, does nothing.
     */
    public synchronized void unregisterInitListeners(InitListener listener) {
        if (initListeners.contains(listener)) {
            initListeners.remove(listener);
        }
    }

    /**
     * Listeners are called in the order they registered. If one throws, the loop stops and clear
     * is skipped, so the remaining listeners and the one that threw stay queued for the next
     * notify.
     */
    private synchronized void notifyInitSuccess() {
        RVLogger.e(TAG, "notifyInitSuccess");
        try {
            for (InitListener initListener : initListeners) {
                if (initListener != null) {
                    initListener.onInitSuccess();
                }
            }
            initListeners.clear();
        } catch (Exception e) {
            RVLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * Failure leaves isInited false, so listeners registered after a failure keep waiting for a
     * later successful init.
     */
    private synchronized void notifyInitFail() {
        RVLogger.e(TAG, "notifyInitFail");
        try {
            for (InitListener initListener : initListeners) {
                if (initListener != null) {
                    initListener.onInitFail();
                }
            }
            initListeners.clear();
        } catch (Exception e) {
            RVLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * 单例初始化完成前的Engine相关操作先缓存在这里，初始化完成后再执行
     * 后面扩展Engine相关操作都通过runWithEngine
     */
    private List<Runnable> initWaitingTaskList = new ArrayList<>();

    /**
     * Called from initEngine on the UI thread, where each queued runOnUiThread wrapper runs inline
     * and in queue order. An exception aborts the loop and the list is not cleared.
     */
    private synchronized void flushTask() {
        try {
            for (Runnable runnable : initWaitingTaskList) {
                RVLogger.e(TAG, "run flushTask");
                runnable.run();
            }
            initWaitingTaskList.clear();
        } catch (Exception e) {
            RVLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * Synchronized with flushTask and destroy, so a task is never added while the list is being
     * drained or cleared.
     */
    private synchronized void addWaitingTask(Runnable runnable) {
        initWaitingTaskList.add(runnable);
    }

    /**
     * Before init the runnable is wrapped and queued, so it still reaches the UI thread when
     * flushTask later runs it. After init it goes straight to runOnUiThread.
     */
    private void runWithEngine(final Runnable r) {
        if (!isInited) {
            addWaitingTask(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(r);
                }
            });
        } else {
            runOnUiThread(r);
        }
    }

    /**
     * 在主线程中执行相关操作
     */
    private static void runOnUiThread(final Runnable runnable) {
        // Off the main thread the work is posted to the UI executor and this returns before it
        // runs; on the main thread it runs synchronously. Callers therefore cannot assume the work
        // has finished.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Called from initEngine on the UI thread, so the post inside registerModule runs inline and
     * these modules are registered before the widget framework script executes.
     */
    private void registerWidgetModules() {
        registerModule("canal", TRWidgetJSAPIHandler.class);
        registerModule("globalEvent", WXGlobalEventModule.class);
        registerModule("broadcast", WXBroadcastModule.class);
    }

    /**
     * Clearing the list first stops a reinit from running the same extension scripts twice. The
     * framework package supplies the developer version, each cached plugin's api-extension.min.js,
     * and the two framework scripts.
     */
    private void updateJSFramework() {
        extendApiList.clear();

        RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_updateJSFramework");
        // The package is looked up in the global pool by a fixed id. When it is not cached, only
        // the fallback branch below runs and frameworkVersion keeps its previous value.
        ResourcePackage rp = GlobalPackagePool.getInstance().getPackage("3000000050943074");
        if (rp != null) {
            AppModel appModel = ((BaseResourcePackage) rp).getAppModel();
            if (appModel != null) {
                if (appModel.getAppInfoModel() != null) {
                    frameworkVersion = appModel.getAppInfoModel().getDeveloperVersion();
                    if (appModel.getAppInfoModel().getPlugins() != null) {
                        for (PluginModel plugin : appModel.getAppInfoModel().getPlugins()) {
                            if (plugin == null) {
                                continue;
                            }
                            ResourcePackage resourcePackage = GlobalPackagePool.getInstance().getPackage(plugin.getAppId());
                            if (resourcePackage != null) {
                                Resource resource = resourcePackage.get(new ResourceQuery("api-extension.min.js"));
                                // Added as returned, with no emptiness check; plugins without a
                                // cached package are skipped.
                                String extendApi = GarberoAppUtils.getStringDataFromResource(resource);
                                extendApiList.add(extendApi);
                            }
                        }
                    }
                }
            }

            Resource vueFrameworkResource = rp.get(new ResourceQuery("weex-vue.min.js"));
            Resource widgetFrameworkResource = rp.get(new ResourceQuery("tb-widget.min.js"));

            vueFramework = GarberoAppUtils.getStringDataFromResource(vueFrameworkResource);
            widgetFramework = GarberoAppUtils.getStringDataFromResource(widgetFrameworkResource);
        }

        // If either script is empty, both are replaced from the fallback, even when the other one
        // came from the package.
        if (!jsFrameworkValid()) {
            /**
             * 走到兜底资源时，标记为非线上资源
             */
            frameworkNewSource = false;

            // The fallback package is refreshed before its two scripts are read.
            ResourcePackages.updateWidgetFrameworkV2Package();
            vueFramework = ResourcePackages.getWidgetFrameworkV2Resource("weex-vue.min.js");
            widgetFramework = ResourcePackages.getWidgetFrameworkV2Resource("tb-widget.min.js");
        }
        RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_updateJSFramework");
    }

    /**
     * True only when both scripts are non-empty; initEngine reports failure when this is false.
     */
    private Boolean jsFrameworkValid() {
        return !TextUtils.isEmpty(vueFramework) && !TextUtils.isEmpty(widgetFramework);
    }

    public String getFrameworkVersion() {
        return frameworkVersion;
    }

    public Boolean isFrameworkNewSource() {
        return frameworkNewSource;
    }

    public synchronized Boolean hasInited() {
        return isInited;
    }

    /**
     * 给JS传递public对象
     */
    private void bindPublicObject() {
        // Runs the generated navigator script in the main context. If the engine is gone by the
        // time the posted work runs, it returns silently.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEngineGroup == null) {
                    return;
                }
                String navigatorStr = WidgetEnvironmentUtils.generateNavigator();
                mEngineGroup.runInMainContext(navigatorStr, "navigator.js");
            }
        });
    }

    public void initDebugEnvironment(final String agentJs) {
        // Queued until init, then run in the main context as the debug agent script.
        runWithEngine(new Runnable() {
            @Override
            public void run() {
                if (mEngineGroup != null) {
                    mEngineGroup.runInMainContext(agentJs, "debugAgentJs");
                }
            }
        });
    }

    public void injectDebugInfo(final String debugInfo) {
        // Same queueing as initDebugEnvironment, but the text runs as the debug info script.
        runWithEngine(new Runnable() {
            @Override
            public void run() {
                if (mEngineGroup != null) {
                    mEngineGroup.runInMainContext(debugInfo, "debugInfo");
                }
            }
        });
    }

    /**
     * 替换框架后重新初始化
     */
    public void replaceFrameworkAndReInit(final String replaceVueFramework, final String replaceWidgetFramework, final String extendApi) {
        // The whole sequence runs on the UI thread. destroy first drops every instance and every
        // waiting listener, then the scripts reload and non-empty replacements override them. The
        // extra extension is appended after the plugin extensions, so it runs last. initEngine
        // then runs inline because this is already on the UI thread.
        RVLogger.e(TAG, "reInit");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isInited) {
                    destroy();
                }
                updateJSFramework();
                if (!TextUtils.isEmpty(replaceVueFramework)) {
                    vueFramework = replaceVueFramework;
                }
                if (!TextUtils.isEmpty(replaceWidgetFramework)) {
                    widgetFramework = replaceWidgetFramework;
                }
                if (!TextUtils.isEmpty(extendApi)) {
                    extendApiList.add(extendApi);
                }
                initEngine();
            }
        });
    }

    /**
     * 普通初始化流程
     */
    public void init() {
        // Script loading runs here on whichever thread ends up executing the runnable; initEngine
        // itself always moves to the UI thread.
        Runnable initRunnable = new Runnable() {
            public void run() {
                RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_init");
                updateJSFramework();
                initEngine();
                RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_init");
            }
        };
        // When the flag is on and the caller is the main thread, file loading moves to the URGENT
        // executor so the main thread is not blocked. Otherwise it runs synchronously on the
        // caller's thread.
        if (WidgetConfig.enableWidgetInitPostThread() && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RVExecutorService rvExecutorService = RVProxy.get(RVExecutorService.class);
            rvExecutorService.getExecutor(ExecutorType.URGENT).execute(initRunnable);
        } else {
            initRunnable.run();
        }
    }

    public void initEngine() {
        // Does nothing when already initialized or when the native library is not loaded; in the
        // second case no listener is notified either.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The post-increment gives each call its own id, so the matching
                    // asyncTraceBegin and asyncTraceEnd pair up.
                    int syncTraceId = RVTracePhase.cookieSeed++;
                    RVTraceUtils.asyncTraceBegin("TRWidget_UnicornEngine_initEngine", syncTraceId);
                    if (!isInited && UnicornAdapterJNI.instance().libraryLoaded()) {
                        RVLogger.e(TAG, "doInit");

                        // Missing scripts fail fast, before any engine is created.
                        if (!jsFrameworkValid()) {
                            RVLogger.e(TAG, "Init but jsFrameworkInValid!");
                            notifyInitFail();
                            return;
                        }

                        /**
                         * 创建engine并初始化main context，整个单例都使用这个engine
                         */
                        String[] configs = initUnicornConfigs();
                        // The engine gets the application context and the "--key=value" flags from
                        // initUnicornConfigs.
                        mEngineGroup = new app.unicorn.UnicornEngineManager(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), configs);

                        /**
                         * 未安装图片适配时安装一次
                         */
                        if (ProviderRegistry.instance().getProvider() == null) {
                            // A provider is installed only when none exists, so one installed
                            // elsewhere is kept.
                            ProviderRegistry.instance().installProvider(new WidgetProvider());
                        }

                        // The Vue framework becomes the base of the main context; every later
                        // script runs on top of it.
                        mEngineGroup.initMainContext(vueFramework, "widget_vue_framework", WidgetUtils.assembleEnvConfig());
                        // Runs inline on this UI thread, so navigator is defined before the widget
                        // framework executes.
                        bindPublicObject();
                        registerWidgetModules();

                        /**
                         * 扩展api在widgetFramework执行后再执行
                         */
                        mEngineGroup.runInMainContext(widgetFramework, "widget_js_framework");

                        // Extension scripts run after the widget framework, in list order: plugin
                        // extensions first, then any replacement extension.
                        for (String extendApi : extendApiList) {
                            mEngineGroup.runInMainContext(extendApi, "widget_jsapi_extension");
                        }

                        // Set before flushTask, so a queued task that calls runWithEngine again
                        // runs directly instead of being queued a second time.
                        isInited = true;
                        flushTask();
                        notifyInitSuccess();
                        RVLogger.e(TAG, "Init finished");
                        RVTraceUtils.asyncTraceEnd("TRWidget_UnicornEngine_initEngine", syncTraceId);
                    }
                } catch (Throwable e) {
                    // Any throw reports failure and leaves isInited false; mEngineGroup may
                    // already hold the partly set up engine.
                    notifyInitFail();
                    RVLogger.e(TAG, e);
                }
            }
        });
    }

    /**
     * Builds three flags, falling back to these defaults when remote config has no value:
     * hybrid-plus "false", nested "true", fix-deadlock "true". With no remote values the result is
     * ["--enable-hybrid-plus=false", "--enable-nested-v2=true", "--fix-deadlock=true"].
     */
    private String[] initUnicornConfigs() {
        List<String> configs = new ArrayList<>();
        String hybridConfig = UNICORN_CONFIG_PREFIX + UNICORN_HYBRID_PLUS_CONFIG + "=" + MUSConfigUtil.getInstance().getConfig(UNICORN_CONFIG_GROUP, UNICORN_HYBRID_PLUS_CONFIG, "false");
        configs.add(hybridConfig);
        String nestedConfig = UNICORN_CONFIG_PREFIX + UNICORN_NESTED_CONFIG + "=" + MUSConfigUtil.getInstance().getConfig(UNICORN_CONFIG_GROUP, UNICORN_NESTED_CONFIG, "true");
        configs.add(nestedConfig);
        String deadLockConfig = UNICORN_CONFIG_PREFIX + UNICORN_FIX_DEADLOCK + "=" + MUSConfigUtil.getInstance().getConfig(UNICORN_CONFIG_GROUP, UNICORN_FIX_DEADLOCK, "true");
        configs.add(deadLockConfig);
        return configs.toArray(new String[configs.size()]);
    }

    /**
     * 注册各类平台组件
     */
    private void registerPlatformViewAndPlugins(final app.unicorn.UnicornEngineManager engine, final App app, final String instanceId) {
        // A null engine skips all registration, which happens for a wrapper created before the
        // engine existed.
        if (engine == null || TextUtils.isEmpty(instanceId)) {
            return;
        }
        runWithEngine(new Runnable() {
            @Override
            public void run() {
                // Canvas, video, camera and AR views are registered for this instance id only.
                FCanvasPlatformView.registerSelf(engine, app, instanceId);
                VideoPlatformView.registerSelf(engine, instanceId);
                CameraPlatformView.registerSelf(engine, instanceId);
                registerARPlatformView(engine, instanceId);
            }
        });
    }

    private void registerARPlatformView(final app.unicorn.UnicornEngineManager engine, final String instanceId) {
        // The AR view is optional: it is looked up by name, so when its class is absent only a
        // failure log is written.
        try {
            /**
             * 通过反射注册AR的平台组件
             */
            Class widgetARPlatformViewClazz = Class.forName("com.taobao.android.artry.canal.TRWidgetNeuralRenderPlatformView");
            Method registerSelfMethod = widgetARPlatformViewClazz.getDeclaredMethod("registerSelf", app.unicorn.UnicornEngineManager.class, String.class);
            // The receiver is null because registerSelf is static.
            registerSelfMethod.invoke(null, engine, instanceId);
            RVLogger.e(TAG, "TRWidgetNeuralRenderPlatformView register success! ");
        } catch (Throwable e) {
            RVLogger.e(TAG, "TRWidgetNeuralRenderPlatformView register failed! ", e);
        }
    }

    /**
     * 将Module的方法注册到engine上
     */
    private void registerModule(final String name, Class<? extends WXModule> mWXModuleClass) {
        // A null class or empty name is ignored. When the engine is null nothing is registered and
        // nothing is queued.
        if (mWXModuleClass == null || TextUtils.isEmpty(name)) {
            return;
        }
        JavascriptInvokable mModuleFactory = new TypeModuleFactory<>(mWXModuleClass);
        if (mEngineGroup != null) {
            final HashMap module = new HashMap<>();
            // Maps the module name to its method list, the shape registerModules takes.
            module.put(name, Arrays.asList(mModuleFactory.getMethods()));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mEngineGroup.registerModules(module);
                }
            });
        }
    }

    /**
     * 构建widgetInstanceWrapper并设置回调，然后开始渲染
     */
    public WidgetUnicornInstanceWrapper renderInstance(WXSDKInstance wxInstance, Page page, Boolean isLazyInit, TRWidgetInstance.RenderListener renderListener, FragmentActivity activity, Fragment fragment, ViewGroup container, String pageJs, String filePath, HashMap<String, String> loadOptions, String initJsonData) {
        // The wrapper keeps the engine as it is now. Rendered before init, it holds null, so its
        // queued render later reports CL_UNI_COM_CREATE_FAIL. The map is keyed by WX instance id,
        // so rendering the same id again replaces the entry without destroying the old wrapper.
        RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_renderInstance");
        if (wxInstance == null) {
            RVLogger.e(TAG, "renderInstance with null wxInstance!");
            return null;
        }
        WidgetUnicornInstanceWrapper widgetInstance = new WidgetUnicornInstanceWrapper(page, wxInstance, renderListener, mEngineGroup, isLazyInit);
        widgetInstanceMap.put(wxInstance.getInstanceId(), widgetInstance);
        widgetInstance.renderInstance(activity, fragment, container, pageJs, filePath, loadOptions, initJsonData);
        RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_renderInstance");
        return widgetInstance;
    }

    public void destroyInstance(String instanceId) {
        // The wrapper's cleanup goes through runWithEngine and may run later, but the entry leaves
        // the map at once, so later lookups miss it.
        WidgetUnicornInstanceWrapper widgetInstance = widgetInstanceMap.get(instanceId);
        if (widgetInstance != null) {
            widgetInstance.destroy();
            widgetInstanceMap.remove(instanceId);
        }
    }

    /**
     * Any throw from the report, such as an unparsable timestamp, is caught and logged here.
     */
    public void reportFirstScreenMonitor(String instanceId) {
        WidgetUnicornInstanceWrapper widgetInstance = widgetInstanceMap.get(instanceId);
        if (widgetInstance != null) {
            try {
                widgetInstance.reportFirstScreenMonitor();
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * 单例销毁
     */
    public synchronized void destroy() {
        // Wrapper cleanup is posted through runWithEngine, so it finishes before the engine's
        // destroy below only when this is called on the UI thread. Waiting listeners and tasks are
        // dropped without any callback.
        RVLogger.e(TAG, "doDestroy");

        for (WidgetUnicornInstanceWrapper instanceWrapper : widgetInstanceMap.values()) {
            instanceWrapper.destroy();
        }
        isInited = false;

        initListeners.clear();
        initWaitingTaskList.clear();

        widgetInstanceMap.clear();

        if (mEngineGroup != null) {
            mEngineGroup.destroy();
            mEngineGroup = null;
        }

        // Null scripts make jsFrameworkValid false, so initEngine cannot run again until
        // updateJSFramework reloads them.
        vueFramework = null;
        widgetFramework = null;
    }

    /**
     * 单个widget实例在Unicorn引擎上的渲染及生命周期管理
     */
    public class WidgetUnicornInstanceWrapper {

        /**
         * Id of the shared main context. Its exception and log listeners are set per engine, so
         * only one wrapper's listener holds that slot at a time.
         */
        private static final String MAIN_CONTEXT_ID = "main";

        /**
         * RenderInstance相关参数保存，用于异步回调
         */
        private FragmentActivity mActivity;
        /**
         * These render arguments are stored so onAttach can create the component later when
         * rendering was deferred.
         */
        private Fragment mFragment;
        private ViewGroup mContainer;
        private String mPageJs;
        private String mFileName;
        private HashMap<String, String> mOptions;
        private String mInitData;

        /**
         * Must come from page; the constructor calls page.getApp, so page cannot be null.
         */
        private App mApp;
        private Page mPage;
        /**
         * Launch monitor data for this app, possibly null. Points are added once per key, guarded
         * by containsKey where a repeat is possible.
         */
        private LaunchMonitorData mGalroVanData;
        /**
         * Becomes "TRWidget_" + appId, plus "_" + the widget instance id when one exists.
         */
        private String mTag;
        private String mWidgetInstanceId;

        /**
         * 是否延迟到onAttach时再创建组件
         */
        private Boolean isLazyInit;

        private WXSDKInstance mWXInstance;
        private app.unicorn.UnicornEngineManager mUnicornEngine;
        private IUnicornComponent mUnicornComponent;
        private TRWidgetInstance.RenderListener mRenderListener;
        /**
         * The listener objects are kept so destroy can remove them and other wrappers can take
         * over the main-context slot.
         */
        private a_2.c_2 mEngineListener;
        private String mInstanceId;
        private a_2.d_2 mJSExceptionListener;
        private a_2.e_2 mJSLogListener;
        private TRWidgetContextLifecycleObserver mLifecycleObserver;
        private Lifecycle mLifecycle;
        /**
         * Makes onAppShow fire only on the first render finish.
         */
        private Boolean hasRenderedFinished = false;

        /**
         * True between a deferred render and the onAttach that completes it.
         */
        private Boolean waitLazyInit = false;
        private Boolean hasAttach = false;
        /**
         * False only while onDetach has released the render surface; the next onAttach restores
         * it.
         */
        private volatile Boolean SurfaceValid = true;

        public WidgetUnicornInstanceWrapper(Page page, WXSDKInstance wxInstance, TRWidgetInstance.RenderListener renderListener, app.unicorn.UnicornEngineManager unicornEngine, Boolean lazyInit) {
            mPage = page;
            mApp = page.getApp();
            mWXInstance = wxInstance;
            // Falls back to an empty id for a null instance, but initJSInvoker dereferences
            // mWXInstance, so a non-null instance is required.
            mInstanceId = mWXInstance != null ? mWXInstance.getInstanceId() : "";
            mRenderListener = renderListener;
            mUnicornEngine = unicornEngine;
            mGalroVanData = GalroVanUtils.getSubMonitorData(mApp);
            mTag = "TRWidget_" + mApp.getAppId();
            if (WidgetUtils.getWidgetInstance(mApp) != null) {
                mWidgetInstanceId = WidgetUtils.getWidgetInstance(mApp).getInstanceId();
                mTag += "_" + mWidgetInstanceId;
            }

            isLazyInit = lazyInit;
            // Runs inside the constructor, so the JS invoker and listeners are set up before
            // renderInstance is called.
            init();
        }

        private void init() {
            // Order: JS forwarding first, then engine listeners, then platform views for this
            // instance id.
            initJSInvoker();
            initListeners();
            registerPlatformViewAndPlugins(mUnicornEngine, mApp, mInstanceId);
        }

        /**
         * 将WX实例的JS回调和方法调用转发到Unicorn引擎
         */
        private void initJSInvoker() {
            // Both forwards go through runWithEngine, so calls made before init run once the
            // engine is ready.
            mWXInstance.setUnicornJSInvoker(new WXSDKInstance.UnicornJSInvoker() {
                @Override
                public void invokeCallback(final String callbackId, final Object... args) {
                    runWithEngine(new Runnable() {
                        @Override
                        public void run() {
                            if (mUnicornEngine == null) {
                                return;
                            }
                            mUnicornEngine.invokeCallback(callbackId, args);
                        }
                    });
                }

                @Override
                public void invokeMethod(final String instanceId, final String task, final List<Object> cbs, final Object... args) {
                    // The call is built on the caller's thread, so the arguments are captured
                    // immediately. For task "t", args [a, b] and cbs [c], the engine receives the
                    // instance id and [{"method":"t","args":[a,b,{"params":[c]}]}] through the
                    // main-context "callJS".
                    final List<Object> params = new ArrayList<>(Arrays.asList(args));
                    if (cbs != null) {
                        Map<String, Object> cbParams = new ArrayMap<>(4);
                        cbParams.put("params", cbs);
                        params.add(cbParams);
                    }
                    final WXHashMap<String, Object> context = new WXHashMap<>();
                    context.put("method", task);
                    context.put("args", params);
                    final List<Object> calls = new ArrayList<>();
                    calls.add(context);
                    runWithEngine(new Runnable() {
                        @Override
                        public void run() {
                            if (mUnicornEngine == null) {
                                return;
                            }
                            mUnicornEngine.invokeMethodInMainContext("callJS", new JSParam[]{new JSParam(instanceId), new JSParam(new JSONArray(calls))});
                        }
                    });
                }
            });
        }

        private void initListeners() {
            final Bundle startupParams = mApp.getStartParams();
            // The start params are captured once and reused by the exception listener for the
            // sceneId lookup.
            mEngineListener = new a_2.c_2() {
                @Override
                public void onRenderFinish(String instanceId) {
                    RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_onRenderFinish");
                    // Later finish callbacks for the same wrapper are ignored.
                    if (hasRenderedFinished) {
                        return;
                    }
                    /**
                     * 首次渲染完成时发送onAppShow生命周期事件
                     */
                    if (mGalroVanData != null && !mGalroVanData.containsKey("widgetRenderFinish")) {
                        mGalroVanData.addPoint("widgetRenderFinish");
                    }
                    // Fires the global "widget_lifecycle_event" with
                    // {"data":"onAppShow","insId":<instance id>}.
                    com.alibaba.fastjson.JSONObject event = new com.alibaba.fastjson.JSONObject();
                    event.put("data", "onAppShow");
                    event.put("insId", mWXInstance.getInstanceId());
                    mWXInstance.fireGlobalEventCallback("widget_lifecycle_event", event);
                    hasRenderedFinished = true;
                    RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_onRenderFinish");
                }

                @Override
                public void onRenderFailed(String instanceId, String message) {
                    // A render failure is only logged; the render listener is not told.
                    RVLogger.e("renderFailed");
                }

                @Override
                public void onViewCreated(String instanceId, View view) {
                    //do nothing
                }
            };

            mJSExceptionListener = new a_2.d_2() {
                @Override
                public void onException(String context, String message) {
                    // Only the first JS error for this launch data adds the jsError point.
                    if (mGalroVanData != null && !mGalroVanData.containsKey("jsError")) {
                        mGalroVanData.addPoint("jsError");
                    }
                    // widgetVersion is included only when the app carries an AppModel with app
                    // info.
                    Map<String, Object> widgetInfo = new HashMap<>();
                    widgetInfo.put("errorMessage", message);
                    widgetInfo.put("widgetId", mApp.getAppId());
                    widgetInfo.put("widgetRuntimeVersion", "2.0");
                    if (mApp.getData(AppModel.class) != null && mApp.getData(AppModel.class).getAppInfoModel() != null) {
                        widgetInfo.put("widgetVersion", mApp.getData(AppModel.class).getAppInfoModel().getDeveloperVersion());
                    }
                    widgetInfo.put("sceneId", GarberoAppUtils.getWidgetSceneParams(startupParams, "sceneId"));
                    widgetInfo.put("frameworkVersion", getFrameworkVersion());
                    Map<String, Object> errorInfo = new HashMap<>();
                    errorInfo.put("errorCode", "RV_WIDGET_JS_ERROR");
                    errorInfo.put("errorStack", message);
                    errorInfo.put("msg", message);
                    // Reported as RV_WIDGET_JS_ERROR, with the message used as description, stack
                    // and msg alike.
                    RVProxy.get(RVMonitor.class).error(mPage, "RV_WIDGET_JS_ERROR", message, message, widgetInfo, errorInfo);

                    if (mRenderListener != null) {
                        mRenderListener.onJSError("[JSError] " + message);
                    }
                }
            };

            mJSLogListener = new a_2.e_2() {
                @Override
                public void onLog(int logLevel, String tag, String message) {
                    if (mRenderListener != null) {
                        mRenderListener.onDebugConsoleLog("[JSLog] " + message);
                    }
                }
            };
            // Instance listeners are keyed by WX instance id. Setting the main-context exception
            // listener replaces any earlier wrapper's, so the newest wrapper receives main-context
            // errors.
            if (mUnicornEngine != null) {
                mUnicornEngine.setEngineListener(mWXInstance.getInstanceId(), mEngineListener);
                mUnicornEngine.setJSExceptionListener(mWXInstance.getInstanceId(), mJSExceptionListener);
                mUnicornEngine.setJSExceptionListener(MAIN_CONTEXT_ID, mJSExceptionListener);
                // Main-context logs are forwarded only in debug builds, while instance logs are
                // also forwarded in preview.
                if (RVKernelUtils.isDebug()) {
                    mUnicornEngine.setJSLogListener(MAIN_CONTEXT_ID, mJSLogListener);
                }
                /**
                 * 仅在预览或调试环境下输出实例的JS日志
                 */
                if (WidgetEnvironmentUtils.isPreview(mApp) || RVKernelUtils.isDebug()) {
                    mUnicornEngine.setJSLogListener(mWXInstance.getInstanceId(), mJSLogListener);
                }
            }
        }

        /**
         * The lazy path creates only the engine side for this instance id; onAttach creates the
         * component later.
         */
        private void createUnicornComponentEngineOnly() {
            runWithEngine(new Runnable() {
                @Override
                public void run() {
                    RVLogger.e(mTag, "hit lazyInit ! enter createUnicornComponentEngineOnly");
                    if (mWXInstance == null || mUnicornEngine == null) {
                        RVLogger.e(mTag, "WXInstance or UnicornEngine is invalid...");
                        if (mRenderListener != null) {
                            mRenderListener.onRenderError(TRWidgetConstant.CL_UNI_COM_CREATE_FAIL, null);
                        }
                        return;
                    }
                    mUnicornEngine.createEngineWithInstanceId(mInstanceId);
                }
            });
        }


        /**
         * Arguments are stored inside the queued runnable, so they are set even when init is still
         * pending. Rendering is deferred only when checkLazyInitWhenRender is true and the remote
         * lazy-init switch is on.
         */
        private void renderInstance(final FragmentActivity activity, final Fragment fragment, final ViewGroup container, final String pageJs, final String fileName, final HashMap<String, String> options, final String initJsonData) {
            runWithEngine(new Runnable() {
                @Override
                public void run() {
                    mActivity = activity;
                    mFragment = fragment;
                    mContainer = container;
                    mFileName = fileName;
                    mInitData = initJsonData;
                    mPageJs = pageJs;
                    mOptions = options;

                    if (checkLazyInitWhenRender() && WidgetConfig.enableWidgetLazyInit()) {
                        createUnicornComponentEngineOnly();
                        if (mGalroVanData != null) {
                            mGalroVanData.addPoint("widgetWaitLazyInitStart");
                        }
                        waitLazyInit = true;
                    } else {
                        createUnicornComponent(mActivity, mFragment, mContainer, mPageJs, mFileName, mOptions, mInitData);
                    }
                }
            });
        }

        /**
         * Returns false when the app has no widget instance; otherwise defers only if that
         * instance has not attached yet and this wrapper was built with lazy init.
         */
        private Boolean checkLazyInitWhenRender(){
            TRWidgetInstance widgetInstance = WidgetUtils.getWidgetInstance(mApp);

            if (widgetInstance == null) {
                return false;
            }

            return !widgetInstance.hasAttached() && isLazyInit;
        }

        /**
         * 创建Unicorn组件，并绑定到页面生命周期
         */
        private void createUnicornComponent(final FragmentActivity activity, final Fragment fragment, final ViewGroup container, final String pageJs, final String fileName, final HashMap<String, String> options, final String initJsonData) {
            // When called from onAttach or the render runnable on the UI thread after init, this
            // runs inline.
            runWithEngine(new Runnable() {
                @Override
                public void run() {
                    RVLogger.e(mTag, "enter createUnicornComponent");
                    if (mWXInstance == null || mUnicornEngine == null) {
                        RVLogger.e(mTag, "WXInstance or UnicornEngine is invalid...");
                        if (mRenderListener != null) {
                            mRenderListener.onRenderError(TRWidgetConstant.CL_UNI_COM_CREATE_FAIL, null);
                        }
                        return;
                    }

                    RVTraceUtils.traceBeginSection("TRWidget_UnicornEngine_createUnicornComponent");
                    // These two APM stages bracket component creation, which loads and executes
                    // the page script.
                    mWXInstance.getApmForInstance().onStage("wxEndLoadBundle");
                    mUnicornComponent = mUnicornEngine.createUnicornComponent(activity, mInstanceId, pageJs, fileName, options, initJsonData);
                    if (mGalroVanData != null && !mGalroVanData.containsKey("widgetRenderStart")) {
                        mGalroVanData.addPoint("widgetRenderStart");
                    }
                    mWXInstance.getApmForInstance().onStage("wxEndExecuteBundle");
                    if (mUnicornComponent == null) {
                        RVLogger.e(mTag, "create UnicornComponent failed!");
                        if (mRenderListener != null) {
                            mRenderListener.onRenderError(TRWidgetConstant.CL_UNI_COM_CREATE_FAIL, null);
                        }
                        return;
                    }

                    // Uses the fragment's lifecycle when there is one, else the activity's; the
                    // observer ties the component to it until destroy removes it.
                    if (fragment != null) {
                        mLifecycle = fragment.getLifecycle();
                    } else {
                        mLifecycle = activity.getLifecycle();
                    }
                    mLifecycleObserver = new TRWidgetContextLifecycleObserver(activity, mUnicornComponent, container);
                    mLifecycle.addObserver(mLifecycleObserver);

                    if (mRenderListener != null) {
                        // Success is reported only after the observer is attached.
                        mRenderListener.onRenderSuccess(null);
                    }
                    RVTraceUtils.traceEndSection("TRWidget_UnicornEngine_createUnicornComponent");
                }
            });
        }

        /**
         * The engine's first-screen info values are strings. With appStart "1000" and
         * end_time_stamp "1800", widgetActualInteraction becomes 800. A non-numeric value throws
         * NumberFormatException, which the outer reportFirstScreenMonitor catches.
         */
        public void reportFirstScreenMonitor() {
            if (mWXInstance != null) {
                Map firstScreenInfo = mUnicornEngine.getFirstScreenInfo(mWXInstance.getInstanceId());
                if (mGalroVanData != null) {
                    String mJSUnicornFirstScreenTime = (String) firstScreenInfo.get("end_time_stamp");
                    String mUnicornAreaConverage = (String) firstScreenInfo.get("area_coverage");
                    String mJSUnicornFirstScreenTimeOpt = (String) firstScreenInfo.get("end_time_stamp_opt");
                    /**
                     * 栅格化上屏时间
                     */
                    String mJSUnicornFirstScreenTimeRasterOpt = (String) firstScreenInfo.get("raster_end_time_stamp_opt");

                    // The same end timestamp is stored under both widgetInteraction and
                    // widgetFirstScreen.
                    mGalroVanData.addExtra("widgetInteraction", mJSUnicornFirstScreenTime);
                    mGalroVanData.addExtra("widgetFirstScreen", mJSUnicornFirstScreenTime);
                    mGalroVanData.addExtra("widgetFirstScreenOpt", mJSUnicornFirstScreenTimeOpt);
                    mGalroVanData.addExtra("widgetFirstScreenRasterOpt", mJSUnicornFirstScreenTimeRasterOpt);
                    mGalroVanData.addExtra("widgetFirstScreenCoverage", mUnicornAreaConverage);
                    // The widgetOnDestroy point is added here, each time the first-screen report
                    // is made.
                    mGalroVanData.addPoint("widgetOnDestroy");
                    // The relative times are computed only when appStart was recorded and the
                    // timestamp is non-empty.
                    if (mGalroVanData.get("appStart") != null) {
                        long appStartTime = Long.parseLong(mGalroVanData.get("appStart"));
                        if (!android.text.TextUtils.isEmpty(mJSUnicornFirstScreenTime)) {
                            mGalroVanData.addPoint("widgetActualInteraction", Long.parseLong(mJSUnicornFirstScreenTime) - appStartTime);
                        }
                        if (!android.text.TextUtils.isEmpty(mJSUnicornFirstScreenTimeOpt)) {
                            mGalroVanData.addPoint("widgetActualInteractionOpt", Long.parseLong(mJSUnicornFirstScreenTimeOpt) - appStartTime);
                        }
                    }
                }
                recordUnicornTimeline(firstScreenInfo);
            }
        }

        /**
         * 将首屏及timeline信息记录到WX实例的apm中
         */
        private void recordUnicornTimeline(Map<String, String> firstScreenInfo) {
            // Writes onto the WX instance's APM, in addition to the launch data in
            // reportFirstScreenMonitor.
            if (mWXInstance != null) {
                String mJSUnicornFirstScreenTime = firstScreenInfo.get("end_time_stamp");
                String mJSUnicornFirstScreenTimeInterval = firstScreenInfo.get("end_time_interval");
                String mUnicornAreaConverage = firstScreenInfo.get("area_coverage");

                /**
                 * 默认使用这个apm的instance，不单开
                 */
                mWXInstance.getApmForInstance().addProperty("wxRenderType", "weexv2");
                if (!android.text.TextUtils.isEmpty(mJSUnicornFirstScreenTimeInterval)) {
                    // The interval passes through getFixUnixTime, while the raw timestamp below is
                    // stored as is.
                    mWXInstance.getApmForInstance().onStageWithTime("wxInteraction", WXUtils.getFixUnixTime(Long.parseLong(mJSUnicornFirstScreenTimeInterval)));
                }
                if (!android.text.TextUtils.isEmpty(mJSUnicornFirstScreenTime)) {
                    mWXInstance.getApmForInstance().onStageWithTime("wxInteractionTimeStamp", Long.parseLong(mJSUnicornFirstScreenTime));
                }
                mWXInstance.getApmForInstance().addProperty("wxUnicornAreaCoverage", mUnicornAreaConverage);

                /**
                 * timeline为JSON，值为字符串形式的时间，每一项记录为一个stage
                 */
                String timelineJson = firstScreenInfo.get("timeline");
                if (!android.text.TextUtils.isEmpty(timelineJson)) {
                    try {
                        // Each string entry becomes a stage named "wxUni" + key; for example
                        // {"Layout":"1700"} gives stage "wxUniLayout". Non-string values are
                        // skipped. Bad JSON or a non-numeric value stops the loop, keeping the
                        // stages already written.
                        JSONObject timeline = JSON.parseObject(timelineJson);
                        if (timeline != null) {
                            Iterator<Map.Entry<String, Object>> iterator = timeline.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                if (entry.getValue() instanceof String) {
                                    mWXInstance.getApmForInstance().onStageWithTime("wxUni" + entry.getKey(), WXUtils.getFixUnixTime(Long.parseLong(String.valueOf(entry.getValue()))));
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                if (mGalroVanData != null) {
                    // Package download times, when the launch data has them, are copied in as the
                    // bundle download stages.
                    if (mGalroVanData.containsKey("packageRequestStart")) {
                        mWXInstance.getApmForInstance()
                            .onStageWithTime("wxStartDownLoadBundle", Long.parseLong(mGalroVanData.get("packageRequestStart")));
                    }
                    if (mGalroVanData.containsKey("packageRequestFinish")) {
                        mWXInstance.getApmForInstance()
                            .onStageWithTime("wxEndDownLoadBundle", Long.parseLong(mGalroVanData.get("packageRequestFinish")));
                    }
                }
            }
        }

        /**
         * The surface is released once per detach cycle, guarded by SurfaceValid and a config
         * switch. The image cache is cleared on every detach when the image switch is on.
         */
        public void onDetach() {
            runWithEngine(new Runnable() {
                @Override
                public void run() {
                    RVLogger.e(mTag, "onDetach");
                    if (SurfaceValid && mUnicornComponent != null && WidgetConfig.enableWidgetReleaseSurface()) {
                        RVLogger.e(mTag, "onDetach and releaseSurface");
                        mUnicornComponent.invalidRenderSurface();
                        SurfaceValid = false;
                    }
                    if (mUnicornComponent != null && WidgetConfig.enableWidgetReleaseImage()) {
                        RVLogger.e(mTag, "onDetach and clearImageCache");
                        mUnicornComponent.clearImageCache();
                    }
                }
            });
        }

        /**
         * The first attach after a deferred render creates the component and returns, skipping
         * surface and image recovery. Later attaches undo what onDetach released.
         */
        public void onAttach() {
            runWithEngine(new Runnable() {
                @Override
                public void run() {
                    RVLogger.e(mTag, "onAttach");

                    hasAttach = true;

                    if (waitLazyInit) {
                        if (mGalroVanData != null) {
                            mGalroVanData.addPoint("widgetWaitLazyInitFinish");
                        }
                        RVLogger.e(mTag, "hit LazyInit! do render in attach event");
                        createUnicornComponent(mActivity, mFragment, mContainer, mPageJs, mFileName, mOptions, mInitData);
                        waitLazyInit = false;
                        return;
                    }

                    // Pairs with onDetach: the surface is restored only when it was released.
                    if (!SurfaceValid && mUnicornEngine != null && WidgetConfig.enableWidgetReleaseSurface()) {
                        RVLogger.e(mTag, "onAttach and recoverSurface");
                        mUnicornComponent.validRenderSurface();
                        SurfaceValid = true;
                    }
                    if (mUnicornComponent != null && WidgetConfig.enableWidgetReleaseImage()) {
                        RVLogger.e(mTag, "onAttach and recoverImages");
                        mUnicornComponent.recoverImages();
                    }
                }
            });
        }

        /**
         * 释放监听及生命周期观察者
         */
        public void destroy() {
            // Removal mirrors initListeners: the instance log listener is removed in preview or
            // debug, the main-context one only in debug. Afterwards another wrapper takes over the
            // main-context slot.
            runWithEngine(new Runnable() {
                @Override
                public void run() {
                    if (mUnicornEngine != null) {
                        mUnicornEngine.removeEngineListener(mWXInstance.getInstanceId());
                        mUnicornEngine.removeJSExceptionListener(mWXInstance.getInstanceId());
                        mUnicornEngine.removeJSExceptionListener(MAIN_CONTEXT_ID);
                        if (WidgetEnvironmentUtils.isPreview(mApp) || RVKernelUtils.isDebug()) {
                            mUnicornEngine.removeJSLogListener(mWXInstance.getInstanceId());
                        }
                        if (RVKernelUtils.isDebug()) {
                            mUnicornEngine.removeJSLogListener(MAIN_CONTEXT_ID);
                        }
                        handOverMainContextListeners();
                    }
                    // The observer is removed before its onDestroy runs, so it receives no further
                    // lifecycle events.
                    if (mLifecycleObserver != null && mLifecycle != null) {
                        mLifecycle.removeObserver(mLifecycleObserver);
                        mLifecycleObserver.onDestroy();
                    }
                    // Clearing these makes handOverMainContextListeners in other wrappers skip
                    // this one.
                    mJSExceptionListener = null;
                    mJSLogListener = null;
                    mEngineListener = null;
                }
            });
        }

        /**
         * Gives the main-context listeners to the first other wrapper on the same engine that
         * still has an exception listener. Which one wins depends on the map's iteration order.
         * When none qualifies, the main context keeps no exception listener.
         */
        private void handOverMainContextListeners() {
            for (WidgetUnicornInstanceWrapper other : widgetInstanceMap.values()) {
                if (other != this && other.mUnicornEngine == mUnicornEngine && other.mJSExceptionListener != null) {
                    mUnicornEngine.setJSExceptionListener(MAIN_CONTEXT_ID, other.mJSExceptionListener);
                    // The log listener is handed over only in debug builds, matching where
                    // initListeners sets it.
                    if (RVKernelUtils.isDebug() && other.mJSLogListener != null) {
                        mUnicornEngine.setJSLogListener(MAIN_CONTEXT_ID, other.mJSLogListener);
                    }
                    return;
                }
            }
        }
    }
}

/*
 * Renders one widget page on the V2 widget engine, wrapping a sandboxed Weex instance. The
 * constructor builds the root view, the Weex instance, the JS bridge with its message router and
 * the platform-view registry, obtains or starts the shared V2 engine and checks its framework
 * version. It then creates an engine instance and runs loadPackages on the urgent executor.
 * loadPackages fetches or reuses framework scripts and the page script, then posts doRender to the
 * UI executor to inject the widget URL and render into the root view. Errors are reported to the
 * app's RenderListener, and terminate tears everything down on the UI executor.
 */
package com.alibaba.triver.cannal_engine.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.aliweex.AliWXSDKInstance;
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
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import com.alibaba.triver.cannal_engine.engine.WidgetRootView;
import com.alibaba.triver.cannal_engine.manager.TRWidgetEngineManager;
import com.alibaba.triver.cannal_engine.manager.UnicornWidgetEngine;
import com.alibaba.garbero.cannal_engine.platformview.core.EmbedMessageRouter;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.alibaba.garbero.cannal_engine.platformview.core.PlatformViewRegistry;
import com.alibaba.triver.kernel.TriverEmbedViewProvider;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.network.HttpDownloader;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.point.CrashInfoPoint;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.taobao.weex.bridge.WXModuleManager;

import app.galrovan.GalroVanUtils;
import app.render.bridge.WeexRenderBridge;
import app.utils.GarberoAppUtils;
import platformview.PlatformView;
import widget.WidgetUtils;
import weexrender.WeexInstanceRegistry;
import widgeterror.WidgetErrorType;

import io.unicorn.adapter.UnicornAdapterJNI;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TRWidgetRenderImplV2 extends BaseRenderImpl implements Serializable, WidgetRender {
    private Page mPage;
    private WidgetRootView mRootView;
    private AliWXSDKInstance mWXInstance;
    private Context mContext;
    private Fragment mFragment;
    private WeexRenderBridge mRenderBridge;
    private TRWidgetInstance.RenderListener mRenderListener;
    private LaunchMonitorData mGalroVanData;
    private EmbedMessageRouter mEmbedBridgeDelegateManager;

    /**
     * Shared V2 engine from TRWidgetEngineManager. terminate destroys it only in debug mode;
     * otherwise it stays for other renders.
     */
    private UnicornWidgetEngine mEngineManager;
    /**
     * Per-render engine instance. It stays null when the constructor stops early on an environment
     * or version error, which is why the lifecycle callbacks null-check it.
     */
    private UnicornWidgetEngine.UnicornWidgetInstance mInstance;
    /**
     * Holds embedded platform views as weak references, so attach and detach must skip cleared
     * entries.
     */
    private PlatformViewRegistry mPlatformViewManager;
    private App mApp;

    public String mTag;
    private String mAppId;
    /**
     * Set by loadPackages when a jsagent url is given. doRender reads it to set up debugging, and
     * terminate reads it to decide whether to destroy the shared engine.
     */
    private Boolean mDebugMode = false;
    private String mDebugAgentJs = "";
    /**
     * Page script text. It is written on the urgent executor in loadPackages and read by doRender
     * on the UI executor.
     */
    private String mPageJS;
    /**
     * Private copy of the app start params. Later writes of widgetSceneParams and renderMode go to
     * the app's live params, not to this copy.
     */
    protected Bundle mStartupParams;

    public TRWidgetRenderImplV2(RVEngine rvEngine, Activity activity, DataNode page_, CreateParams createParams) {
        super(rvEngine, activity, page_, createParams);
        RVTraceUtils.traceBeginSection("TRWidget_Render_Init");
        mPage = (Page)page_;
        mApp = mPage.getApp();
        mAppId = mApp.getAppId();
        mTag = "TRWidgetV2_" + mAppId;
        mGalroVanData = GalroVanUtils.getSubMonitorData(mPage);
        // Must run before the later reads of mStartupParams: widgetLazyInit here, and onlineHost
        // and widgetSceneParams on the worker path.
        setStartupParams(mApp.getStartParams());
        // An existing widgetVersion value is kept, so only the first writer sets it.
        if (mGalroVanData != null && !mGalroVanData.containsKey("widgetVersion")) {
            mGalroVanData.addExtra("widgetVersion", "2.0");
        }
        JSONObject extendInfos = new JSONObject();
        extendInfos.put("widgetRuntimeVersion", "2.0");
        ((RemoteLogPoint)ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create())
                .eventLog("Garbero/Runtime/Render", "WIDGET_RENDER_START", AppManagerUtils.getSessionId(mApp), mApp, extendInfos);
        onConsoleLog("widgetRuntimeType : 2.0");

        if (mApp.getData(TRWidgetInstance.RenderListener.class) != null) {
            mRenderListener = mApp.getData(TRWidgetInstance.RenderListener.class);
        }
        mContext = activity;
        mRootView = new WidgetRootView(mContext, mApp);
        // A ViewConfig stored on the app sizes the root view; without one the view fills its
        // parent.
        TRWidgetInstance.ViewConfig viewConfig = mApp.getData(TRWidgetInstance.ViewConfig.class);
        if (viewConfig != null) {
            mRootView.initLayoutParams(viewConfig);
        } else {
            mRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mApp != null) {
            if (mApp.getData(Fragment.class) != null) {
                mFragment = mApp.getData(Fragment.class);
            }
        }

        // 环境初始化失败，直接退出
        if (!UnicornAdapterJNI.instance().libraryLoaded()) {
            onError(TRWidgetConstant.CL_ENV_INIT_ERROR, null);
            return;
        }

        //注册组件的代理
        RVProxy.set(EmbedViewProvider.class, new TriverEmbedViewProvider());

        // getRenderId both names this instance and, parsed as an integer, serves as the page id.
        mWXInstance = new AliWXSDKInstance(mActivity, "Widget_" + getRenderId());
        mWXInstance.getApmForInstance().doInit();
        mWXInstance.getApmForInstance().setPageName("https://m.widgethost.example/" + (mApp != null ? mApp.getAppId() : "null"));
        mWXInstance.getApmForInstance().addProperty("wxRenderType", "weexv2");
        mWXInstance.setIsWidget(true);
        mWXInstance.setUseSandBox(true);
        mWXInstance.setTrackComponent(true);
        // Lets code holding the Weex instance look up this render. onDestroy removes the entry.
        WeexInstanceRegistry.putRenderToWeexInstance(mWXInstance, this);
        mWXInstance.getApmForInstance().onStage("wxContainerReady");

        //绑定TriverJSBridge
        mRenderBridge = new WeexRenderBridge(mPage, mWXInstance);
        // The router is stored in the app data under MessageRouter, so other components reach the
        // same bridge delegates. terminate destroys it.
        mEmbedBridgeDelegateManager = new EmbedMessageRouter();
        mRenderBridge.setDelegateManager(mEmbedBridgeDelegateManager);
        mApp.setData(MessageRouter.class, mEmbedBridgeDelegateManager);


        mPlatformViewManager = new PlatformViewRegistry();
        mApp.setData(PlatformViewRegistry.class, mPlatformViewManager);

        // Read from the copied params and false when the key is absent.
        Boolean lazyInit = mStartupParams.getBoolean("widgetLazyInit", false);

        mEngineManager = (UnicornWidgetEngine)TRWidgetEngineManager.getInstance().getCurrentEngine(TRWidgetEngineManager.WidgetEngine.V2);
        // Reuse the shared V2 engine when it exists and is initialised; otherwise ask the manager
        // to initialise it now.
        if (mEngineManager == null || !mEngineManager.hasInited()) {
            mEngineManager = (UnicornWidgetEngine)TRWidgetEngineManager.getInstance().initEngineIfNecessary(TRWidgetEngineManager.WidgetEngine.V2);
        }

        //检验客户端框架版本号，如果不符合，直接返回并提示
        String widgetFrameworkMinVersion = GarberoAppUtils.getWidgetFrameworkMinVersion(mApp.getData(AppModel.class));
        // The check is skipped when either version string is empty. Rendering aborts when
        // compareVersion(minimum, current) is positive, meaning the app's required minimum ranks
        // above the engine's framework version.
        if(!TextUtils.isEmpty(mEngineManager.getFrameworkVersion()) && !TextUtils.isEmpty(widgetFrameworkMinVersion)
                && RVResourceUtils.compareVersion(widgetFrameworkMinVersion, mEngineManager.getFrameworkVersion()) > 0) {
            onError(TRWidgetConstant.CL_APPX_MINIVERSION_ERROR, null);
            return;
        }

        // The instance is created before any package is loaded. loadPackages runs on the urgent
        // executor because its downloader calls return the fetched content directly.
        mInstance = mEngineManager.createInstance(mWXInstance, mPage, lazyInit, mRenderListener);
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(new Runnable() {
            @Override
            public void run() {
                loadPackages();
            }
        });
        RVTraceUtils.traceEndSection("TRWidget_Render_Init");
    }

    @Override
    public int getPageId() {
        // Falls back to 0 when the render id is not a decimal integer. For example, "12" gives 12,
        // while "abc" or null is logged and gives 0.
        try {
            return Integer.valueOf(getRenderId());
        } catch (Exception ex) {
            RVLogger.e(mTag, ex.getMessage());
        }
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public void onViewConfigChanged(TRWidgetInstance.ViewConfig viewConfig) {
    }

    @Override
    public void onDestroy() {
        // The registry removal on the next line uses mWXInstance, which the cleanup posted by
        // terminate sets to null once it runs.
        terminate();
        WeexInstanceRegistry.removeRenderFromWeexInstance(mWXInstance);
    }

    @Override
    public void onAttach(JSONObject jsonObject) {
        // Forwards attach to the engine instance, then to every platform view still alive. An
        // exception from one view is logged and ends the loop, so the remaining views are not
        // notified.
        if (mInstance != null) {
            mInstance.onAttach(jsonObject);
        }
        try {
            if (mPlatformViewManager != null) {
                for (WeakReference<PlatformView> weakViewRef : mPlatformViewManager.getPlatformViews()) {
                    if (weakViewRef != null && weakViewRef.get() != null) {
                        weakViewRef.get().onAttach();
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e(mTag, e);
        }
    }

    @Override
    public void onDetach(JSONObject jsonObject) {
        // Mirrors onAttach: the instance first, then the live platform views, with the same
        // stop-on-exception loop.
        if (mInstance != null) {
            mInstance.onDetach(jsonObject);
        }
        try {
            if (mPlatformViewManager != null) {
                for (WeakReference<PlatformView> weakViewRef : mPlatformViewManager.getPlatformViews()) {
                    if (weakViewRef != null && weakViewRef.get() != null) {
                        weakViewRef.get().onDetach();
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e(mTag, e);
        }
    }

    @Override
    public void fireConfigEvent(String event, Object param) {

    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public RenderBridge getRenderBridge() {
        return mRenderBridge;
    }

    @Override
    public void showErrorView(View view) {

    }

    @Nullable
    @Override
    public Bitmap getCapture(int flag) {
        return null;
    }

    @Override
    public int getScrollY() {
        // Works even after an early constructor exit, because the root view is created before any
        // check that can return.
        return mRootView.getScrollY();
    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback scrollChangedCallback) {

    }

    /**
     * Runs on the UI executor once the page script is ready. It records the engine-finish point,
     * tags scene params and crash info with runtime version 2.0, injects the widget URL as a JS
     * global, sets up debugging if requested, then renders mPageJS into the root view.
     */
    private void doRender() {
        RVTraceUtils.traceBeginSection("TRWidget_Render_doRender");
        RVLogger.e(mTag, "enter doRender");

        if (mGalroVanData != null && !mGalroVanData.containsKey("engineFinish")) {
            mGalroVanData.addPoint("engineFinish");
        }

        // Reads from the copy but writes the updated JSON back into the app's live start params. A
        // parse failure is logged and rendering continues.
        if (mStartupParams.getString("widgetSceneParams") != null) {
            try {
                JSONObject widgetSceneParams = JSON.parseObject(mStartupParams.getString("widgetSceneParams"));
                widgetSceneParams.put("widgetRuntimeVersion", "2.0");
                mApp.getStartParams().putString("widgetSceneParams", widgetSceneParams.toJSONString());
            } catch (Throwable t) {
                RVLogger.e(mTag, t);
            }
        }

        ((CrashInfoPoint)ExtensionPoint.as(CrashInfoPoint.class).node(mApp).create()).addCrashInfo("widgetRuntimeVersion", "2.0");

        // escape the url so it stays inside the single-quoted JS string literal
        String escapedWidgetUrl = String.valueOf(mApp.getStartParams().getString("ori_url"))
                .replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        // After escaping, an ori_url of a'b produces var __widgetUrl='a\'b';. A missing ori_url
        // becomes the text null through String.valueOf.
        String bootScript = "var __widgetUrl='" + escapedWidgetUrl + "';";
        mEngineManager.injectDebugInfo(bootScript);

        if (mDebugMode) {
            mEngineManager.initDebugEnvironment(mDebugAgentJs);
        }

        HashMap<String, String> data = new HashMap<>();
        // The engine data gets the raw, unescaped url, which is null if ori_url is absent.
        data.put("__widgetUrl", mApp.getStartParams().getString("ori_url"));
        // The same render mode goes to the instance, the app start params and the data map, so all
        // three agree.
        String renderMode = WidgetUtils.getRenderMode(mApp);
        mInstance.setRenderMode(renderMode);
        mApp.getStartParams().putString("renderMode", renderMode);
        data.put("RenderMode", renderMode);
        RVLogger.e(mTag, "set renderMode: " + renderMode);
        // The host activity must be a FragmentActivity for this cast to succeed.
        mInstance.renderInstance((FragmentActivity)mActivity, mFragment, mRootView, mPageJS, "widget_page_js", data, "");
        RVTraceUtils.traceEndSection("TRWidget_Render_doRender");
    }

    /**
     * Runs on the urgent executor. Each framework url among jsfm, apifm and apifmext that is set
     * is downloaded. If none yields content, the shared engine's current framework is reported and
     * reused. Otherwise all three scripts go to replaceFrameworkAndReInit, with unset ones passed
     * as empty strings. It then loads the page script and schedules doRender.
     */
    private void loadPackages() {
        RVTraceUtils.traceBeginSection("TRWidget_Render_loadPackages");
        String jsfmUrl = mApp.getStartParams().getString("jsfm");
        String vueFramework = TextUtils.isEmpty(jsfmUrl) ? "" : HttpDownloader.newDownloader(jsfmUrl);
        String apifmUrl = mApp.getStartParams().getString("apifm");
        String widgetFramework = TextUtils.isEmpty(apifmUrl) ? "" : HttpDownloader.newDownloader(apifmUrl);
        String apifmextUrl = mApp.getStartParams().getString("apifmext");
        String voicecallFramework = TextUtils.isEmpty(apifmextUrl) ? "" : HttpDownloader.newDownloader(apifmextUrl);

        //不需要替换框架，没有下发新框架。此时单例复用老框架
        if (TextUtils.isEmpty(vueFramework) && TextUtils.isEmpty(widgetFramework) && TextUtils.isEmpty(voicecallFramework)) {
            Boolean isNewSource = mEngineManager.isFrameworkNewSource();
            String frameworkVersion = mEngineManager.getFrameworkVersion();

            RVLogger.e(mTag, "widgetFrameworkNewSource:" + isNewSource);
            RVLogger.e(mTag, "widgetRuntimeFrameworkVersion:" + frameworkVersion);
            onConsoleLog("widgetRuntimeFrameworkVersion : " + frameworkVersion);

            mApp.putBooleanValue("widgetFrameworkNewSource", isNewSource);
            mApp.putStringValue("widgetFrameworkVersion", frameworkVersion);
            CrashInfoPoint crashInfoPoint = ExtensionPoint.as(CrashInfoPoint.class).node(mApp).create();
            crashInfoPoint.addCrashInfo("widgetFrameworkVersion", frameworkVersion);

            JSONObject extendInfos = new JSONObject();
            extendInfos.put("widgetFrameworkNewSource", isNewSource);
            extendInfos.put("widgetFrameworkVersion", frameworkVersion);
            ((RemoteLogPoint)ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create())
                    .eventLog("Garbero/Runtime/Render", "WIDGET_APPX_LOADED", AppManagerUtils.getSessionId(mApp), mApp, extendInfos);
        } else { // 有了jsfm和apifm，替换框架并且重新创建JSI单例
            // Only the first 50 characters of each script are logged. For example, a
            // 2000-character vue framework shows its first 50 characters followed by dots. The
            // apifmext script is not logged.
            String msg = "replace vueFramework:" + (vueFramework.length() > 50 ? TextUtils.substring(vueFramework, 0, 50) + ".. " : vueFramework)
                + "widgetFramework:" + (widgetFramework.length() > 50 ? TextUtils.substring(widgetFramework, 0, 50) + ".." : widgetFramework);
            RVLogger.e(mTag, msg);

            onConsoleLog(msg);

            mEngineManager.replaceFrameworkAndReInit(vueFramework, widgetFramework, voicecallFramework);
        }

        // A jsagent url turns on debug mode. doRender reads these fields only after they are set,
        // because it is posted at the end of this method.
        String jsagentUrl = mApp.getStartParams().getString("jsagent");
        if (!TextUtils.isEmpty(jsagentUrl)) {
            mDebugMode = true;
            mDebugAgentJs = HttpDownloader.newDownloader(jsagentUrl);
        }
        String onLineHost = BundleUtils.getString(mStartupParams, "onlineHost");

        // workerUrl is computed in every case. It is the fallback script source and also the
        // resourceUrl in the blank-page report, even when jsbundle was the source tried.
        String workerUrl = FileUtils.combinePath(onLineHost, "widget.worker.js");
        String jsbundleUrl = mApp.getStartParams().getString("jsbundle");
        if (!TextUtils.isEmpty(jsbundleUrl)) {
            mPageJS = HttpDownloader.newDownloader(jsbundleUrl);
        } else {
            mPageJS = com.alibaba.triver.kit.api.utils.FileUtils.loadResourceString(mApp, workerUrl);
        }

        // An empty page script means a blank widget. It is reported to RVMonitor as
        // RV_PAGE_ABNORMAL, the listener gets the page-JS load error, and rendering is never
        // scheduled.
        if (TextUtils.isEmpty(mPageJS)) {
            String errorMsg = "卡片PageJs为空，页面白屏";
            Map<String, Object> ext = new HashMap<>();
            ext.put("resourceUrl", workerUrl);
            RVProxy.get(RVMonitor.class).error(null, "RV_PAGE_ABNORMAL", "卡片-白屏", errorMsg, new HashMap<String, String>(), ext);
            onError(TRWidgetConstant.CL_PAGE_JS_LOAD_ERROR, null);
            return;
        }

        if (mGalroVanData != null && !mGalroVanData.containsKey("widgetPageJsLoaded")) {
            mGalroVanData.addPoint("widgetPageJsLoaded");
        }
        ((RemoteLogPoint)ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create())
                .eventLog("Garbero/Runtime/Render", "WIDGET_PAGE_JS_LOADED", AppManagerUtils.getSessionId(mApp), mApp, null);

        // The null checks skip rendering if terminate has already cleared the Weex instance, or
        // the engine in debug mode.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                if (mWXInstance == null || mEngineManager == null) {
                    return;
                }
                doRender();
            }
        });
        RVTraceUtils.traceEndSection("TRWidget_Render_loadPackages");
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (mInstance != null) {
            mInstance.onVisibilityChanged(visibility);
        }
    }

    public void reportFirstScreenMonitor() {
        if (mInstance != null) {
            mInstance.reportFirstScreenMonitor();
        }
    }

    /**
     * Has no effect when the app carries no RenderListener.
     */
    public void onConsoleLog(String logStr) {
        if (mRenderListener != null) {
            mRenderListener.onDebugConsoleLog(logStr);
        }
    }

    /**
     * Errors are delivered only to the RenderListener. Without one they have no effect and nothing
     * is thrown to the caller.
     */
    public void onError(WidgetErrorType widgetErrorType, Map extInfo) {
        if (mRenderListener != null) {
            mRenderListener.onRenderError(widgetErrorType, extInfo);
        }
    }

    /**
     * Cleanup runs on the UI executor in this order: the engine instance, the Weex instance and
     * its modules, the shared engine in debug mode only, the message router, and finally the
     * context references. Each step checks for null, so a second call or a call after a failed
     * constructor does nothing more. The catch covers only a failure to post the task.
     */
    public void terminate() {
        try {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    if (mWXInstance != null && mEngineManager != null) {
                        mEngineManager.destroyInstance(mWXInstance.getInstanceId());
                    }

                    if (mWXInstance != null) {
                        mWXInstance.destroy();
                        WXModuleManager.destroyInstanceModules(mWXInstance.getInstanceId());
                        mWXInstance = null;
                    }
                    // Outside debug mode the shared engine is left running for other renders.
                    if (mDebugMode && mEngineManager != null) {
                        mEngineManager.destroy();
                        mEngineManager = null;
                    }

                    if (mEmbedBridgeDelegateManager != null) {
                        mEmbedBridgeDelegateManager.destroy();
                        mEmbedBridgeDelegateManager = null;
                    }

                    mContext = null;
                    mFragment = null;
                    mActivity = null;
                }
            });
        } catch (Throwable t) {
            RVLogger.e(mTag, "Caught exception when destroy  mWXInstance", t);
        }
    }


    /**
     * Bundle.clone makes a shallow copy, so later changes to the app's start params do not reach
     * mStartupParams.
     */
    private void setStartupParams(Bundle bundle) {
        mStartupParams = (Bundle)bundle.clone();
    }
}

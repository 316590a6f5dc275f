/*
 * Wraps one embeddable mini-app card and drives its launch, rendering, lifecycle and teardown.
 * renderByUrl builds the launch extras, makes sure a root container exists, installs a single
 * render listener and calls init(). init() builds a TriverWidgetHelper whose createAppContext hook
 * captures the App, attaches shared objects to it and returns a context that draws pages into
 * mRootContainer. The render task then calls startApp, either at once or after environment
 * initialisation. Lifecycle calls are gated by the volatile flags, and every render, JS and
 * monitor event goes through the unified listener to the registered listeners and the caller's
 * delegate.
 */
package com.alibaba.triver.cannal_engine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import appcontext.WidgetAppContext;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.view.EmbedPageContext;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.taobao.kepler.utils.UrlUtils;
import com.taobao.kepler.utils.AppInfoUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.TriverWidgetHelper;
import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import com.alibaba.triver.cannal_engine.common.WidgetEventPoint;
import com.alibaba.triver.cannal_engine.event.WidgetRenderContainer;
import com.alibaba.triver.cannal_engine.manager.TRWidgetInstanceManager;
import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;
import com.alibaba.triver.container.TrackParamManager;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.error.TriverErrors;
import com.alibaba.triver.kit.api.point.FirstScreenLoadedPoint;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.point.TriverLifecyclePoint;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.alibaba.garbero.trace.remoteLog.RemoteLogUtils;
import com.alibaba.triver.trace.riverlogger.RVLoggerProxy;
import com.alibaba.triver.utils.CommonUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import app.info.AppInfoCenter;

import app.widget.WidgetConfig;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import utils.WidgetMonitorUtils;
import utils.TriverInitializer;
import app.utils.GarberoAppUtils;

import widgeterror.WidgetErrorType;

import widget.WidgetUtils;
import widget.WidgetEnvInitializer;

import app.galrovan.GalroVanUtils;

import welveto.WelveToUtils;

import modules.TriverModules;

import preload.AppInfoPreloader;

/**
 * desc     : 小程序卡片，wrapper
 */
public class TRWidgetInstanceImpl implements ITRWidgetInstance, Serializable {

    /**
     * Set only inside the createAppContext hook, so it stays null until the helper builds the app
     * context and becomes null again after destroy(). Several methods still pass it to
     * ExtensionPoint.node while it is null.
     */
    private App mApp;
    /**
     * Host view for the rendered page. It may be injected through setRootContainer; otherwise
     * renderByUrl creates one from the activity.
     */
    private WidgetRenderContainer mRootContainer;
    private Fragment mFragment;
    /**
     * Starts as RENDERING. It becomes INITING while environment initialisation is pending, and the
     * unified listener sets SUCCESS or FAILED.
     */
    private TRWidgetInstance.StateHolder mState;
    /**
     * renderByUrl replaces this object. Both updateSize overloads change its width and height in
     * place, and they create it only if it is still null.
     */
    private TRWidgetInstance.ViewConfig mViewConfig;
    private FragmentActivity mActivity;
    private TriverWidgetHelper helper;
    private String mGroupId;
    private String mInstanceId;
    /**
     * Becomes "TRWidget_" plus the app id once the app context is created, so later log lines can
     * be told apart per app.
     */
    private String mTag = "TRWidget";
    /**
     * Collects launch timing points such as appStart, containerStart and containerFinish. It is
     * shared with the App through setData(LaunchMonitorData.class).
     */
    private LaunchMonitorData monitorData = new LaunchMonitorData();

    //参数回调
    private TRWidgetInstance.RenderListener mRenderListener;
    /**
     * Optional listeners set by the register methods. The unified render listener checks each one
     * for null before forwarding to it.
     */
    private TRWidgetInstance.WidgetExceptionListener mWidgetExceptionListener;
    private TRWidgetInstance.WidgetInitListener mWidgetInitListener;
    private TRWidgetInstance.WidgetJSLogListener mWidgetJSLogListener;
    private TRWidgetInstance.WidgetMonitorListener mWidgetMonitorListener;
    private TRWidgetInstance.WidgetRenderListener mWidgetRenderListener;

    /**
     * A volatile flag written from lifecycle calls. resume() sets it and pause() and stop() clear
     * it, so repeated resume() calls do nothing.
     */
    private volatile boolean mIsResumed = false;
    /**
     * Starts true so that pause() does nothing before the first resume().
     */
    private volatile boolean mIsPause = true;
    /**
     * Starts true so that stop() and pause() do nothing before the first resume().
     */
    private volatile boolean mIsStop = true;
    /**
     * True means the app is not running. startApp only proceeds while it is true and sets it to
     * false; destroy() tears down only while it is false, then sets it back to true.
     */
    private volatile boolean mIsDestroy = true;

    /**
     * Created once per instance from the first app context. It is also stored on the App, where
     * pause() reads it to build exposure arguments.
     */
    private TrackParamManager mTrackParamManager;
    /**
     * Stays -1 until the first resume(). pause() only reports a stay time when this value is
     * positive.
     */
    private long mStartTime = -1;

    /**
     * Stores the identity and activity, triggers the widget-start preload point and marks the
     * state RENDERING. No helper or container exists until renderByUrl runs.
     */
    public TRWidgetInstanceImpl(FragmentActivity activity, String groupId, String instanceId) {
        mGroupId = groupId;
        mInstanceId = instanceId;
        PreloadScheduler.getInstance().preLoad(PreloadScheduler.PointType.WIDGET_START, null);
        mState = new TRWidgetInstance.StateHolder();
        mState.setState(TRWidgetConstant.WidgetState.RENDERING);
        mActivity = activity;
    }

    /**
     * 创建
     * */
    private void init() {
        // 检查activity
        if (mActivity == null) {
            // With no activity, init() reports CL_CONTEXT_ERROR and leaves helper null. startApp
            // and the lifecycle methods then return early.
            if (mRenderListener != null) {
                mRenderListener.onRenderError(TRWidgetConstant.CL_CONTEXT_ERROR, null);
            }
            return;
        }
        // Anonymous helper whose hooks tie the generic container to this card: app context
        // creation, key handling, back press and pause/resume forwarding.
        helper = new TriverWidgetHelper(mActivity) {
            @Override
            public AppContext createAppContext(App app, FragmentActivity activity) {
                // This is the only place mApp is assigned. Everything that needs the App, such as
                // logging, extension points and lifecycle, depends on this hook having run.
                mApp = app;
                // 改变卡片实例的日志tag
                if (mApp != null) {
                    mTag = mTag + "_" + mApp.getAppId();
                    // setData keys each shared object by class, so other components can fetch the
                    // monitor data, listener, view config and fragment from the App.
                    mApp.setData(LaunchMonitorData.class, monitorData);
                    mApp.setData(TRWidgetInstance.RenderListener.class, mRenderListener);
                    mApp.setData(TRWidgetInstance.TRWidgetInstanceData.class, mRenderListener);
                    mApp.getStartParams().putBoolean("isTinyApp", true);
                    mApp.setData(TRWidgetInstance.ViewConfig.class, mViewConfig);
                    // Built only once, so an app context created again reuses the same
                    // TrackParamManager.
                    if (mTrackParamManager == null) {
                        mTrackParamManager = new TrackParamManager(TRWidgetInstanceImpl.this.mActivity, false, mApp.getAppId(), TRiverUrlUtils.getUrl(mApp), "widget");
                    }
                    if (mFragment != null) {
                        mApp.setData(Fragment.class, mFragment);
                    }
                    try {
                        // Looks up this card's own TRWidgetInstance in the manager by group id and
                        // instance id. Any missing entry makes the chain throw; the exception is
                        // logged and the App goes without that entry.
                        mApp.setData(TRWidgetInstance.class, TRWidgetInstanceManager.getInstance().getInstanceMapByGroupId(mGroupId).get(mInstanceId).get());
                    } catch (Throwable t) {
                        RVLogger.e(mTag, t);
                    }
                    mApp.setData(TrackParamManager.class, mTrackParamManager);
                }
                // Records widgetInstanceCreated with mStartTime as its timestamp and then
                // containerFinish, and merges any extra monitor data from the start params.
                monitorData.addPoint("widgetInstanceCreated", mStartTime);
                monitorData.addPoint("containerFinish");
                addMonitorData();
                if (mRootContainer != null) {
                    mRootContainer.setApp(mApp);
                }
                // The returned context provides a page context that renders into mRootContainer
                // and a splash view that only reports errors.
                return new WidgetAppContext(app, activity, 0) {
                    @Override
                    public EmbedPageContext createPageContext() {
                        return new EmbedPageContext(activity) {
                            @Override
                            public void attachPage(Page page) {
                                // Each attached page gets the same isTinyApp flag that was put on
                                // the app's start params.
                                page.getStartParams().putBoolean("isTinyApp", true);
                            }
                            @Override
                            public ViewGroup getView() {
                                return mRootContainer;
                            }

                            @Override
                            public void addRenderView(View view) {
                                // Reports CL_RENDER_CONTAINER_EMPTY if either the container or the
                                // view is missing. Otherwise it clears the container first so it
                                // holds only the newest render view.
                                if (mRootContainer == null || view == null) {
                                    if (mRenderListener != null) {
                                        mRenderListener.onRenderError(TRWidgetConstant.CL_RENDER_CONTAINER_EMPTY,null);
                                    }
                                } else {
                                    WidgetRenderContainer container = mRootContainer;
                                    container.removeAllViews();
                                    container.addView(view);
                                }
                            }

                            @Override
                            public int getContentViewHeight() {
                                // Reports 0 for both height and width when no container exists.
                                return mRootContainer != null? mRootContainer.getHeight() : 0;
                            }

                            @Override
                            public int getContentViewWidth() {
                                return mRootContainer != null? mRootContainer.getWidth() : 0;
                            }
                        };
                    }

                    @Override
                    public SplashView getSplashView() {
                        // A splash view that draws nothing. Loading, exit and update are no-ops,
                        // and only showError does any work.
                        return new SplashView() {
                            @Override
                            public boolean backPressed() {
                                return false;
                            }
                            @Override
                            public void exit(ExitListener listener) {
                            }
                            @Override
                            public Status getStatus() {
                                return null;
                            }
                            @Override
                            public void showLoading(EntryInfo entryInfo) {

                            }
                            @Override
                            public void showError(String errorcode, String errorMsg, @Nullable Map<String, String> ext) {
                                // The exception stage stays "" when no ext map is given. It is
                                // used together with the code and message to map the error.
                                String exception = "";
                                if (ext != null) {
                                    exception = ext.get("prepareExceptionStage");
                                }
                                TriverErrors.ErrorInfo errorInfo = TriverErrors.mapError(exception, errorcode, errorMsg);
                                WidgetErrorType errorType = new WidgetErrorType(errorInfo.errorCode, errorInfo.errorMsg);
                                // A substring match on the invalid-runtime-type code replaces the
                                // mapped error with the CL_INVALID_RUNTIME_TYPE constant.
                                if (errorcode.contains(TRWidgetConstant.CL_INVALID_RUNTIME_TYPE.errorCode)) {
                                    errorType = TRWidgetConstant.CL_INVALID_RUNTIME_TYPE;
                                }
                                // Mtop
                                if (CommonUtils.mtopErrorCheck(errorType.errorCode)) {
                                    errorType.errorActionType = "refresh";
                                }
                                if (mRenderListener != null) {
                                    mRenderListener.onRenderError(errorType, ext);
                                }
                            }
                            @Override
                            public void update(EntryInfo entryInfo) {
                            }
                        };
                    }
                };
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // 忽略返回键
                boolean isBackKeyDown = event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                if (isBackKeyDown) {
                    return false;
                }
                return super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }

            @Override
            public void onPause() {
                // Does nothing until the app context exists. Otherwise it pauses the App and then
                // its active page if there is one; onResume mirrors this.
                if (mApp == null) {
                    return;
                }
                mApp.pause();
                if (mApp.getActivePage() != null) {
                    mApp.getActivePage().pause();
                }
            }

            @Override
            public void onResume() {
                if (mApp == null) {
                    return;
                }
                mApp.resume();
                if (mApp.getActivePage() != null) {
                    mApp.getActivePage().resume();
                }
            }
        };
    }

    private void startApp(String url, Bundle bundle) {
        RVTraceUtils.traceBeginSection("TRWidget_Wrapper_StartApp");
        // Starts only once per launch: helper must exist, and mIsDestroy must still be true,
        // meaning nothing is running yet.
        if (!mIsDestroy || helper == null) {
            return;
        }
        mIsDestroy = false;
        monitorData.addPoint("appStart");
        monitorData.addPoint("containerStart");
        // Marks the launch bundle with isCanal="true" before the helper parses the URL and
        // renders.
        bundle.putString("isCanal", "true");
        helper.renderView(Uri.parse(url), bundle);
        // resume() right after renderView sets the running flags and mStartTime, so a later
        // pause() can send exposure data.
        resume();
        RVTraceUtils.traceEndSection("TRWidget_Wrapper_StartApp");
    }

    /**
     * 在卡片渲染成功上抛时，记录卡片信息
     */
    private void traceWidgetInfo() {
        // Reads mViewConfig without a null check, so it relies on renderByUrl having set the view
        // config before a render succeeds.
        JSONObject record = new JSONObject();
        record.put("width", mViewConfig.width);
        record.put("height", mViewConfig.height);
        // App model fields are added only when the App carries an AppModel; otherwise the record
        // holds just width and height.
        if(mApp != null && mApp.getData(AppModel.class) != null) {
            AppModel model = mApp.getData(AppModel.class);
            record.put("appName", model.getAppInfoModel().getName());
            record.put("appId", model.getAppId());
            record.put("developVersion", model.getAppInfoModel().getDeveloperVersion());
            record.put("deployVersion", model.getAppInfoModel().getVersion());
            record.put("relationUrl", mApp.getStartParams().getString("widgetRelationUrl"));
            record.put("spmUrl", mApp.getStartParams().getString("spm_ori"));
            record.put("runtimeVersion", GarberoAppUtils.getWidgetRuntimeVersion(model));
            record.put("sceneParams", mApp.getStartParams().getString("widgetSceneParams"));
        }
        JSONObject data = new JSONObject();
        data.put("CanalInfo",record);
        // Logs the record under the UPDATE_INFO event, nested under CanalInfo, with the app's
        // session id.
        RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_INSTANCE,"UPDATE_INFO",
                AppManagerUtils.getSessionId(mApp),data);
    }

    @Override
    public void updateSize(int width, int height) {
        // Passes a new ViewConfig with the given size to the extension point, while mViewConfig is
        // created or updated in place to the same width and height.
        TRWidgetInstance.ViewConfig viewConfig = new TRWidgetInstance.ViewConfig(width,height);
        if (mViewConfig == null){
            mViewConfig = new TRWidgetInstance.ViewConfig(width, height);
        } else {
            mViewConfig.width = width;
            mViewConfig.height = height;
        }
        // 触发事件点执行
        WidgetEventPoint widgetEventPoint = ExtensionPoint.as(WidgetEventPoint.class).node(mApp).create();
        widgetEventPoint.onViewConfigChanged(mApp, viewConfig);
    }

    @Override
    public void updateSize(JSONObject params) {
        Integer width = params.getInteger("width");
        Integer height = params.getInteger("height");
        // Only acts when both width and height are present. A JSON object missing either key, for
        // example {"width":300}, changes nothing and fires no event.
        if (width != null && height != null) {
            if (mViewConfig == null){
                mViewConfig = new TRWidgetInstance.ViewConfig(width, height);
            } else {
                mViewConfig.width = width;
                mViewConfig.height = height;
            }
            // 触发事件点执行
            WidgetEventPoint widgetEventPoint = ExtensionPoint.as(WidgetEventPoint.class).node(mApp).create();
            widgetEventPoint.onViewConfigChanged(mApp, mViewConfig);
        }
    }

    @Override
    public void destroy() {
        // Order matters: pause() and stop() run first, and each is a no-op according to the flags.
        // Development-source cleanup comes next, then lifecycle and log points if the app started,
        // and finally teardown.
        RVLogger.d(mTag, "onDestroy");
        pause();
        stop();
        // For development-source launches, the downloaded package and app info are deleted on the
        // idle executor so the next launch fetches them again.
        if(mApp != null && AppInfoUtils.isDevSource(mApp.getStartParams())) {
            AppModel appModel = mApp.getData(AppModel.class);
            cleanData(appModel);
        }
        // !mIsDestroy means startApp has run, so the lifecycle destroy and the WIDGET_DESTROY log
        // are sent only for cards that actually launched.
        if(!mIsDestroy && mApp!=null) {
            TriverLifecyclePoint garberoLifecyclePoint = ExtensionPoint.as(TriverLifecyclePoint.class).node(mApp).create();
            garberoLifecyclePoint.onDestroy(null, mActivity, false, null);
            RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create();
            remoteLogPoint.eventLog("Garbero/Runtime/Render","WIDGET_DESTROY", AppManagerUtils.getSessionId(mApp),mApp,null);
        }
        // Teardown finishes the helper, commits monitor data while mApp is still set, resets all
        // flags to their initial values and drops references. A new renderByUrl is then needed to
        // build a fresh helper.
        if (!mIsDestroy && helper != null) {
            mTrackParamManager = null;
            helper.finish();
            GalroVanUtils.commitMonitorInSub(mApp);
            mIsDestroy = true;
            mIsResumed = false;
            mIsPause = true;
            mIsStop = true;
            helper = null;
            mActivity = null;
            mRootContainer = null;
            mApp = null;
        }
    }

    @Override
    public void pause() {
        // Acts only while running: the helper exists and the card is neither stopped nor already
        // paused.
        if (helper == null || mIsStop || mIsPause) {
            return;
        }
        RVLogger.d(mTag, "onPause");
        helper.onPause();
        TriverLifecyclePoint garberoLifecyclePoint = ExtensionPoint.as(TriverLifecyclePoint.class).node(mApp).create();
        garberoLifecyclePoint.onAppPause();
        mIsResumed = false;
        mIsPause = true;
        // The exposure hit is sent only when a TrackParamManager is attached to the App; that
        // check also ensures mApp is non-null for the code below.
        if(mApp == null || mApp.getData(TrackParamManager.class) == null){
            return;
        }
        TrackParamManager paramManager = mApp.getData(TrackParamManager.class);
        // Both values default to "" when the App has no start params.
        String redirectAppId = "";
        String widgetSceneParams = "";
        if(mApp.getStartParams()!=null){
            redirectAppId = mApp.getStartParams().getString("relationId");
            widgetSceneParams = mApp.getStartParams().getString("widgetSceneParams");
        }
        Map<String, String> args = new HashMap<>();
        // If the manager has no common args, the hit is sent without utparam-cnt and miniapp_id,
        // carrying only the spm values.
        JSONObject commonArgs = paramManager.getCommonArgs();
        if (commonArgs != null) {
            // The page name is the hash part of the active page URI, and it is set only when that
            // URI is non-empty.
            if (mApp != null && mApp.getActivePage() != null && !TextUtils.isEmpty(mApp.getActivePage().getPageURI())) {
                commonArgs.put("miniapp_page_name",
                        UrlUtils.getHash(mApp.getActivePage().getPageURI()));
            }
            try {
                if (!TextUtils.isEmpty(widgetSceneParams)) {
                    JSONObject widgetParams = new JSONObject();
                    // The scene params are parsed as JSON, and moduleData and shopModuleData are
                    // removed before nesting the rest under widget_params. If parsing throws, the
                    // redirect id and stay time below are also skipped.
                    JSONObject widgetSceneParamsObj = JSON.parseObject(widgetSceneParams);
                    widgetSceneParamsObj.remove("moduleData");
                    widgetSceneParamsObj.remove("shopModuleData");
                    widgetParams.put("widget_params", widgetSceneParamsObj);
                    commonArgs.put("miniapp_biz_launch_params", widgetParams);
                }
                commonArgs.put("miniapp_module_redirect_miniapp", redirectAppId);
                // The stay time runs from the latest resume. For example, resumed at 10000 ms and
                // paused at 13500 ms gives 3500.
                if(mStartTime > 0) {
                    commonArgs.put("miniapp_module_stay_time", System.currentTimeMillis() - mStartTime);
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
            try {
                // The common args are serialised to JSON and URL-encoded as UTF-8 so they can
                // travel as a single string argument.
                args.put("utparam-cnt", URLEncoder.encode(commonArgs.toJSONString(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            args.put("miniapp_id",mApp.getAppId());
        }
        if(mApp.getStartParams() != null) {
            args.put("spm-cnt",mApp.getStartParams().getString("widget_spm_url"));
            args.put("spm_ori",mApp.getStartParams().getString("spm_ori"));
        }
        // One custom exposure hit is built on each pause that passes the checks above, and it is
        // sent through the default analytics tracker.
        UTOriginalCustomHitBuilder utOriginalCustomHitBuilder = new UTOriginalCustomHitBuilder(
                "MiniApp_Widget", 2201, "MiniApp_Widget_Exposure",
                null, null, args);

        UTAnalytics.getInstance().getDefaultTracker().send(utOriginalCustomHitBuilder.build());
    }

    @Override
    public void resume() {
        // Resuming twice does nothing. Each real resume clears the paused and stopped flags and
        // restarts mStartTime.
        if (helper == null || mIsResumed) {
            return;
        }
        RVLogger.d(mTag, "onResume");
        helper.onResume();
        TriverLifecyclePoint garberoLifecyclePoint = ExtensionPoint.as(TriverLifecyclePoint.class).node(mApp).create();
        garberoLifecyclePoint.onAppResume();
        mIsResumed = true;
        mIsPause = false;
        mIsStop = false;
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void stop() {
        // Stops only once after a resume. It also marks the card paused so that a later pause() is
        // skipped.
        if (helper == null || mIsStop) {
            return;
        }
        RVLogger.d(mTag, "onStop");
        helper.onStop();
        mIsResumed = false;
        mIsPause = true;
        mIsStop = true;
    }

    /**
     * Merges the JSON under the widgetMonitorData extra into the launch monitor data. Empty or
     * unparsable input leaves it unchanged, and a parse failure is logged.
     */
    private void addMonitorData() {
        if (mApp == null || monitorData == null) {
            return;
        }

        // This local String hides the field of the same name, which is why the merge below goes
        // through this.monitorData.
        String monitorData = GarberoAppUtils.getWidgetExtraData(mApp.getStartParams(), "widgetMonitorData");

        if (TextUtils.isEmpty(monitorData)) {
            return;
        }

        try {
            JSONObject monitorDataObj = JSON.parseObject(monitorData);
            if (monitorDataObj == null) {
                return;
            }
            this.monitorData.addExtras(monitorDataObj);
        } catch (Throwable t) {
            RVLogger.e(mTag, t);
        }

    }

    private void cleanData(final AppModel appModel) {
        // Runs on the idle executor so deleting files and the app info record stays off the
        // calling thread. A null model is skipped.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
            @Override
            public void run() {
                if (appModel != null) {
                    RVProxy.get(RVResourceManager.class).deleteDownloadPackage(appModel);
                    AppInfoCenter.getInstance().deleteById(appModel.getAppId());
                }
            }
        });
    }

    @Override
    public App getApp() {
        // Null before the app context is created and after destroy().
        return mApp;
    }

    @Override
    public View getRootView() {
        // Returns the container that holds the rendered page view. It is null after destroy().
        return mRootContainer;
    }

    @Override
    public TRWidgetInstance.StateHolder getWidgetState() {
        return mState;
    }

    @Override
    public void onAttach(JSONObject params) {
        // Forwards attach events to extension points bound to the current App; onDetach and
        // onVisibilityChanged work the same way.
        WidgetEventPoint widgetEventPoint = ExtensionPoint.as(WidgetEventPoint.class).node(mApp).create();
        widgetEventPoint.onAttach(mApp, params);
    }

    @Override
    public void onDetach(JSONObject params) {
        // 触发事件点执行
        WidgetEventPoint widgetEventPoint = ExtensionPoint.as(WidgetEventPoint.class).node(mApp).create();
        widgetEventPoint.onDetach(mApp, params);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // 触发事件点执行
        WidgetEventPoint widgetEventPoint = ExtensionPoint.as(WidgetEventPoint.class).node(mApp).create();
        widgetEventPoint.onVisibilityChanged(mApp, visibility);
    }

    @Override
    public void registerWidgetExceptionListener(TRWidgetInstance.WidgetExceptionListener listener) {
        mWidgetExceptionListener = listener;
    }

    @Override
    public void registerWidgetInitListener(TRWidgetInstance.WidgetInitListener listener) {
        mWidgetInitListener = listener;
    }

    @Override
    public void registerWidgetJSLogListener(TRWidgetInstance.WidgetJSLogListener listener) {
        mWidgetJSLogListener = listener;
    }

    @Override
    public void registerWidgetMonitorListener(TRWidgetInstance.WidgetMonitorListener listener) {
        mWidgetMonitorListener = listener;
    }

    @Override
    public void registerWidgetRenderListener(TRWidgetInstance.WidgetRenderListener listener) {
        mWidgetRenderListener = listener;
    }

    @Override
    public void render(WidgetStartParams params) {
        // Same as the two-argument form with no delegate, so only the registered listeners hear
        // events.
        render(params, null);
    }

    @Override
    public void render(WidgetStartParams params, TRWidgetInstance.RenderListener listener) {
        // build() must run first because the getters below read the values it prepares.
        params.build();

        // 构建及参数
        Boolean isDebug = WidgetUtils.isPreview(params.getSceneParams());
        // The URL comes from the debug URL, widget id and version, with the preview flag taken
        // from the scene params.
        String url = WidgetUtils.generateWidgetUrl(params.getDebugUrl(), params.getWidgetId(), params.getVersion(), isDebug);
        Bundle bundle = WidgetUtils.buildRenderParams(params);

        // skipSwitchVerifyInInt is false here, so whether the card displays depends on the scene
        // params.
        renderByUrl(url, new TRWidgetInstance.ViewConfig(params), bundle,
                params.getSceneParams(), params.getMetaInfo(), listener, false);
    }

    public void renderByUrl(final String url,
                            final TRWidgetInstance.ViewConfig viewConfig,
                            final Bundle extras,
                            final String sceneParams,
                            final String metaInfo,
                            TRWidgetInstance.RenderListener renderListener,
                            final boolean skipSwitchVerifyInInt) {
        RVTraceUtils.traceBeginSection("TRWidget_renderByUrl");

        // A container is created only when none was injected and an activity is available.
        if (mRootContainer == null && mActivity != null) {
            mRootContainer = new WidgetRenderContainer(mActivity);
        }

        // onApiCall等接口发给统一的RenderListener
        mRenderListener = initRenderListener(renderListener);

        String appId = GarberoAppUtils.getAppId(url);
        // The session id is derived from the app id in the URL and stored in the extras, so later
        // logs for this launch share it.
        String sessionId = GarberoAppUtils.generateSessionId(appId);
        AppManagerUtils.setSessionId(sessionId, extras);

        // AppInfo预加载
        if (!TextUtils.isEmpty(metaInfo) && WidgetConfig.enableWidgetAppInfoPreload()) {
            String preloadAppId = GarberoAppUtils.getAppId(url);
            String preloadVersion = GarberoAppUtils.getAppSceneVersion(url);
            extras.putString("appInfoPreloadMode", String.valueOf(AppInfoPreloader.preloadAppInfo(preloadAppId, preloadVersion, metaInfo)));
        }

        // 配置卡片上下文
        mViewConfig = viewConfig;
        extras.putString("widgetGroupId", mGroupId);
        extras.putString("widgetInstanceId", mInstanceId);
        extras.putInt("widgetWidth", mViewConfig.width);
        extras.putInt("widgetHeight", mViewConfig.height);

        // Payload for the WIDGET_INSTANCE_CREATE remote log: the URL, the scene params and the
        // complete extras.
        JSONObject segment = new JSONObject();
        segment.put("url", url);
        segment.put("sceneParams", sceneParams);
        segment.put("extra", extras);

        // 记录日志
        RemoteLogUtils.eventLog("Garbero/Launch/Container", "WIDGET_INSTANCE_CREATE",
                sessionId, GarberoAppUtils.getAppId(url), segment);
        RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_INSTANCE,"INIT",sessionId,null);

        // 初始化TriverWidgetHelper
        init();

        // Decides whether to display and validates the inputs, then launches. Every failure path
        // ends in onRenderError with a specific code.
        final Runnable renderTask = new Runnable() {
            public void run() {
                mState.setState(TRWidgetConstant.WidgetState.RENDERING);
                boolean display = false;
                // The card displays either when the check is skipped or when the scene params say
                // it should.
                if (skipSwitchVerifyInInt || WidgetUtils.isDisplay(sceneParams)) {
                    display = true;
                }
                // onWidgetInit fires before any validation, whether display is true or false.
                mRenderListener.onWidgetInit(display);
                if (display) {
                    if (TextUtils.isEmpty(url)) {
                        mRenderListener.onRenderError(TRWidgetConstant.CL_INVALID_URL, null);
                        return;
                    }

                    // The activity or the container can be missing here when init() found no
                    // activity, so this reports CL_CONTEXT_ERROR instead of starting.
                    if (mActivity == null || mRootContainer == null) {
                        mRenderListener.onRenderError(TRWidgetConstant.CL_CONTEXT_ERROR, null);
                        return;
                    }
                    extras.putString("url", url);

                    startApp(url, extras);
                } else {
                    mRenderListener.onRenderError(TRWidgetConstant.CL_SCENE_NOT_FOUND, null);
                }
            }
        };

        // While the initializer status is below 1, the state becomes INITING and rendering waits.
        // After the necessary init succeeds, the task is posted to the UI executor.
        if (TriverInitializer.getInitStatus() < 1) {
            mState.setState(TRWidgetConstant.WidgetState.INITING);
            WidgetEnvInitializer.init(mActivity.getApplication(), new TriverInitializer.InitCallback() {

                @Override
                public void onNecessaryInitSuccess() {
                    ExecutorUtils.execute(ExecutorType.UI, renderTask);
                }

                @Override
                public void onCompleteInitSuccess() {
                }

                @Override
                public void onInitFail() {
                    // This error arrives while the state is still INITING, so the unified listener
                    // forwards it but neither sets FAILED nor removes the instance.
                    if (mRenderListener != null) {
                        mRenderListener.onRenderError(TRWidgetConstant.CL_ENV_INIT_ERROR, null);
                    }
                    RVLogger.e("TRWidgetInstanceManager", "Garbero init failed!");
                }
            });
        } else {
            // When the environment is already initialised, the task runs synchronously on the
            // calling thread.
            renderTask.run();
        }

        RVTraceUtils.traceEndSection("TRWidget_renderByUrl");
    }

    /**
     * 内部所有事件监听会走到这边，统一的错误走到这里
     */
    private TRWidgetInstance.RenderListener initRenderListener(final TRWidgetInstance.RenderListener delegate) {
        // Stores the wrapper in mRenderListener as well as returning it.
        return mRenderListener = new TRWidgetInstance.RenderListener() {
            @Override
            public void onRenderSuccess(View rootView) {
                // A success reported with no container is turned into CL_RENDER_CONTAINER_EMPTY
                // for the listeners, and the state is left unchanged.
                if (mRootContainer == null) {
                    if (mWidgetRenderListener != null) {
                        mWidgetRenderListener.onRenderError(TRWidgetConstant.CL_RENDER_CONTAINER_EMPTY, null);
                    }
                    if (delegate != null) {
                        delegate.onRenderError(TRWidgetConstant.CL_RENDER_CONTAINER_EMPTY, null);
                    }
                    return;
                }
                // On success the state becomes SUCCESS, the card info is logged, both listeners
                // receive the container, and a remote log is written if the App exists.
                mState.setState(TRWidgetConstant.WidgetState.SUCCESS);
                traceWidgetInfo();
                if (mWidgetRenderListener != null) {
                    mWidgetRenderListener.onRenderSuccess(mRootContainer);
                }
                if (delegate != null) {
                    delegate.onRenderSuccess(mRootContainer);
                }
                if(mApp != null) {
                    RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create();
                    remoteLogPoint.eventLog("Garbero/Runtime/Render", "WIDGET_RENDER_SUCCESS",AppManagerUtils.getSessionId(mApp), mApp.getAppId(),null);
                }
            }

            @Override
            public void onRenderError(WidgetErrorType code, @Nullable Map<String, String> extraInfo) {
                if (mWidgetRenderListener != null) {
                    mWidgetRenderListener.onRenderError(code, extraInfo);
                }
                if (delegate != null) {
                    delegate.onRenderError(code, extraInfo);
                }
                // Errors raised during INITING are forwarded only. Any other error marks the state
                // FAILED, removes the instance from its group in the manager and logs the failure.
                if (mState.state == TRWidgetConstant.WidgetState.INITING) {
                    return;
                }
                mState.setState(TRWidgetConstant.WidgetState.FAILED);
                RVLogger.e(mTag, "onRenderError errorCode:" + code.errorCode + " errorMsg:" + code.errorMessage);
                TRWidgetInstanceManager.getInstance().getInstanceMapByGroupId(mGroupId).remove(mInstanceId);
                if(mApp != null) {
                    RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create();
                    remoteLogPoint.errorLog("Garbero/Launch/Container", "WIDGET_RENDER_ERROR", AppManagerUtils.getSessionId(mApp),mApp.getAppId(), code.errorCode, code.errorMessage, null);

                    JSONObject data = new JSONObject();
                    data.put("errorCode", code.errorCode);
                    data.put("errorMsg", code.errorMessage);
                    RVProxy.get(RVLoggerProxy.class).eventLog(TriverModules.MODULE_GARBERO_INSTANCE,"RENDER_ERROR",AppManagerUtils.getSessionId(mApp),
                            data);

                    //失败提交数据，设置LaunchTrace的透传参数
                    LaunchMonitorData monitorData = mApp.getData(LaunchMonitorData.class);
                    if(monitorData == null){
                        monitorData = new LaunchMonitorData();
                    }
                    String errorCode = GalroVanUtils.formatCode(code.errorCode);
                    String errorMsg = GalroVanUtils.formatMessage(code.errorMessage);
                    monitorData.setErrorCode(errorCode);
                    monitorData.setErrorMessage(errorMsg);
                    GalroVanUtils.commitMonitorInSub(mApp);
                    // Tags the App with LAUNCH_ERROR and the formatted value, for example
                    // "code:message".
                    WelveToUtils.setTag(mApp, "LAUNCH_ERROR", errorCode + ":" + errorMsg);
                }
            }

            @Override
            public void onJSError(String jsError) {
                // JS errors are logged locally and remotely, then passed to the exception listener
                // under the type "jsError" and to the delegate.
                RVLogger.e(mTag, "onJsError:" + jsError);
                if(mApp != null) {
                    RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create();
                    JSONObject segment = new JSONObject();
                    segment.put("error", jsError);
                    remoteLogPoint.eventLog("Garbero/Runtime/JSFramework","WIDGET_JS_ERROR", AppManagerUtils.getSessionId(mApp), mApp.getAppId(), segment);
                }
                if (mWidgetExceptionListener != null) {
                    mWidgetExceptionListener.onJSException("jsError", jsError);
                }
                if (delegate != null) {
                    delegate.onJSError(jsError);
                }
            }

            @Override
            public void onDebugConsoleLog(String log) {
                // Console logs are logged at debug level, sent remotely when the App exists, then
                // passed to the JS log listener and the delegate.
                RVLogger.d(mTag, "onDebugConsoleLog:" + log);
                if(mApp != null) {
                    RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create();
                    JSONObject segment = new JSONObject();
                    segment.put("log", log);
                    remoteLogPoint.eventLog("Garbero/Runtime/JSFramework","WIDGET_JS_LOG", AppManagerUtils.getSessionId(mApp), mApp.getAppId(),segment);
                }
                if (mWidgetJSLogListener != null) {
                    mWidgetJSLogListener.onDebugConsoleLog(log);
                }
                if (delegate != null) {
                    delegate.onDebugConsoleLog(log);
                }
            }

            @Override
            public void onDebugConsoleError(String msg) {
            }

            @Override
            public void onAPICall(String formName, JSONObject param) {
                // API calls, touches and clicks go to the monitor listener and the delegate
                // without any logging.
                if (mWidgetMonitorListener != null) {
                    mWidgetMonitorListener.onAPICall(formName, param);
                }
                if (delegate != null) {
                    delegate.onAPICall(formName, param);
                }
            }

            @Override
            public void onWidgetInit(boolean display) {
                // The registered listener and the delegate are notified first. The remote
                // WIDGET_ON_INIT log is written only if the App already exists.
                if (mWidgetInitListener != null) {
                    mWidgetInitListener.onWidgetInit(display);
                }
                if (delegate != null) {
                    delegate.onWidgetInit(display);
                }
                if(mApp != null) {
                    RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class).node(mApp).create();
                    JSONObject data = new JSONObject();
                    data.put("display", display);
                    remoteLogPoint.eventLog("Garbero/Launch/Container", "WIDGET_ON_INIT", AppManagerUtils.getSessionId(mApp),mApp.getAppId(),data);
                }
            }

            @Override
            public void onWidgetTouch(JSONObject param) {
                if (mWidgetMonitorListener != null) {
                    mWidgetMonitorListener.onWidgetTouch(param);
                }
                if (delegate != null) {
                    delegate.onWidgetTouch(param);
                }
            }

            @Override
            public void onWidgetClick(MotionEvent event) {
                if (mWidgetMonitorListener != null) {
                    mWidgetMonitorListener.onWidgetClick(event);
                }
                if(delegate != null) {
                    delegate.onWidgetClick(event);
                }
            }

            @Override
            public void onCreateAppContext(App app) {

            }
        };
    }

    @Override
    public JSONObject getWidgetMonitor() {
        // Fires the first-screen-loaded point before reading the monitor data, so the collected
        // data includes it. A null mApp skips the point but is still passed to the monitor
        // utility.
        if (mApp != null) {
            FirstScreenLoadedPoint firstScreenPoint = ExtensionPoint.as(FirstScreenLoadedPoint.class).node(mApp).create();
            firstScreenPoint.onScreenAppLoaded(mApp);
        }
        //获取监控数据
        JSONObject monitorData = WidgetMonitorUtils.getWidgetMonitorData(mApp);
        return monitorData;
    }

    @Override
    public void setRootContainer(WidgetRenderContainer container) {
        // Must be called before renderByUrl to take effect, because renderByUrl creates its own
        // container only when this field is null.
        mRootContainer = container;
    }

    @Override
    public void setFragment(Fragment fragment) {
        // The fragment is attached to the App only when the app context is created, so it must be
        // set before rendering starts.
        mFragment = fragment;
    }
}

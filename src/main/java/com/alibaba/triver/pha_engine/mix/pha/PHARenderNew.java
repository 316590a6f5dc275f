/*
 * Hosts a PHA app inside a render and feeds its lifecycle, results and events back to the host
 * page. init, which runs first, inflates the root view and, on the first page of an engine,
 * installs the package resource handler and works out the start time, title-bar height and bundle
 * URL. load then either adds a sub-page fragment built by the AppController already stored on the
 * engine, or injects the manifest, commits a new host fragment and stores that fragment's
 * controller on the engine for later pages. load depends on the view, URL and flag that init
 * leaves behind, so the two must run in that order. Failures go to the splash view's error screen
 * and are not thrown; onEvent turns host-fragment events into error screens and launch timing
 * points.
 */
package com.alibaba.triver.pha_engine.mix.pha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.ui.fragment.RVFragment;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.taobao.ju.track.util.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kernel.ABSTriverEngine;
import com.alibaba.triver.kernel.ABSTriverRender;
import com.alibaba.triver.kernel.ISupportShareAppMessage;
import com.alibaba.triver.kernel.TriverKernel;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.pha_engine.ISupportEvent;
import com.alibaba.triver.pha_engine.R;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.pha.core.EventTarget;
import com.taobao.pha.core.PHAAdapter;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.controller.DowngradeType;
import com.taobao.pha.core.manifest.ManifestManager;
import com.taobao.pha.core.tabcontainer.IPackageResourceHandler;

/**
 * Render that hosts a PHA page inside a Garbero page. The first page of an engine builds the PHA
 * fragment and stores its AppController on the engine, and later pages in the same engine reuse
 * that controller to open sub-page fragments.
 */
public class PHARenderNew extends ABSTriverRender implements ISupportShareAppMessage, ISupportEvent, EventTarget.IEventListener {
    private static final String TAG = "PHARender.v2 ";
    private RenderBridge mRenderBridge;
    private JSONObject mPushWindowParams;
    private FragmentManager mChildFragmentManager;
    private View mRootView;
    /**
     * Key returned by ManifestManager.injectManifest for the bundle URL; the host fragment gets it
     * as "manifest_uri_hashcode" to find the injected manifest.
     */
    private int manifestHashCode;
    private String mManifest;
    /**
     * Set only on the first-page path of initPHA from the "ori_url" start param; when it stays
     * null, load shows the manifest error instead of building a fragment.
     */
    private Uri bundleUrl;
    /**
     * Navigation start from the scene param "navStartTimeStamp", or 0 when absent; passed to the
     * fragment as "pha_timestamp".
     */
    private long mNavStartTime = 0;
    private Page mPage;
    /**
     * Stays true unless initPHA finds a live AppController already on the engine; false makes load
     * add a sub-page fragment instead of a new host fragment.
     */
    private boolean isPHAFirstPage = true;
    /**
     * Either created by this render's host fragment or read from the engine, where the first page
     * stores it for every later page of the same engine.
     */
    private AppController mAppController;
    private PHAFragmentHostNew mPHAFragment;
    /**
     * Only set on secondary pages; when present it takes activity results ahead of the controller.
     */
    private Fragment mSubPageFragment;
    /**
     * Title-bar height in pixels from the page-load proxy, rescaled by initPHA into 750-wide
     * design units before it is passed to the fragment.
     */
    private int navigationBarHeight;
    private String mSessionId;
    /**
     * The create URL unless it is empty or starts with "manifest.json"; e.g. "manifest.json?x=1"
     * leaves this null. Used as pha_jump_url on the bundle URL and as the sub-page "url".
     */
    private String mPHAViewRealUrl;

    public PHARenderNew(RVEngine engine, Activity activity, DataNode node, CreateParams params,
                        JSONObject pushWindowParams, String manifest) {
        super(engine, activity, node, params);
        this.mRenderBridge = new PHARenderBridgeNew(node);
        this.mPushWindowParams = pushWindowParams;
        this.mManifest = manifest;
        // The node must be a Page, since it is cast without a type check; with a null node mPage
        // stays null and initPHA stops early.
        if (null != node) {
            this.mPage = (Page) node;
            this.mSessionId = AppManagerUtils.getSessionId(this.mPage);
        }
        if (null != params && !TextUtils.isEmpty(params.createUrl)
                && !params.createUrl.startsWith("manifest.json")) {
            this.mPHAViewRealUrl = params.createUrl;
        }
    }

    @Override
    protected void onDestroy() {
        // After this, setEventState and fireEventCallback find a null bridge and do nothing; the
        // shared AppController is not touched here.
        mChildFragmentManager = null;
        mRenderBridge = null;
        if (null != getCurrentPage()) {
            ExtensionPoint.as(RemoteLogPoint.class).node(getCurrentPage().getApp()).create().eventLog("Garbero/Core",
                    "RENDER_DESTROY", mSessionId, getAppId(), null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A secondary page's sub-page fragment gets the result first; only the first page, which
        // has no sub-page fragment, passes it to the controller.
        if (mSubPageFragment != null) {
            mSubPageFragment.onActivityResult(requestCode, resultCode, data);
        } else if (mAppController != null) {
            mAppController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void init() {
        // Recording "phaInit" here lets load copy this timing point into the controller's
        // performance data later.
        getCurrentPage().getApp().getData(LaunchMonitorData.class).addPoint("phaInit");
        initPHA();
    }

    private void initPHA() {
        // With no page, mRootView stays null, so getView returns null and load reports a missing
        // fragment manager.
        if (null == mPage) {
            RVLogger.e(TAG + "Page is nul");
            return;
        }
        // The first page keeps the whole inflated layout; load later replaces the fragment inside
        // its pha_fragment_container child.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.pha_root_container, null);
        ABSTriverEngine garberoEngine = (ABSTriverEngine) getEngine();
        // A controller on the engine means an earlier page already built the host fragment, so
        // this page only attaches to it.
        if (garberoEngine.getData(AppController.class) != null) { // 已经创建了 AppController
            // Here the root view is the container itself, and load adds the sub-page fragment
            // using this view's id.
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.pha_root_container, null)
                    .findViewById(R.id.pha_fragment_container);
            mAppController = garberoEngine.getData(AppController.class);
            if (null == mAppController || mAppController.isDisposed()) {
                // isPHAFirstPage is not cleared on this early return.
                showErrorView("PHA_TAB_CONTAINER_NULL",
                        "PHA_TAB_CONTAINER_NULL");
                return;
            }
            if (null != mRenderBridge && mRenderBridge instanceof PHARenderBridgeNew) {
                ((PHARenderBridgeNew) mRenderBridge).setAppController(mAppController);
            }
            if (mAppController != null) {
                // The shared controller is started and resumed each time another page attaches to
                // it.
                mAppController.onStart();
                mAppController.onResume();
            }
            isPHAFirstPage = false;
            return;
        }
        PHAAdapter phaAdapter = PHASDK.adapter();
        if (null == phaAdapter) {
            return;
        }
        // The handler is set on the global adapter, so each first-page render replaces the
        // previous one; it reads package files through this page's app.
        phaAdapter.setPackageResourceHandler(new IPackageResourceHandler() {
            @Override
            public String getPackageResource(String url) {
                try {
                    if (null != mPage) {
                        App app = mPage.getApp();
                        if (null != app) {
                            // A relative package path becomes a full resource URL and is loaded
                            // through the resource extension point; bytes are decoded with the
                            // platform default charset, and null is returned when the app or
                            // resource is missing or loading throws.
                            String fullUrl = TriverKernel.pathToResourceUrl(app, url);
                            Resource resource = ExtensionPoint.as(ResourceLoadPoint.class)
                                    .node(getPage())
                                    .create()
                                    .load(ResourceLoadContext.newBuilder()
                                            .originUrl(fullUrl)
                                            .build());
                            if (null != resource) {
                                return new String(resource.getBytes());
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("PHA get package resource error.", e);
                }
                return null;
            }
        });
        if (null != mPage && null != mPage.getApp()) {
            App app = mPage.getApp();
            Bundle startOptions = app.getStartParams();
            Bundle sceneParams = app.getSceneParams();
            if (null != sceneParams) {
                mNavStartTime = sceneParams.getLong("navStartTimeStamp", 0L);
            }

            // The value is in pixels and is rescaled below once the bundle URL is known.
            navigationBarHeight = RVProxy.get(IPageLoadProxy.class)
                    .getDefaultTitleBarHeight(getActivity(), new TriverAppWrapper(app));

            if (null != startOptions) {
                String url = startOptions.getString("ori_url");
                if (!TextUtils.isEmpty(url)) {
                    bundleUrl = Uri.parse(url);
                    if (!TextUtils.isEmpty(mPHAViewRealUrl)) {
                        bundleUrl = bundleUrl
                                .buildUpon()
                                .appendQueryParameter("pha_jump_url",
                                        mPHAViewRealUrl)
                                .build();
                    }
                }
            }
        }

        if (null == bundleUrl) {
            RVLogger.e(TAG + " Bundle url is null, show error view!");
            showErrorView("PHA_BUNDLE_URL_NULL", "PHA加载时bundle url为空");
            return;
        }

        // Only positive heights are scaled; e.g. 168 px on a 1080 px wide screen gives 168 * 750 /
        // 1080 = 116.67, rounded to 117.
        if (navigationBarHeight > 0) {
            // convert to 750-wide design units
            final float ratioOf750 = 750.0F / (CommonUtils.getScreenWidth());
            navigationBarHeight = Math.round(navigationBarHeight * ratioOf750);
        }
    }

    @Override
    public void load(LoadParams loadParams) {
        super.load(loadParams);
        if (null != mPage) {
            PageContext pageContext = mPage.getPageContext();
            if (pageContext instanceof RVFragment) {
                mChildFragmentManager = ((RVFragment) pageContext).getChildFragmentManager();
            }
        }
        if (null == mChildFragmentManager) {
            RVLogger.e(TAG + " Fragment manager is null, show error view!");
            showErrorView("PHA_FRAGMENT_MANAGER_NULL", "PHA加载时fragmentManager为空");
            return;
        }
        if (null == loadParams) {
            RVLogger.e(TAG + " load params is null, show error view!");
            showErrorView("PHA_LOAD_PARAMS_NULL", "PHA加载参数为空");
            return;
        }
        if (null != getCurrentPage()) {
            ExtensionPoint.as(RemoteLogPoint.class).node(getCurrentPage().getApp()).create().eventLog("Garbero/Core",
                    "LOAD_MAIN_HTML", mSessionId, getAppId(), null);
        }
        if (!isPHAFirstPage) {// 二跳创建独立一个 subPageFragment
            // The push-window params are copied into a new object so the stored params stay
            // unchanged, and the real URL overrides any "url" they hold.
            JSONObject pushParams = new JSONObject();
            if (null != mPushWindowParams) {
                pushParams.putAll(mPushWindowParams);
            }

            if (!TextUtils.isEmpty(mPHAViewRealUrl)) {
                pushParams.put("url", mPHAViewRealUrl);
            }
            if (null == mAppController || mAppController.isDisposed()) {
                showErrorView("PHA_TAB_CONTAINER_NULL",
                        "PHA_TAB_CONTAINER_NULL");
                return;
            }

            // A null fragment adds nothing and shows no error; the method still returns before the
            // timing merge below.
            mSubPageFragment = mAppController.getSubPageFragment(pushParams);
            if (null != mSubPageFragment) {
                mChildFragmentManager.beginTransaction()
                        .add(mRootView.getId(), mSubPageFragment)
                        .commitAllowingStateLoss();
            }
            return;
        }
        String manifestData;
        // The manifest is requested from onlineHost + "/manifest.json" on every first-page load,
        // but its bytes are used only when no manifest string was given to the constructor.
        Resource manifestLoadResource = ExtensionPoint
                .as(ResourceLoadPoint.class)
                .node(getPage())
                .create()
                .load(ResourceLoadContext.newBuilder()
                        .originUrl(BundleUtils.getString(getStartParams(), "onlineHost") + "/" + "manifest.json")
                        .build());
        if (!TextUtils.isEmpty(mManifest)) {
            manifestData = mManifest;
        } else {
            if (null == manifestLoadResource) {
                showErrorView("PHA_GET_MANIFEST_NULL_ONLOAD",
                        "加载时获取manifest失败");
                return;
            }
            manifestData = new String(manifestLoadResource.getBytes());
        }

        // Both a non-empty manifest and a bundle URL from initPHA are required; otherwise the
        // manifest error screen is shown.
        if (!TextUtils.isEmpty(manifestData) && null != bundleUrl) {
            manifestHashCode = ManifestManager.instance().injectManifest(bundleUrl,
                    manifestData);
            Bundle args = new Bundle();
            args.putInt("manifest_uri_hashcode", manifestHashCode);
            args.putLong("pha_timestamp", mNavStartTime);
            args.putString("manifestUrl", bundleUrl.toString());
            args.putInt("navigationBarHeight", navigationBarHeight);
            // The fragment gets everything it needs through its arguments: manifest key, start
            // time, manifest URL and scaled title-bar height.
            Fragment uiFragment = Fragment.instantiate(getActivity(),
                    PHAFragmentHostNew.class.getName(), args);

            if (uiFragment instanceof PHAFragmentHostNew) {
                mPHAFragment = (PHAFragmentHostNew) uiFragment;
                // Events from the host fragment come back to onEvent on this render.
                mPHAFragment.setEventListener(this);

                RVEngine engine = getEngine();
                if (engine instanceof ABSTriverEngine) {
                    // The external method channel is set only when the engine is an
                    // ABSTriverEngine.
                    TinyExternalMethodChannel externalMethodChannel =
                            new TinyExternalMethodChannel(getActivity(), mPage, engine);
                    mPHAFragment.setExternalMethodChannel(externalMethodChannel);
                }
                // commitNow runs the transaction at once, so the fragment is attached before its
                // controller is read on the next line.
                mChildFragmentManager.beginTransaction()
                        .replace(R.id.pha_fragment_container, mPHAFragment)
                        .commitNowAllowingStateLoss();
                mAppController = mPHAFragment.getAppController();

                if (null == mAppController || mAppController.isDisposed()) {
                    showErrorView("PHA_TAB_CONTAINER_NULL",
                            "PHA_TAB_CONTAINER_NULL");
                    return;
                }

                if (null != mRenderBridge && mRenderBridge instanceof PHARenderBridgeNew) {
                    ((PHARenderBridgeNew) mRenderBridge).setAppController(mAppController);
                }
                // Storing the controller on the engine is what lets initPHA on later pages take
                // the reuse branch.
                if (engine instanceof ABSTriverEngine) {
                    ((ABSTriverEngine) engine).setData(AppController.class, mAppController);
                }
            }
            if (null != getCurrentPage()) {
                ExtensionPoint.as(RemoteLogPoint.class).node(getCurrentPage().getApp()).create().eventLog("Garbero/Core",
                        "LOAD_MAIN_HTML_FINISHED", mSessionId, getAppId(), null);
            }
        } else {
            showErrorView("PHA_GET_MANIFEST_NULL_ONLOAD",
                    "加载时获取manifest失败");
        }
        // Each of the five timing keys is taken from this app's launch data when present, or else
        // from the merged monitor data; this runs only when the controller has performance data.
        LaunchMonitorData galroVanLauncherData = getCurrentPage().getApp().getData(LaunchMonitorData.class);
        LaunchMonitorData galroVanPhaData = LaunchMonitorUtils.getMergedMonitorData(getCurrentPage().getApp());
        if (null != mAppController && mAppController.getMonitorController().getPerformanceData() != null) {
            if (galroVanLauncherData.containsKey("appInfoStart")) {
                mAppController.getMonitorController().getPerformanceData().put("appInfoStart", galroVanLauncherData.get("appInfoStart"));
            } else {
                mAppController.getMonitorController().getPerformanceData().put("appInfoStart", galroVanPhaData.get("appInfoStart"));
            }
            if (galroVanLauncherData.containsKey("appInfoFinish")) {
                mAppController.getMonitorController().getPerformanceData().put("appInfoFinish", galroVanLauncherData.get("appInfoFinish"));
            } else {
                mAppController.getMonitorController().getPerformanceData().put("appInfoFinish", galroVanPhaData.get("appInfoFinish"));
            }
            if (galroVanLauncherData.containsKey("packageRequestStart")) {
                mAppController.getMonitorController().getPerformanceData().put("packageRequestStart", galroVanLauncherData.get("packageRequestStart"));
            } else {
                mAppController.getMonitorController().getPerformanceData().put("packageRequestStart", galroVanPhaData.get("packageRequestStart"));
            }
            if (galroVanLauncherData.containsKey("packageRequestFinish")) {
                mAppController.getMonitorController().getPerformanceData().put("packageRequestFinish", galroVanLauncherData.get("packageRequestFinish"));
            } else {
                mAppController.getMonitorController().getPerformanceData().put("packageRequestFinish", galroVanPhaData.get("packageRequestFinish"));
            }

            if (galroVanLauncherData.containsKey("phaInit")) {
                mAppController.getMonitorController().getPerformanceData().put("phaInit", galroVanLauncherData.get("phaInit"));
            } else {
                mAppController.getMonitorController().getPerformanceData().put("phaInit", galroVanPhaData.get("phaInit"));
            }
        }
    }

    /**
     * Always returns true, whether or not a splash view was found; with no splash view the failure
     * is only logged.
     */
    private boolean showErrorView(String errorCode, String errorInfo) {
        Page page = (Page) getPage();
        if (null != page) {
            App app = page.getApp();
            if (null != app) {
                AppContext appContext = app.getAppContext();
                if (appContext != null) {
                    SplashView view = appContext.getSplashView();
                    if (view != null) {
                        view.showError(errorCode, errorInfo, null);
                        return true;
                    }
                }
            }
        }
        RVLogger.e(TAG + " show error view failed!");
        return true;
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
    public JSONObject getShareInfo(String menu) {
        // Never returns null: an empty object stands in when there is no controller or no share
        // message.
        JSONObject shareInfo = null == mAppController ? null : mAppController.getShareMessage();
        return null == shareInfo ? new JSONObject() : shareInfo;
    }

    @Override
    public Bitmap getCapture(int flag) {
        // No snapshot is produced for this render.
        return null;
    }

    @Override
    public int getPageId() {
        // A fixed id of 0 is returned for every render.
        return 0;
    }

    @Override
    public int getScrollY() {
        // Scroll position is always reported as 0, and scroll callbacks below are ignored.
        return 0;
    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback callBack) {

    }

    @Override
    public void setEventState(String eventName, boolean enable) {
        // Event state lives in the bridge; after onDestroy the bridge is null and the call does
        // nothing.
        if (null != mRenderBridge && mRenderBridge instanceof PHARenderBridgeNew) {
            ((PHARenderBridgeNew) mRenderBridge).registerEventState(eventName, enable);
        }
    }

    @Override
    public void fireEventCallback(String eventName, JSONObject data) {
        // Callbacks go through the bridge and are dropped once onDestroy has cleared it.
        if (null != mRenderBridge && mRenderBridge instanceof PHARenderBridgeNew) {
            ((PHARenderBridgeNew) mRenderBridge).fireEventCallback(eventName, data);
        }
    }

    @Override
    public void onEvent(EventTarget.Event event) {
        if (null == event) {
            return;
        }
        LaunchMonitorData mGalroVanData = getCurrentPage().getApp().getData(LaunchMonitorData.class);
        switch (event.eventName) {
            case "downgrade":
                if (null != event.data && event.data.containsKey("downgradeType")) {
                    // The value must be an Integer and is compared with DowngradeType ordinals;
                    // e.g. EMPTY_CONTEXT changes only the message and keeps the default code, and
                    // unmatched types keep both defaults.
                    Integer downgradeType = (Integer) event.data.get("downgradeType");
                    String errorMsg = "PHA未知错误";
                    String errorCode = "PHA_DOWNGRADE_DEFAULT";
                    if (downgradeType == DowngradeType.MANIFEST_DATA_EMPTY.ordinal()) {
                        errorMsg = "PHA manifest数据错误";
                        errorCode = "PHA_MANIFEST_DATA_ERROR";
                    } else if (downgradeType == DowngradeType.WORKER_LOAD_FAILED.ordinal()) {
                        errorMsg = "PHA worker创建失败";
                        errorCode = "PHA_WORKER_ERROR";
                    } else if (downgradeType == DowngradeType.UC_NOT_READY.ordinal()) {
                        errorMsg = "UC 环境为准备好";
                        errorCode = "UC_NOT_READY";
                    } else if (downgradeType == DowngradeType.FRAGMENT_ATTACH_FAILED.ordinal()) {
                        errorMsg = "Fragment Attach 失败";
                        errorCode = "FRAGMENT_ATTACH_FAILED";
                    } else if (downgradeType == DowngradeType.EMPTY_CONTEXT.ordinal()) {
                        errorMsg = "Context 上下文为空";
                    }
                    showErrorView(errorCode, errorMsg);
                }
                break;
            case "pagestart":
                if (null != mGalroVanData) {
                    // The event's own timestamp is stored, not the time the event arrives.
                    mGalroVanData.addPoint("workerAppxLoaded", event.timestamp);
                }
                break;
            case "whitescreen":
                if (null != mGalroVanData) {
                    // Both points take the current time, since no timestamp is passed.
                    mGalroVanData.addPoint("whiteScreen");
                    mGalroVanData.addPoint("whiteScreen_v2");
                }
                break;
            case "uct2":
                // Only the first "uct2" event is recorded; later ones leave the stored time
                // unchanged.
                if (null != mGalroVanData && !mGalroVanData.containsKey("uc_t2_time")) {
                    mGalroVanData.addPoint("uc_t2_time", event.timestamp);
                }
                break;
            case "pageloaded":
                if (null != mGalroVanData) {
                    // The timestamp is stored before the splash view is closed, and any exception
                    // while closing is logged and swallowed.
                    mGalroVanData.addPoint("pageLoaded", event.timestamp);
                }
                // close the launch loading view
                try {
                    Page page = (Page) getPage();
                    if (null != page && null != page.getApp()) {
                        App app = mPage.getApp();
                        if (null != app) {
                            AppContext appContext = app.getAppContext();
                            if (appContext != null) {
                                SplashView view = appContext.getSplashView();
                                if (view != null) {
                                    view.exit(null);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("pha pageloaded close launch loading error.", e);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Hosts a PHA app inside an Ariver page: it builds the container view, loads the app's manifest,
 * mounts a MiniAppFragment, and relays PHA events into launch monitoring and the splash view.
 * initView runs first, from init, and picks one of two paths. If the engine already holds an
 * AppController, the render reuses it and load only adds a sub page fragment. Otherwise initView
 * prepares bundleUri and titleBarHeight, and load fetches and injects the manifest, creates the
 * fragment and stores its controller back on the engine. Failures go to showError rather than
 * throwing, and onDestroy releases the fragment manager, bridge and adapter handler.
 */
package miniapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.alibaba.triver.fragment.TRFragment;
import com.alibaba.triver.kernel.a_2;
import com.alibaba.triver.kernel.b;
import com.alibaba.triver.kernel.e_2;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.monitor.procedure.s_2;
import com.taobao.pha.core.EventTarget;
import com.taobao.pha.core.PHAAdapter;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.controller.DowngradeType;
import com.taobao.pha.core.manifest.ManifestManager;
import com.taobao.pha.core.tabcontainer.IPackageResourceHandler;

import app.exit.AppFrameInfo;
import app.utils.AppMonitorBasics;
import app.galrovan.GalroVanUtils;
import app.pha.bridge.PhaEventHost;
import phabridge.PhaLayouts;
import app.pha.bridge.ViewIds;

public class PhaRender extends b implements e_2, PhaEventHost, EventTarget.IEventListener {

    /**
     * The DataNode given to the constructor, cast to Page; it stays null when no node was given,
     * and then initView stops at once.
     */
    public Page page;
    /**
     * Either reused from the engine in initView or taken from the new MiniAppFragment in load;
     * share info, activity results and sub pages all go through it.
     */
    public AppController appController;
    public PHAAdapter phaAdapter;
    public FragmentManager fragmentManager;
    /**
     * Set only on the reuse path; when present, activity results go to it instead of to
     * appController.
     */
    public Fragment subPageFragment;
    public MiniAppFragment phaFragment;
    public JSONObject extraData;
    /**
     * The create URL, unless it is empty or starts with "manifest.json". On first load it is
     * appended to bundleUri as pha_jump_url; on the reuse path it becomes the sub page's url.
     */
    public String jumpUrl;
    /**
     * Manifest text supplied by the caller; when non-empty, load uses it instead of the fetched
     * manifest.json.
     */
    public String manifestContent;
    public String sessionId;

    /**
     * The root inflated from pha_root_container, or on the reuse path the pha_fragment_container
     * view inside it. getView returns it, and sub page fragments are added under its id.
     */
    public View containerView;
    public RenderBridge renderBridge;


    /**
     * ori_url from the start params, plus pha_jump_url when jumpUrl is set; load stops with an
     * error while it is null.
     */
    public Uri bundleUri;
    /**
     * Default title bar height from IPageLoadProxy, rescaled by initView to a 750-wide screen and
     * passed to the fragment as navigationBarHeight.
     */
    public int titleBarHeight;
    /**
     * The value returned by ManifestManager.injectManifest, handed to the fragment as
     * manifest_uri_hashcode.
     */
    public int manifestHash;

    /**
     * 页面导航开始的时间戳
     */
    public long navStartTime = 0;

    /**
     * Cleared by initView when an existing AppController is reused, which makes load add a sub
     * page instead of building a new fragment.
     */
    public boolean firstLoad = true;

    public PhaRender(RVEngine engine, Activity activity, DataNode node, CreateParams bundle,
            JSONObject extraData, String manifestContent) {
        super(engine, activity, node, bundle);
        // The bridge is an EventBridge from the start and receives the AppController later, once
        // initView or load has one.
        this.renderBridge = new EventBridge(node);
        this.extraData = extraData;
        this.manifestContent = manifestContent;

        if (node != null) {
            this.page = (Page) node;
            sessionId = AppManagerUtils.getSessionId(page);
        }
        // For example, a createUrl of "p.html" becomes jumpUrl, while "manifest.json?x=1" or an
        // empty createUrl leaves jumpUrl null.
        if (bundle != null && !TextUtils.isEmpty(bundle.createUrl) && !bundle.createUrl.startsWith("manifest.json")) {
            jumpUrl = bundle.createUrl;
        }
    }

    @Override
    public void init() {
        // Marks the phaInit launch point before the view is built.
        a().getApp().getData(LaunchMonitorData.class).addPoint("phaInit");
        initView();
    }


    public final void initView() {
        if (page == null) {
            RVLogger.e("PHARender.v2 Page is nul");
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        containerView = layoutInflater.inflate(PhaLayouts.pha_root_container, null);
        a_2 engine = (a_2) getEngine();
        // 外界传了外界tab容器
        AppController appController = engine.getData(AppController.class);
        // Reuse path: an AppController already stored on the engine means this render shares it
        // instead of creating a new app. load stores one there after building a fragment.
        if (appController != null) {
            View rootView = LayoutInflater.from(getActivity()).inflate(PhaLayouts.pha_root_container, null);
            containerView = rootView.findViewById(ViewIds.pha_fragment_container);
            // 复用外界注入的app
            this.appController = engine.getData(AppController.class);
            if (this.appController == null || this.appController.isDisposed()) {
                showError("PHA_TAB_CONTAINER_NULL", "PHA_TAB_CONTAINER_NULL");
            } else {
                if (renderBridge instanceof EventBridge) {
                    ((EventBridge)renderBridge).setAppController(this.appController);
                }

                if (this.appController != null) {
                    // The shared controller gets onStart and then onResume before firstLoad is
                    // cleared.
                    this.appController.onStart();
                    this.appController.onResume();
                }
                this.firstLoad = false;
            }

            /**
             * 外界传入外层controller时，不执行下面流程
             */
            return;
        }
        // Without a PHASDK adapter nothing more is set up; bundleUri stays null, and load will
        // stop at its bundleUri check.
        phaAdapter = PHASDK.adapter();
        if (phaAdapter == null) {
            return;
        }

        // The anonymous handler overrides nothing, so the interface's default methods apply;
        // onDestroy removes it again.
        phaAdapter.setPackageResourceHandler(new IPackageResourceHandler() {
        });
        Page page = this.page;
        Bundle startParams = null;
        if (page != null && page.getApp() != null) {
            App app = page.getApp();
            startParams = app.getStartParams();
            Bundle bundle = app.getSceneParams();
            if (bundle != null) {
                // navStartTime stays 0 when the scene params lack navStartTimeStamp.
                navStartTime = bundle.getLong("navStartTimeStamp", 0);
            }
            titleBarHeight = RVProxy.get(IPageLoadProxy.class).getDefaultTitleBarHeight(getActivity(),
                    new AppFrameInfo(app));
            if (startParams != null) {
                // jumpUrl is added as an encoded query parameter. For example, "x?a=1" with
                // jumpUrl "p.html" gives "x?a=1&pha_jump_url=p.html".
                String oriUrl = startParams.getString("ori_url");
                if (!TextUtils.isEmpty(oriUrl)) {
                    bundleUri = Uri.parse(oriUrl);
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        bundleUri = bundleUri.buildUpon().appendQueryParameter("pha_jump_url", jumpUrl).build();
                    }
                }
            }
        }

        if (bundleUri != null) {
            // 以750px宽度的屏幕为基准换算标题栏高度
            if (titleBarHeight > 0) {
                // Example: a 144px bar on a 1080px-wide screen gives round(144 × 750 / 1080) =
                // 100.
                int width = CommonUtils.getScreenWidth();
                float scale = 750f / width;
                titleBarHeight = Math.round(titleBarHeight * scale);
            }
        } else {
            // A missing ori_url, app or start params ends here, but initView still returns
            // normally and load will still run.
            RVLogger.e("PHARender.v2  Bundle url is null, show error view!");
            showError("PHA_BUNDLE_URL_NULL", "PHA加载时bundle url为空");
        }
    }

    public final boolean showError(final String errorCode, final String errorMessage) {
        // Shows the error on the app's splash view only when the page, app, app context and splash
        // view all exist; otherwise it only logs. It returns true on both paths, so the return
        // value does not tell whether anything was shown.
        Page page = (Page) getPage();
        if (page != null) {
            App app = page.getApp();
            if (app != null) {
                AppContext appContext = app.getAppContext();
                if (appContext != null) {
                    final SplashView splashView = appContext.getSplashView();
                    if (splashView != null) {
                        splashView.showError(errorCode, errorMessage, null);
                        return true;
                    }
                }
            }
        }
        RVLogger.e("PHARender.v2  show error view failed!");
        return true;
    }

    @Override
    public void load(LoadParams loadParams) {
        // super.load runs first. The page context must be an RVFragment, because its child
        // fragment manager is where the PHA fragments are placed.
        super.load(loadParams);

        if (page != null) {
            PageContext pageContext = page.getPageContext();
            if (pageContext instanceof RVFragment) {
                fragmentManager = ((RVFragment) pageContext).getChildFragmentManager();
            }
        }

        if (fragmentManager == null) {
            RVLogger.e("PHARender.v2  Fragment manager is null, show error view!");
            showError("PHA_FRAGMENT_MANAGER_NULL", "PHA加载时fragmentManager为空");
            return;
        }

        if (loadParams == null) {
            RVLogger.e("PHARender.v2  load params is null, show error view!");
            showError("PHA_LOAD_PARAMS_NULL", "PHA加载参数为空");
            return;
        }


        // Logs LOAD_MAIN_HTML remotely; the first-load path logs LOAD_MAIN_HTML_FINISHED at its
        // end.
        if (a() != null) {
            RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class)
                    .node(a().getApp()).create();
            remoteLogPoint.eventLog("Garbero/Core", "LOAD_MAIN_HTML", sessionId, getAppId(),  null);
        }

        // Reuse path: builds the sub page params, adds the controller's sub page fragment into
        // containerView and returns without touching the manifest.
        if(!firstLoad){
            JSONObject params = new JSONObject();
            if(extraData != null) {
                params.putAll(extraData);
            }
            // Merge order example: extraData {a:1, phaData:{a:2}} with jumpUrl "p.html" gives
            // {a:2, phaData:{a:2}, url:"p.html"}. phaData is flattened into the params only when a
            // jumpUrl exists.
            if (!TextUtils.isEmpty(jumpUrl)) {
                try {
                    if (extraData != null && extraData.containsKey("phaData")) {
                        params.putAll(extraData.getJSONObject("phaData"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("url", jumpUrl);
            }
            if(appController != null && !appController.isDisposed()){
                subPageFragment = appController.getSubPageFragment(params);
                if (subPageFragment != null) {
                    // The sub page goes into the view carrying containerView's id, through an
                    // asynchronous commit that tolerates state loss.
                    fragmentManager.beginTransaction().add(containerView.getId(), subPageFragment)
                            .commitAllowingStateLoss();
                }
            } else {
                showError("PHA_TAB_CONTAINER_NULL", "PHA_TAB_CONTAINER_NULL");
            }
            return;
        }

        // The manifest is requested from the start param onlineHost plus /manifest.json, but a
        // non-empty manifestContent from the constructor is preferred over it.
        Resource manifest = ExtensionPoint.as(ResourceLoadPoint.class).node(getPage()).create()
                .load(ResourceLoadContext.newBuilder()
                        .originUrl(BundleUtils.getString(getStartParams(), "onlineHost") + "/manifest.json").build());
        String manifestContent;
        if (!TextUtils.isEmpty(this.manifestContent)) {
            manifestContent = this.manifestContent;
        } else if (manifest != null) {
            // The resource bytes are decoded with the platform default charset.
            manifestContent = new String(manifest.getBytes());
        } else {
            showError("PHA_GET_MANIFEST_NULL_ONLOAD", "加载时获取manifest失败");
            return;
        }

        // An empty manifest or a null bundleUri also fails here, so the fragment is only created
        // when both are present.
        if (TextUtils.isEmpty(manifestContent) || bundleUri == null) {
            showError("PHA_GET_MANIFEST_NULL_ONLOAD", "加载时获取manifest失败");
            return;
        }

        manifestHash = ManifestManager.instance().injectManifest(bundleUri, manifestContent);

        // 传给Fragment的参数
        Bundle fragmentBundle = new Bundle();
        // These four values are the fragment's arguments; the manifest hash links it to the
        // manifest just injected for bundleUri.
        fragmentBundle.putInt("manifest_uri_hashcode", manifestHash);
        fragmentBundle.putLong("pha_timestamp", navStartTime);
        fragmentBundle.putString("manifestUrl", bundleUri.toString());
        fragmentBundle.putInt("navigationBarHeight", titleBarHeight);

        // 创建MiniAppFragment
        Fragment fragmentTmp = Fragment.instantiate(getActivity(), MiniAppFragment.class.getName(), fragmentBundle);
        if (fragmentTmp instanceof MiniAppFragment) {
            this.phaFragment = (MiniAppFragment) fragmentTmp;
            // 将事件监听设置到MiniAppFragment
            this.phaFragment.setEventListener(this);

            RVEngine engine = getEngine();
            boolean isPHAEngine = false;
            // Only when the engine is an a_2 does the fragment get a PhaExternalChannel, and only
            // then is the controller stored back on the engine below.
            if (engine instanceof a_2) {
                isPHAEngine = true;
                PhaExternalChannel externalChannel = new PhaExternalChannel(getActivity(), page, engine);
                this.phaFragment.setExternalMethodChannel(externalChannel);
            }

            // 添加到页面容器中
            fragmentManager.beginTransaction()
                    .replace(ViewIds.pha_fragment_container, phaFragment)
                    .commitNowAllowingStateLoss();

            this.appController = this.phaFragment.getAppController();
            try {
                /**
                 * 用于性能评测
                 */
                TRFragment trFragment = page.getData(TRFragment.class);
                if (trFragment != null) {
                    // Tags the TRFragment's procedure with ignoreTinyAppData = true.
                    s_2.PROXY.getFragmentProcedure(trFragment).addProperty("ignoreTinyAppData", Boolean.TRUE);
                }

                // Copies launch milestones into the PHA monitor as stage times, each converted
                // from wall-clock time to uptime. navStart comes from the start params and the
                // rest come from the merged monitor data, and only keys that are present are
                // copied. An exception, such as a value that Long.parseLong rejects, skips the
                // remaining stages but not the rest of load.
                if (appController != null && appController.getMonitorController().getPerformanceData() != null) {
                    LaunchMonitorData galroVanData = GalroVanUtils.getMergedMonitorData(a().getApp());
                    if (galroVanData != null) {
                        if (a().getApp().getStartParams() != null && a().getApp().getStartParams().containsKey("navStart")) {
                            long navStart = a().getApp().getStartParams().getLong("navStart");
                            appController.getMonitorController().addStageTime(
                                    "TINYAPP_navStart",
                                    AppMonitorBasics.convertSystemCurrentTimeToSystemUpTime(navStart), false);
                        }
                        if (galroVanData.containsKey("appStart")) {
                            long appStart = Long.parseLong(galroVanData.get("appStart"));
                            appController.getMonitorController().addStageTime(
                                    "TINYAPP_pageStart",
                                    AppMonitorBasics.convertSystemCurrentTimeToSystemUpTime(appStart), false);
                        }
                        if (galroVanData.containsKey("appInfoFinish")) {
                            long appInfoFinish = Long.parseLong(galroVanData.get("appInfoFinish"));
                            appController.getMonitorController().addStageTime(
                                    "TINYAPP_appInfoEnd",
                                    AppMonitorBasics.convertSystemCurrentTimeToSystemUpTime(appInfoFinish), false);
                        }
                        if (galroVanData.containsKey("packagePrepareFinish")) {
                            long prepareFinish = Long.parseLong(galroVanData.get("packagePrepareFinish"));
                            appController.getMonitorController().addStageTime(
                                    "TINYAPP_ResourcePrepareEnd",
                                    AppMonitorBasics.convertSystemCurrentTimeToSystemUpTime(prepareFinish), false);
                        }
                        if (galroVanData.containsKey("renderStart")) {
                            long renderStart = Long.parseLong(galroVanData.get("renderStart"));
                            appController.getMonitorController().addStageTime(
                                    "TINYAPP_startRender",
                                    AppMonitorBasics.convertSystemCurrentTimeToSystemUpTime(renderStart), false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a live controller the error is shown, and neither the engine storage nor the
            // finished log happens.
            if (appController == null || appController.isDisposed()) {
                showError("PHA_TAB_CONTAINER_NULL", "PHA_TAB_CONTAINER_NULL");
                return;
            } else {
                if (renderBridge instanceof EventBridge) {
                    ((EventBridge)renderBridge).setAppController(this.appController);
                }
            }

            // Storing the controller on the engine lets a later initView on this engine take the
            // reuse path.
            if (isPHAEngine) {
                ((a_2) engine).setData(AppController.class, appController);
            }
        }

        if (a() != null) {
            RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class)
                    .node(a().getApp()).create();
            remoteLogPoint.eventLog("Garbero/Core", "LOAD_MAIN_HTML_FINISHED", sessionId, getAppId(),  null);
        }
    }

    @Override
    public View getView() {
        return containerView;
    }

    @Override
    public RenderBridge getRenderBridge() {
        return renderBridge;
    }

    @Override
    public void onDestroy() {
        // After this, getRenderBridge returns null and setEventState and fireEventCallback do
        // nothing. phaAdapter is set only on the first-load path, so the handler is removed only
        // there.
        fragmentManager = null;
        this.renderBridge = null;
        if (phaAdapter != null) {
            phaAdapter.setPackageResourceHandler(null);
            phaAdapter = null;
        }

        if (a() != null) {
            RemoteLogPoint remoteLogPoint = ExtensionPoint.as(RemoteLogPoint.class)
                    .node(a().getApp()).create();
            remoteLogPoint.eventLog("Garbero/Core", "RENDER_DESTROY", sessionId, getAppId(),  null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub page fragment, if any, takes the result; otherwise the controller gets it.
        if (subPageFragment != null) {
            subPageFragment.onActivityResult(requestCode, resultCode, data);
        } else if (appController != null) {
            appController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public JSONObject getShareInfo(String from) {
        // Never returns null: the result is an empty object when there is no controller or no
        // share message.
        JSONObject shareMessage = appController == null ? null : appController.getShareMessage();
        if(shareMessage != null){
            return shareMessage;
        } else{
            return new JSONObject();
        }
    }

    @Override
    public void onEvent(EventTarget.Event event) {
        if (event == null) {
            return;
        }
        // Every branch except downgrade writes to this monitor data and skips the write when it is
        // null.
        LaunchMonitorData galroVanData = a().getApp().getData(LaunchMonitorData.class);
        switch (event.eventName) {
            case "uct2":
                // Only the first uct2 event is recorded, because later ones find uc_t2_time
                // already present.
                if (galroVanData != null && !galroVanData.containsKey("uc_t2_time")) {
                    try {
                        Long uct2 = event.timestamp;
                        galroVanData.addPoint("uc_t2_time", uct2);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                break;
            case "whitescreen":
                if (galroVanData != null) {
                    // Both the whiteScreen and whiteScreen_v2 points are added for the same event.
                    galroVanData.addPoint("whiteScreen");
                    galroVanData.addPoint("whiteScreen_v2");
                }
                break;
            case "pagestart":
                if (galroVanData != null) {
                    // The pagestart event is recorded under the name workerAppxLoaded, with the
                    // event's own timestamp.
                    galroVanData.addPoint("workerAppxLoaded", event.timestamp);
                }
                break;
            case "pageloaded":
                if (galroVanData != null) {
                    galroVanData.addPoint("pageLoaded", event.timestamp);
                }
                // After recording pageLoaded, the splash view is closed with exit(null); any
                // exception is logged and the switch ends normally.
                try {
                    Page currentPage = (Page) getPage();
                    if (currentPage == null || currentPage.getApp() == null) {
                        break;
                    }
                    final App app = page.getApp();
                    if(app != null){
                        AppContext appContext = app.getAppContext();
                        if(appContext != null) {
                            SplashView splashView = appContext.getSplashView();
                            if (splashView != null) {
                                splashView.exit(null);
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("pha pageloaded close launch loading error.", e);
                }
                break;
            case "downgrade":
                // downgradeType is compared with DowngradeType ordinals; for example, a value
                // equal to WORKER_LOAD_FAILED.ordinal() shows PHA_WORKER_ERROR. Unmatched values
                // keep PHA_DOWNGRADE_DEFAULT, and EMPTY_CONTEXT replaces only the message.
                if (event.data != null && event.data.containsKey("downgradeType")) {
                    Integer downgradeType = (Integer) event.data.get("downgradeType");
                    String errorCode = "PHA_DOWNGRADE_DEFAULT";
                    String errorMessage = "PHA未知错误";
                    if (downgradeType == DowngradeType.MANIFEST_DATA_EMPTY.ordinal()) {
                        errorCode = "PHA_MANIFEST_DATA_ERROR";
                        errorMessage = "PHA manifest数据错误";
                    } else if (downgradeType == DowngradeType.UC_NOT_READY.ordinal()) {
                        errorCode = "UC_NOT_READY";
                        errorMessage = "UC 环境为准备好";
                    } else if (downgradeType == DowngradeType.WORKER_LOAD_FAILED.ordinal()) {
                        errorCode = "PHA_WORKER_ERROR";
                        errorMessage = "PHA worker创建失败";
                    } else if (downgradeType == DowngradeType.FRAGMENT_ATTACH_FAILED.ordinal()) {
                        errorCode = "FRAGMENT_ATTACH_FAILED";
                        errorMessage = "Fragment Attach 失败";
                    } else if (downgradeType == DowngradeType.EMPTY_CONTEXT.ordinal()) {
                        errorMessage = "Context 上下文为空";
                    }
                    showError(errorCode, errorMessage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setEventState(String event, boolean enable) {
        // Event state and callbacks are forwarded only while renderBridge is still an EventBridge,
        // which stops once onDestroy sets it to null.
        if (renderBridge instanceof EventBridge) {
            ((EventBridge) renderBridge).registerEventState(event, enable);
        }
    }

    @Override
    public void fireEventCallback(String type, JSONObject data) {
        if (renderBridge instanceof EventBridge) {
            ((EventBridge) renderBridge).fireEventCallback(type, data);
        }
    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback callback) {

    }

    @Override
    public int getScrollY() {
        // Scroll position is reported as 0, and setScrollChangedCallback keeps no callback.
        return 0;
    }

    @Override
    public int getPageId() {
        // Every render reports page id 0.
        return 0;
    }

    @Nullable
    @Override
    public Bitmap getCapture(int flag) {
        // No capture is made; the result is null for any flag.
        return null;
    }
}

/*
 * Chooses a Weex, H5 or PHA renderer for each page of an app. The constructor registers WindVane
 * plugins and the Weex TinyApp module, then reads the app's PHA manifest and mix page list when
 * the parent is an App. initEngine reports success and may then wait for the UC web core.
 * renderCreate resolves the page's mix info, rewrites its create URL and picks a render. It can
 * reuse one preloaded H5 web view from a static holder, which it clears whenever it gets past its
 * early fallback.
 */
package com.alibaba.triver.pha_engine.mix.engine;

import android.app.Activity;
import android.os.Bundle;
import android.taobao.windvane.extra.core.WVCore;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.webview.CoreEventCallback;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kernel.BaseEngine;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.pha_engine.mix.weex.TinyAppWXModule;
import com.taobao.accs.windvane.TBACCS;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.utils.LogUtils;
import com.taobao.weex.WXSDKEngine;

import app.widget.TROrangeController;
import app.preload.MixEnginePreloadHolder;
import app.preload.PreloadResource;
import app.pha.bridge.PhaBridgePlugin;
import app.pha.bridge.PhaEventPlugin;
import mixpage.MixPageUrlHelper;
import h5render.MixH5PageRender;
import weexrender.MixWeexPageRender;
import miniapp.PhaRender;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A Mix Engine consists of all kind of engine such as Weex Engine, H5 Engine, PHA Engine.
 */
public class MixEngine extends BaseEngine implements Serializable {

    /**
     * Stays null when the parent is not an App; renderCreate then passes an empty manifest string
     * to PhaRender.
     */
    private JSONObject mPHAManifest;
    /**
     * A null list makes every renderCreate call fall back to a plain PhaRender.
     */
    private List<TRiverUrlUtils.MixPageInfo> mPageInfos;

    public MixEngine(String appId, Node parent) {
        super(appId, parent);

        // When the switch is on, the app's scene params get hideAbout set to "true".
        if (TROrangeController.closePHAAbout() && parent instanceof App) {
            ((App) parent).getSceneParams().putString("hideAbout", "true");
        }

        WVPluginManager.registerPlugin("Garbero", PhaBridgePlugin.class);
        WVPluginManager.registerPlugin("GarberoEvent", PhaEventPlugin.class);

        // Failure to register the Weex module is logged and swallowed, so the engine is still
        // built.
        try {
            WXSDKEngine.registerModule("TinyApp", TinyAppWXModule.class);
        } catch (Throwable e) {
            RVLogger.e("Register TinyApp Module Faild: " + e.getMessage());
        }

        try {
            // This branch never runs; it only makes ClassNotFoundException reachable, so catching
            // that checked exception below is legal Java.
            if (false) {
                throw (ClassNotFoundException) null;
            }

            if (TROrangeController.enableRegisterPHATBACCS()) {
                WVPluginManager.registerPlugin("WVACCS", TBACCS.class, true);
            }
        } catch (ClassNotFoundException e) {
            RVLogger.e("Register WVACCS Module Faild: " + e.getMessage());
            e.printStackTrace();
        }

        if (parent instanceof App) {
            App app = (App) parent;
            mPHAManifest = TRiverUrlUtils.getPHAMainfestByAppInfo(app);
            mPageInfos = TRiverUrlUtils.getMixPageInfos(app);
            // Fall back to the old page items when no mix page infos are found
            if (mPageInfos == null || mPageInfos.size() == 0) {
                mPageInfos = TRiverUrlUtils.getOldPageItems(app);
            }
        }
    }

    @Override
    public void initEngine(InitParams initParams, BaseEngine.InitCallback callback) {
        // Success is reported before the core check, but the wait below still blocks the calling
        // thread for up to the timeout.
        callback.success();

        // The check is on by default when the config does not set the key.
        boolean enableInitCheck = PHASDK.configProvider().getBooleanConfig("__enable_init_check__", true);

        if (enableInitCheck) {
            try {
                if (!WVCore.getInstance().isUCSupport()) {
                    LogUtils.logi("WVCore is not inited");
                    int  timeout = PHASDK.configProvider().initCheckTimeout();
                    final CountDownLatch initLatch = new CountDownLatch(1);
                    WVCore.getInstance().initUCCore(getApplication(),  new CoreEventCallback() {
                        @Override
                        public void onUCCorePrepared() {
                            super.onUCCorePrepared();
                            LogUtils.logi("WVCore onUCCorePrepared");
                            initLatch.countDown();
                        }
                    });

                    // The timeout is in seconds, so a value of 3 waits up to 3000 ms. await's
                    // result is ignored, so a timed-out wait returns just like a prepared core.
                    initLatch.await(timeout * 1000, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setup(Bundle params, Bundle timing, EngineSetupCallback callback) {

    }

    @Override
    public Render renderCreate(Activity activity, Node node, CreateParams createParams) {
        Page page = (Page) node;
        // The cast above leaves page null for a null node, so this check also covers a missing
        // node; any missing input gives a PhaRender with no server data or manifest.
        if (page == null || mPageInfos == null || createParams == null || TextUtils.isEmpty(createParams.createUrl) || createParams.startParams == null) {
            return new PhaRender(this, activity, (DataNode) node, createParams, null, null);
        }

        TRiverUrlUtils.MixPageInfo mixPageInfo = MixPageUrlHelper.getMixPageInfo(page, TRiverUrlUtils.getUrl(page.getApp()), createParams.createUrl, mPHAManifest, mPageInfos);
        // The pushWindowParam extra is used as server data only when it is a JSONObject; any other
        // type is ignored.
        Serializable startParams = createParams.startParams.getSerializable("pushWindowParam");
        JSONObject serverData = null;
        if (startParams != null && startParams instanceof JSONObject){
            serverData = (JSONObject)startParams;
        }
        // The create URL becomes the resolved page URL with the server data and app params
        // appended, and every render below receives this rewritten URL.
        createParams.createUrl = MixPageUrlHelper.appendUrlParams(mixPageInfo.pageUrl, serverData, page.getApp());
        if (TROrangeController.enableMixEnginePreloadJob(getAppId()) && TextUtils.equals(mixPageInfo.pageType, "h5")) {
            PreloadResource preloadResource = MixEnginePreloadHolder.mixEnginePreloadResource;
            // The holder is cleared as it is taken, so one preloaded web view serves at most one
            // H5 page.
            MixEnginePreloadHolder.mixEnginePreloadResource = null;
            if (preloadResource != null && preloadResource.mWebView != null) {
                return new MixH5PageRender(this, activity, (DataNode) node, createParams, preloadResource.mWebView);
            }
        }


        // The holder is also cleared on every other path, so a preload left unused here cannot be
        // picked up by a later page.
        MixEnginePreloadHolder.mixEnginePreloadResource = null;

        // Page types other than "weex" or "h5", including null, fall through to PhaRender with the
        // server data and manifest JSON.
        if (TextUtils.equals(mixPageInfo.pageType, "weex")) {
            return new MixWeexPageRender(this, activity, (DataNode) node, createParams);
        } else if (TextUtils.equals(mixPageInfo.pageType, "h5")) {
            return new MixH5PageRender(this, activity, (DataNode) node, createParams, null);
        } else {
            return new PhaRender(this, activity, (DataNode) node, createParams, serverData, mPHAManifest != null ? mPHAManifest.toJSONString() : "");
        }
    }

    @Override
    public String getEngineType() {
        return EngineType.MIX.name();
    }

    @Override
    public boolean isReady() {
        // The engine always reports ready, and needWorker below always returns false, so it never
        // asks for a worker.
        return true;
    }

    @Override
    public boolean needWorker() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

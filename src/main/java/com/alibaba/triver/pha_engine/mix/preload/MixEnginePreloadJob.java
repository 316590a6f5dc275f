/*
 * Preloads the web page of a mixed-engine mini app on the UI thread, so the page is already
 * loading when it opens. preLoad publishes a fresh PreloadResource to MixEnginePreloadHolder and
 * checks the per-app switch. It then picks a page URL from the app's mix page list and the "page"
 * query parameter of the app URL, and passes it to doPreload. doPreload builds the web view,
 * injects the bridge scripts, fills the shared PreloadResource and starts loading. The resource
 * stays empty whenever any step is skipped.
 */
package com.alibaba.triver.pha_engine.mix.preload;

import android.net.Uri;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.preload.annotation.PreloadThreadType;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.preload.core.PreloadJob;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils.MixPageInfo;
import com.alibaba.triver.pha_engine.megabridge.TinyAppBridge;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.rescache.FSPAlgorithmScript;
import com.taobao.pha.core.ui.view.IWebView;
import com.taobao.pha.core.ui.view.IWebViewFactory;

import app.galrovan.GalroVanUtils;
import app.pha.bridge.PhaBridgeAssetProvider;
import app.preload.MixEnginePreloadHolder;
import app.preload.PreloadResource;
import app.widget.TROrangeController;
import mixpage.MixPageUrlHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MixEnginePreloadJob implements PreloadJob<Object>, Serializable {

    private static final String TAG = "MixEnginePreloadJobV2";

    @PreloadThreadType(ExecutorType.UI)
    @Override
    public Object preLoad(Map<String, Object> bundle, PreloadScheduler.PointType pointType) {

        // The resource is published to the holder before any check, so a consumer always finds a
        // resource for this run. It only holds a web view and URL if doPreload reaches its end.
        PreloadResource preloadResource = new PreloadResource();
        MixEnginePreloadHolder.mixEnginePreloadResource = preloadResource;
        try {
            if (bundle != null) {
                App app = (App) bundle.get("app");

                // The per-app switch gates the whole job; when it is off, the published resource
                // stays empty.
                if (!TROrangeController.enableMixEnginePreloadJob(app.getAppId())) {
                    return null;
                }

                String url;
                // 获取所有mixPageInfo
                List<MixPageInfo> mixPageInfos = TRiverUrlUtils.getMixPageInfos(app);

                // A null or empty list means there is nothing to preload, and the method falls
                // through to return null.
                if (mixPageInfos != null && mixPageInfos.size() > 0) {
                    // 此处看一下是否指定了页面
                    String page = "";
                    MixPageInfo homeInfo = mixPageInfos.get(0);
                    String appUrl = TRiverUrlUtils.getUrl(app);
                    // page stays empty when the app URL is empty, and getQueryParameter gives null
                    // when the parameter is absent; both cases take the default branch below.
                    if (!TextUtils.isEmpty(appUrl)) {
                        Uri uri = Uri.parse(appUrl);
                        page = uri.getQueryParameter("page");
                    }
                    // Example: an app URL without a page parameter loads the first list entry's
                    // pageUrl, whatever its pageType.
                    if (TextUtils.isEmpty(page) && homeInfo != null) {
                        // 没有指定页面的话默认加载列表页第一个页面，此处没有判断是否是h5页面
                        url = homeInfo.pageUrl;
                        doPreload(app, preloadResource, url);
                        return null;
                    }
                    // With a page parameter, only the first entry that is of type "h5", has a
                    // non-empty URL and has a pagePath equal to the parameter is preloaded. If
                    // none matches, nothing is loaded.
                    for (int i = 0; i < mixPageInfos.size(); i++) {
                        MixPageInfo mixPageInfo = mixPageInfos.get(i);
                        if(mixPageInfo != null
                                && TextUtils.equals(mixPageInfo.pageType, "h5")
                                && !TextUtils.isEmpty(mixPageInfo.pageUrl) && TextUtils.equals(mixPageInfo.pagePath, page)) {
                            url = mixPageInfo.pageUrl;
                            doPreload(app, preloadResource, url);
                            return null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the selection above is only printed, and the job still returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only a view that is a WVUCWebView is set up. For any other view, or a missing factory or app
     * context, nothing is stored and no page loads.
     */
    private void doPreload(App app, PreloadResource preloadResource, String url) {
        // The URL given to loadUrl and stored in the resource is the one with app parameters
        // appended, not the raw page URL.
        String parsedUrl = MixPageUrlHelper.appendUrlParams(url, null, app);

        LaunchMonitorData galroVanData = GalroVanUtils.getSubMonitorData(app);
        // The renderStart point is added only if absent, so a later preload does not move it.
        if (galroVanData != null && !galroVanData.containsKey("renderStart")) {
            galroVanData.addPoint("renderStart");
        }

        IWebViewFactory webViewFactory = PHASDK.adapter().getWebViewFactory();
        if (null != webViewFactory && app != null && app.getAppContext() != null) {
            IWebView webView = webViewFactory.createWebView(app.getAppContext().getContext(), "garbero", null);
            if (null != webView) {
                View webViewView = webView.getView();
                if (webViewView instanceof WVUCWebView) {
                    PhaBridgeAssetProvider phaBridgeAssetProvider = new PhaBridgeAssetProvider();
                    // Scripts passed to injectJsEarly are registered before loadUrl so they apply
                    // as the page starts; the FSP script is added only when non-empty.
                    webView.injectJsEarly(phaBridgeAssetProvider.getPHABridgeJSContent());

                    String fspAlgorithmScript = FSPAlgorithmScript.getFSPAlgorithmScript();
                    if (!TextUtils.isEmpty(fspAlgorithmScript)) {
                        webView.injectJsEarly(fspAlgorithmScript);
                    }

                    // The same bridge script is also evaluated directly on the new view, in
                    // addition to the early injection.
                    webView.evaluateJavaScript(phaBridgeAssetProvider.getPHABridgeJSContent());
                    // The bridge object is bound to the concrete WVUCWebView checked above.
                    webView.addJavascriptInterface(new TinyAppBridge(app.getAppContext().getContext(), (WVUCWebView) webViewView), "__tiny_app_bridge__");
                    // Both fields are filled before loadUrl, so the holder already references the
                    // view while the page is still loading.
                    preloadResource.mWebView = webView;
                    preloadResource.mUrl = parsedUrl;
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Engine", "H5 load url");
                    webView.loadUrl(parsedUrl, null);
                }
            }
        }
    }

    @Override
    public String getJobName() {
        return TAG;
    }

    @Override
    public Class<Object> getResultClazz() {
        return Object.class;
    }
}

/*
 * Renders one h5 page of a mixed-engine app inside a full-size FrameLayout. init must run before
 * load, because load fills the root view that init creates. load shows the preloaded web view when
 * it has a view. Otherwise it builds a new web view, sets up the PHA bridge script and the
 * tiny-app bridge object, and loads the create url. Render events go through an EventBridge built
 * on the page's data node.
 */
package h5render;

import android.app.Activity;
import android.graphics.Bitmap;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kernel.b;
import com.alibaba.triver.pha_engine.megabridge.TinyAppBridge;
import com.taobao.pha.core.ui.view.IWebView;

import app.pha.bridge.PhaBridgeAssetProvider;
import miniapp.EventBridge;

/**
 * An h5 page of a mixed-engine app: one web view filling the page. A web view the preload job
 * prepared (bridge injected, page url loaded) is shown as it is; otherwise a new one gets the PHA
 * bridge and the tiny-app bridge object and loads the page's url.
 */
public class MixH5PageRender extends b {
    private static final String TAG = "MixH5PageRender";

    private final IWebView preloadedWebView;
    private final RenderBridge renderBridge;
    private final String url;
    private FrameLayout rootView;

    public MixH5PageRender(RVEngine engine, Activity activity, DataNode node, CreateParams params, IWebView preloadedWebView) {
        super(engine, activity, node, params);
        this.preloadedWebView = preloadedWebView;
        this.renderBridge = new EventBridge(node);
        // With no create params the url stays null; load then logs and shows nothing unless a
        // preloaded view exists.
        this.url = params == null ? null : params.createUrl;
    }

    @Override
    public void init() {
        rootView = new FrameLayout(getActivity());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void load(LoadParams loadParams) {
        super.load(loadParams);
        View webView = preloadedWebView == null ? null : preloadedWebView.getView();
        if (webView == null) {
            if (TextUtils.isEmpty(url)) {
                RVLogger.e(TAG, "load: page url is empty");
                return;
            }
            WVUCWebView newWebView = new WVUCWebView(getActivity());
            PhaBridgeAssetProvider assetProvider = new PhaBridgeAssetProvider();
            // The bridge script and the interface object are set up before loadUrl, so the page
            // loads with them in place.
            newWebView.injectJsEarly(assetProvider.getPHABridgeJSContent());
            newWebView.addJavascriptInterface(new TinyAppBridge(getActivity(), newWebView), "__tiny_app_bridge__");
            newWebView.loadUrl(url);
            webView = newWebView;
        }
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clearing first keeps a single web view in the root even if load runs more than once.
        rootView.removeAllViews();
        rootView.addView(webView);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public RenderBridge getRenderBridge() {
        return renderBridge;
    }

    @Override
    public Bitmap getCapture(int flag) {
        // No snapshot is offered; callers get null for every flag.
        return null;
    }
}

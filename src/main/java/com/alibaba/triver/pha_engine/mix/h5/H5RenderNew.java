/*
 * Shows a page URL in a web view supplied by the PHA SDK factory, inside a full-size FrameLayout
 * root. The constructor keeps the URL and the node when it is a Page, init creates the root, and
 * load validates both before posting doRenderWebView to the UI executor. There the factory is
 * asked for a web view under the key "garbero". The view is used only when it wraps a WVUCWebView:
 * bridge script, JS interface and URL go through the IWebView wrapper, and the WVUCWebView itself
 * is added to the root. If either step yields nothing, the root stays empty and no error is shown.
 */
package com.alibaba.triver.pha_engine.mix.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kernel.ABSTriverRender;
import com.alibaba.triver.utils.CommonUtils;
import app.pha.bridge.PhaBridgeAssetProvider;
import com.alibaba.triver.pha_engine.megabridge.TinyAppBridge;
import app.render.bridge.WeexRenderBridge;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.ui.view.IWebView;
import com.taobao.pha.core.ui.view.IWebViewFactory;

public class H5RenderNew extends ABSTriverRender {

    private static final String TAG = "WeexRender";

    private RenderBridge mRenderBridge;
    private ViewGroup mRootView;
    private Page mPage;
    private String mUrl;
    /**
     * Assigned only after a successful render has added the view to the root, so onDestroy acts
     * only in that case.
     */
    private WVUCWebView mWebView;

    public H5RenderNew(RVEngine engine, Activity activity, DataNode node, CreateParams params, JSONObject lastConfig) {
        super(engine, activity, node, params);
        mRenderBridge = new WeexRenderBridge(node, null);
        if (node instanceof Page) {
            mPage = (Page) node;
        }
        // With null params mUrl stays null, and load then shows the URL_NULL error.
        if (params != null) {
            mUrl = params.createUrl;
        }
    }

    @Override
    public void init() {
        mRootView = new FrameLayout(getActivity());
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void load(LoadParams loadParams) {
        // The superclass load runs even when loadParams is null, before the error view is shown.
        super.load(loadParams);
        if (loadParams == null) {
            RVLogger.e("WeexRender load params is null, show error view!");
            showErrorView("LOAD_PARAMS_NULL", "页面启动参数为空");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(mUrl)) {
            RVLogger.e("WeexRender url is null, show error view!");
            showErrorView("URL_NULL", "页面不存在");
            return;
        }
        // When the node was not a Page nothing is rendered and no error view is shown.
        if (mPage != null) {
            doRenderWebView(mUrl);
        }
    }

    /**
     * Walks page, app, app context and splash view, showing the error on the splash view; if any
     * link is null it only logs.
     */
    private boolean showErrorView(String errorCode, String errorMsg) {
        Page page = (Page) getPage();
        if (page != null) {
            App app = page.getApp();
            if (app != null) {
                AppContext appContext = app.getAppContext();
                if (appContext != null) {
                    SplashView splashView = appContext.getSplashView();
                    if (splashView != null) {
                        splashView.showError(errorCode, errorMsg, null);
                        return true;
                    }
                }
            }
        }
        RVLogger.e("WeexRender show error view failed!");
        return true;
    }

    private void doRenderWebView(final String url) {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                // The toast appears only in debug builds.
                if (CommonUtils.isApkDebug()) {
                    Toast.makeText(mActivity, "H5Render New", Toast.LENGTH_SHORT).show();
                }
                // A missing factory skips rendering entirely and leaves mWebView null.
                IWebViewFactory factory = PHASDK.adapter().getWebViewFactory();
                if (factory != null) {
                    IWebView webView = factory.createWebView(mActivity, "garbero");
                    // instanceof is false for a null view as well, so a view of any other type, or
                    // none, is skipped.
                    if (webView != null && webView.getView() instanceof WVUCWebView) {
                        WVUCWebView rendWebView = (WVUCWebView) webView.getView();
                        PhaBridgeAssetProvider defaultPHATinyAssetsHandler = new PhaBridgeAssetProvider();
                        //注入PHA bridge JS，并注册与端上通信的JS接口
                        webView.injectJsEarly(defaultPHATinyAssetsHandler.getPHABridgeJSContent());
                        webView.evaluateJavaScript(defaultPHATinyAssetsHandler.getPHABridgeJSContent());
                        // The interface is registered through the wrapper, while TinyAppBridge is
                        // given the underlying WVUCWebView.
                        webView.addJavascriptInterface(new TinyAppBridge(getActivity(), rendWebView), "__tiny_app_bridge__");
                        webView.loadUrl(url, null);
                        // -1 is MATCH_PARENT, so the web view fills the root.
                        rendWebView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        // Clearing the root first keeps the web view as its only child if
                        // rendering runs again.
                        mRootView.removeAllViews();
                        mRootView.addView(rendWebView);
                        mWebView = rendWebView;
                    }
                }
            }
        });
    }

    public void onRealResume() {

    }

    public void onRealPause() {

    }

    public void onStop() {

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
    public Bitmap getCapture(int quality) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            if (mRootView != null) {
                // Everything in the root is removed, and the field is cleared after destroy so a
                // second onDestroy does nothing.
                mRootView.removeAllViews();
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public int getPageId() {
        return 0;
    }

    @Override
    public int getScrollY() {
        return 0;
    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback callback) {

    }

}

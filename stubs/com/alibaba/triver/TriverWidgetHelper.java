// Stand-in for the mini-app engine's widget launcher (com.alibaba.triver.TriverWidgetHelper): starts a mini-app inside
// a host activity through the app context the subclass makes. The engine is not in this build (no JS runs): renderView
// makes the app, asks the subclass for its app and page contexts, renders the widget's page as a platform WebView of the
// start URL into the page context's view and tells the app's render listener; a page that fails to load goes to the
// context's splash view as an error. The lifecycle calls have nothing to drive.
package com.alibaba.triver;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.InstanceType;
import com.alibaba.ariver.app.api.OnAppInfoGetListener;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.view.EmbedPageContext;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;

import java.util.HashMap;
import java.util.Map;

import appcontext.WidgetAppContext;

public abstract class TriverWidgetHelper {
    protected final FragmentActivity activity;

    public TriverWidgetHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract AppContext createAppContext(App app, FragmentActivity activity);

    public void renderView(Uri uri, Bundle startParams) {
        WidgetApp app = new WidgetApp(uri, startParams);
        app.appContext = createAppContext(app, activity);
        if (!(app.appContext instanceof WidgetAppContext)) {
            return;
        }
        final WidgetAppContext appContext = (WidgetAppContext) app.appContext;
        EmbedPageContext pageContext = appContext.createPageContext();
        app.page = new WidgetPage(app, pageContext);
        pageContext.attachPage(app.page);
        WebView view = new WebView(activity);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                if (appContext.getSplashView() != null) {
                    appContext.getSplashView().showError(String.valueOf(errorCode), description, null);
                }
            }
        });
        view.loadUrl(uri.toString());
        pageContext.addRenderView(view);
        TRWidgetInstance.RenderListener listener = app.getData(TRWidgetInstance.RenderListener.class);
        if (listener != null) {
            listener.onRenderSuccess(view);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void finish() {
    }

    /** The running widget app: its start URL and params, its data, its one page. */
    static class WidgetApp implements App {
        private final Uri uri;
        private final Bundle startParams;
        private final Map<Class<?>, Object> data = new HashMap<>();
        private final Map<String, String> values = new HashMap<>();
        AppContext appContext;
        WidgetPage page;
        private boolean exited;

        WidgetApp(Uri uri, Bundle startParams) {
            this.uri = uri;
            this.startParams = startParams == null ? new Bundle() : startParams;
        }

        @Override
        public long getNodeId() {
            return System.identityHashCode(this);
        }

        @Override
        public <T> T getData(Class<T> clazz) {
            return clazz.cast(data.get(clazz));
        }

        @Override
        public <T> void setData(Class<T> clazz, T value) {
            data.put(clazz, value);
        }

        @Override
        public String getAppId() {
            return uri.getQueryParameter("_talrenor_appid");
        }

        @Override
        public String getAppVersion() {
            return uri.getQueryParameter("nbsv");
        }

        @Override
        public String getStartUrl() {
            return uri.toString();
        }

        @Override
        public Bundle getStartParams() {
            return startParams;
        }

        @Override
        public Bundle getSceneParams() {
            return startParams;
        }

        @Override
        public AppContext getAppContext() {
            return appContext;
        }

        @Override
        public Page getActivePage() {
            return page;
        }

        @Override
        public int getChildCount() {
            return page == null ? 0 : 1;
        }

        @Override
        public boolean isFirstPage() {
            return true;
        }

        @Override
        public boolean isExited() {
            return exited;
        }

        @Override
        public void exit() {
            exited = true;
        }

        @Override
        public int getIndexOfChild(Page child) {
            return child != null && child == page ? 0 : -1;
        }

        @Override
        public RVEngine getEngineProxy() {
            return null;
        }

        @Override
        public ExtensionManager getExtensionManager() {
            return null;
        }

        @Override
        public void restartFromServer(Bundle params) {
        }

        @Override
        public void pushPage(String url, Bundle params, Bundle sceneParams) {
        }

        @Override
        public void addOnAppInfoGetListener(OnAppInfoGetListener listener) {
        }

        @Override
        public boolean backPressed() {
            return false;
        }

        @Override
        public Page getPageByIndex(int index) {
            return index == 0 ? page : null;
        }

        @Override
        public void popPage(JSONObject options) {
        }

        @Override
        public void popTo(int delta, boolean animated, JSONObject options) {
        }

        @Override
        public void relaunchToUrl(String url, Bundle params, Bundle sceneParams) {
        }

        @Override
        public JSONObject getJsonValue(String name) {
            return null;
        }

        @Override
        public String getStringValue(String name) {
            return values.get(name);
        }

        @Override
        public void putStringValue(String name, String value) {
            values.put(name, value);
        }

        @Override
        public int getAlivePageCount() {
            return getChildCount();
        }

        @Override
        public long getStartToken() {
            return 0;
        }

        @Override
        public InstanceType getInstanceType() {
            return null;
        }
    }

    /** The widget's page, shown through its page context. */
    static class WidgetPage implements Page {
        private final WidgetApp app;
        private final PageContext pageContext;
        private final Bundle startParams = new Bundle();
        private final Map<Class<?>, Object> data = new HashMap<>();

        WidgetPage(WidgetApp app, PageContext pageContext) {
            this.app = app;
            this.pageContext = pageContext;
        }

        @Override
        public long getNodeId() {
            return System.identityHashCode(this);
        }

        @Override
        public <T> T getData(Class<T> clazz) {
            return clazz.cast(data.get(clazz));
        }

        @Override
        public <T> void setData(Class<T> clazz, T value) {
            data.put(clazz, value);
        }

        @Override
        public App getApp() {
            return app;
        }

        @Override
        public String getPageURI() {
            return app.getStartUrl();
        }

        @Override
        public String getOriginalURI() {
            return app.getStartUrl();
        }

        @Override
        public PageContext getPageContext() {
            return pageContext;
        }

        @Override
        public Render getRender() {
            return null;
        }

        @Override
        public Bundle getStartParams() {
            return startParams;
        }

        @Override
        public Bundle getSceneParams() {
            return app.getSceneParams();
        }

        @Override
        public int getPageId() {
            return 0;
        }

        @Override
        public boolean isPageLoaded() {
            return true;
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void show() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public void exit(boolean animated) {
        }
    }
}

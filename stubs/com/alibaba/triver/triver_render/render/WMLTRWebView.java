// Stand-in for the mini-app renderer's web view (com.alibaba.triver.triver_render.render.WMLTRWebView): the
// platform WebView (through the UC-typed WebView, so UC-typed clients get their callbacks), which is its own
// core view; it keeps the preload state and the plugin versions it loaded.
package com.alibaba.triver.triver_render.render;

import android.content.Context;
import android.view.View;

import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

public class WMLTRWebView extends WebView {
    private final Map<String, String> loadedPlugins = new HashMap<>();
    private boolean preload;
    private boolean preInitState;
    private boolean templateRender;

    public WMLTRWebView(Context context) {
        super(context);
    }

    public View getCoreView() {
        return this;
    }

    /** Whether the web core is ready; the platform core needs no loading, so it is readied here. */
    public static boolean waitForU4Core() {
        android.taobao.windvane.extra.core.WVCore core = android.taobao.windvane.extra.core.WVCore.getInstance();
        if (!core.isUCSupport()) {
            core.initUCCore(com.alibaba.ariver.kernel.common.RVProxy.get(
                    com.alibaba.ariver.kernel.common.service.RVEnvironmentService.class).getApplicationContext(), null);
        }
        return core.isUCSupport();
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setPreInitState(boolean preInitState) {
        this.preInitState = preInitState;
    }

    /** Runs the script in the page as soon as it can. */
    public void injectJsEarly(String script) {
        evaluateJavascript(script, null);
    }

    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    public void destroyWebView() {
        destroy();
    }

    public boolean isTemplateRender() {
        return templateRender;
    }

    public boolean isThisPluginPreloaded(String pluginId) {
        return loadedPlugins.containsKey(pluginId);
    }

    public String getLoadedPluginVersion(String pluginId) {
        return loadedPlugins.get(pluginId);
    }
}

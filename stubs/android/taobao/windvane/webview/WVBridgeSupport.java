// Part of the WindVane stand-in: puts the JS bridge into a platform WebView.
package android.taobao.windvane.webview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVBridgeInterface;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jsbridge.WVPluginEntryManager;
import android.webkit.WebView;

public final class WVBridgeSupport {
    private WVBridgeSupport() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public static WVBridgeInterface install(WebView webView, IWVWebView wv) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WVBridgeInterface bridge = new WVBridgeInterface(wv, new WVPluginEntryManager(webView.getContext(), wv));
        webView.addJavascriptInterface(bridge, WVJsBridge.INTERFACE_NAME);
        return bridge;
    }

    /** Puts window.WindVane into the page; WindVane clients call it when a page starts and ends. */
    public static void injectBridge(WebView view) {
        if (view instanceof IWVWebView) {
            view.evaluateJavascript(WVJsBridge.BRIDGE_JS, null);
        }
    }

    public static void runOnMain(WebView view, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}

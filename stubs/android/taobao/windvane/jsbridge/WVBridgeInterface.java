// Part of the WindVane stand-in: the object a WindVane web view adds with addJavascriptInterface;
// the page's window.WindVane.call reaches call(...) here.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;
import android.webkit.JavascriptInterface;

public class WVBridgeInterface {
    private final IWVWebView webView;
    private final WVPluginEntryManager entries;

    public WVBridgeInterface(IWVWebView webView, WVPluginEntryManager entries) {
        this.webView = webView;
        this.entries = entries;
    }

    public WVPluginEntryManager getEntryManager() {
        return entries;
    }

    @JavascriptInterface
    public void call(String objectName, String methodName, String params, String token) {
        WVJsBridge.getInstance().callMethod(webView, entries, objectName, methodName, params, token);
    }
}

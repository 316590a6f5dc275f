// Stand-in for WindVane's IWVWebView: what the bridge and plugins need of a WindVane web view.
package android.taobao.windvane.webview;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVBridgeInterface;
import android.view.View;
import android.webkit.ValueCallback;

public interface IWVWebView {
    Context getContext();

    String getUrl();

    void loadUrl(String url);

    View getView();

    /** Runs the script on the page (from any thread). */
    void evaluateJavascript(String script);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    void fireEvent(String eventName, String data);

    /** The object the page's window.WindVane.call reaches. */
    WVBridgeInterface getBridgeInterface();
}

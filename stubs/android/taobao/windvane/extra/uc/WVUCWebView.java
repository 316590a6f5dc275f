// Stand-in for WindVane's WVUCWebView: the UC-core WindVane web view, here the UC stand-in
// com.uc.webview.export.WebView (a platform WebView) with the WindVane JS bridge.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.taobao.windvane.extra.core.WVCore;
import android.taobao.windvane.jsbridge.WVBridgeInterface;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVBridgeSupport;
import android.util.AttributeSet;
import android.view.View;

import com.uc.webview.export.WebView;

public class WVUCWebView extends WebView implements IWVWebView {
    private WVBridgeInterface bridge;

    public WVUCWebView(Context context) {
        super(context);
        init();
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bridge = WVBridgeSupport.install(this, this);
        setWebViewClient(new WVUCWebViewClient(getContext()));
        setWebChromeClient(new WVUCWebChromeClient());
    }

    /** The core is the platform WebView, ready at once. */
    public static void initUCCore() {
        WVCore.getInstance().initUCCore(null, null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void evaluateJavascript(final String script) {
        WVBridgeSupport.runOnMain(this, () -> evaluateJavascript(script, null));
    }

    /** Runs the script in the page as soon as it can. */
    public void injectJsEarly(String script) {
        evaluateJavascript(script);
    }

    @Override
    public void fireEvent(String eventName, String data) {
        WVCallBackContext.fireEvent(this, eventName, data);
    }

    @Override
    public WVBridgeInterface getBridgeInterface() {
        return bridge;
    }

    @Override
    public void destroy() {
        bridge.getEntryManager().onDestroy();
        super.destroy();
    }

    public void onDestroy() {
        destroy();
    }
}

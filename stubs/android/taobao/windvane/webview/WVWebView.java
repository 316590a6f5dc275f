// Stand-in for WindVane's WVWebView: a platform WebView with the WindVane JS bridge.
package android.taobao.windvane.webview;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVBridgeInterface;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class WVWebView extends WebView implements IWVWebView {
    private WVBridgeInterface bridge;
    private boolean globalUrlConfigSwitch;

    public WVWebView(Context context) {
        super(context);
        init();
    }

    public WVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bridge = WVBridgeSupport.install(this, this);
        setWebViewClient(new WVWebViewClient(getContext()));
        setWebChromeClient(new WVWebChromeClient());
    }

    public void setGlobalUrlConfigSwitch(boolean on) {
        this.globalUrlConfigSwitch = on;
    }

    public boolean getGlobalUrlConfigSwitch() {
        return globalUrlConfigSwitch;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void evaluateJavascript(final String script) {
        WVBridgeSupport.runOnMain(this, () -> evaluateJavascript(script, null));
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
}

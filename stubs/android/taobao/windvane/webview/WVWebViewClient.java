// Stand-in for WindVane's WVWebViewClient: keeps the JS bridge in each page a WindVane web view loads.
package android.taobao.windvane.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventService;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVWebViewClient extends WebViewClient {
    protected Context mContext;

    public WVWebViewClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WVBridgeSupport.injectBridge(view);
        WVEventService.getInstance().onEvent(WVEventService.PAGE_STARTED, eventContext(view, url));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WVBridgeSupport.injectBridge(view);
        WVEventService.getInstance().onEvent(WVEventService.PAGE_FINISHED, eventContext(view, url));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WVEventService.getInstance().onEvent(WVEventService.PAGE_RECEIVED_ERROR, eventContext(view, failingUrl),
                errorCode, description);
    }

    static WVEventContext eventContext(WebView view, String url) {
        return new WVEventContext(view instanceof IWVWebView ? (IWVWebView) view : null, url);
    }
}

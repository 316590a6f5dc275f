// Stand-in for WindVane's WVUCWebViewClient: keeps the JS bridge in each page a WVUCWebView loads.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.webview.WVBridgeSupport;

import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

public class WVUCWebViewClient extends WebViewClient {
    protected Context mContext;

    public WVUCWebViewClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WVBridgeSupport.injectBridge(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WVBridgeSupport.injectBridge(view);
    }
}

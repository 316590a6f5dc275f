package webview;

import android.content.Context;
import android.view.ViewGroup;

import com.taobao.kepler2.windvane.HybridWebView;

/**
 * Makes the HybridWebView that a card or page adds to its container; the caller sets its clients
 * and loads the page.
 */
public class WebViewFactory {
    /**
     * @param url    the page the caller will load into it
     * @param height the view's height in pixels, or a ViewGroup.LayoutParams constant (-1 fills the container)
     */
    public static HybridWebView createWebView(Context context, String url, int height) {
        HybridWebView webView = new HybridWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return webView;
    }
}

// Stand-in for WindVane's WVStandardEventCenter: posts a named event with data into a page.
package android.taobao.windvane.standardmodal;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

public class WVStandardEventCenter {
    public static void postNotificationToJS(IWVWebView webView, String eventName, String data) {
        WVCallBackContext.fireEvent(webView, eventName, data);
    }

}

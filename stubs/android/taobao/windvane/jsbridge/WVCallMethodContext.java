// Stand-in for WindVane's WVCallMethodContext: one JS-bridge call (plugin, method, params, token).
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

public class WVCallMethodContext {
    public IWVWebView webview;
    public String objectName;
    public String methodName;
    public String params;
    public String token;
    public Object classinstance;
}

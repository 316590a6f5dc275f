// Stand-in for WindVane's WVCallBackContext: answers one JS-bridge call back to the page
// (window.WindVane.onSuccess / onFailure with the call's token) and fires events on it.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private IWVWebView webview;
    private String token;
    private String objectName;
    private String methodName;

    public WVCallBackContext(IWVWebView webview) {
        this.webview = webview;
    }

    public WVCallBackContext(IWVWebView webview, String token, String objectName, String methodName) {
        this.webview = webview;
        this.token = token;
        this.objectName = objectName;
        this.methodName = methodName;
    }

    public IWVWebView getWebview() {
        return webview;
    }

    public void setWebview(IWVWebView webview) {
        this.webview = webview;
    }

    public String getToken() {
        return token;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void success() {
        success(WVResult.RET_SUCCESS);
    }

    public void success(WVResult result) {
        if (result.getResult() == null) {
            result.setSuccess();
        }
        success(result.toJsonString());
    }

    public void success(String json) {
        callback("onSuccess", json);
    }

    public void error() {
        error(WVResult.RET_FAIL);
    }

    public void error(WVResult result) {
        if (result.getResult() == null) {
            result.setResult(WVResult.FAIL);
        }
        error(result.toJsonString());
    }

    public void error(String json) {
        callback("onFailure", json);
    }

    public void fireEvent(String eventName, String data) {
        fireEvent(webview, eventName, data);
    }

    public static void fireEvent(IWVWebView webview, String eventName, String data) {
        if (webview == null) {
            return;
        }
        webview.evaluateJavascript("window.WindVane&&window.WindVane.fireEvent(" + JSONObject.quote(eventName)
                + "," + JSONObject.quote(data == null ? "{}" : data) + ");");
    }

    private void callback(String fn, String json) {
        if (webview == null || token == null) {
            return;
        }
        webview.evaluateJavascript("window.WindVane&&window.WindVane." + fn + "(" + JSONObject.quote(token)
                + "," + JSONObject.quote(json == null ? "{}" : json) + ");");
    }
}

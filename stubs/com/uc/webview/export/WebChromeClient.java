// Stand-in for the UC web core's com.uc.webview.export.WebChromeClient: a platform WebChromeClient whose
// callbacks are handed on to the UC-typed methods when the view is a com.uc.webview.export.WebView.
package com.uc.webview.export;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public void onPermissionRequestCanceled(PermissionRequest request) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        if (view instanceof WebView) onReceivedTitle((WebView) view, title);
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (view instanceof WebView) onProgressChanged((WebView) view, newProgress);
    }

    @Override
    public void onPermissionRequest(android.webkit.PermissionRequest request) {
        onPermissionRequest(new PermissionRequest(request));
    }
}

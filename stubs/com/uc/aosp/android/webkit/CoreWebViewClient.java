// Stand-in for the web core's own web view client (com.uc.aosp.android.webkit.CoreWebViewClient): the
// load, error, auth and key events a core web view reports; each keeps the platform WebViewClient's
// default unless a subclass answers.
package com.uc.aosp.android.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;

import com.uc.webkit.impl.ResourceErrorInfo;
import com.uc.webkit.impl.ResourceRequestInfo;

public class CoreWebViewClient {
    public boolean shouldOverrideUrlLoading(ResourceRequestInfo request) {
        return false;
    }

    public void onPageStarted(CoreWebView view, String url, Bitmap favicon) {
    }

    public void onPageCommitVisible(String url) {
    }

    public void onLoadResource(String url) {
    }

    public void onPageFinished(CoreWebView view, String url) {
    }

    public void doUpdateVisitedHistory(String url, boolean isReload) {
    }

    public void onReceivedSslError(CoreSslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onReceivedHttpAuthRequest(CoreHttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    public boolean shouldOverrideKeyEvent(KeyEvent event) {
        return false;
    }

    public void onUnhandledKeyEvent(CoreWebView view, KeyEvent event) {
    }

    public void onScaleChanged(float oldScale, float newScale) {
    }

    public void onReceivedLoginRequest(String realm, String account, String args) {
    }

    public boolean onRenderProcessGone(CoreWebView view, CoreRenderProcessGoneDetail detail) {
        return false;
    }

    public WebResourceResponse shouldInterceptRequest(ResourceRequestInfo request) {
        return null;
    }

    public void onReceivedError(ResourceRequestInfo request, ResourceErrorInfo error) {
    }

    public void onReceivedHttpError(ResourceRequestInfo request, WebResourceResponse response) {
    }

    public void onFormResubmission(Message dontResend, Message resend) {
        dontResend.sendToTarget();
    }
}

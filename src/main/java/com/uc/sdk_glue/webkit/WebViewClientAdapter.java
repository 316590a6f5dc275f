/*
 * Forwards core engine page, load, error, key and interception callbacks to an app-supplied export
 * WebViewClient. The client always receives the export WebView given at construction instead of
 * the core view. Request and response objects are converted between core and export types in both
 * directions. Static state shared by all instances tracks running shouldInterceptRequest calls, so
 * checkSlowInterceptRequest can log one that has run over 30 seconds. It also records whether the
 * first page start has been reported. Render-process loss goes to RenderProcessGoneHandler when
 * the client is null or the e_2.a check returns false.
 */
package com.uc.sdk_glue.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.uc.aosp.android.webkit.CoreHttpAuthHandler;
import com.uc.aosp.android.webkit.CoreRenderProcessGoneDetail;
import com.uc.aosp.android.webkit.CoreSslErrorHandler;
import com.uc.aosp.android.webkit.CoreWebView;
import com.uc.aosp.android.webkit.CoreWebViewClient;
import com.uc.aosp.android.webkit.WebResourceResponse;
import com.uc.core.rename.androidx.appcompat.widget.o_2;
import com.uc.sdk_glue.extension.CoreSdkBridge;
import com.uc.proc.ProcessLog;
import com.uc.webkit.impl.ResourceErrorInfo;
import com.uc.webkit.impl.ResourceRequestInfo;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;
import com.uc.webview.export.extension.RenderProcessGoneDetail;

import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.base.KLogImpl;
import org.chromium.base.e0_2;
import org.chromium.base.n0_2;
import org.chromium.base.utils.e_2;

public final class WebViewClientAdapter extends CoreWebViewClient {
    /**
     * Number of shouldInterceptRequest calls currently inside the client, counted across every
     * adapter.
     */
    private static AtomicInteger pendingRequestCount = new AtomicInteger(0);
    // Uptime at which the running shouldInterceptRequest call started, 0 while none is running.
    private static volatile long requestStartTime = 0;
    /**
     * Static, so CoreSdkBridge.notifyInitStatus(8, true) runs only on the first onPageStarted seen by any
     * adapter.
     */
    private static boolean statsReported = false;

    /**
     * Created on the first render-process loss that takes the handler path, then reused.
     */
    private RenderProcessGoneHandler renderProcessGoneHandler;

    private final WebView webView;
    /**
     * Set only by the constructor here; every forwarding method dereferences it without a null
     * check except onRenderProcessGone.
     */
    private volatile WebViewClient webViewClient;

    public WebViewClientAdapter(WebView webView, WebViewClient webViewClient) {
        this.webView = webView;
        this.webViewClient = webViewClient;
    }

    /**
     * Logs when the latest running interception started more than 30000 ms ago. For example, a
     * start time of 1000 and an uptime of 32000 give 31000, which is logged together with the
     * pending count. Otherwise nothing is logged.
     */
    public static void checkSlowInterceptRequest() {
        // Read once, so a concurrent reset to 0 cannot change the value between the check and the
        // subtraction.
        long startTime = requestStartTime;
        if (startTime != 0) {
            long uptimeMillis = SystemClock.uptimeMillis() - startTime;
            if (uptimeMillis > 30000) {
                StringBuilder builder = new StringBuilder("SIR is too long. the current wait time: ");
                builder.append(uptimeMillis);
                builder.append(" ms, and the current wait job count: ");
                AtomicInteger atomicInteger = pendingRequestCount;
                builder.append(atomicInteger.get());
                String message = builder.toString();
                n0_2.c("sdk_glue.WebViewClientAdapter", message);
                KLogImpl.logMessage(2, "sdk_glue.WebViewClientAdapter", message);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(ResourceRequestInfo resourceRequestInfo) {
        // Unlike onReceivedError, this request also carries the redirect flag.
        WebResourceRequest webResourceRequest = new WebResourceRequest(resourceRequestInfo.getMethod(), resourceRequestInfo.getRequestHeaders(), resourceRequestInfo.getUrl().toString(), resourceRequestInfo.hasGesture(), resourceRequestInfo.isForMainFrame(), resourceRequestInfo.isRedirect());
        return this.webViewClient.shouldOverrideUrlLoading(this.webView, webResourceRequest);
    }

    @Override
    public final void onPageStarted(CoreWebView view, String str, Bitmap bitmap) {
        if (!statsReported) {
            CoreSdkBridge.notifyInitStatus(8, true);
            statsReported = true;
        }
        // Only the logged copy of an overlong URL is shortened.
        String loggedUrl = str;
        // A 600-character URL is logged as its first 512 characters followed by "(600 byte)...".
        // The count is in characters, despite the label.
        if (str != null && str.length() > 512) {
            StringBuilder builder = new StringBuilder();
            builder.append(str.substring(0, 512));
            builder.append("(");
            builder.append(str.length());
            builder.append(" byte)...");
            loggedUrl = builder.toString();
        }
        StringBuilder message = o_2.a("onPageStarted: WebView: ");
        message.append(view.hashCode());
        message.append(", url: ");
        message.append(loggedUrl);
        e0_2.b(message.toString());
        // Receives the full URL, not the shortened copy.
        e0_2.a(view.hashCode(), str, false);
        this.webViewClient.onPageStarted(this.webView, str, bitmap);
    }

    @Override
    public final void onPageCommitVisible(String str) {
        this.webViewClient.onPageCommitVisible(this.webView, str);
    }

    @Override
    public final void onLoadResource(String str) {
        this.webViewClient.onLoadResource(this.webView, str);
    }

    @Override
    public final void onPageFinished(CoreWebView view, String str) {
        // The client callback runs before the log and before CoreSdkBridge.notifyPageView.
        this.webViewClient.onPageFinished(this.webView, str);
        StringBuilder builder = new StringBuilder("onPageFinished: WebView: ");
        builder.append(view.hashCode());
        e0_2.a(builder.toString());
        CoreSdkBridge.notifyPageView(str);
    }

    @Override
    public final void doUpdateVisitedHistory(String str, boolean isReload) {
        this.webViewClient.doUpdateVisitedHistory(this.webView, str, isReload);
    }

    @Override
    public final void onReceivedSslError(CoreSslErrorHandler handler, SslError sslError) {
        // The core handler is wrapped in SslErrorHandlerAdapter before the client gets it.
        this.webViewClient.onReceivedSslError(this.webView, new SslErrorHandlerAdapter(handler), sslError);
    }

    @Override
    public final void onReceivedHttpAuthRequest(CoreHttpAuthHandler handler, String host, String realm) {
        // The core handler is wrapped in HttpAuthHandlerAdapter; the host and realm pass through
        // unchanged.
        this.webViewClient.onReceivedHttpAuthRequest(this.webView, new HttpAuthHandlerAdapter(handler), host, realm);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(KeyEvent keyEvent) {
        return this.webViewClient.shouldOverrideKeyEvent(this.webView, keyEvent);
    }

    @Override
    public final void onUnhandledKeyEvent(CoreWebView view, KeyEvent keyEvent) {
        this.webViewClient.onUnhandledKeyEvent(this.webView, keyEvent);
    }

    @Override
    public final void onScaleChanged(float oldScale, float newScale) {
        this.webViewClient.onScaleChanged(this.webView, oldScale, newScale);
    }

    @Override
    public final void onReceivedLoginRequest(String realm, String account, String args) {
        this.webViewClient.onReceivedLoginRequest(this.webView, realm, account, args);
    }

    @Override
    public final boolean onRenderProcessGone(CoreWebView view, CoreRenderProcessGoneDetail detail) {
        // A null view is reported as handled without consulting the client.
        if (view == null) {
            return true;
        }
        if (webViewClient != null) {
            // When e_2.a returns false for the client's class and the onRenderProcessGone
            // signature, the client is skipped and RenderProcessGoneHandler handles the view.
            if (!e_2.a(WebViewClient.class, webViewClient.getClass(), "onRenderProcessGone", new Class[]{WebView.class, RenderProcessGoneDetail.class})) {
                if (this.renderProcessGoneHandler == null) {
                    this.renderProcessGoneHandler = new RenderProcessGoneHandler();
                }
                this.renderProcessGoneHandler.handle(view);
                return true;
            }
            // The client's answer is returned as is; a false answer is first logged and recorded
            // under the two keys below.
            boolean onRenderProcessGone = webViewClient.onRenderProcessGone(this.webView, new RenderProcessGoneDetailAdapter(detail.didCrash(), detail.rendererPriorityAtExit()));
            if (!onRenderProcessGone) {
                ProcessLog.logDebug("sdk_glue.WebViewClientAdapter", "onRenderProcessGone not handled, mWebView: %s, mWebViewClient: %s, view: %s", this.webView, webViewClient, view);
                StringBuilder webViewText = new StringBuilder();
                webViewText.append(this.webView);
                e0_2.a("fb_webview", webViewText.toString());
                StringBuilder clientText = new StringBuilder();
                clientText.append(this.webViewClient);
                e0_2.a("fb_webview_client", clientText.toString());
            }
            return onRenderProcessGone;
        }
        // A null client also takes the handler path and reports the loss as handled.
        if (this.renderProcessGoneHandler == null) {
            this.renderProcessGoneHandler = new RenderProcessGoneHandler();
        }
        this.renderProcessGoneHandler.handle(view);
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(ResourceRequestInfo resourceRequestInfo) {
        // Marks the call for checkSlowInterceptRequest. The count is undone once the client
        // returns, and the time once no other call is still running.
        synchronized (WebViewClientAdapter.class) {
            // Overlapping calls overwrite the start time, so it tracks the latest start. For
            // example, call A starts at 100 and call B at 200; when A ends the count drops to 1
            // and the time stays 200, and when B ends the count reaches 0 and the time is reset.
            requestStartTime = SystemClock.uptimeMillis();
            pendingRequestCount.getAndIncrement();
        }
        WebResourceRequest webResourceRequest = new WebResourceRequest(resourceRequestInfo.getMethod(), resourceRequestInfo.getRequestHeaders(), resourceRequestInfo.getUrl().toString(), resourceRequestInfo.hasGesture(), resourceRequestInfo.isForMainFrame(), resourceRequestInfo.isRedirect());
        com.uc.webview.export.WebResourceResponse shouldInterceptRequest = this.webViewClient.shouldInterceptRequest(this.webView, webResourceRequest);
        synchronized (WebViewClientAdapter.class) {
            if (pendingRequestCount.decrementAndGet() == 0) {
                requestStartTime = 0;
            }
        }
        // Null lets the engine load the request itself; the counters are already undone at this
        // point.
        if (shouldInterceptRequest == null) {
            return null;
        }
        WebResourceResponse webResourceResponse = new WebResourceResponse(shouldInterceptRequest.getMimeType(), shouldInterceptRequest.getEncoding(), shouldInterceptRequest.getData());
        webResourceResponse.setResponseHeaders(shouldInterceptRequest.getResponseHeaders());
        // As in the service worker adapter, status and reason are copied only when a reason phrase
        // is present.
        if (shouldInterceptRequest.getReasonPhrase() != null) {
            webResourceResponse.setStatusCodeAndReasonPhrase(shouldInterceptRequest.getStatusCode(), shouldInterceptRequest.getReasonPhrase());
        }
        return webResourceResponse;
    }

    @Override
    public final void onReceivedError(ResourceRequestInfo resourceRequestInfo, ResourceErrorInfo resourceErrorInfo) {
        // Only main-frame errors reach the client; errors for subresources are dropped.
        if (resourceRequestInfo.isForMainFrame()) {
            this.webViewClient.onReceivedError(this.webView, new WebResourceRequest(resourceRequestInfo.getMethod(), resourceRequestInfo.getRequestHeaders(), resourceRequestInfo.getUrl(), resourceRequestInfo.hasGesture(), resourceRequestInfo.isForMainFrame()), new WebResourceErrorAdapter(resourceErrorInfo));
        }
    }

    @Override
    public final void onReceivedHttpError(ResourceRequestInfo resourceRequestInfo, WebResourceResponse webResourceResponse) {
        com.uc.webview.export.WebResourceRequest webResourceRequest = new WebResourceRequest(resourceRequestInfo.getMethod(), resourceRequestInfo.getRequestHeaders(), resourceRequestInfo.getUrl(), resourceRequestInfo.hasGesture(), resourceRequestInfo.isForMainFrame());
        // Here the status code and reason phrase are always copied, even when the reason phrase is
        // null.
        com.uc.webview.export.WebResourceResponse exportResponse = new com.uc.webview.export.WebResourceResponse(webResourceResponse.getMimeType(), webResourceResponse.getEncoding(), webResourceResponse.getData());
        exportResponse.setStatusCodeAndReasonPhrase(webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase());
        exportResponse.setResponseHeaders(webResourceResponse.getResponseHeaders());
        this.webViewClient.onReceivedHttpError(this.webView, webResourceRequest, exportResponse);
    }

    @Override
    public final void onFormResubmission(Message dontResend, Message resend) {
        this.webViewClient.onFormResubmission(this.webView, dontResend, resend);
    }
}

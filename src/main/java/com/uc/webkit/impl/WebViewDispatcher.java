package com.uc.webkit.impl;

import android.os.Looper;

import com.uc.sdk_glue.webkit.WebChromeClientAdapter;
import com.uc.sdk_glue.webkit.WebViewClientAdapter;

import org.chromium.android_webview.AwContents;
import org.chromium.content_public.browser.MessagePort;

/**
 * Says whether a WebViewChromium call must be handed to the UI thread, and holds the clients and contents that
 * such calls reach.
 */
final class WebViewDispatcher {
    private final WebViewChromiumFactoryProvider.RunQueue runQueue;
    private final WebViewChromiumFactoryProvider.AwInit awInit;
    private AwContents awContents;
    private WebViewClientAdapter webViewClient;
    private WebChromeClientAdapter webChromeClient;

    WebViewDispatcher(WebViewChromiumFactoryProvider.RunQueue runQueue, WebViewChromiumFactoryProvider.AwInit awInit) {
        this.runQueue = runQueue;
        this.awInit = awInit;
    }

    void setAwContents(AwContents awContents) {
        this.awContents = awContents;
    }

    /**
     * True until the engine has started and while the caller is off the UI thread; on the UI thread with the
     * engine started the contents must exist.
     */
    boolean checkNeedsPost() {
        boolean needsPost = !awInit.isStarted() || Looper.myLooper() != Looper.getMainLooper();
        if (!needsPost && awContents == null) {
            throw new IllegalStateException("AwContents must be created if we are not posting!");
        }
        return needsPost;
    }

    void setWebViewClient(WebViewClientAdapter client) {
        this.webViewClient = client;
    }

    WebViewClientAdapter getWebViewClient() {
        return webViewClient;
    }

    void setWebChromeClient(WebChromeClientAdapter client) {
        this.webChromeClient = client;
    }

    WebChromeClientAdapter getWebChromeClient() {
        return webChromeClient;
    }

    MessagePort[] createWebMessageChannel() {
        if (checkNeedsPost()) {
            return MessagePort.createPair();
        }
        return awContents.createMessageChannel();
    }

    void postMessageToMainFrame(String message, String targetOrigin, MessagePort[] sentPorts) {
        if (checkNeedsPost()) {
            runQueue.addTask(() -> postMessageToMainFrame(message, targetOrigin, sentPorts));
            return;
        }
        awContents.postMessageToMainFrame(message, targetOrigin, sentPorts);
    }

    void insertVisualStateCallback(long requestId, AwContents.VisualStateCallback callback) {
        if (checkNeedsPost()) {
            runQueue.addTask(() -> insertVisualStateCallback(requestId, callback));
            return;
        }
        awContents.insertVisualStateCallback(requestId, callback);
    }
}

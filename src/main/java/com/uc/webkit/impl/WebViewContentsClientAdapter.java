package com.uc.webkit.impl;

import android.content.Context;

import com.uc.aosp.android.webkit.f0_2;
import com.uc.aosp.android.webkit.m0_2;
import com.uc.sdk_glue.extension.UCExtensionDispatcher;
import com.uc.sdk_glue.webkit.DownloadListenerAdapter;
import com.uc.sdk_glue.webkit.WebChromeClientAdapter;
import com.uc.sdk_glue.webkit.WebViewClientAdapter;

/**
 * The contents client of one web view: holds the clients and listeners the view is given (web view client, chrome
 * client, find and download listeners, extension dispatcher) for the contents' callbacks; reset() drops them.
 */
public class WebViewContentsClientAdapter extends ContentsClientAdapter {
    private final m0_2 webView;
    private final Context context;
    public WebViewClientAdapter webViewClient;
    private WebChromeClientAdapter webChromeClient;
    private f0_2 findListener;
    private DownloadListenerAdapter downloadListener;
    private UCExtensionDispatcher extensionDispatcher;

    public WebViewContentsClientAdapter(m0_2 webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    public void setWebChromeClient(WebChromeClientAdapter client) {
        this.webChromeClient = client;
    }

    public void setFindListener(f0_2 listener) {
        this.findListener = listener;
    }

    public void setDownloadListener(DownloadListenerAdapter listener) {
        this.downloadListener = listener;
    }

    public void setExtensionDispatcher(UCExtensionDispatcher dispatcher) {
        this.extensionDispatcher = dispatcher;
    }

    public void reset() {
        this.webViewClient = null;
        this.webChromeClient = null;
        this.findListener = null;
        this.downloadListener = null;
        this.extensionDispatcher = null;
    }
}

package com.uc.sdk_glue.extension;

import com.uc.sdk_glue.webkit.WebViewAdapter2;
import com.uc.webview.export.extension.IBackForwardListListener;
import com.uc.webview.export.extension.ISoftKeyboardListener;
import com.uc.webview.export.extension.UCClient;
import com.uc.webview.export.extension.UCExtension;

/**
 * The extension client a web view hands its core: it holds the embedder's UCClient and the extension
 * listeners set on the view, for the core's extension callbacks of that view.
 */
public final class UCExtensionDispatcher {
    private final WebViewAdapter2 owner;
    private UCClient client;
    private ISoftKeyboardListener softKeyboardListener;
    private IBackForwardListListener backForwardListListener;
    private UCExtension.InjectJSProvider injectJSProvider;
    private int injectJSType;

    public UCExtensionDispatcher(WebViewAdapter2 owner) {
        this.owner = owner;
    }

    public final void setClient(UCClient client) {
        this.client = client;
    }

    public final void setSoftKeyboardListener(ISoftKeyboardListener listener) {
        this.softKeyboardListener = listener;
    }

    public final void setBackForwardListListener(IBackForwardListListener listener) {
        this.backForwardListListener = listener;
    }

    public final void setInjectJSProvider(UCExtension.InjectJSProvider provider, int type) {
        this.injectJSProvider = provider;
        this.injectJSType = type;
    }
}

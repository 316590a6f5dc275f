package com.uc.sdk_glue.extension;

import com.uc.sdk_glue.webkit.WebViewAdapter2;
import com.uc.webview.export.extension.IBackForwardListListener;
import com.uc.webview.export.extension.ISoftKeyboardListener;
import com.uc.webview.export.extension.UCClient;
import com.uc.webview.export.extension.UCExtension;

/**
 * The extension client a web view hands its core. No core runs in this build to call back, so the
 * embedder's UCClient and the extension listeners set on the view are taken and not kept.
 */
public final class UCExtensionDispatcher {
    public UCExtensionDispatcher(WebViewAdapter2 owner) {
    }

    public final void setClient(UCClient client) {
    }

    public final void setSoftKeyboardListener(ISoftKeyboardListener listener) {
    }

    public final void setBackForwardListListener(IBackForwardListListener listener) {
    }

    public final void setInjectJSProvider(UCExtension.InjectJSProvider provider, int type) {
    }
}

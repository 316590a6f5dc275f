// Stand-in for the PHA SDK's host adapter (com.taobao.pha.core.PHAAdapter): the hooks the host gives the SDK.
package com.taobao.pha.core;

import com.taobao.pha.core.tabcontainer.IPackageResourceHandler;

public class PHAAdapter {
    private IPackageResourceHandler packageResourceHandler;
    private com.taobao.pha.core.ui.view.IWebViewFactory webViewFactory;

    public void setWebViewFactory(com.taobao.pha.core.ui.view.IWebViewFactory factory) {
        this.webViewFactory = factory;
    }

    /** The host's web view factory; null when the host gave none. */
    public com.taobao.pha.core.ui.view.IWebViewFactory getWebViewFactory() {
        return webViewFactory;
    }

    public void setPackageResourceHandler(IPackageResourceHandler handler) {
        this.packageResourceHandler = handler;
    }

    public IPackageResourceHandler getPackageResourceHandler() {
        return packageResourceHandler;
    }
}

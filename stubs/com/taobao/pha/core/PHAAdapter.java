// Stand-in for the PHA SDK's host adapter (com.taobao.pha.core.PHAAdapter): the hooks the host gives the SDK.
package com.taobao.pha.core;

import com.taobao.pha.core.tabcontainer.IPackageResourceHandler;

public class PHAAdapter {
    private IPackageResourceHandler packageResourceHandler;

    public void setPackageResourceHandler(IPackageResourceHandler handler) {
        this.packageResourceHandler = handler;
    }

    public IPackageResourceHandler getPackageResourceHandler() {
        return packageResourceHandler;
    }
}

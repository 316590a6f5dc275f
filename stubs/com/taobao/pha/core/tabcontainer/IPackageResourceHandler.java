// Stand-in for the PHA SDK's offline-package resource hook (com.taobao.pha.core.tabcontainer.IPackageResourceHandler).
package com.taobao.pha.core.tabcontainer;

public interface IPackageResourceHandler {
}

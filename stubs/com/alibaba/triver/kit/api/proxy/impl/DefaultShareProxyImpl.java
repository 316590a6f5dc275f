// Stand-in for the mini-app kit's default share proxy (com.alibaba.triver.kit.api.proxy.impl.DefaultShareProxyImpl):
// what RVProxy hands out while the host has registered no IShareProxy of its own (shares nothing).
package com.alibaba.triver.kit.api.proxy.impl;

import com.alibaba.triver.kit.api.proxy.IShareProxy;

public class DefaultShareProxyImpl implements IShareProxy {
}

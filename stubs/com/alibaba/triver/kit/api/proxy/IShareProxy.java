// Stand-in for the mini-app kit's share proxy (com.alibaba.triver.kit.api.proxy.IShareProxy): the host
// registers its own through RVProxy; without one the kit's default implementation is used.
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

@DefaultImpl("com.alibaba.triver.kit.api.proxy.impl.DefaultShareProxyImpl")
public interface IShareProxy extends Proxiable {
}

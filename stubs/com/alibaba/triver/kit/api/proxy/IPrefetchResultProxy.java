// Stand-in for the mini-app kit's prefetch-result proxy (com.alibaba.triver.kit.api.proxy.IPrefetchResultProxy):
// the container reports each static and dynamic prefetch result of an app to it.
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.Proxiable;

public interface IPrefetchResultProxy extends Proxiable {
    void addStaticPrefetchResult(App app, String staticPrefetch);

    void addDynamicPrefetchResult(App app, String prefetchResult);
}

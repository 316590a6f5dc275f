// Stand-in for the mini-app container's extension point com.alibaba.ariver.resource.api.extension.ResourceInterceptPoint (package resource requested).
package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceInterceptPoint extends Extension {
    void onInitialized();

    void onFinalized();

    /** A resource to serve instead, or null to load the original. */
    Resource intercept(Resource resource);
}

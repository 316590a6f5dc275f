// Stand-in for the mini-app engine's resource-load extension point (com.alibaba.ariver.engine.api.resources.ResourceLoadPoint):
// loads a resource of the app; no resource package is served here, so the default implementation finds none.
package com.alibaba.ariver.engine.api.resources;

import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceLoadPoint extends Extension {
    Resource load(ResourceLoadContext context);
}

// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.extensions.ResourceResponsePoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.extensions;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceResponsePoint extends Extension {
    void onResourceResponse(com.alibaba.ariver.engine.api.extensions.ResourceResponseInfo responseInfo);
}

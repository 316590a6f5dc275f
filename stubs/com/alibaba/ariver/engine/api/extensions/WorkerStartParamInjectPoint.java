// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.extensions.WorkerStartParamInjectPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.extensions;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface WorkerStartParamInjectPoint extends Extension {
    void injectStartParam(android.os.Bundle startParams);
}

// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.extensions.WorkerCreateConfigPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.extensions;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface WorkerCreateConfigPoint extends Extension {
    boolean isAsyncCreateWorker(com.alibaba.ariver.kernel.api.node.Node node,java.lang.String appId,java.lang.String workerUrl);
}

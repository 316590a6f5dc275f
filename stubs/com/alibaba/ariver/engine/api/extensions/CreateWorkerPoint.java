// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.extensions.CreateWorkerPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.extensions;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface CreateWorkerPoint extends Extension {
    com.alibaba.ariver.engine.api.Worker createWorker(android.content.Context context,com.alibaba.ariver.kernel.api.node.Node node,java.lang.String appId,java.lang.String workerUrl);
}

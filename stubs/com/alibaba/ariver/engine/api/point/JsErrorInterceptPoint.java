// Stand-in for the mini-app container's extension point com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.engine.api.point;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface JsErrorInterceptPoint extends Extension {
    void onJsEngineErrorIntercept(java.lang.String source,java.lang.String message);
    void onWorkerErrorIntercept(java.lang.String source,java.lang.String message);
}

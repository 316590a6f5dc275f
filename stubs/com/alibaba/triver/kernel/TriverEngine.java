// Stand-in for the mini-app container's engine class (com.alibaba.triver.kernel.TriverEngine): the engine base
// BaseEngine under the name the mini-app and PHA engines extend.
package com.alibaba.triver.kernel;

import com.alibaba.ariver.kernel.api.node.Node;

public abstract class TriverEngine extends BaseEngine {
    public TriverEngine(String engineVersion, Node node) {
        super(engineVersion, node);
    }
}

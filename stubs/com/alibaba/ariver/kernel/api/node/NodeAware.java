// Stand-in for the mini-app container's node-aware extension (com.alibaba.ariver.kernel.api.node.NodeAware):
// the container hands the extension the node it is registered on.
package com.alibaba.ariver.kernel.api.node;

import java.lang.ref.WeakReference;

public interface NodeAware<T extends Node> {
    Class<T> getNodeType();

    void setNode(WeakReference<T> node);
}

// Stand-in for the mini-app container's node tree (com.alibaba.ariver.kernel.api.node.Node).
package com.alibaba.ariver.kernel.api.node;

public interface Node {
    long getNodeId();

    /** This node when it is of the type asked for (the stand-in nodes keep no parent links). */
    default <T> T bubbleFindNode(Class<T> clazz) {
        return clazz.isInstance(this) ? clazz.cast(this) : null;
    }
}

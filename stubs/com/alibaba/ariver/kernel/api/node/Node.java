// Stand-in for the mini-app container's node tree (com.alibaba.ariver.kernel.api.node.Node).
package com.alibaba.ariver.kernel.api.node;

public interface Node {
    long getNodeId();
}

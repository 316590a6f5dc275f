// Stand-in for the mini-app container's data-holding node (com.alibaba.ariver.kernel.api.node.DataNode).
package com.alibaba.ariver.kernel.api.node;

public interface DataNode extends Node {
    <T> T getData(Class<T> clazz);

    <T> void setData(Class<T> clazz, T data);
}

/*
 * Base interface for the wrappers in this package: it carries the map SDK context and returns the
 * wrapped SDK object of type T.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public interface MapSDKNode<T> extends MapSDKContext {
    T getSDKNode();
}

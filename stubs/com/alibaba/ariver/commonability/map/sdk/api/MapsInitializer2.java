// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): a map SDK's initializer as
// the map layer sees it.
package com.alibaba.ariver.commonability.map.sdk.api;

public interface MapsInitializer2<T> extends MapSDKNode<T> {
}

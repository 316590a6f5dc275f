// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): a map SDK's TextureView-based
// map view as the map layer sees it.
package com.alibaba.ariver.commonability.map.sdk.api;

public interface TextureMapView2<T> extends MapView2<T> {
}

// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): a camera move built by
// CameraUpdates for moveCamera/animateCamera, wrapping the map SDK's own update object.
package com.alibaba.ariver.commonability.map.sdk.api;

public interface SdkCameraUpdate<T> extends MapSDKNode<T> {
}

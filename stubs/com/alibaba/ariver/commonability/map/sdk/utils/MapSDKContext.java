// Stand-in for the mini-app engine's map SDK context (com.alibaba.ariver map ability): tells which map
// SDK an object of the map layer belongs to.
package com.alibaba.ariver.commonability.map.sdk.utils;

public interface MapSDKContext {

    enum MapSDK {
        AMap3D, AMap2D, Google, WebMap
    }

    MapSDK getMapSDK();

    boolean is2dMapSdk();

    boolean is3dMapSdk();

    boolean isGoogleMapSdk();

    boolean isWebMapSdk();
}

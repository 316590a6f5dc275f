// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): the base of the wrappers that
// hold one map SDK object (sdkNode) and the SDK it belongs to.
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public class BaseMapWrapper<T> implements MapSDKNode<T> {
    public T sdkNode;
    public MapSDKContext.MapSDK mapSDK;

    public BaseMapWrapper() {
    }

    public BaseMapWrapper(MapSDKContext.MapSDK mapSDK) {
        this.mapSDK = mapSDK;
    }

    public BaseMapWrapper(MapSDKContext context) {
        mapSDK = context != null ? context.getMapSDK() : null;
    }

    public BaseMapWrapper(MapSDKContext context, T node) {
        this(context);
        sdkNode = node;
    }

    @Override
    public T getSDKNode() {
        return sdkNode;
    }

    @Override
    public MapSDKContext.MapSDK getMapSDK() {
        return mapSDK;
    }

    @Override
    public boolean is2dMapSdk() {
        return mapSDK == MapSDKContext.MapSDK.AMap2D;
    }

    @Override
    public boolean is3dMapSdk() {
        return mapSDK == MapSDKContext.MapSDK.AMap3D;
    }

    @Override
    public boolean isGoogleMapSdk() {
        return mapSDK == MapSDKContext.MapSDK.Google;
    }

    @Override
    public boolean isWebMapSdk() {
        return mapSDK == MapSDKContext.MapSDK.WebMap;
    }
}

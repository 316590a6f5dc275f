// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability, obfuscated base x_2): the
// base of the SDK-neutral wrappers; it keeps the wrapped SDK object (o) and the SDK it belongs to (n).
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public class x_2<T> implements MapSDKNode<T> {
    public T o;
    public MapSDKContext.MapSDK n;

    public x_2(MapSDKContext context) {
        n = context != null ? context.getMapSDK() : null;
    }

    public x_2(MapSDKContext context, T node) {
        this(context);
        o = node;
    }

    public x_2(MapSDKContext.MapSDK mapSDK, T node) {
        n = mapSDK;
        o = node;
    }

    @Override
    public T getSDKNode() {
        return o;
    }

    @Override
    public MapSDKContext.MapSDK getMapSDK() {
        return n;
    }

    @Override
    public boolean is2dMapSdk() {
        return n == MapSDKContext.MapSDK.AMap2D;
    }

    @Override
    public boolean is3dMapSdk() {
        return n == MapSDKContext.MapSDK.AMap3D;
    }

    @Override
    public boolean isGoogleMapSdk() {
        return n == MapSDKContext.MapSDK.Google;
    }

    @Override
    public boolean isWebMapSdk() {
        return n == MapSDKContext.MapSDK.WebMap;
    }
}

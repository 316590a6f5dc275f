/*
 * Wraps one SDK's utility helper: calculateLineDistance returns a float for two LatLngSdk points,
 * while the MapSDKNode methods report which SDK backs it and expose its native object.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import app.map3.LatLngSdk;

public interface MapUtils<T> extends MapSDKNode<T> {
    public float calculateLineDistance(LatLngSdk latLng1, LatLngSdk latLng2);

    @Override
    MapSDKContext.MapSDK getMapSDK();

    @Override
    boolean isWebMapSdk();

    @Override
    boolean is2dMapSdk();

    @Override
    boolean is3dMapSdk();

    @Override
    boolean isGoogleMapSdk();

    @Override
    T getSDKNode();
}

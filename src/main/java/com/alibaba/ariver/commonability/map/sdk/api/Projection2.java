/*
 * Converts between screen pixels and map coordinates for one SDK: fromScreenLocation and
 * toScreenLocation go in opposite directions using android.graphics.Point, and getVisibleRegion
 * reports the visible bounds as a MapBoundsNode.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import app.map3.LatLngSdk;
import app.map3.MapBoundsNode;

public interface Projection2<T> extends MapSDKNode<T> {
    LatLngSdk fromScreenLocation(Point point);

    Point toScreenLocation(LatLngSdk latLng);

    MapBoundsNode getVisibleRegion();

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

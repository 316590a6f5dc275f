/*
 * Converts in both directions between screen Points and LatLng coordinates for the wrapped
 * projection T, and reports the visible map region.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public interface ProjectionApi<T> extends MapSDKNode<T> {
    LatLng fromScreenLocation(Point point);

    VisibleRegion getVisibleRegion();

    Point toScreenLocation(LatLng latLng);
}

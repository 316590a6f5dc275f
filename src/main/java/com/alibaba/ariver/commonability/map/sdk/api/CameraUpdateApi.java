/*
 * Declares a wrapper around the SDK type T that builds AMap CameraUpdate values: a full camera
 * position, a target point, bounds with padding, a zoom level, or a change to target, tilt or
 * bearing.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public interface CameraUpdateApi<T> extends MapSDKNode<T> {
    CameraUpdate newCameraPosition(CameraPosition cameraPosition);

    CameraUpdate newLatLng(LatLng latLng);

    CameraUpdate newLatLngBounds(LatLngBounds latLngBounds, int padding);

    /**
     * Padding is given for each side separately, unlike the single padding value of
     * newLatLngBounds.
     */
    CameraUpdate newLatLngBoundsRect(LatLngBounds latLngBounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom);

    CameraUpdate newLatLngZoom(LatLng latLng, float zoom);

    CameraUpdate zoomTo(float zoom);

    CameraUpdate changeLatLng(LatLng latLng);

    CameraUpdate changeTilt(float tilt);

    CameraUpdate changeBearing(float bearing);
}

// Stand-in for the map vendor's SDK (com.amap.api.maps.CameraUpdateFactory).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newCameraPosition(com.amap.api.maps.model.CameraPosition position) {
        CameraUpdate update = new CameraUpdate(position.target, position.zoom);
        update.tilt = position.tilt;
        update.bearing = position.bearing;
        return update;
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return newLatLng(latLng);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate changeTilt(float tilt) {
        CameraUpdate update = new CameraUpdate(null, Float.NaN);
        update.tilt = tilt;
        return update;
    }

    public static CameraUpdate changeBearing(float bearing) {
        CameraUpdate update = new CameraUpdate(null, Float.NaN);
        update.bearing = bearing;
        return update;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
            int paddingTop, int paddingBottom) {
        CameraUpdate update = new CameraUpdate(null, Float.NaN);
        update.bounds = bounds;
        update.paddingLeft = paddingLeft;
        update.paddingRight = paddingRight;
        update.paddingTop = paddingTop;
        update.paddingBottom = paddingBottom;
        return update;
    }
}

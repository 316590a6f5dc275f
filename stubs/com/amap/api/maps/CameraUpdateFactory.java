// Stand-in for the map vendor's SDK (com.amap.api.maps.CameraUpdateFactory).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newCameraPosition(com.amap.api.maps.model.CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom);
    }
}

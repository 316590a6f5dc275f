// Stand-in for the map vendor's SDK (com.amap.api.maps.CameraUpdate): a change of the camera; parts left
// unset (null target, NaN values) keep the camera's current value; bounds are fitted to the view.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    final LatLng target;
    final float zoom;
    float tilt = Float.NaN;
    float bearing = Float.NaN;
    LatLngBounds bounds;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

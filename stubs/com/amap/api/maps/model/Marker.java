// Stand-in for the map vendor's SDK (com.amap.api.maps.model.Marker): a marker on the map view; its
// info window is the adapter's view, shown over the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        if (options.infoWindowEnable) {
            map.showInfoWindow(this);
        }
    }
}

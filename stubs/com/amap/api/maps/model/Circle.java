// Stand-in for the map vendor's SDK (com.amap.api.maps.model.Circle): a circle drawn on the map; the stand-in map keeps it until removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Circle {
    private final AMap map;
    final CircleOptions options;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

// Stand-in for the map vendor's SDK (com.amap.api.maps.model.TileOverlay): a tile layer on the map; the stand-in map keeps it until removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class TileOverlay {
    private final AMap map;
    final TileOverlayOptions options;

    public TileOverlay(AMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

// Stand-in for the map vendor's SDK (com.amap.api.maps.model.GroundOverlay): an image laid on the map; the stand-in map keeps it until removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class GroundOverlay {
    private final AMap map;
    private BitmapDescriptor image;
    private boolean visible;

    public GroundOverlay(AMap map, GroundOverlayOptions options) {
        this.map = map;
        this.image = options.image;
        this.visible = options.visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setImage(BitmapDescriptor image) {
        this.image = image;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

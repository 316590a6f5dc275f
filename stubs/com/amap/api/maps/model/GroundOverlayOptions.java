// Stand-in for the map vendor's SDK (com.amap.api.maps.model.GroundOverlayOptions): what a ground overlay is made of.
package com.amap.api.maps.model;

/**
 * Unlike the map SDK's class, this stub has no getters, and GroundOverlay reads image and visible
 * straight from these package fields.
 */
public class GroundOverlayOptions {
    BitmapDescriptor image;
    LatLngBounds bounds;
    float anchorU = 0.5f;
    float anchorV = 0.5f;
    float bearing;
    float transparency;
    boolean visible = true;
    float zIndex;

    public GroundOverlayOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}

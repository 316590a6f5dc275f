// Stand-in for the map vendor's SDK (com.amap.api.maps.model.MarkerOptions): what a marker is made of.
package com.amap.api.maps.model;

/**
 * Unlike the map SDK's class, this stub has no getters such as getPosition or getTitle, and its
 * values live only in these package-private fields.
 */
public class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;
    int infoWindowOffsetX;
    int infoWindowOffsetY;
    boolean infoWindowEnable = true;
    String snippet;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean draggable;
    boolean flat;
    boolean visible = true;
    float zIndex;

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int x, int y) {
        this.infoWindowOffsetX = x;
        this.infoWindowOffsetY = y;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        return this;
    }
}

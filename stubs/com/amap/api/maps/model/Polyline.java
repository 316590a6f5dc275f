// Stand-in for the map vendor's SDK (com.amap.api.maps.model.Polyline): a line on the map; the stand-in map keeps it until removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final AMap map;
    private List<LatLng> points;
    private BitmapDescriptor customTexture;
    private boolean visible;

    /**
     * Keeps only points, texture and visibility; color, width, z-index and dotted style are
     * dropped.
     */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.customTexture = options.customTexture;
        this.visible = options.visible;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

// Stand-in for the map vendor's SDK (com.amap.api.maps.model.Polygon): a polygon on the map; the stand-in map keeps it until removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the map SDK's class, only the points and the visibility can be read back here; colors,
 * stroke width and zIndex are set but have no getters.
 */
public class Polygon {
    private final AMap map;
    private List<LatLng> points;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible = true;
    private float zIndex;

    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}

// Stand-in for the map vendor's SDK (com.amap.api.maps.model.PolygonOptions): what a polygon is made of.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the map SDK's class, this stub has no visible or zIndex setters and no getters.
 */
public class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int fillColor;
    int strokeColor;
    float strokeWidth;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}

// Stand-in for the map vendor's SDK (com.amap.api.maps.model.PolylineOptions): what a line is made of.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the map SDK's class, this stub has no getters and no visible setter, so visible always
 * stays true.
 */
public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color;
    List<Integer> colorValues;
    BitmapDescriptor customTexture;
    boolean dottedLine;
    float width = 10f;
    float zIndex;
    boolean visible = true;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        this.colorValues = colors;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        this.dottedLine = dotted;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}

// Stand-in for the map vendor's SDK (com.amap.api.maps.Projection): converts between coordinates and screen pixels with the
// web-mercator projection of the map's camera (256-pixel tiles, camera target at the view's centre).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Plain web-mercator math on the camera's target and zoom only, unlike the SDK's projection, which
 * also reflects the camera's tilt and bearing.
 */
public class Projection {
    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.worldSize = 256 * Math.pow(2, zoom);
        LatLng center = target != null ? target : new LatLng(0, 0);
        this.centerX = x(center.longitude);
        this.centerY = y(center.latitude);
        this.width = width;
        this.height = height;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.longitude) - centerX + width / 2.0),
                (int) Math.round(y(latLng.latitude) - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double px = point.x - width / 2.0 + centerX;
        double py = point.y - height / 2.0 + centerY;
        double longitude = px / worldSize * 360 - 180;
        double n = Math.PI - 2 * Math.PI * py / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}

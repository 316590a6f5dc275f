// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability, obfuscated z_2): the map's
// projection between coordinates and screen pixels. Plain Web Mercator around the map's camera: the camera
// target sits on the map's centre point, one zoom level doubles the 256-pixel world.
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import app.map3.CameraPosition2;
import app.map3.LatLngWrapper;

public class z_2 {
    private final p_2 map;

    public z_2(p_2 map) {
        this.map = map;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLngWrapper latLng) {
        CameraPosition2 camera = map.getCameraPosition();
        double size = worldSize();
        int px = map.centerX + (int) Math.round((x(latLng.getLongitude()) - x(camera.target.getLongitude())) * size);
        int py = map.centerY + (int) Math.round((y(latLng.getLatitude()) - y(camera.target.getLatitude())) * size);
        return new Point(px, py);
    }

    public LatLngWrapper fromScreenLocation(Point point) {
        CameraPosition2 camera = map.getCameraPosition();
        double size = worldSize();
        double wx = x(camera.target.getLongitude()) + (point.x - map.centerX) / size;
        double wy = y(camera.target.getLatitude()) + (point.y - map.centerY) / size;
        double longitude = wx * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLngWrapper(map, latitude, longitude);
    }
}

package com.taobao.kepler.ui.utils;

public class GeoUtils {

    /**
     * returns the distance between two x,y coordinates
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        // Euclidean distance, for example (0,0) to (3,4) gives 5.
        return Math.sqrt((Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2)));
    }

    /**
     * returns the direction of the vector (dx, dy) in degrees
     */
    public static double pointTotoDegrees(double dy, double dx) {
        // dy comes first, as in atan2. The result is in (-180, 180], for example dy=1, dx=0 gives
        // 90.
        return Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * returns the bearing from the first position to the second, in degrees clockwise from north [0, 360)
     */
    public static float calculateRotate(double fromLat, double fromLng, double toLat, double toLng) {
        double degrees = Math.toDegrees(Math.atan2(toLng - fromLng, toLat - fromLat));
        return (float) ((degrees + 360) % 360);
    }
}

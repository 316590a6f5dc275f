package com.alibaba.ariver.commonability.map.app.data;

/**
 * The page's look for the user's location marker; the location controller places it itself, so the
 * page's position fields are cleared before it is applied.
 */
public class LocationMarker extends Marker {
    public double latitude;
    public double longitude;
    public Object fixedPoint;
    /** When set, the marker turns with the device's heading. */
    public Float rotate;
}

package com.alibaba.ariver.commonability.map.app.core;

/**
 * The last good location fix any map shown in the app got.
 */
public class LocationCache {
    public static final LocationCache INSTANCE = new LocationCache();

    private volatile H5MapLocation location;

    public void putLocation(H5MapLocation location) {
        if (location != null) {
            this.location = location;
        }
    }

    public H5MapLocation getLocation() {
        return location;
    }
}

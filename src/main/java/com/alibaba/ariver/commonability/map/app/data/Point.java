package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import app.map3.LatLngWrapper;
import app.runtime.Resettable;

/**
 * A point of a map shape as the page sends it; its SDK coordinate is made for the map it is drawn on.
 */
public class Point implements Serializable, Resettable {
    public double latitude;
    public double longitude;

    private transient MapSDKContext latLngContext;
    private transient LatLngWrapper latLng;

    public Point() {
    }

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLngWrapper getLatLng(MapSDKContext context) {
        if (latLng == null || latLngContext != context) {
            latLng = new LatLngWrapper(context, latitude, longitude);
            latLngContext = context;
        }
        return latLng;
    }

    @Override
    public void reset() {
        latLng = null;
        latLngContext = null;
    }
}

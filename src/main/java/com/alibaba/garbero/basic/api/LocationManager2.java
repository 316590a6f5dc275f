/*
 * Keeps one lazily created AMapLocationClient behind a process-wide singleton. getClient builds
 * the client on first use with a non-null context, and destroy releases it, so a later getClient
 * builds a new one.
 */
package com.alibaba.garbero.basic.api;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

public class LocationManager2 {
    public volatile static LocationManager2 instance = null;
    public AMapLocationClient locationClient = null;

    public static LocationManager2 getInstance() {
        // Uses double-checked locking; the volatile field makes a fully constructed instance
        // visible to threads that skip the lock.
        if (null == instance) {
            synchronized (LocationManager2.class) {
                if (null == instance) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    public void stopLocation() {
        if(locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroy() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public AMapLocationClient getClient(Context context) {
        // A null context, or a constructor that throws, leaves the field as it was. For example,
        // getClient(null) before any client exists returns null.
        if (null != context && null == locationClient) {
            try {
                locationClient = new AMapLocationClient(context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return locationClient;
    }

}

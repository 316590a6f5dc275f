package com.taobao.kepler.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;

/**
 * The device's current position for the screens that show or send one (training venue map, nearby
 * courses): the newest last-known fix of the platform's providers, or null when location is not
 * granted or no provider has a fix yet.
 */
public class LocationHelper {

    /** What a location-aware request sends; the defaults go when no position is known. */
    public static class LocationParams {
        public String city;
        public double longitude;
        public double latitude;
    }

    private static LocationHelper sInstance;
    private final Context context;
    /** The newest fix that the updates asked for by startLocation brought, if any. */
    private Location lastFix;
    private final LocationListener listener = location -> lastFix = location;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationHelper(context);
        }
        return sInstance;
    }

    public AMapLocation getLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = lastFix;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest == null ? null : new AMapLocation(newest);
    }

    /** Asks every enabled provider for updates (once a minute) while the screen that wants them is shown. */
    public void startLocation() {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 60_000L, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // location is not granted: getLocation answers null
        }
    }

    public void stopLocation() {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }

    /** Stops the updates and drops the instance, so the next getInstance starts afresh. */
    public void destroy() {
        stopLocation();
        synchronized (LocationHelper.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}

/*
 * Adapts an ILocationManager to the LocationProvider interface through one lazily built shared
 * instance. install wraps the system location service in SystemLocationManager and hands it to
 * setLocationManager, which also registers this instance with LocationProviderHolder. Each
 * caller's listener is wrapped once in a MultiLocationListener kept in listenerMap, so repeated
 * requests reuse one wrapper and removeUpdates can find it. Until a manager is set, every request
 * and removal does nothing.
 */
package com.uc.sdk_glue;

import android.content.Context;
import android.location.LocationListener;

import com.uc.webkit.LocationProvider;
import com.uc.webview.export.extension.ILocationManager;

import java.util.HashMap;

public final class LocationBridge implements LocationProvider {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LocationBridge instance = null;
    public static LocationBridge getInstance() {
        if (instance == null) {
            synchronized (LocationBridge.class) {
                if (instance == null) {
                    instance = new LocationBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by the caller's listener; an entry lives from its first request until removeUpdates
     * finds it.
     */
    private HashMap<LocationListener, MultiLocationListener> listenerMap = new HashMap<LocationListener, MultiLocationListener>();
    private ILocationManager locationManager;

    @Override
    public void requestUpdates(String provider, LocationListener listener) {
        if (this.locationManager == null) {
            return;
        }
        MultiLocationListener multiListener = listenerMap.get(listener);
        if (multiListener == null) {
            multiListener = new MultiLocationListener(listener);
            listenerMap.put(listener, multiListener);
        }
        // Zero time and distance ask for every update; a repeat request with the same listener
        // passes the same wrapper object to the manager.
        locationManager.requestLocationUpdates(provider, 0, 0, multiListener);
    }

    @Override
    public void requestUpdatesWithUrl(String provider, String url, LocationListener listener) {
        if (this.locationManager == null) {
            return;
        }
        MultiLocationListener multiListener = listenerMap.get(listener);
        if (multiListener == null) {
            multiListener = new MultiLocationListener(listener);
            listenerMap.put(listener, multiListener);
        }
        locationManager.requestLocationUpdatesWithUrl(provider, 0, 0, multiListener, url);
    }

    public void setLocationManager(ILocationManager locationManager) {
        this.locationManager = locationManager;
        // Registers with the holder on every call, even when the given manager is null.
        com.uc.webkit.LocationProviderHolder.getInstance().setLocationProvider(this);
    }

    @Override
    public void removeUpdates(LocationListener listener) {
        MultiLocationListener multiLocationListener = listenerMap.get(listener);
        if (this.locationManager == null || multiLocationListener == null) {
            return;
        }
        // The manager is told to drop the wrapper, not the caller's listener, since only the
        // wrapper was registered with it.
        locationManager.removeUpdates(multiLocationListener);
        if (listenerMap.containsKey(listener))
            listenerMap.remove(listener);
    }

    public static void install(Context context) {
        LocationBridge.getInstance().setLocationManager(new SystemLocationManager(context));
    }
 
}

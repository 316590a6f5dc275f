/*
 * Wraps a location listener so it can be handed to a location manager and pass each callback on.
 * Only the constructor adds to the list, and only a non-null listener, so it holds zero or one
 * entries; with none, every callback returns at once.
 */
package com.uc.sdk_glue;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A location listener that forwards every event to its list of child listeners.
 */
final class MultiLocationListener implements LocationListener {

    private ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();

    public MultiLocationListener(LocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }

    }

    @Override
    public final void onLocationChanged(Location location) {
        // A null location is dropped here, while the provider and status callbacks pass their
        // arguments on unchanged, null included.
        if (location == null || listeners.isEmpty()) {
            return;
        }

        // Listeners run in insertion order on whichever thread delivers the callback.
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        if (listeners.isEmpty()) {
            return;
        }

        for (LocationListener listener : listeners) {
            listener.onProviderDisabled(provider);
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
        if (listeners.isEmpty()) {
            return;
        }

        for (LocationListener listener : listeners) {
            listener.onProviderEnabled(provider);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        if (listeners.isEmpty()) {
            return;
        }

        for (LocationListener listener : listeners) {
            listener.onStatusChanged(provider, status, extras);
        }
    }

}

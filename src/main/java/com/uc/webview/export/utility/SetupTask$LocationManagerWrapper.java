/*
 * Implements ILocationManager by forwarding each call to the system LocationManager, which is
 * looked up once from the given context. If that service is absent, requests and removals become
 * silent no-ops, so callers get neither an error nor location updates.
 */
package com.uc.webview.export.utility;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.uc.webview.export.extension.ILocationManager;

import pnf.this_.object.does.not.Exist;

final class SetupTask$LocationManagerWrapper
implements ILocationManager {
    final SetupTask setupTask;
    private LocationManager locationManager;

    public SetupTask$LocationManagerWrapper(SetupTask task, Context context) {
        this.setupTask = task;
        // The lookup may return null. This is the only assignment, so the null checks below cover
        // that case.
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Passes all four arguments through unchanged. Under Android's LocationManager contract,
     * minTime is in milliseconds and minDistance is in meters.
     */
    @Override
    public final void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener locationListener) {
        if (this.locationManager != null) {
            this.locationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener);
        }
    }

    // The URL is ignored; updates are requested the same way as without it.
    @Override
    public final void requestLocationUpdatesWithUrl(String provider, long minTime, float minDistance, LocationListener locationListener, String url) {
        if (this.locationManager != null) {
            this.locationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener);
        }
    }

    /**
     * A listener registered through either request method is removed here, because both methods
     * register it with the same LocationManager.
     */
    @Override
    public final void removeUpdates(LocationListener locationListener) {
        Exist.mark(Exist.isActive() ? 1 : 0);
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(locationListener);
        }
    }
}

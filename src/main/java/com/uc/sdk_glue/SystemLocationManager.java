/*
 * Implements ILocationManager over the system LocationManager from the given Context. If the
 * context returns no location service, each method does nothing. The URL variant ignores the URL
 * and behaves like requestLocationUpdates.
 */
package com.uc.sdk_glue;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.uc.webview.export.extension.ILocationManager;

public final class SystemLocationManager implements ILocationManager {
  private final LocationManager locationManager;

  public SystemLocationManager(Context context) {
    this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  public final void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
    if (null != this.locationManager) {
      try {
        // If asking by provider name throws, such as for an unknown provider or a denied
        // permission, the catch retries with a Criteria instead.
        this.locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
      } catch (Throwable e) {
        // The retry uses zero time and distance and delivers on the main looper; only the GPS
        // provider asks for fine accuracy. An exception from this second request is not caught and
        // reaches the caller.
        Criteria criteria = new Criteria();
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
          criteria.setAccuracy(Criteria.ACCURACY_FINE);
        }
        this.locationManager.requestLocationUpdates(0L, 0.0f, criteria, listener, Looper.getMainLooper()); 
      }
    }
  }

  @Override
  public final void removeUpdates(LocationListener listener) {
    if (null != this.locationManager) {
      // Removes whatever listener object was registered, which for LocationBridge is the
      // MultiLocationListener wrapper.
      this.locationManager.removeUpdates(listener);
    }
  }

  @Override
  public final void requestLocationUpdatesWithUrl(String provider, long minTime, float minDistance, LocationListener listener, String url) {
    requestLocationUpdates(provider, minTime, minDistance, listener);
  }
}

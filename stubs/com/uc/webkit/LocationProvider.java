// Stand-in for the UC web core's location source contract (com.uc.webkit.LocationProvider): what the
// core's geolocation asks of the provider the SDK side installs.
package com.uc.webkit;

import android.location.LocationListener;

public interface LocationProvider {
    void requestUpdates(String provider, LocationListener listener);

    void requestUpdatesWithUrl(String provider, String url, LocationListener listener);

    void removeUpdates(LocationListener listener);
}

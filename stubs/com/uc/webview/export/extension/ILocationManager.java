// Stand-in for the UC web core's exported location interface
// (com.uc.webview.export.extension.ILocationManager): the location source the core asks for updates.
package com.uc.webview.export.extension;

import android.location.LocationListener;

public interface ILocationManager {
    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener);

    void removeUpdates(LocationListener listener);

    void requestLocationUpdatesWithUrl(String provider, long minTime, float minDistance, LocationListener listener, String url);
}

// Stand-in for the map vendor's location SDK client (com.amap.api.location.AMapLocationClient):
// fixes come from the platform LocationManager (cached fix first when the option allows it, else a
// fresh update) and go to the registered listeners on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    /** Error codes the SDK reports: no provider could give a fix / the location permission is missing. */
    public static final int ERROR_NO_PROVIDER = 4;
    public static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.isGpsFirst() || option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        try {
            if (option.isOnceLocation() && option.isLocationCacheEnable()) {
                for (String provider : providers) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        deliver(new AMapLocation(last));
                        return;
                    }
                }
            }
            for (String provider : providers) {
                if (manager.isProviderEnabled(provider)) {
                    started = true;
                    manager.requestLocationUpdates(provider, 2000L, 0f, platformListener, Looper.getMainLooper());
                    return;
                }
            }
            deliver(error(ERROR_NO_PROVIDER));
        } catch (SecurityException e) {
            deliver(error(ERROR_NO_PERMISSION));
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private static AMapLocation error(int code) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        return location;
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}

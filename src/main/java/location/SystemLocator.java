/*
 * Gets one device location through Android's LocationManager. getSystemLocation wraps
 * requestSystemLocation so that any error thrown during setup reaches callback.onError.
 * requestSystemLocation checks the location setting, then fine-or-coarse permission, and reports
 * each failure through its own callback method. It then asks each provider in PROVIDERS for a
 * single update. The first non-null fix or a 5-second Timer, whichever first flips the shared
 * AtomicBoolean, removes all listeners and reports once; the timer path passes the last known
 * location, possibly null, with isCache true.
 */
package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SystemLocator {

    private static String TAG = "SystemLocationUtils";
    // 按这个顺序来，从高到低
    private static String[] PROVIDERS = new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    public interface LocationCallback {
        // 向系统申请定位，返回 error
        public void onError(String errMsg);
        public void onFailedCauseOfLocationSwitchDisable();
        public void onFailedCauseOfPermission();
        /**
         * isCache is false for a live fix from a listener. It is true when the timeout path hands
         * over the last known location, which may be null.
         */
        public void onLocation(Location location, boolean isCache);

    }

    @SuppressLint("MissingPermission")
    private static Location findLastKnownLocation(LocationManager locationManager) {
        if (locationManager == null) {
            return null;
        }
        Location lastKnownLocation = null;
        for(String p : PROVIDERS) {
            if(lastKnownLocation != null) {
                break;
            }
            try {
                lastKnownLocation = locationManager.getLastKnownLocation(p);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return lastKnownLocation;
    }

    /**
     * Returns silently, with no callback at all, when callback, context or the LocationManager is
     * null, so callers get no notification in those cases.
     */
    private static void requestSystemLocation(Context context, final LocationCallback callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            RVLogger.e(TAG, "location manager is null");
            return;
        }

        // The switch is checked before permission, so a device with location off reports
        // onFailedCauseOfLocationSwitchDisable even when permission is also missing.
        if (!isLocationSwitchOn(locationManager, context)) {
            callback.onFailedCauseOfLocationSwitchDisable();
            RVLogger.e(TAG, "location switch is disable");
            return;
        }

        int checkFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int checkCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either fine or coarse permission is enough; the call fails only when both are denied.
        if (checkFineLocationPermission != PackageManager.PERMISSION_GRANTED &&
                checkCoarseLocationPermission!= PackageManager.PERMISSION_GRANTED) {
            // 查权限
            callback.onFailedCauseOfPermission();
            RVLogger.e(TAG, "check location permission failed");
            return;
        }
        // done makes reporting happen at most once: listeners and the timer both use
        // compareAndSet(false, true), so only the first to flip it reports. The copy-on-write list
        // lets removeAll iterate a snapshot from any thread.
        final AtomicBoolean done = new AtomicBoolean(false);
        final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
        for (final String provider : PROVIDERS) {
            if (done.get()) {
                break;
            }
            LocationListener listener = new LocationListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onLocationChanged(Location location) { // 如果location为空，只打日志，等下一个provider
                    //定位到也移除更新
                    locationManager.removeUpdates(this);
                    if (location != null) {
                        if (done.compareAndSet(false, true)) {
                            // The winner unregisters every other provider's listener before
                            // reporting, so no further fixes arrive.
                            removeAll(locationManager, listeners);
                            callback.onLocation(location, false);
                            RVLogger.e(getTag(), "location use system location provider :" + provider);
                        }
                    } else {
                        RVLogger.e(getTag(),"this location provider get location null, will wait for next provider ,current  provider : "+provider);

                    }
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
            listeners.add(listener);
            // With a null Looper, Android delivers updates on the calling thread's Looper. The
            // calling thread must have one; otherwise this throws, getSystemLocation turns the
            // error into onError, and the timer is never scheduled.
            locationManager.requestSingleUpdate(provider, listener, null);
        }
        // 5s的定时器，超时则用最后一次已知位置回调
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (done.compareAndSet(false, true)) {
                    removeAll(locationManager, listeners);
                    Location lastLocation = getLastLocation(locationManager);
                    callback.onLocation(lastLocation, true);
                    RVLogger.e(getTag(), "location use last can use location to callback");
                }
            }
        }, 5*1000);
    }

    /**
     * Reads Settings.Secure.LOCATION_MODE, and any value other than LOCATION_MODE_OFF counts as
     * on. A missing setting or any other error counts as off.
     */
    public static boolean isLocationSwitchOn(LocationManager locationManager, Context context) {
        try {
            int mode =  Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return mode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Catches any Throwable raised during setup and forwards its message to onError when a
     * callback exists. Errors thrown later inside listeners or the timer are not caught here.
     */
    public static void getSystemLocation(Context context, LocationCallback callback) {
        try {
            requestSystemLocation(context, callback);
        } catch (Throwable t) {
            t.printStackTrace();
            RVLogger.e(TAG, "getSystemLocation caused error : " + t.getMessage());
            if (callback != null) {
                callback.onError(t.getMessage());
            }
        }
    }

    /**
     * Package-private accessor that the anonymous listener and timer classes use for logging.
     */
    static String getTag(){
        return TAG;
    }

    private static Location getLastLocation(LocationManager locationManager) {
        return SystemLocator.findLastKnownLocation(locationManager);
    }

    /**
     * Unregisters every listener ever registered, including any that already removed themselves
     * after a callback.
     */
    private static void removeAll(LocationManager locationManager, List<LocationListener> listeners) {
        for (LocationListener l : listeners) {
            locationManager.removeUpdates(l);
        }
    }
}

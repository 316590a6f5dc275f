/*
 * Shows the device location on an embedded map: it acts as the map's location source, turns
 * location fixes into a single location marker, and can gate location behind an authorization call
 * sent over the page bridge. onRender uses showLocation and lastLocation to choose between
 * requesting authorization, opening the map's location layer and redrawing the marker.
 * onAuthLocationSuccess and onAuthLocationFailed continue that flow on the main thread. The map
 * calls activate and deactivate, and fixes arrive through onLocationChange, which stores
 * lastLocation and calls setLocation to add or move the marker. authRunning, authPending and
 * authDone carry the authorization state across these calls and across page pause and resume.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import app.map3.BitmapDescriptors;
import app.map3.LatLngWrapper;
import app.map3.Marker2;
import app.map3.MarkerOptions2;
import com.taobao.kepler.utils.ColorUtils;
import com.taobao.kepler.R.drawable;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.core.LocationCache;
import com.alibaba.ariver.commonability.map.app.core.MapMarker;
import com.alibaba.ariver.commonability.map.app.core.SensorTracker;
import com.alibaba.ariver.commonability.map.app.data.LocationMarker;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapLocationSource;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import app.location.MapLocationClient;
import v4.LocationPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Controls the display of the user's location on the map.
 */
public class MapLocationController extends BaseMapController implements MapLocationSource {

    /**
     * Error value checked in authLocation's callback; a result carrying it is handled as a failed
     * authorization.
     */
    public static final int ERROR_CODE_SILENT_DENY = 2002;

    public MapLocationController(H5MapContainer container) {
        super(container);
    }

    /**
     * Created lazily in activate and given the location marker by setLocation.
     */
    public SensorTracker sensorTracker;
    /**
     * Location marker added by setLocation; deactivate removes it from the map, while clear only
     * drops the reference.
     */
    public Marker2 marker;
    public MapLocationSource.LocationListener2 locationListener;
    /**
     * Extra listeners from addLocationChangeLister; volatile so a list built under the lock is
     * seen by other threads.
     */
    public volatile List<MapLocationSource.LocationListener2> locationListeners;
    /**
     * Wraps marker so the marker controller can restyle it; always set and cleared together with
     * marker.
     */
    public MapMarker markerHolder;
    public boolean showLocation;
    /**
     * Last successful fix; null until one arrives and reset by deactivate.
     */
    public H5MapLocation lastLocation;
    public boolean savedLocationRendered;
    /**
     * Set by openLocation; setLocation reports the elapsed time once and then zeroes it.
     */
    public long locationStartTime;
    /**
     * Set by onDestroy; the authorization task and callback check it so they stop after teardown.
     */
    public boolean destroyed;

    /**
     * True while an authorization request is scheduled or waiting for its result, so repeated
     * authLocation calls do not send a second one.
     */
    public AtomicBoolean authRunning = new AtomicBoolean();
    /**
     * Set by onWebViewPause when authorization is enabled; consumed by onAuthLocationSuccess.
     */
    public boolean authPending = false;
    public boolean authRequested = false;
    /**
     * Set after a successful authorization and cleared on pause, so authorization runs again after
     * each resume.
     */
    public boolean authDone;

    /**
     * 如果已经授权过，则不需要再触发授权动作了。
     */
    public boolean authLocation() {
        // Returns true when an authorization request is in flight or was just scheduled, telling
        // onRender and onWebViewResume not to open or start location themselves; false means the
        // caller proceeds directly.
        if (!authRequested) {
            return false;
        }
        if (!environment.configController.isMapAuthLocationEnabled()) {
            return false;
        }
        if (authDone) {
            return false;
        }
        // A request is already pending; returning true keeps the caller waiting for that result.
        if (authRunning.get()) {
            RVLogger.d("RVEmbedMapView", "authLocation is running");
            return true;
        }
        if (environment.debuggable) {
            RVLogger.d("RVEmbedMapView", "start authLocation");
        }
        try {
            authRunning.set(true);
            // Posted to the main thread after 16 ms; the page may be destroyed or hidden by then,
            // so both are rechecked inside.
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        RVLogger.d("RVEmbedMapView", "run authLocation when destroyed");
                        authRunning.set(false);
                        return;
                    }
                    if (!environment.renderController.isShowing()) {
                        RVLogger.d("RVEmbedMapView", "run authLocation when hidden");
                        authRunning.set(false);
                        return;
                    }
                    try {
                        String api;
                        // Config selects which bridge API asks for location access.
                        if (environment.configController.isMapAuthLocationByLbs()) {
                            api = "getCurrentLocation";
                        } else {
                            api = "authMapLocation";
                        }
                        Page page = environment.getPage();
                        final NativeCallContext nativeCallContext = new NativeCallContext.Builder<>().node(page).name(api)
                            .params(new JSONObject()).id(String.valueOf(NativeCallContext.generateUniqueId()))
                            .build();
                        SendToNativeCallback callback = new SendToNativeCallback() {
                            @Override
                            public void onCallback(JSONObject result, boolean keepCallback) {
                                authRunning.set(false);
                                if (environment.debuggable) {
                                    RVLogger.d("RVEmbedMapView", "authLocation: " + result);
                                }
                                if (destroyed) {
                                    RVLogger.d("RVEmbedMapView", "onAuthLocationSuccess when destroyed");
                                    return;
                                }
                                if (!environment.renderController.isShowing()) {
                                    RVLogger.d("RVEmbedMapView", "onAuthLocationSuccess when hidden");
                                    return;
                                }
                                // A missing error key reads as 0 and counts as success.
                                int errorCode = JSONUtils.getInt(result, "error", 0);
                                if (errorCode == 5 || errorCode == 2001 || errorCode == ERROR_CODE_SILENT_DENY) {
                                    RVLogger.d("RVEmbedMapView", "authLocation failed");
                                    // Both outcomes are handled in tasks posted to the main
                                    // thread, where the map and marker are changed.
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            onAuthLocationFailed();
                                        }
                                    });
                                    return;
                                }
                                ExecutorUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        onAuthLocationSuccess();
                                    }
                                });
                            }
                        };
                        page.getApp().getEngineProxy().getBridge().sendToNative(nativeCallContext, callback, true);
                    } catch (Throwable e) {
                        RVLogger.e("RVEmbedMapView", e);
                        authRunning.set(false);
                    }
                }
            }, 16L);
        } catch (Throwable e) {
            // Only a failure to schedule the task lands here; errors inside the task are caught
            // there.
            RVLogger.e("RVEmbedMapView", e);
            authRunning.set(false);
            return false;
        }
        return true;
    }

    @Override
    public void activate(MapLocationSource.LocationListener2 locationListener2) {
        // The listener is stored even when context is null or permission is missing, so
        // onLocationChange still accepts fixes.
        RVLogger.d("RVEmbedMapView", "activate");
        this.locationListener = locationListener2;
        Context context = environment.getContext();
        if (context == null) {
            return;
        }
        boolean needLocation = true;
        // With the check enabled, location starts if at least one of coarse or fine permission is
        // granted; with both denied nothing is prepared.
        if (environment.configController.isShowLocationByCheck()) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED) {
                needLocation = false;
            }
        }
        if (needLocation) {
            prepareLocation();
            // The tracker is created only once and registered on each activate. deactivate
            // unregisters it but keeps the instance.
            if (sensorTracker == null) {
                sensorTracker = new SensorTracker(context, environment.configController.isMapMultiSensorsEnabled());
            }
            sensorTracker.registerSensorListener();
        } else {
            RVLogger.w("RVEmbedMapView", "activate with no location permission");
            return;
        }
    }

    public void addLocationChangeLister(MapLocationSource.LocationListener2 locationListener2) {
        if (locationListener2 == null) {
            return;
        }
        // The second null test inside the lock stops two threads from each creating a list and
        // losing a listener.
        if (locationListeners == null) {
            synchronized (this) {
                if (locationListeners == null) {
                    locationListeners = new CopyOnWriteArrayList<LocationListener2>();
                }
            }
        }
        // Duplicates are not filtered; a listener added twice is called twice on the next
        // notification.
        locationListeners.add(locationListener2);
    }

    public void clear() {
        // Drops the references without removing the marker from the map, unlike deactivate.
        marker = null;
        markerHolder = null;
    }

    @Override
    public void deactivate() {
        RVLogger.d("RVEmbedMapView", "deactivate");
        // With no listener, onLocationChange ignores any fix that still arrives.
        locationListener = null;

        if (sensorTracker != null) {
            sensorTracker.unRegisterSensorListener();
        }

        releaseLocation();

        if (marker != null) {
            marker.remove();
            marker = null;
            markerHolder = null;
        }

        // With lastLocation null, the next onRender takes the open-location path again.
        lastLocation = null;
    }

    public boolean prepareLocation() {
        return false;
    }

    public boolean releaseLocation() {
        return false;
    }

    public boolean startLocation() {
        return false;
    }

    public boolean stopLocation() {
        return false;
    }

    /**
     * Returns false in this class, so in onRender and onAuthLocationSuccess the branch depends
     * only on whether lastLocation is null, and pause and resume skip stopLocation and
     * startLocation.
     */
    public boolean isLocationRunning() {
        return false;
    }

    public H5MapLocation getLocation() {
        return lastLocation;
    }

    public void onAuthLocationFailed() {
        if (environment.debuggable) {
            RVLogger.d("RVEmbedMapView", "onAuthLocationFailed");
        }
        try {
            // A denied authorization tears location down fully; the try keeps a failure there from
            // escaping the posted task.
            deactivate();
        } catch (Throwable e) {
            RVLogger.e("RVEmbedMapView", e);
        }
    }

    public void onAuthLocationSuccess() {
        if (environment.debuggable) {
            RVLogger.d("RVEmbedMapView", "onAuthLocationSuccess");
        }
        authDone = true;
        // With no fix yet, location is opened on the map; otherwise the stored fix is redrawn,
        // e.g. after a pause with a kept fix, authPending is cleared and setLocation redraws the
        // marker.
        if (isLocationRunning() || lastLocation == null) {
            openLocation();
        } else {
            if (authPending) {
                authPending = false;
                if (isLocationRunning()) {
                    startLocation();
                } else {
                    setLocation();
                }
            } else {
                setLocation();
            }
        }
    }

    public void openLocation() {
        MapWrapper map = environment.getMap();
        if (map == null) {
            return;
        }
        // Start time feeds the timing report in setLocation once the first fix is drawn.
        locationStartTime = System.currentTimeMillis();
        RVLogger.d("RVEmbedMapView", "openLocation");
        // Registers this controller as the map's location source, whose activate and deactivate it
        // implements.
        map.setLocationSource(MapLocationController.this);
        map.setMyLocationEnabled(true);
        map.setMyLocationType(MapWrapper.LOCATION_TYPE_LOCATE(map));
    }

    public void setLocation() {
        if (lastLocation == null) {
            return;
        }
        // Reports the delay from openLocation to the first drawn fix, e.g. start 1000 ms and now
        // 1800 ms reports 800; zeroing stops later fixes from reporting again.
        if (locationStartTime != 0) {
            long timeCost = locationStartTime;
            locationStartTime = 0;
            environment.reportController.reportLocationTime(System.currentTimeMillis() - timeCost);
        }
        RVLogger.d("RVEmbedMapView", "setLocation");
        MapWrapper map = environment.getMap();
        if (map == null) {
            return;
        }
        // The first fix creates the marker with a 30 dp square icon centred on the point and laid
        // flat; later fixes only move it.
        if (marker == null) {
            Context context = environment.getContext();
            if (context == null) {
                return;
            }
            MarkerOptions2 markerOption = new MarkerOptions2(map);
            markerOption.icon(BitmapDescriptors.fromBitmap(map, ColorUtils.resizeBitmap(BitmapFactory.
                    decodeResource(
                            context.getResources(),
                            drawable.location),
                    DimensionUtil.dip2px(context, 30F),
                    DimensionUtil.dip2px(context, 30F)

            ))).anchor(0.5f, 0.5f).setFlat(true)
                    .position(new LatLngWrapper(map, lastLocation.getLatitude(), lastLocation.getLongitude()));
            marker = map.addMarker(markerOption);
            markerHolder = new MapMarker(null, marker);
            MapData mapData = environment.renderController.getMapData();
            // Applies any custom locationMarker style from the current map data to the newly
            // created marker.
            if (mapData != null && mapData.setting != null
                    && mapData.setting.locationMarker != null) {
                updateLocationMarker(mapData.setting.locationMarker);
            }
            RVLogger.d("RVEmbedMapView", "add locationMarker");
        } else {
            marker.setPosition(new LatLngWrapper(map, lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
        if (sensorTracker != null && marker != null) {
            sensorTracker.setCurrentMarker(markerHolder);
        }

        // Each fix drawn here is also stored in the LocationCache singleton.
        LocationCache.INSTANCE.putLocation(lastLocation);

        // 只上传一次地理位置
        if (!savedLocationRendered && environment.configController.isRenderSavedLocation()) {
            savedLocationRendered = true;
            LocationPoint point = new LocationPoint();
            point.x = lastLocation.getLongitude();
            point.y = lastLocation.getLatitude();
            MapLocationClient.INSTANCE.postLocation(environment.getPage(), point);
        }
    }

    public void notifyAllLocationChangeListeners(H5MapLocation location) {
        if (locationListeners != null) {
            // Listeners are one-shot: each is called once and then removed from the list.
            for (MapLocationSource.LocationListener2 l : locationListeners) {
                l.onLocationChanged(location);
                locationListeners.remove(l);
            }
        }
    }

    public void onDestroy() {
        destroyed = true;
        // Pending listeners receive lastLocation, which may be null, so those registered before
        // teardown still get an answer.
        notifyAllLocationChangeListeners(lastLocation);
    }

    public void onLocationChange(H5MapLocation location) {
        // Fixes are dropped unless the map has activated this source.
        if (locationListener == null) {
            return;
        }
        if (location == null) {
            return;
        }
        // Extra listeners are notified before the error check, so they also receive failed
        // results.
        notifyAllLocationChangeListeners(location);
        Context context = environment.getContext();
        if (context == null) {
            return;
        }
        if (location.getErrorCode() == 0) {
            // A fix with exactly the same coordinates is ignored: no marker update and no success
            // report.
            if (lastLocation != null &&
                    lastLocation.getLatitude() == location.getLatitude() &&
                    lastLocation.getLongitude() == location.getLongitude()) {
                return;
            }
            lastLocation = location;
            setLocation();

            environment.reportController.reportLocation(true);
        } else {
            RVLogger.e("RVEmbedMapView", "location failed,"
                    + location.getErrorCode() + ": " + location.getErrorInfo());

            environment.reportController.reportLocation(false);
        }
    }

    public void onRender() {
        // E.g. first render with showLocation true and no fix: authLocation either schedules
        // authorization, after which onAuthLocationSuccess opens location, or returns false and
        // location opens at once.
        if (showLocation) {
            if (isLocationRunning() || lastLocation == null) {
                if (!authLocation()) {
                    openLocation();
                }
            } else {
                setLocation();
            }
        } else {
            // With showLocation false, location is torn down and the marker removed.
            RVLogger.d("RVEmbedMapView", "closeLocation");
            deactivate();
        }
    }

    public void onWebViewPause() {
        if (isLocationRunning()) {
            RVLogger.d("RVEmbedMapView", "onWebViewPause stopLocation");
            stopLocation();
        }
        if (environment.configController.isMapAuthLocationEnabled()) {
            // Forces a fresh authorization after each pause; authPending tells
            // onAuthLocationSuccess that it follows a pause.
            authPending = true;
            authDone = false;
        }
    }

    public void onWebViewResume() {
        // Only restarts location that was running; when authorization runs, its success handler
        // takes over the restart.
        if (showLocation && isLocationRunning()) {
            if (!authLocation()) {
                RVLogger.d("RVEmbedMapView", "onWebViewResume startLocation");
                startLocation();
            }
        }
    }

    public void removeLocationChangeLister(MapLocationSource.LocationListener2 locationListener2) {
        if (locationListener2 == null) {
            return;
        }
        if (locationListeners != null) {
            locationListeners.remove(locationListener2);
        }
    }

    public void updateLocationMarker(LocationMarker param) {
        Context context = environment.getContext();
        if (context == null) {
            return;
        }
        // Needs the marker made by setLocation and drops earlier calls, which is why setLocation
        // reapplies the map data style after creating the marker.
        if (markerHolder == null) {
            return;
        }
        if (marker == null) {
            return;
        }
        // The new style replaces the holder's; null restores the default flat icon and clears
        // title, snippet, object and info window.
        markerHolder.marker = param;
        if (param == null) {
            Bitmap bmp = ColorUtils.resizeBitmap(BitmapFactory.
                    decodeResource(
                            context.getResources(),
                            drawable.location),
                    DimensionUtil.dip2px(context, 30F),
                    DimensionUtil.dip2px(context, 30F)
            );
            marker.setFlat(true);
            marker.setIcon(BitmapDescriptors.fromBitmap(marker, bmp));
            marker.setTitle(null);
            marker.setSnippet(null);
            marker.setObject(null);
            marker.hideInfoWindow();
        } else {
            // Clears the style's own position fields before the marker controller applies it;
            // setLocation keeps moving the marker to each fix.
            param.latitude = -1;
            param.longitude = -1;
            param.fixedPoint = null;

            // A rotate setting makes the marker non-flat with its rotation reset to 0; without one
            // it lies flat like the default.
            if (param.rotate != null) {
                marker.setFlat(false);
                markerHolder.setRotateAngle(0);
            } else {
                marker.setFlat(true);
            }

            environment.markerController.updateMarker(markerHolder);
        }
    }


    public boolean isShowLocation() {
        return showLocation;
    }

    public void setShowLocation(boolean showLocation) {
        // Read by onRender, so a change takes effect on the next render.
        this.showLocation = showLocation;
    }

}

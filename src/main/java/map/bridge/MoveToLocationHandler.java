/*
 * Moves the map camera either to coordinates given in the request or to the user's current
 * location. Explicit coordinates are animated to directly, keeping the current zoom. Without them,
 * call runs moveToLocation, which may first ask the host for location permission through
 * authLocation. Once permission is granted it re-enters itself with the permission step skipped,
 * then uses the last known location or waits up to five seconds for a fresh fix. Results from the
 * permission request reach the caller on the main thread.
 */
package map.bridge;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdateFactory2;
import com.alibaba.ariver.commonability.map.sdk.api.MapLocationSource;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import app.map3.LatLngWrapper;
import model.BridgeCallback2;
import model.ResultCallback;
import com.taobao.kepler.utils.ColorUtils;

public class MoveToLocationHandler extends MapBridgeExtension {

    /**
     * An error value in the permission result that is treated as a refusal, in the same way as 5
     * and 2001.
     */
    public static final int ERROR_CODE_SILENT_DENY = 2002;

    /**
     * Returns true only when the permission request was posted, meaning the caller must wait for
     * the callback. Returns false when the feature is switched off or posting threw, and the
     * caller then moves without permission. The callback receives the host's result, or null when
     * the result's error field marks a refusal.
     */
    public boolean authLocation(final H5MapContainer container, final ResultCallback<JSONObject> callback) {
        if (!container.configController.isMapAuthLocationEnabled()) {
            return false;
        }

        if (container.debuggable) {
            RVLogger.d("RVEmbedMapView", "start authLocation");
        }

        try {
            // 切到主线程执行
            container.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The config picks which host API performs the permission check; either
                        // one is called with empty parameters on the current page.
                        String apiName = container.configController.isMapAuthLocationByLbs() ?
                                "getCurrentLocation" : "authMapLocation";
                        Page page = container.getPage();
                        NativeCallContext nativeCallContext = new NativeCallContext.Builder<>()
                                .node(page)
                                .name(apiName)
                                .params(new JSONObject())
                                .id(String.valueOf(NativeCallContext.generateUniqueId()))
                                .build();
                        SendToNativeCallback sendToNativeCallback = new SendToNativeCallback() {
                            @Override
                            public void onCallback(final JSONObject result, boolean keepCallback) {
                                if (container.debuggable) {
                                    RVLogger.d("RVEmbedMapView", "authLocation: " + result);
                                }
                                // A result without an error field reads as 0 and counts as
                                // granted.
                                int error = JSONUtils.getInt(result, "error", 0);
                                if (error != 5
                                        && error != 2001
                                        && error != ERROR_CODE_SILENT_DENY) {
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.callback(result);
                                            }
                                        }
                                    });
                                } else {
                                    RVLogger.d("RVEmbedMapView", "authLocation failed");
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                callback.callback(null);
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        page.getApp().getEngineProxy().getBridge().sendToNative(nativeCallContext, sendToNativeCallback, true);
                    } catch (Throwable t) {
                        // Exceptions thrown while building or sending the call are only logged
                        // here; the callback is not invoked for them.
                        RVLogger.e("RVEmbedMapView", t);
                    }
                }
            });
            return true;
        } catch (Throwable t) {
            RVLogger.e("RVEmbedMapView", t);
            return false;
        }
    }

    /**
     * needAuth is true only on the first pass from call. The permission callback re-enters with
     * false, so permission is not requested twice. When authLocation returns false, the method
     * falls through and moves without waiting.
     */
    public void moveToLocation(final H5MapContainer container, final JSONObject param, final BridgeCallback2 callback, boolean needAuth) {
        if (needAuth) {
            if (authLocation(container, new ResultCallback<JSONObject>() {
                @Override
                public void callback(JSONObject result) {
                    if (result == null) {
                        // A null result means the host refused, and the page gets error 2001.
                        callback.sendError(2001, "user not grant");
                    } else {
                        moveToLocation(container, param, callback, false);
                    }
                }
            })) {
                return;
            }
        }

        // The location layer must be showing, because the location controller is the source of the
        // user's position here.
        if (container.getMapView() != null && container.locationController.isShowLocation()) {
            final Location location = container.locationController.getLocation();
            if (location != null) {
                moveCamera(container, location.getLatitude(), location.getLongitude(), callback);
            } else {
                // Without the timeout option, a missing fix fails at once with error 3.
                if (!container.configController.isMoveToLocationByTimeout()) {
                    callback.sendError(3, "location is null");
                    return;
                }
                // A dedicated main-looper handler lets the listener cancel only its own timeout
                // with removeCallbacksAndMessages(null).
                final Handler handler = new Handler(Looper.getMainLooper());
                final MapLocationSource.LocationListener2 locationListener = new MapLocationSource.LocationListener2() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // The listener detaches itself and cancels the pending timeout first, so
                        // only the first update is handled and the timeout cannot also respond.
                        container.locationController.removeLocationChangeLister(this);
                        handler.removeCallbacksAndMessages(null);
                        // A fix counts as good only when its error code is 0. A non-null failed
                        // fix is logged and reported before error 3 is sent.
                        if (location != null && H5MapLocation.getErrorCode(location) == 0) {
                            moveCamera(container, location.getLatitude(), location.getLongitude(), callback);
                        } else {
                            if (location != null) {
                                RVLogger.e("RVEmbedMapView", "moveToLocation: " + H5MapLocation.getErrorCode(location) + " " + H5MapLocation.getErrorInfo(location));
                                container.reportController.reportJsApiError("moveToLocation", H5MapLocation.getErrorCode(location), "error");
                            }
                            callback.sendError(3, "location error");
                        }
                    }
                };
                // After 5000 ms with no update, the listener is detached before the timeout error
                // is sent, so a late fix cannot send a second response.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.locationController.removeLocationChangeLister(locationListener);
                        container.reportController.reportJsApiError("moveToLocation", 3, "timeout");
                        callback.sendError(3, "timeout");
                    }
                }, 5000);
                // The timeout is scheduled before the listener is attached, so an update delivered
                // at once still finds a timeout to cancel.
                container.locationController.addLocationChangeLister(locationListener);
            }
        } else {
            callback.sendError(3, "mapView is null or not show location");
        }
    }

    @Override
    public void call(final H5MapContainer container, final JSONObject param, final BridgeCallback2 callback) {
        // Both keys must be present to use explicit coordinates; if either is missing, the request
        // targets the user's location instead.
        if (JSONUtils.contains(param, "latitude") && JSONUtils.contains(param, "longitude")) {
            double latitude = ColorUtils.getDoubleValue(param, "latitude", Double.NaN);
            double longitude = ColorUtils.getDoubleValue(param, "longitude", Double.NaN);
            // An unparsable field yields the NaN default and is rejected.
            if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                return;
            }

            MapWrapper map = container.getMap();
            if (map == null) {
                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                return;
            }

            // newLatLng keeps the current zoom, unlike moveCamera, which also applies the default
            // scale. Success is sent right after the animation is requested.
            map.animateCamera(CameraUpdateFactory2.newLatLng(new LatLngWrapper(map, latitude, longitude)));
            callback.sendSuccess();

            RVLogger.d("RVEmbedMapView", "moveToLocation: " + latitude + " " + longitude);
        } else {
            moveToLocation(container, param, callback, true);
        }
    }

    /**
     * Centers on the given point at H5MapContainer.SCALE_DEFAULT zoom and reports success; both
     * the immediate and the delayed location paths use it.
     */
    public final void moveCamera(H5MapContainer container, double latitude, double longitude, BridgeCallback2 callback) {
        MapWrapper map = container.getMap();
        map.animateCamera(CameraUpdateFactory2.newLatLngZoom(new LatLngWrapper(map, latitude, longitude), H5MapContainer.SCALE_DEFAULT));
        callback.sendSuccess();

        RVLogger.d("RVEmbedMapView", "moveToLocation: " + latitude + " " + longitude);
    }
}

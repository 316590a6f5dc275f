/*
 * Exposes an SDK CameraPosition through the app's MapCameraPosition interface, either wrapping an
 * existing position or building one from a wrapped target plus zoom, tilt and bearing. Each getter
 * reads the matching SDK field and falls back to zero, false or null when no SDK object is held.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;
import app.map3.MapCameraPosition;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraPositionWrapper extends AMapSdkWrapper<CameraPosition> implements MapCameraPosition<CameraPosition> {

    public CameraPositionWrapper(CameraPosition sdkObject) {
        super(sdkObject);
    }

    /**
     * The target must not be null, since its SDK node is read directly to build the new position.
     */
    public CameraPositionWrapper(LatLngSdk<LatLng> target, float zoom, float tilt, float bearing) {
        super(new CameraPosition(target.getSDKNode(), zoom, tilt, bearing));
    }


    @Override
    public float bearing() {
        if (sdkObject != null) {
            return sdkObject.bearing;
        }
        return 0;
    }

    @Override
    public boolean isAbroad() {
        if (sdkObject != null) {
            return sdkObject.isAbroad;
        }
        return false;
    }

    @Override
    public LatLngSdk target() {
        if (sdkObject != null && sdkObject.target != null) {
            // Builds a fresh LatLngWrapper on each call, so two calls give distinct wrapper
            // objects around the same SDK LatLng.
            return new LatLngWrapper(sdkObject.target);
        }
        return null;
    }

    @Override
    public float tilt() {
        if (sdkObject != null) {
            return sdkObject.tilt;
        }
        return 0;
    }

    @Override
    public float zoom() {
        if (sdkObject != null) {
            return sdkObject.zoom;
        }
        return 0;
    }
}

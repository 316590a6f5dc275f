/*
 * Reads the two corners of an SDK LatLngBounds back as app LatLngSdk values.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngBoundsSdk;
import app.map3.LatLngSdk;

import com.amap.api.maps.model.LatLngBounds;

public class LatLngBoundsWrapper extends AMapSdkWrapper<LatLngBounds> implements LatLngBoundsSdk<LatLngBounds> {

    public LatLngBoundsWrapper(LatLngBounds sdkObject) {
        super(sdkObject);
    }

    @Override
    public LatLngSdk northeast() {
        // Each call wraps the corner anew; missing bounds or a missing corner gives null rather
        // than a wrapper around null.
        if (sdkObject != null && sdkObject.northeast != null) {
            return new LatLngWrapper(sdkObject.northeast);
        }
        return null;
    }

    @Override
    public LatLngSdk southwest() {
        if (sdkObject != null && sdkObject.southwest != null) {
            return new LatLngWrapper(sdkObject.southwest);
        }
        return null;
    }
}

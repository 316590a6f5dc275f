/*
 * Wraps an SDK LatLng, or creates one from a latitude and longitude pair, and reads its
 * coordinates back through the app's LatLngSdk interface.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;

import com.amap.api.maps.model.LatLng;

public class LatLngWrapper extends AMapSdkWrapper<LatLng> implements LatLngSdk<LatLng> {

    public LatLngWrapper(LatLng sdkObject) {
        super(sdkObject);
    }

    public LatLngWrapper(double lat, double lng) {
        super(new LatLng(lat, lng));
    }


    @Override
    public double latitude() {
        // With no SDK point held both coordinates read as 0, which cannot be told apart from a
        // real point at 0, 0.
        if (sdkObject != null) {
            return sdkObject.latitude;
        }
        return 0;
    }

    @Override
    public double longitude() {
        if (sdkObject != null) {
            return sdkObject.longitude;
        }
        return 0;
    }

}

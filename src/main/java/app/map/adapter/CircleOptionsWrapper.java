/*
 * Builds SDK CircleOptions through the app's CircleOptions2 interface; it owns a new SDK options
 * object from construction, and each setter forwards to it and returns this so calls can be
 * chained before the options are handed on.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.CircleOptions2;
import app.map3.LatLngSdk;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

public class CircleOptionsWrapper extends AMapSdkWrapper<CircleOptions> implements CircleOptions2<CircleOptions> {

    public CircleOptionsWrapper() {
        super(new CircleOptions());
    }

    @Override
    public CircleOptions2<CircleOptions> center(LatLngSdk latLng) {
        // A null point, or one whose SDK node is not an SDK LatLng, is ignored and leaves the
        // center unchanged.
        if (latLng != null) {
            Object node = latLng.getSDKNode();
            if (node instanceof LatLng) {
                sdkObject.center((LatLng) node);
            }
        }
        return this;
    }

    @Override
    public CircleOptions2 fillColor(int color) {
        sdkObject.fillColor(color);
        return this;
    }

    @Override
    public CircleOptions2<CircleOptions> radius(double radius) {
        sdkObject.radius(radius);
        return this;
    }

    @Override
    public CircleOptions2 strokeColor(int color) {
        sdkObject.strokeColor(color);
        return this;
    }

    @Override
    public CircleOptions2<CircleOptions> strokeWidth(float width) {
        sdkObject.strokeWidth(width);
        return this;
    }
}

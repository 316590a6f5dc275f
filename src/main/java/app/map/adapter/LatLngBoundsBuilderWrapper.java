/*
 * Collects wrapped points into an SDK LatLngBounds.Builder and returns the built bounds wrapped in
 * a LatLngBoundsWrapper; include each point before calling build.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngBoundsSdk;
import app.map3.LatLngSdk;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class LatLngBoundsBuilderWrapper extends AMapSdkWrapper<LatLngBounds.Builder> implements LatLngBoundsSdk.Builder<LatLngBounds.Builder> {

    public LatLngBoundsBuilderWrapper() {
        super(new LatLngBounds.Builder());
    }

    @Override
    public LatLngBoundsSdk build() {
        LatLngBounds bounds = sdkObject.build();
        // A null result from the SDK builder is passed on as null rather than wrapped.
        if (bounds != null) {
            return new LatLngBoundsWrapper(bounds);
        }
        return null;
    }

    @Override
    public LatLngBoundsSdk.Builder<LatLngBounds.Builder> include(LatLngSdk point) {
        // Points whose SDK node is not an SDK LatLng are dropped without notice, so they never
        // widen the bounds.
        if (point != null) {
            Object node = point.getSDKNode();
            if (node instanceof LatLng) {
                sdkObject.include((LatLng) node);
            }
        }
        return this;
    }
}

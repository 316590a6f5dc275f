/*
 * Wraps a lat/lng bounds SDK node and returns its corners as LatLngWrapper objects, while the
 * nested builder collects points into bounds. The builder comes from the context's map factory.
 * Each include call passes a LatLngSdk node to it, and build turns the result into a new
 * LatLngBoundsWrapper. A null node at any step makes the methods return null or do nothing instead
 * of throwing.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import map.sdk.MapSDKFactoryProvider;

public class LatLngBoundsWrapper extends x_2<LatLngBoundsSdk> {

    public LatLngBoundsWrapper(LatLngBoundsSdk sdkNode) {
        super(sdkNode, sdkNode);
        if (o == null) {
            RVLogger.w("RVLatLngBounds", "sdk node is null");
        }
    }

    public LatLngWrapper northeast() {
        // Returns null when either the node or its northeast corner is missing, so callers must
        // check the result before reading coordinates.
        if (o != null) {
            LatLngSdk latLngSdk = o.northeast();
            if (latLngSdk != null) {
                return new LatLngWrapper(latLngSdk);
            }
        }
        return null;
    }

    public LatLngWrapper southwest() {
        if (o != null) {
            LatLngSdk latLngSdk = o.southwest();
            if (latLngSdk != null) {
                return new LatLngWrapper(latLngSdk);
            }
        }
        return null;
    }

    public static class LatLngBoundsBuilderWrapper extends x_2<LatLngBoundsSdk.Builder> {
        public LatLngBoundsBuilderWrapper(MapSDKContext mapSDKContext) {
            super(mapSDKContext);
            MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
            o = factory != null ? factory.newLatLngBoundsBuilder() : null;
        }

        public LatLngBoundsBuilderWrapper include(LatLngWrapper latLngWrapper) {
            if (o != null && latLngWrapper != null) {
                o.include((LatLngSdk)latLngWrapper.getSDKNode());
            }
            return this;
        }

        public LatLngBoundsWrapper build() {
            // Yields null when no builder exists or the SDK builder returns null; otherwise it
            // returns a new wrapper around the built bounds.
            LatLngBoundsSdk latLngBoundsSdk = null;
            if (o != null) {
                latLngBoundsSdk = o.build();
            }
            if (latLngBoundsSdk != null) {
                return new LatLngBoundsWrapper(latLngBoundsSdk);
            }
            return null;
        }

    }

}

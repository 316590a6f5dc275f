/*
 * Wraps a latitude/longitude SDK node and exposes its two values. The node is either an existing
 * one or a new one made by the map factory from raw coordinates.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.a_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import map.sdk.MapSDKFactoryProvider;

public class LatLngWrapper extends x_2<LatLngSdk> {

    public LatLngWrapper(LatLngSdk latLngSdk) {
        super(latLngSdk, latLngSdk);
    }

    public double getLatitude() {
        // Falls back to 0 when no node exists, which callers cannot tell apart from a real
        // latitude of 0.
        if (o != null) {
            return o.latitude();
        }
        return 0;
    }

    public double getLongitude() {
        if (o != null) {
            return o.longitude();
        }
        return 0;
    }

    public LatLngWrapper(MapSDKContext mapSDKContext, double latitude, double longitude) {
        super(mapSDKContext);
        if (mapSDKContext == null) {
            RVLogger.w("RVLatLng", "sdk context is null for default");
            return;
        }
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryBySDK(n);
        // A failure in the factory or in coordinate wrapping is logged and o is not assigned here,
        // so the getters return 0 if o is still null.
        try {
            // 2D map SDK takes compat-wrapped coordinates
            o = factory != null ? factory.newLatLng(
                    is2dMapSdk() ? a_2.wrapCompatLatitude(latitude) : latitude,
                    is2dMapSdk() ? a_2.wrapCompatLongitude(longitude) : longitude) : null;
        } catch (Throwable throwable) {
            RVLogger.e("RVLatLng", throwable);
        }
    }

}

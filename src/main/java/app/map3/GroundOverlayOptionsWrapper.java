/*
 * Builds ground overlay options through the map factory for the given context and forwards each
 * fluent setter to them, always returning this for chaining. When the context or the factory is
 * missing, o is left unassigned or null and every setter does nothing. Arguments that wrap other
 * SDK objects are unwrapped with getSDKNode and cast to the SDK types.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import map.sdk.MapSDKFactoryProvider;

public class GroundOverlayOptionsWrapper extends x_2<GroundOverlayOptionsSdk> {

    public GroundOverlayOptionsWrapper(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        if (mapSDKContext == null) {
            RVLogger.w("RVGroundOverlayOptions", "sdk context is null for default");
            return;
        }
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        // Creation is not wrapped in a try block here, so an exception from
        // newGroundOverlayOptions reaches the caller.
        o = factory != null ? factory.newGroundOverlayOptions() : null;
    }

    public GroundOverlayOptionsWrapper anchor(float u, float v) {
        if (o != null) {
            o.anchor(u, v);
        }
        return this;
    }

    public GroundOverlayOptionsWrapper bearing(float bearing) {
        if (o != null) {
            o.bearing(bearing);
        }
        return this;
    }

    public GroundOverlayOptionsWrapper image(BitmapDescriptor2 bitmapDescriptor2) {
        // A null descriptor is skipped; otherwise its SDK node must be a MapBitmap, or the cast
        // throws ClassCastException.
        if (o != null && bitmapDescriptor2 != null) {
            o.image((MapBitmap) bitmapDescriptor2.getSDKNode());
        }
        return this;
    }

    public GroundOverlayOptionsWrapper positionFromBounds(LatLngBoundsWrapper latLngBoundsWrapper) {
        // A null bounds wrapper is skipped, and no position is set on this call.
        if (o != null && latLngBoundsWrapper != null) {
            o.positionFromBounds((LatLngBoundsSdk)latLngBoundsWrapper.getSDKNode());
        }
        return this;
    }

    public GroundOverlayOptionsWrapper transparency(float transparency) {
        if (o != null) {
            o.transparency(transparency);
        }
        return this;
    }

    public GroundOverlayOptionsWrapper visible(boolean visible) {
        if (o != null) {
            o.visible(visible);
        }
        return this;
    }

    public GroundOverlayOptionsWrapper zIndex(float zIndex) {
        if (o != null) {
            o.zIndex(zIndex);
        }
        return this;
    }

}

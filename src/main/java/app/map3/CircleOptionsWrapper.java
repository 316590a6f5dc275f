/*
 * Wraps circle options obtained from the map factory for the given context and forwards each
 * fluent setter to them. Every setter returns this so calls can be chained, and does nothing when
 * no options object was created.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import map.sdk.MapSDKFactoryProvider;

public class CircleOptionsWrapper extends x_2<CircleOptions2> {
    public CircleOptionsWrapper(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        // A null context only logs a warning and skips the factory lookup, so o is not assigned in
        // this constructor.
        if (mapSDKContext == null) {
            RVLogger.w("RVCircleOptions", "sdk context is null for default");
            return;
        }
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        // Without a factory, o is null and every setter below does nothing.
        o = factory != null ? factory.newCircleOptions() : null;
    }

    public CircleOptionsWrapper center(LatLngWrapper latLng) {
        // A null latLng is ignored; otherwise its SDK node is cast to LatLngSdk before being
        // passed on.
        if (o != null && latLng != null) {
            o.center((LatLngSdk)latLng.getSDKNode());
        }
        return this;
    }

    public CircleOptionsWrapper fillColor(int fillColor) {
        if (o != null) {
            o.fillColor(fillColor);
        }
        return this;
    }

    public CircleOptionsWrapper radius(double radius) {
        if (o != null) {
            o.radius(radius);
        }
        return this;
    }

    public CircleOptionsWrapper strokeColor(int strokeColor) {
        if (o != null) {
            o.strokeColor(strokeColor);
        }
        return this;
    }

    public CircleOptionsWrapper strokeWidth(float strokeWidth) {
        if (o != null) {
            o.strokeWidth(strokeWidth);
        }
        return this;
    }

}

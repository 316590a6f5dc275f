/*
 * Converts between screen points and map coordinates through the SDK's projection node. Each
 * method returns null when the node or its input is null.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import app.map3.LatLngWrapper;
import app.map3.LatLngSdk;
import app.map3.MapBoundsNode;
import app.map3.MapBounds;

/**
 * Wraps the map SDK's projection.
 */
public class Projection3 extends BaseMapWrapper<Projection2> {

    public Projection3(Projection2 projection) {
        super(projection, projection);
        // A null projection is only logged, and the wrapper is still built, so every method then
        // returns null.
        if (sdkNode == null) {
            RVLogger.w("RVProjection", "sdk node is null");
        }
    }

    public LatLngWrapper fromScreenLocation(Point p) {
        LatLngWrapper latLng2 = null;
        if (sdkNode != null && p != null) {
            LatLngSdk sdkLatLng = sdkNode.fromScreenLocation(p);
            if (sdkLatLng != null){
                // A new wrapper is built on each call, and a null SDK result gives null.
                latLng2 = new LatLngWrapper(sdkLatLng);
            }
        }
        return latLng2;
    }

    public MapBounds getVisibleRegion() {
        MapBounds region2 = null;
        if (sdkNode != null) {
            MapBoundsNode region = sdkNode.getVisibleRegion();
            if (region != null) {
                region2 = new MapBounds(region);
            }
        }
        return region2;
    }

    public Point toScreenLocation(LatLngWrapper latLng2) {
        Point point = null;
        if (sdkNode != null && latLng2 != null) {
            // The SDK's Point is returned directly without wrapping, and the coordinate wrapper's
            // node must be a LatLngSdk.
            point = sdkNode.toScreenLocation((LatLngSdk) latLng2.getSDKNode());
        }
        return point;
    }


}

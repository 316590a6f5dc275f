package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import geo.LatLng2;
import geo.SdkLatLng;
import geo.SdkVisibleRegion;
import geo.VisibleRegion2;

/**
 * Wraps the map SDK's projection.
 */
public class Projection3 extends BaseMapWrapper<Projection2> {

    /**
     * The projection serves as both the SDK context and the node. A null projection is only warned
     * about, after which every query returns null.
     */
    public Projection3(Projection2 projection) {
        super(projection, projection);
        if (node == null) {
            RVLogger.w("RVProjection", "sdk node is null");
        }
    }

    /**
     * Returns null when node or p is null, or when the SDK gives no coordinate. Each call builds a
     * new wrapper.
     */
    public LatLng2 fromScreenLocation(Point p) {
        LatLng2 latLng2 = null;
        if (node != null && p != null) {
            SdkLatLng sdkLatLng = node.fromScreenLocation(p);
            if (sdkLatLng != null){
                latLng2 = new LatLng2(sdkLatLng);
            }
        }
        return latLng2;
    }

    public VisibleRegion2 getVisibleRegion() {
        VisibleRegion2 region2 = null;
        if (node != null) {
            SdkVisibleRegion region = node.getVisibleRegion();
            if (region != null) {
                region2 = new VisibleRegion2(region);
            }
        }
        return region2;
    }

    /**
     * The SDK's Point is returned as is. The result is null when node or latLng is null.
     */
    public Point toScreenLocation(LatLng2 latLng2) {
        Point point = null;
        if (node != null && latLng2 != null) {
            point = node.toScreenLocation((SdkLatLng) latLng2.getSDKNode());
        }
        return point;
    }


}

/*
 * Converts between screen pixels and map coordinates by delegating to an AMap Projection.
 * Arguments and results are translated between the platform's wrappers and AMap's models on the
 * way in and out.
 */
package app.map.base;

import app.map.adapter.LatLngWrapper;
import app.map.adapter.VisibleRegionAdapter;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.Projection2;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

import app.map3.LatLngSdk;
import app.map3.MapBoundsNode;

public class ProjectionImpl extends AMapSdkWrapper<Projection> implements Projection2<com.amap.api.maps.Projection> {
    public ProjectionImpl(com.amap.api.maps.Projection sdkObject) {
        super(sdkObject);
    }

    @Override
    public LatLngSdk fromScreenLocation(Point screenLoc) {
        LatLngSdk latLngSdk = null;
        // A missing projection or point yields null rather than an exception; the other two
        // methods follow the same rule.
        if (sdkObject != null && screenLoc != null){
            LatLng sdkLatLng = sdkObject.fromScreenLocation(screenLoc);
            latLngSdk = sdkLatLng!=null?new LatLngWrapper(sdkLatLng):null;
        }
        return latLngSdk;
    }

    @Override
    public MapBoundsNode getVisibleRegion() {
        MapBoundsNode visibleRegion = null;
        if (sdkObject != null){
            VisibleRegion sdkVisibleRegion = sdkObject.getVisibleRegion();
            visibleRegion = sdkVisibleRegion!=null?new VisibleRegionAdapter(sdkVisibleRegion):null;
        }
        return visibleRegion;
    }

    @Override
    public Point toScreenLocation(LatLngSdk latLngSdk) {
        Point screenLoc = null;
        if (sdkObject != null && latLngSdk != null){
            Object latLngSDKNode = latLngSdk.getSDKNode();
            // Only a LatLngSdk backed by an AMap LatLng can be projected; any other node leaves
            // the result null, so a null Point does not tell which input was wrong.
            if (latLngSDKNode instanceof LatLng) {
                screenLoc = sdkObject.toScreenLocation((LatLng) latLngSDKNode);
            }
        }
        return screenLoc;
    }
}

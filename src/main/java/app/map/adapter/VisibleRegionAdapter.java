/*
 * Wraps an AMap VisibleRegion behind MapBoundsNode and exposes only its latitude-longitude bounds,
 * as an app-side LatLngBoundsSdk.
 */
package app.map.adapter;

import com.amap.api.maps.model.VisibleRegion;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngBoundsSdk;
import app.map3.MapBoundsNode;

public class VisibleRegionAdapter extends AMapSdkWrapper<VisibleRegion> implements MapBoundsNode<VisibleRegion> {

    public VisibleRegionAdapter(VisibleRegion sdk) {
        super(sdk);
    }

    @Override
    public LatLngBoundsSdk latLngBounds() {
        // Returns null when either the region or its latLngBounds field is missing. Otherwise each
        // call returns a new LatLngBoundsWrapper around the SDK bounds.
        if(null != sdkObject && null != sdkObject.latLngBounds){
            return new LatLngBoundsWrapper(sdkObject.latLngBounds);
        }
        return null;
    }


}

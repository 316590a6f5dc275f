/*
 * Each getter reads the wrapped AMap object on every call; nothing is cached.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;
import app.map3.PoiNode;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

/**
 * Adapts an AMap Poi (a tapped place) to PoiNode; with no poi wrapped the getters return null.
 */
public class PoiAdapter extends AMapSdkWrapper<Poi> implements PoiNode<Poi> {

    public PoiAdapter(Poi poi) {
        super(poi);
    }

    @Override
    public LatLngSdk getCoordinate() {
        LatLng coordinate = sdkObject != null ? sdkObject.getCoordinate() : null;
        // Wraps the coordinate anew on each call; a poi without a coordinate gives null.
        return coordinate != null ? new LatLngWrapper(coordinate) : null;
    }

    @Override
    public String getName() {
        return sdkObject != null ? sdkObject.getName() : null;
    }

    @Override
    public String getPoiId() {
        return sdkObject != null ? sdkObject.getPoiId() : null;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcelled contents hold no file descriptors.
        return 0;
    }
}

/*
 * Wraps a PoiNode and exposes its coordinate, name, id and describeContents value, returning null
 * or 0 when o is absent.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;

public class PoiItem2 extends x_2<PoiNode> {

    public PoiItem2(PoiNode poiItemNode) {
        super(poiItemNode,poiItemNode);
    }


    public int describeContents() {
        if (o != null){
            return o.describeContents();
        }
        return 0;
    }


    /**
     * Unlike Marker2.getPosition, this returns null rather than a zero-coordinate wrapper when no
     * coordinate is available.
     */
    public LatLngWrapper getCoordinate() {
        if (o != null){
            LatLngSdk latLngSdk = o.getCoordinate();
            if (latLngSdk != null){
                return new LatLngWrapper(latLngSdk);
            }
        }
        return null;
    }


    public String getName() {
        if (o != null){
            return o.getName();
        }
        return null;
    }


    public String getPoiId() {
        if (o != null){
            return o.getPoiId();
        }
        return null;
    }
}

/*
 * Wraps a placed PolylineNode, converting points between LatLngWrapper and LatLngSdk in both
 * directions and forwarding visibility, removal and texture changes. When o is absent, reads
 * return an empty list or false and writes do nothing.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class Polyline2 extends x_2<PolylineNode> {

    /**
     * A null o only logs a warning under RVPolyline.
     */
    public Polyline2(PolylineNode polylineNode) {
        super(polylineNode,polylineNode);
        if (o == null) {
            RVLogger.w("RVPolyline", "sdk node is null");
        }
    }


    /**
     * Returns a new list on each call and never null; null SDK points are dropped, so the result
     * can be shorter than the SDK's list.
     */
    public List<LatLngWrapper> getPoints() {
        List<LatLngWrapper> list = new ArrayList<LatLngWrapper>();
        if (o != null){
            List<LatLngSdk> listSdk = o.getPoints();
            if (listSdk != null){
                for (LatLngSdk latLng :
                        listSdk) {
                    if (latLng != null){
                        list.add(new LatLngWrapper(latLng));
                    }
                }
            }
        }
        return list;
    }


    public boolean isVisible() {
        if (o != null){
            return o.isVisible();
        }
        return false;
    }


    public void remove() {
        if (o != null){
            o.remove();
        }
    }


    /**
     * A null texture is ignored.
     */
    public void setCustomTexture(BitmapDescriptor2 texture) {
        if (o != null && texture !=null){
            o.setCustomTexture(texture.getSDKNode());
        }
    }


    /**
     * A null list is ignored; otherwise every wrapper is unwrapped, in order, into a new list that
     * is passed in one call.
     */
    public void setPoints(List<LatLngWrapper> list) {
        if (list == null) {
            return;
        }

        if (o != null) {
            List<LatLngSdk> sdkPoints = new ArrayList<LatLngSdk>();
            for (LatLngWrapper latLng :
                    list) {
                sdkPoints.add(latLng.getSDKNode());
            }
            o.setPoints(sdkPoints);
        }
    }


    public void setVisible(boolean visible) {
        if (o != null){
            o.setVisible(visible);
        }
    }
}

/*
 * Wraps a placed PolygonNode and forwards visibility, removal, colours, stroke width, z-order and
 * vertex updates to it, with isVisible returning false when o is absent.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

public class Polygon2 extends x_2<PolygonNode> {
    /**
     * A null o only logs a warning under RVPolygon, and later calls then do nothing.
     */
    public Polygon2(PolygonNode polygonNode) {
        super(polygonNode,polygonNode);
        if (o == null) {
            RVLogger.w("RVPolygon", "sdk node is null");
        }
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

    public void setFillColor(int i) {
        if (o != null){
            o.setFillColor(i);
        }
    }

    /**
     * A null list is ignored. Otherwise each wrapper is unwrapped, in order, into a new LatLngSdk
     * list that is handed over in one call, so an empty list goes through as an empty list.
     */
    public void setPoints(List<LatLngWrapper> list) {
        if (list == null){
            return;
        }
        if (o !=null){
            List<LatLngSdk> mlist = new ArrayList<LatLngSdk>();
            for (LatLngWrapper latLng2:list){
              mlist.add(latLng2.getSDKNode());
            }
            o.setPoints(mlist);
        }
    }

    public void setStrokeColor(int i) {
        if (o != null){
            o.setStrokeColor(i);
        }
    }

    public void setStrokeWidth(float f) {
        if (o != null){
            o.setStrokeWidth(f);
        }
    }


    public void setVisible(boolean z) {
        if (o != null){
            o.setVisible(z);
        }
    }


    public void setZIndex(float f) {
        if (o != null){
            o.setZIndex(f);
        }
    }
}

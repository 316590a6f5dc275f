/*
 * Wraps a live AMap Polygon behind the app's PolygonNode interface. Each method first checks the
 * wrapped polygon; without one it does nothing or returns false. setPoints converts app points to
 * SDK nodes before it replaces the outline.
 */
package app.map.adapter;

import com.amap.api.maps.model.Polygon;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;
import app.map3.PolygonNode;

import java.util.ArrayList;
import java.util.List;

public class PolygonAdapter extends AMapSdkWrapper<Polygon> implements PolygonNode<Polygon> {

    /**
     * 构造函数
     * @param polygon
     */
    public PolygonAdapter(Polygon polygon) {
        super(polygon);
    }


    @Override
    public boolean isVisible() {
        if(null != sdkObject){
            return sdkObject.isVisible();
        }
        return false;
    }

    @Override
    public void remove() {
        if(null != sdkObject){
            sdkObject.remove();
        }
    }


    @Override
    public void setFillColor(int color) {
        if(null != sdkObject){
            sdkObject.setFillColor(color);
        }
    }


    @Override
    public void setPoints(List<LatLngSdk> points) {
        // A null list is ignored and the old outline is kept. An empty list is forwarded as empty.
        if(null == points)return;
        if(null != sdkObject){
            // Each point adds its getSDKNode() in input order, one node per point, so three points
            // give a three-element list that replaces the whole outline.
            List AMapNodes = new ArrayList<>();
            for (LatLngSdk point : points){
                AMapNodes.add(point.getSDKNode());
            }
            sdkObject.setPoints(AMapNodes);
        }
    }


    @Override
    public void setStrokeColor(int color) {
        if(null != sdkObject){
            sdkObject.setStrokeColor(color);
        }
    }


    @Override
    public void setStrokeWidth(float width) {
        if(null != sdkObject){
            sdkObject.setStrokeWidth(width);
        }
    }


    @Override
    public void setVisible(boolean visible) {
        if(null != sdkObject){
            sdkObject.setVisible(visible);
        }

    }


    @Override
    public void setZIndex(float zIndex) {
        if(null != sdkObject){
            sdkObject.setZIndex(zIndex);
        }
    }

}

/*
 * Wraps a live AMap Polyline behind PolylineNode, carrying points both ways across the interface.
 * getPoints wraps each SDK LatLng in a LatLngWrapper, and setPoints unwraps app points through
 * getSDKNode(). With no wrapped polyline, getPoints returns an empty list, isVisible returns false
 * and the setters do nothing.
 */
package app.map.adapter;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;
import app.map3.MapBitmap;
import app.map3.PolylineNode;

import java.util.ArrayList;
import java.util.List;

public class PolylineAdapter extends AMapSdkWrapper<Polyline> implements PolylineNode<Polyline> {

    /** 构造方法 */
    public PolylineAdapter(Polyline amapPolyline) {
        super(amapPolyline);
    }


    @Override
    public List<LatLngSdk> getPoints() {
        // A new list is returned on every call and is never null. Null vertices from the SDK are
        // skipped, so the SDK points [a, null, b] give two wrappers.
        List<LatLngSdk> result = new ArrayList<>();
        if(null != sdkObject){
            List<LatLng> points = sdkObject.getPoints();
            if(null != points){
                for(LatLng latLng:points){
                    if(null != latLng){
                        result.add(new LatLngWrapper(latLng));
                    }
                }
            }
        }
        return result;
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
    public void setCustomTexture(MapBitmap icon) {

        if(sdkObject != null){
            // Only a BitmapDescriptor node is applied as the texture; any other node type leaves
            // the current texture.
            Object bdMapBitmap = icon.getSDKNode();
            if(bdMapBitmap instanceof BitmapDescriptor){
                sdkObject.setCustomTexture((BitmapDescriptor) bdMapBitmap);
            }
        }
    }


    @Override
    public void setPoints(List<LatLngSdk> points) {
        if(sdkObject != null && null != points){
            // Nodes are collected in input order and replace the whole point list. A null list
            // keeps the current points.
            List latLngList = new ArrayList<>();
            for(LatLngSdk point : points){
                latLngList.add(point.getSDKNode());
            }
            sdkObject.setPoints(latLngList);
        }
    }


    @Override
    public void setVisible(boolean visible) {
        if(null != sdkObject){
            sdkObject.setVisible(visible);
        }

    }

}

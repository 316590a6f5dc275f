/*
 * Builds AMap PolylineOptions through PolylineOptionsNode, and every call returns this. Points are
 * appended with add or addAll. The style calls (color, colorValues, width, zIndex, dotted line)
 * forward their values unchanged. The texture is the one value that must first be unwrapped from a
 * MapBitmap.
 */
package app.map.adapter;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;
import app.map3.MapBitmap;
import app.map3.PolylineOptionsNode;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionsAdapter extends AMapSdkWrapper<PolylineOptions> implements PolylineOptionsNode<PolylineOptions> {

    /** 构造方法 */
    public PolylineOptionsAdapter() {
        super(new PolylineOptions());
    }

    @Override
    public PolylineOptionsNode<PolylineOptions> add(LatLngSdk arg0) {
        // A single point is skipped when it is null or its node is not an AMap LatLng.
        if(null != arg0){
            Object latLng = arg0.getSDKNode();
            if(latLng instanceof LatLng){
                sdkObject.add((LatLng) latLng);
            }
        }
        return this;
    }


    @Override
    public PolylineOptionsNode<PolylineOptions> addAll(List<LatLngSdk> arg0) {

        if(null != arg0){
            // Every node is appended in list order with no per-point filtering, unlike add. A null
            // list adds nothing and still returns this.
            List AMapNodes = new ArrayList<>();
            for (LatLngSdk point : arg0){
                AMapNodes.add(point.getSDKNode());
            }
            sdkObject.addAll(AMapNodes);
        }
        return this;
    }


    @Override
    public PolylineOptionsNode<PolylineOptions> color(int arg0) {
        sdkObject.color(arg0);
        return this;
    }


    @Override
    public PolylineOptionsNode<PolylineOptions> colorValues(List<Integer> arg0) {
        // The color list goes to the SDK as the same list object, with no conversion.
        sdkObject.colorValues(arg0);
        return this;
    }



    @Override
    public PolylineOptionsNode<PolylineOptions> setCustomTexture(MapBitmap arg0) {
        // The texture is applied only when the node is a BitmapDescriptor. A null or mismatched
        // bitmap leaves the options unchanged.
        if(null != arg0){
            Object bdMapBitmap = arg0.getSDKNode();
            if(bdMapBitmap instanceof BitmapDescriptor){
                sdkObject.setCustomTexture((BitmapDescriptor) bdMapBitmap);
            }
        }
        return this;
    }

    @Override
    public PolylineOptionsNode<PolylineOptions> setDottedLine(boolean arg0) {
        sdkObject.setDottedLine(arg0);
        return this;
    }


    @Override
    public PolylineOptionsNode<PolylineOptions> width(float arg0) {
        sdkObject.width(arg0);
        return this;
    }


    @Override
    public PolylineOptionsNode<PolylineOptions> zIndex(float arg0) {
        sdkObject.zIndex(arg0);
        return this;
    }

}

/*
 * Builds AMap PolygonOptions through the app's PolygonOptionsNode interface, and each call returns
 * this for chaining. Vertices are added one at a time with add, in call order, while the colors
 * and stroke width go to the SDK unchanged.
 */
package app.map.adapter;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;
import app.map3.PolygonOptionsNode;

public class PolygonOptionsAdapter extends AMapSdkWrapper<PolygonOptions> implements PolygonOptionsNode<PolygonOptions> {

    /** 构造函数 */
    public PolygonOptionsAdapter() {
        super(new PolygonOptions());
    }

    @Override
    public PolygonOptionsNode<PolygonOptions> add(LatLngSdk arg0) {
        // A null point, or one whose node is not an AMap LatLng, is skipped. The vertex count can
        // therefore be lower than the number of add calls.
        if(null != arg0){
            Object latLng = arg0.getSDKNode();
            if(latLng instanceof LatLng){
                sdkObject.add((LatLng) latLng);
            }
        }
        return this;
    }

    @Override
    public PolygonOptionsNode<PolygonOptions> fillColor(int arg0) {
        sdkObject.fillColor(arg0);
        return this;
    }

    @Override
    public PolygonOptionsNode<PolygonOptions> strokeColor(int arg0) {
        sdkObject.strokeColor(arg0);
        return this;
    }

    @Override
    public PolygonOptionsNode<PolygonOptions> strokeWidth(float arg0) {
        sdkObject.strokeWidth(arg0);
        return this;
    }

}

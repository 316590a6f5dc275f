/*
 * Exposes an AMap MyLocationStyle through the app's MyLocationStyleNode interface. The
 * LOCATION_TYPE_ methods return the SDK's own constants, so callers can pick a mode value without
 * importing AMap classes and then pass it to myLocationType. The styling setters forward to the
 * wrapped style, which is either created here or supplied by the caller.
 */
package app.map.adapter;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.MyLocationStyle;

import app.map.base.AMapSdkWrapper;
import app.map3.MapBitmap;
import app.map3.MyLocationStyleNode;

/**
 * my location style adapter.
 *
 */
public class MyLocationStyleAdapter extends AMapSdkWrapper<MyLocationStyle> implements MyLocationStyleNode<MyLocationStyle> {

    public MyLocationStyleAdapter(){
        super(new MyLocationStyle());
    }

    /**
     * 传入定位样式
     * @param location_type
     */
    public MyLocationStyleAdapter(MyLocationStyle location_type){
        // Setters act on the style passed in; no copy is made here.
        super(location_type);
    }

    @Override
    public int LOCATION_TYPE_FOLLOW() {
        // Each value is read from MyLocationStyle when called; nothing here maps or renumbers the
        // constants.
        return MyLocationStyle.LOCATION_TYPE_FOLLOW;
    }

    @Override
    public int LOCATION_TYPE_FOLLOW_NO_CENTER() {
        return MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER;
    }

    @Override
    public int LOCATION_TYPE_LOCATE() {
        return MyLocationStyle.LOCATION_TYPE_LOCATE;
    }

    @Override
    public int LOCATION_TYPE_LOCATION_ROTATE() {
        return MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
    }

    @Override
    public int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER() {
        return MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER;
    }

    @Override
    public int LOCATION_TYPE_MAP_ROTATE() {
        return MyLocationStyle.LOCATION_TYPE_MAP_ROTATE;
    }

    @Override
    public int LOCATION_TYPE_MAP_ROTATE_NO_CENTER() {
        return MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER;
    }

    @Override
    public int LOCATION_TYPE_SHOW() {
        return MyLocationStyle.LOCATION_TYPE_SHOW;
    }

    @Override
    public void myLocationIcon(MapBitmap arg0) {
        // A null bitmap, or a node that is not a BitmapDescriptor, is ignored, and the current
        // icon stays.
        if(null != arg0){
            Object sdkBitmap = arg0.getSDKNode();
            if(sdkBitmap instanceof BitmapDescriptor){
                sdkObject.myLocationIcon((BitmapDescriptor) sdkBitmap);
            }
        }
    }


    @Override
    public void myLocationType(int arg0) {
        if(null != sdkObject){
            // The int should be one of the LOCATION_TYPE_ values above; it is forwarded without
            // any check.
            sdkObject.myLocationType(arg0);
        }
    }


    @Override
    public void radiusFillColor(int arg0) {
        if(null != sdkObject){
            // Color ints are forwarded as given; no format conversion happens here.
            sdkObject.radiusFillColor(arg0);
        }
    }



    @Override
    public void strokeColor(int arg0) {

        if(null != sdkObject){
            sdkObject.strokeColor(arg0);
        }
    }


    @Override
    public void strokeWidth(float arg0) {
        if(null != sdkObject){
            sdkObject.strokeWidth(arg0);
        }
    }



}

/*
 * Builds an AMap MarkerOptions through the app's MarkerOptionsSdk builder interface. The
 * constructor creates the options object, so each method forwards to it without a null check and
 * returns this for chaining, as in new MarkerOptionsAdapter().position(p).icon(b).title("A"). The
 * icon and position methods unwrap app values through getSDKNode() and apply them only when they
 * are the matching AMap type.
 */
package app.map.adapter;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import app.map.base.AMapSdkWrapper;
import app.map3.LatLngSdk;
import app.map3.MapBitmap;
import app.map3.MarkerOptionsSdk;

public class MarkerOptionsAdapter extends AMapSdkWrapper<MarkerOptions> implements MarkerOptionsSdk<MarkerOptions> {


    public MarkerOptionsAdapter(){
        super(new MarkerOptions());
    }

    @Override
    public MarkerOptionsSdk<MarkerOptions> anchor(float anchorU, float anchorV) {
        // Anchor values go to the SDK unchanged; no range is checked here.
        sdkObject.anchor(anchorU,anchorV);
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> draggable(boolean arg0) {
        sdkObject.draggable(arg0);
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> setFlat(boolean arg0) {
        sdkObject.setFlat(arg0);
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> icon(MapBitmap arg0) {
        // A null bitmap, or one whose node is not a BitmapDescriptor, leaves the icon unset but
        // still returns this, so the chain goes on without error.
        if(null != arg0){
            Object bdMapBitmap = arg0.getSDKNode();
            if(bdMapBitmap instanceof BitmapDescriptor){
                sdkObject.icon((BitmapDescriptor) bdMapBitmap);
            }
        }
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> position(LatLngSdk arg0) {
        // A null point, or a node that is not an AMap LatLng, is skipped the same way as in icon.
        if(null != arg0){
            Object mgeoLatLng = arg0.getSDKNode();
            if(mgeoLatLng instanceof LatLng){
                sdkObject.position((LatLng)mgeoLatLng);
            }
        }
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> snippet(String arg0) {
        sdkObject.snippet(arg0);
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> title(String arg0) {
        sdkObject.title(arg0);
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> visible(boolean arg0) {
        sdkObject.visible(arg0);
        return this;
    }


    @Override
    public MarkerOptionsSdk<MarkerOptions> zIndex(float arg0) {
        sdkObject.zIndex(arg0);
        return this;
    }

}

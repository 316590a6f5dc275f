/*
 * Adapts an AMap SDK Marker to the app's MarkerSdk interface, so callers work with app types
 * (MapBitmap, LatLngSdk, AnimationSdk) instead of SDK classes. Each method first checks the
 * wrapped marker (sdkObject) and forwards to it. With no marker, getters return a neutral value
 * (null, 0, false or an empty list) and setters do nothing. SDK values going out are wrapped in
 * BitmapDescriptorWrapper or LatLngWrapper. App values coming in are unwrapped through
 * getSDKNode() and applied only when the node is the matching AMap type.
 */
package app.map.adapter;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;

import app.map.base.AMapSdkWrapper;
import animation.AnimationSdk;
import app.map3.LatLngSdk;
import app.map3.MapBitmap;
import app.map3.MarkerSdk;

import java.util.ArrayList;
import java.util.List;

public class MarkerAdapter extends AMapSdkWrapper<Marker> implements MarkerSdk<Marker> {

    /** 构造方法 */
    public MarkerAdapter(Marker sdkMarker){
        super(sdkMarker);
    }

    @Override
    public void destroy() {
        if(null != sdkObject){
            sdkObject.destroy();
        }

    }


    @Override
    public List<MapBitmap> getIcons() {
        // A new list is built on every call and is empty when there is no marker. Null descriptors
        // are dropped, so a marker with three icons, one of them null, yields two wrappers.
        List<MapBitmap> icons = new ArrayList<>();
        if(null != sdkObject) {
            ArrayList<com.amap.api.maps.model.BitmapDescriptor> bitmapDescriptors = sdkObject.getIcons();
            for (com.amap.api.maps.model.BitmapDescriptor bitmapDescriptor : bitmapDescriptors) {
                if(null != bitmapDescriptor) {
                    icons.add(new BitmapDescriptorWrapper(bitmapDescriptor));
                }
            }
        }
        return icons;
    }


    @Override
    public String getId() {
        if(null != sdkObject){
            return sdkObject.getId();
        }
        // Null here means there is no wrapped marker; it is not an id from the SDK.
        return null;
    }


    @Override
    public Object getObject() {
        if(null != sdkObject){
            return sdkObject.getObject();
        }
        return null;
    }

    @Override
    public LatLngSdk getPosition() {
        if(null != sdkObject){
            LatLng position = sdkObject.getPosition();
            // A null SDK position gives null rather than a wrapper around null.
            if(null != position)
            return new LatLngWrapper(position);
        }
        return null;
    }

    @Override
    public float getRotateAngle() {
        if(null != sdkObject){
            return sdkObject.getRotateAngle();
        }
        // With no marker the angle reads as 0, the same value an unrotated marker reports.
        return 0;
    }


    @Override
    public String getSnippet() {
        if(null != sdkObject){
            return sdkObject.getSnippet();
        }
        return null;
    }


    @Override
    public String getTitle() {
        if(null != sdkObject){
            return sdkObject.getTitle();
        }
        return null;
    }


    @Override
    public float getZIndex() {
        if(null != sdkObject){
            return sdkObject.getZIndex();
        }
        return 0;
    }


    @Override
    public void hideInfoWindow() {
        if(null != sdkObject){
            sdkObject.hideInfoWindow();
        }
    }


    @Override
    public boolean isInfoWindowShown() {
        if(null != sdkObject){
            return sdkObject.isInfoWindowShown();
        }
        return false;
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
    public void setAnimation(AnimationSdk animation) {
        if(null != sdkObject){
            // Null is passed through so the marker's animation is cleared. A non-null AnimationSdk
            // whose node is not an AMap Animation is ignored, and the current animation stays.
            if(animation == null){
                sdkObject.setAnimation(null);
            }else{
                Object wrappedObject = animation.getSDKNode();
                if(wrappedObject instanceof Animation){
                    sdkObject.setAnimation((Animation) wrappedObject);
                }
            }
        }
    }


    @Override
    public void setFlat(boolean flat) {
        if(null != sdkObject){
            sdkObject.setFlat(flat);
        }
    }


    @Override
    public void setIcon(MapBitmap icon) {
        // Both the marker and the icon must be present. An icon whose SDK node is not a
        // BitmapDescriptor is skipped without error, and the old icon remains.
        if(null != sdkObject && null != icon){
            Object bdMapBitmap = icon.getSDKNode();
            if(bdMapBitmap instanceof BitmapDescriptor){
                sdkObject.setIcon((BitmapDescriptor) bdMapBitmap);
            }
        }
    }


    @Override
    public void setObject(Object arg0) {
        if(null != sdkObject){
            sdkObject.setObject(arg0);
        }
    }


    @Override
    public void setPosition(LatLngSdk latLng) {
        // The same unwrapping rule applies here: only a node that is an AMap LatLng moves the
        // marker, and any other node leaves it where it was.
        if(null != sdkObject && null != latLng){
            Object mgeoLatLng = latLng.getSDKNode();
            if(mgeoLatLng instanceof LatLng){
                sdkObject.setPosition((LatLng)mgeoLatLng);
            }
        }
    }


    @Override
    public void setPositionByPixels(int x, int y) {
        if(null != sdkObject){
            // Pixel coordinates go to the SDK as given; no conversion to latitude and longitude
            // happens here.
            sdkObject.setPositionByPixels(x, y);
        }
    }


    @Override
    public void setRotateAngle(float rotate) {
        if(null != sdkObject){
            sdkObject.setRotateAngle(rotate);
        }
    }


    @Override
    public void setSnippet(String snippet) {
        if(null != sdkObject){
            sdkObject.setSnippet(snippet);
        }

    }


    @Override
    public void setTitle(String title) {
        if(null != sdkObject){
            sdkObject.setTitle(title);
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


    @Override
    public void showInfoWindow() {
        if(null != sdkObject){
            sdkObject.showInfoWindow();
        }
    }


    @Override
    public void startAnimation() {
        if(null != sdkObject){
            // This call passes no animation of its own, so it plays only what an earlier
            // setAnimation installed on the marker.
            sdkObject.startAnimation();
        }
    }


}

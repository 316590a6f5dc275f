/*
 * Wraps a MarkerSdk behind the x_2 base so callers work with wrapper types. BitmapDescriptor2,
 * LatLngWrapper and AnimationWrapper are unwrapped through getSDKNode() on the way in, and SDK
 * icons and positions are wrapped again on the way out. Every method first checks o, and when it
 * is null it does nothing or returns a neutral value such as null, false, 0 or an empty list.
 * Rotation angles are shifted by 90 degrees in both directions when isGoogleMapSdk() is true.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import animation.AnimationWrapper;
import animation.AnimationSdk;

import java.util.ArrayList;
import java.util.List;

public class Marker2 extends x_2<MarkerSdk> {

    /**
     * A null o after the base constructor only logs a warning, so the marker still constructs and
     * later calls become no-ops.
     */
    public Marker2(MarkerSdk markerSdk) {
        super(markerSdk,markerSdk);
        if (o == null) {
            RVLogger.w("RVMarker", "sdk node is null");
        }
    }


    /**
     * Builds a fresh list on every call and never returns null; a null or empty SDK list gives an
     * empty result and null entries are skipped. For example, SDK icons [a, null, b] give two
     * BitmapDescriptor2 wrappers.
     */
    public final ArrayList<BitmapDescriptor2> buildIcons() {
        ArrayList<BitmapDescriptor2> bitmapDescriptor2s = new ArrayList<BitmapDescriptor2>();
        if (o != null) {
            List<MapBitmap> bmpsSdk = o.getIcons();
            if (bmpsSdk == null || bmpsSdk.size() == 0) {
                return bitmapDescriptor2s;
            }
            for (MapBitmap mapBitmap : bmpsSdk
            ) {
                if (mapBitmap != null) {
                    bitmapDescriptor2s.add(new BitmapDescriptor2(mapBitmap));
                }
            }
        }
        return bitmapDescriptor2s;
    }


    public void destroy() {
        if (o != null){
            o.destroy();
        }
    }

    /**
     * Two Marker2 are equal when their o values are equal; with o null or a non-Marker2 argument
     * it falls back to super.equals, in step with hashCode.
     */
    @Override
    public boolean equals(Object object) {
        if (o != null && object instanceof Marker2){
            return o.equals(((Marker2) object).o);
        }
        return super.equals(object);
    }

    public String getId() {
        if (o != null){
            return o.getId();
        }
        return null;
    }

    public Object getObject() {
        if (o != null){
            return o.getObject();
        }
        return null;
    }

    /**
     * Never returns null: with no o or no SDK position it returns new LatLngWrapper(this, 0, 0).
     */
    public LatLngWrapper getPosition() {
        if (o != null){
            LatLngSdk latLngSdk = o.getPosition();
            if (latLngSdk != null){
                return new LatLngWrapper(latLngSdk);
            }
        }
        return new LatLngWrapper(this,0,0);
    }

    /**
     * Returns o's value, taking off the 90 added in setRotateAngle when isGoogleMapSdk() is true.
     */
    public float getRotateAngle() {
        if (o != null){
            if (isGoogleMapSdk()){
                return o.getRotateAngle() - 90;
            }
            return o.getRotateAngle();
        }
        return 0f;
    }

    public String getSnippet() {
        if (o != null){
            return o.getSnippet();
        }
        return null;
    }

    public String getTitle() {
        if (o != null){
            return o.getTitle();
        }
        return null;
    }

    public float getZIndex() {
        if (o != null){
            return o.getZIndex();
        }
        return 0f;
    }

    /**
     * Delegates to o.hashCode() so markers that are equal under equals share a hash.
     */
    @Override
    public int hashCode() {
        if (o != null){
            return o.hashCode();
        }
        return super.hashCode();
    }

    public void hideInfoWindow() {
        if (o != null){
            o.hideInfoWindow();
        }
    }

    public boolean isInfoWindowShown() {
        if (o != null){
            return o.isInfoWindowShown();
        }
        return false;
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
     * A null wrapper is ignored, and only the unwrapped AnimationSdk node reaches o.
     */
    public void setAnimation(AnimationWrapper<? extends AnimationSdk> wrapper) {
        if (o != null && wrapper != null){
            AnimationSdk animationSdk = wrapper.getSDKNode();
            o.setAnimation(animationSdk);
        }
    }

    public void setFlat(boolean isFlat) {
        if (o != null){
            o.setFlat(isFlat);
        }
    }

    /**
     * The MapBitmap cast and the SDK call sit inside the try, so a ClassCastException or any other
     * Throwable is logged under RVMarker and does not propagate.
     */
    public void setIcon(BitmapDescriptor2 bitmapDesp2) {
        if (o != null && bitmapDesp2 != null){
            try {
                o.setIcon((MapBitmap) bitmapDesp2.getSDKNode());
            } catch (Throwable e) {
                RVLogger.e("RVMarker", e);
            }
        }
    }

    public void setObject(Object object) {
        if (o != null){
            o.setObject(object);
        }
    }

    public void setPosition(LatLngWrapper latLngWrapper) {
        if (o != null && latLngWrapper!=null){
            o.setPosition(latLngWrapper.getSDKNode());
        }
    }

    public void setPositionByPixels(int x, int y) {
        if (o != null){
            o.setPositionByPixels(x, y);
        }
    }

    /**
     * When isGoogleMapSdk() is true the angle is stored 90 higher, and getRotateAngle subtracts
     * that again; setting 30 stores 120 and reads back as 30.
     */
    public void setRotateAngle(float angle) {
        if (o != null){
            if (isGoogleMapSdk()){
                o.setRotateAngle(angle + 90);
            }else{
                o.setRotateAngle(angle);
            }
        }
    }

    public void setSnippet(String snippet) {
        if (o != null){
            o.setSnippet(snippet);
        }
    }

    public void setTitle(String title) {
        if (o != null){
            o.setTitle(title);
        }
    }

    public void setVisible(boolean z) {
        if (o != null){
            o.setVisible(z);

        }
    }

    public void setZIndex(float zIndex) {
        if (o != null){
            o.setZIndex(zIndex);
        }
    }

    public void showInfoWindow() {
        if (o != null){
            o.showInfoWindow();
        }
    }

    public void startAnimation() {
        if (o != null){
            o.startAnimation();
        }
    }

    /**
     * Returns the same result as buildIcons, which is a new list on each call.
     */
    public ArrayList<BitmapDescriptor2> getIcons() {
        return buildIcons();
    }
}

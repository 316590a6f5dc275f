/*
 * Builds marker options through a MapFactory resolved from the given MapSDKContext and forwards
 * each chained setter to the MarkerOptionsSdk held in o. Every setter returns this whether or not
 * o exists, so a chain never breaks. When the context is null the constructor assigns nothing to
 * o, and when no factory matches it sets o to null; in both cases the settings are silently
 * dropped.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import map.sdk.MapSDKFactoryProvider;

public class MarkerOptions2 extends x_2<MarkerOptionsSdk> {
    /**
     * A null context only logs a warning; otherwise o gets the factory's newMarkerOptions()
     * result, or null when no factory matches the context.
     */
    public MarkerOptions2(MapSDKContext mapSDKContext){
        super(mapSDKContext);
        if (mapSDKContext == null){
            RVLogger.w("RVMarkerOptions", "sdk context is null for default");
        }else{
            MarkerOptionsSdk markerOptionsSdk;
            MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
            if (mapFactory != null){
                markerOptionsSdk = mapFactory.newMarkerOptions();
            }else{
                markerOptionsSdk = null;
            }
            this.o = markerOptionsSdk;
        }
    }


    public MarkerOptions2 anchor(float u, float v) {
        if (o != null){
            o.anchor(u,v);
        }
        return this;
    }

    public MarkerOptions2 draggable(boolean z) {
        if (o != null){
            o.draggable(z);
        }
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (o != null){
            o.equals(object);
        }
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        if (o != null){
            o.hashCode();
        }
        return super.hashCode();
    }

    /**
     * A null descriptor is ignored, and its node is cast to MapBitmap before being passed on.
     */
    public MarkerOptions2 icon(BitmapDescriptor2 bitmapDesp2) {
        if (o != null && bitmapDesp2 != null){
            o.icon((MapBitmap) bitmapDesp2.getSDKNode());
        }
        return this;
    }

    /**
     * A null position is ignored; the SDK receives latLngWrapper.getSDKNode().
     */
    public MarkerOptions2 position(LatLngWrapper latLngWrapper) {
        if (o != null && latLngWrapper != null){
            o.position(latLngWrapper.getSDKNode());
        }
        return this;
    }

    public MarkerOptions2 setFlat(boolean isFlat) {
        if (o != null){
            o.setFlat(isFlat);
        }
        return this;
    }

    public MarkerOptions2 snippet(String str) {
        if (o != null){
            o.snippet(str);
        }
        return this;
    }

    public MarkerOptions2 title(String str) {
        if (o != null){
            o.title(str);
        }
        return this;
    }

    public MarkerOptions2 visible(boolean z) {
        if (o != null){
            o.visible(z);
        }
        return this;
    }

    public MarkerOptions2 zIndex(float zIndex) {
        if (o != null){
            o.zIndex(zIndex);
        }
        return this;
    }
}

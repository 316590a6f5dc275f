/*
 * Configures how the user's own location is drawn by forwarding settings to a MyLocationStyleNode
 * made by the MapFactory resolved from a MapSDKContext. The instance setters return nothing, and
 * each one is dropped when o is absent. The static LOCATION_TYPE_* methods ask the factory's
 * staticMyLocationStyle() node for each location-type code. When either the factory or that node
 * is missing they return fixed defaults, so a code comes from the active SDK only when one is
 * found.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import map.sdk.MapSDKFactoryProvider;

/**
 * 定位风格设置
 */
public class MyLocationStyle2 extends x_2<MyLocationStyleNode> {

    /**
     * A null context only logs a warning; otherwise o becomes the factory's newMyLocationStyle()
     * result, or null when no factory matches.
     */
    public MyLocationStyle2(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        if (mapSDKContext == null){
            RVLogger.w("RVMyLocationStyle", "sdk context is null for default");
        }else{
            MyLocationStyleNode myLocationStyleNode;
            MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
            if (mapFactory != null){
                myLocationStyleNode = mapFactory.newMyLocationStyle();
            }else{
                myLocationStyleNode = null;
            }
            this.o = myLocationStyleNode;
        }

    }

    /**
     * Returns the SDK's code for the locate type, or 1 when there is no factory or no static style
     * node. The factory is looked up again on every call and nothing is cached.
     */
    public static int
    LOCATION_TYPE_LOCATE(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_LOCATE();
            }
        }
        return 1;
    }

    /**
     * Uses the same lookup as LOCATION_TYPE_LOCATE, with 2 as the fallback.
     */
    public static int LOCATION_TYPE_FOLLOW(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_FOLLOW();
            }
        }
        return 2;
    }

    /**
     * Uses the same lookup, with 3 as the fallback.
     */
    public static int LOCATION_TYPE_MAP_ROTATE(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_MAP_ROTATE();
            }
        }
        return 3;
    }

    /**
     * Uses the same lookup, with 4 as the fallback.
     */
    public static int  LOCATION_TYPE_LOCATION_ROTATE(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_LOCATION_ROTATE();
            }
        }

        return 4;
    }

    /**
     * Uses the same lookup, with 5 as the fallback.
     */
    public static int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER();
            }
        }

        return 5;
    }

    /**
     * Falls back to 0. Across the eight methods the fallbacks 0 through 7 are all distinct, so
     * each type still gets its own code when no SDK is found.
     */
    public static int LOCATION_TYPE_SHOW(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_SHOW();
            }
        }

        return 0;
    }

    /**
     * Uses the same lookup, with 6 as the fallback.
     */
    public static int LOCATION_TYPE_FOLLOW_NO_CENTER(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_FOLLOW_NO_CENTER();
            }
        }

        return 6;
    }

    /**
     * Uses the same lookup, with 7 as the fallback.
     */
    public static int LOCATION_TYPE_MAP_ROTATE_NO_CENTER(MapSDKContext mapSDKContext) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapFactory != null){
            MyLocationStyleNode myLocationStyleNode = mapFactory.staticMyLocationStyle();
            if (myLocationStyleNode != null){
                return myLocationStyleNode.LOCATION_TYPE_MAP_ROTATE_NO_CENTER();
            }
        }

        return 7;
    }


    /**
     * A null descriptor is ignored, and its node is cast to MapBitmap before being passed on.
     */
    public void myLocationIcon(BitmapDescriptor2 bitmapDesp2) {
        if (o != null && bitmapDesp2 != null) {
            o.myLocationIcon((MapBitmap) bitmapDesp2.getSDKNode());
        }

    }


    /**
     * The int is forwarded as is, with no check against the LOCATION_TYPE_* values.
     */
    public void myLocationType(int i) {
        if (o != null){
            o.myLocationType(i);
        }
    }


    /**
     * The colour and width setters pass their values on unchanged, and nothing is validated or
     * clamped here.
     */
    public void radiusFillColor(int i) {
        if (o != null){
            o.radiusFillColor(i);
        }
    }


    public void strokeColor(int i) {
        if (o != null){
            o.strokeColor(i);
        }
    }


    public void strokeWidth(float f) {
        if (o != null){
            o.strokeWidth(f);
        }
    }
}

/*
 * Picks the map factory for a given map SDK type from the shared MapSDKFactories instance. Callers
 * can pass either the SDK enum directly or a context that carries one.
 */
package map.sdk;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import mapsdk.MapSDKFactories;

public class MapSDKFactoryProvider {
    public static final MapSDKFactoryProvider INSTANCE = new MapSDKFactoryProvider();

    /**
     * A null SDK gives null; each of the four listed SDKs maps to its own factory holder; any
     * other value logs an error and gives null.
     */
    public MapFactory getFactoryBySDK(MapSDKContext.MapSDK mapSDK) {
        if (mapSDK == null) {
            return null;
        }
        MapFactory factory = null;
        switch (mapSDK) {
            case AMap3D:
                factory = MapSDKFactories.INSTANCE.aMap3DSDKFactory.get(true);
                break;
            case AMap2D:
                factory = MapSDKFactories.INSTANCE.aMap2DSDKFactory.get(true);
                break;
            case Google:
                factory = MapSDKFactories.INSTANCE.googleSDKFactory.get(true);
                break;
            case WebMap:
                factory = MapSDKFactories.INSTANCE.webMapSDKFactory.get(true);
                break;
            default:
                RVLogger.e("MapSDKManager", "map sdk factory is not found for default");
                break;
        }
        return factory;
    }

    public MapFactory getFactoryByContext(MapSDKContext sdkContext) {
        // Null context gives null without logging; otherwise it delegates on the context's SDK.
        return sdkContext != null ? getFactoryBySDK(sdkContext.getMapSDK()) : null;
    }
}

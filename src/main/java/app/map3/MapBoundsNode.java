/*
 * Contract for an SDK-specific node that reports latitude/longitude bounds. The remaining methods
 * restate MapSDKNode's accessors for the wrapped object and for which map SDK it belongs to.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public interface MapBoundsNode<T> extends MapSDKNode<T> {
    LatLngBoundsSdk latLngBounds();

    @Override
    T getSDKNode();

    @Override
    MapSDKContext.MapSDK getMapSDK();

    @Override
    boolean is2dMapSdk();

    @Override
    boolean is3dMapSdk();

    @Override
    boolean isGoogleMapSdk();

    @Override
    boolean isWebMapSdk();
}

/*
 * Contract for an SDK-specific point of interest that exposes its coordinate, name and id. It also
 * declares describeContents, alongside MapSDKNode's accessors for the wrapped object and its SDK.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public interface PoiNode<T> extends MapSDKNode<T> {
    LatLngSdk getCoordinate();

    String getName();

    String getPoiId();

    int describeContents();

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

/*
 * Contract for an SDK-specific tile overlay that can only be removed, plus the MapSDKNode
 * accessors for its wrapped object and SDK type.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public interface TileOverlayNode<T> extends MapSDKNode<T> {
    void remove();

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

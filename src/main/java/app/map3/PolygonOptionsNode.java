/*
 * Builder contract for a polygon before it is added. add, fillColor, strokeColor and strokeWidth
 * each return a PolygonOptionsNode so calls can be chained; the other methods restate MapSDKNode.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public interface PolygonOptionsNode<T> extends MapSDKNode<T> {
    PolygonOptionsNode<T> add(LatLngSdk point);

    PolygonOptionsNode<T> fillColor(int color);

    PolygonOptionsNode<T> strokeColor(int color);

    PolygonOptionsNode<T> strokeWidth(float width);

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

/*
 * Contract for a polygon already on the map. Its fill, outline, points, visibility and z-order can
 * be changed afterwards, and it can be removed. Points are given as LatLngSdk values, not
 * wrappers.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import java.util.List;

public interface PolygonNode<T> extends MapSDKNode<T> {
    void setFillColor(int color);

    void setPoints(List<LatLngSdk> points);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    void remove();

    boolean isVisible();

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

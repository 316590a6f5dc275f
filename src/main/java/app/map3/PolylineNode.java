/*
 * Contract for a polyline already on the map. Its points can be read and replaced, its texture set
 * from a MapBitmap and its visibility toggled, and it can be removed; the rest restates
 * MapSDKNode.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import java.util.List;

public interface PolylineNode<T> extends MapSDKNode<T> {
    List<LatLngSdk> getPoints();

    void setCustomTexture(MapBitmap texture);

    void setPoints(List<LatLngSdk> points);

    void setVisible(boolean visible);

    boolean isVisible();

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

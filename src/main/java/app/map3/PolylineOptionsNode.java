/*
 * Builder contract for polyline options. It accepts points one at a time or as a list of
 * LatLngSdk, a colour, a list of colour values, a texture, dotted style, width and z-index. Each
 * setter returns a PolylineOptionsNode so calls chain; the rest restates MapSDKNode's accessors.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import java.util.List;

public interface PolylineOptionsNode<T> extends MapSDKNode<T> {
    PolylineOptionsNode<T> add(LatLngSdk point);

    PolylineOptionsNode<T> addAll(List<LatLngSdk> points);

    PolylineOptionsNode<T> color(int color);

    PolylineOptionsNode<T> setCustomTexture(MapBitmap texture);

    PolylineOptionsNode<T> setDottedLine(boolean dotted);

    PolylineOptionsNode<T> width(float width);

    PolylineOptionsNode<T> zIndex(float zIndex);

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

    PolylineOptionsNode<T> colorValues(List<Integer> list);
}

/*
 * Contract for an SDK-specific my-location style, with colour, stroke and icon setters plus a type
 * selector. The LOCATION_TYPE_ members are methods rather than constants, so each implementation
 * returns its own SDK's value. Callers pass that result to myLocationType rather than a fixed
 * number.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public interface MyLocationStyleNode<T> extends MapSDKNode<T> {
    void radiusFillColor(int color);

    void strokeColor(int color);

    void strokeWidth(float width);

    void myLocationIcon(MapBitmap icon);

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

    void myLocationType(int type);

    int LOCATION_TYPE_LOCATE();

    int LOCATION_TYPE_MAP_ROTATE();

    int LOCATION_TYPE_LOCATION_ROTATE();

    int LOCATION_TYPE_FOLLOW();

    int LOCATION_TYPE_MAP_ROTATE_NO_CENTER();

    int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER();

    int LOCATION_TYPE_FOLLOW_NO_CENTER();

    int LOCATION_TYPE_SHOW();
}

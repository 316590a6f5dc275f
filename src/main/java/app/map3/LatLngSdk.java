/*
 * Declares a geographic point that exposes its latitude and longitude as doubles.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

/**
 * 几何坐标点
 */
public interface LatLngSdk<T> extends MapSDKNode<T> {

    double latitude();

    double longitude();

}

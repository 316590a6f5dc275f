/*
 * Read-only camera state contract: bearing, tilt, zoom, target position and an abroad flag.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

public interface MapCameraPosition<T> extends MapSDKNode<T> {
    float bearing();

    boolean isAbroad();

    LatLngSdk target();

    float tilt();

    float zoom();
}

/*
 * Measures the straight-line distance between two points with the distance utility of the SDK that
 * both points belong to.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import app.map3.LatLngSdk;
import app.map3.LatLngWrapper;
import map.sdk.MapSDKFactoryProvider;

public class MapUtils2 {

    public static float calculateLineDistance(LatLngWrapper start, LatLngWrapper end) {
        float distance = 0;
        // Returns 0 when either point is null, when the points belong to different SDKs, or when
        // no utility exists. A 0 result therefore can't be told apart from two equal points.
        if (start != null && end != null && start.getMapSDK() == end.getMapSDK()) {
            MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(start);
            MapUtils mapUtils = factory != null ? factory.staticAMapUtils() : null;
            if (mapUtils != null) {
                distance = mapUtils.calculateLineDistance((LatLngSdk) start.getSDKNode(), (LatLngSdk) end.getSDKNode());
            }
        }
        return distance;
    }

}

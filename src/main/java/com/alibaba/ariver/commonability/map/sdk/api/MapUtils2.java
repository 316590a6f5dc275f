package com.alibaba.ariver.commonability.map.sdk.api;

import geo.LatLng2;
import geo.SdkLatLng;

import factory.FactoryProvider;

public class MapUtils2 {

    /**
     * Returns 0 when either point is null, when the points belong to different map SDKs, or when
     * start's SDK has no utils. A result of 0 therefore does not prove the points coincide.
     */
    public static float calculateLineDistance(LatLng2 start, LatLng2 end) {
        float distance = 0;
        if (start != null && end != null && start.getMapSDK() == end.getMapSDK()) {
            MapFactory factory = FactoryProvider.INSTANCE.getFactoryByContext(start);
            MapUtils mapUtils = factory != null ? factory.staticAMapUtils() : null;
            if (mapUtils != null) {
                distance = mapUtils.calculateLineDistance((SdkLatLng) start.getSDKNode(), (SdkLatLng) end.getSDKNode());
            }
        }
        return distance;
    }

}

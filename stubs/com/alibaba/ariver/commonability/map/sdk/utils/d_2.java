// Stand-in for the map layer's SDK choice (com.alibaba.ariver.commonability.map.sdk.utils.d_2, obfuscated name):
// only the 3D map SDK is bundled, so it is the current one.
package com.alibaba.ariver.commonability.map.sdk.utils;

public class d_2 {
    public static MapSDKContext.MapSDK getCurrentSDK() {
        return MapSDKContext.MapSDK.AMap3D;
    }
}

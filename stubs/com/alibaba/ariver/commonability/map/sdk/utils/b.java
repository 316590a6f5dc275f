// Stand-in for the map layer's SDK context (com.alibaba.ariver.commonability.map.sdk.utils.b, obfuscated name):
// names a map SDK and wraps no SDK object; coordinates are made for that SDK.
package com.alibaba.ariver.commonability.map.sdk.utils;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;

public class b extends x_2<Object> {
    public b(MapSDKContext.MapSDK mapSDK) {
        super(mapSDK, null);
    }
}

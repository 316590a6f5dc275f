// Stand-in for the map vendor's SDK (com.amap.api.mapcore.util.LoaderHelper): no dynamic SDK is
// downloaded here, so there is no SDK info to load from.
package com.amap.api.mapcore.util;

public class LoaderHelper {
    public static Object getSdkInfo() {
        return null;
    }
}

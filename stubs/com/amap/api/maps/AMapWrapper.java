// Stand-in for the map vendor's SDK (com.amap.api.maps.AMapWrapper): the public map object wrapped
// around a delegate's map.
package com.amap.api.maps;

import com.autonavi.amap.mapcore.interfaces.IAMap;

public class AMapWrapper {
    private final IAMap map;

    public AMapWrapper(IAMap map) {
        this.map = map;
    }
}

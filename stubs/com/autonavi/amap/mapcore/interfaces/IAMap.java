// Stand-in for the map vendor's SDK (com.autonavi.amap.mapcore.interfaces.IAMap): the map a fragment
// delegate hands out (no map engine here).
package com.autonavi.amap.mapcore.interfaces;

public interface IAMap {
}

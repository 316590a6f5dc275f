// Stand-in for the map SDK's delegate holder contract (obfuscated name l in com.amap.api.mapcore): a map
// view hands out its delegate.
package com.amap.api.mapcore;

public interface l {
    k a();
}

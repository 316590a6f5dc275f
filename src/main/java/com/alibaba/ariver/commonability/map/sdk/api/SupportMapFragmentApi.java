/*
 * Wraps a support map fragment: getSupportMapFragment returns the fragment itself as type T, and
 * getMap returns its map wrapper.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface SupportMapFragmentApi<T> extends MapSDKNode<T> {
    MapApi getMap();
    T getSupportMapFragment();
}

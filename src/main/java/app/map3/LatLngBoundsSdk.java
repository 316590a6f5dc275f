/*
 * Declares a rectangular bound read through its northeast and southwest corners, with a nested
 * builder that takes points through include and then produces the bound.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

/**
 * 几何图形（矩形）
 */
public interface LatLngBoundsSdk<T> extends MapSDKNode<T> {

  LatLngSdk northeast();

  LatLngSdk southwest();

  interface Builder<T> extends MapSDKNode<T> {

    Builder<T> include(LatLngSdk latLng);

    LatLngBoundsSdk build();

  }
}

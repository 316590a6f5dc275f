package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.h_2;

/**
 * 几何图形（矩形）
 */
public interface LatLngBoundsSdk<T> extends h_2<T> {

  LatLngSdk northeast();

  LatLngSdk southwest();

  /**
   * Collects points through chained include calls, then build returns the resulting bounds node.
   */
  interface Builder<T> extends h_2<T> {

    Builder<T> include(LatLngSdk latLng);

    LatLngBoundsSdk build();

  }
}

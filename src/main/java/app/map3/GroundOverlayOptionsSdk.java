/*
 * Declares the settings a ground overlay is configured with (anchor, bearing, image, bounds,
 * transparency, visibility and z-order), and each setter returns the options type so calls can be
 * chained.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

/**
 * 定制覆盖物
 */
public interface GroundOverlayOptionsSdk<T> extends MapSDKNode<T> {

  GroundOverlayOptionsSdk<T> anchor(float u,float v);

  GroundOverlayOptionsSdk<T> bearing(float bearing);

  GroundOverlayOptionsSdk<T> image(MapBitmap mBitmap);

  GroundOverlayOptionsSdk<T> positionFromBounds(LatLngBoundsSdk latLngBounds);

  GroundOverlayOptionsSdk<T> transparency(float transparency);

  GroundOverlayOptionsSdk<T> visible(boolean visible);

  GroundOverlayOptionsSdk<T> zIndex(float zIndex);
}

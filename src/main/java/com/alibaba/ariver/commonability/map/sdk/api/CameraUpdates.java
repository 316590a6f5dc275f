/*
 * Builds SdkCameraUpdate values, each describing one camera change such as a new center, tilt,
 * bearing, zoom level or fitted bounds; MapApi.moveCamera and the animateCamera overloads consume
 * them. The MapSDKNode overrides tie each factory to one map SDK and expose that SDK's own object
 * as T.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import app.map3.LatLngBoundsSdk;
import app.map3.LatLngSdk;
import app.map3.MapCameraPosition;

public interface CameraUpdates<T> extends MapSDKNode<T> {
  SdkCameraUpdate changeLatLng(LatLngSdk latLng);

  SdkCameraUpdate changeTilt(float tilt);

  SdkCameraUpdate changeBearing(float bearing);

  SdkCameraUpdate newCameraPosition(MapCameraPosition position);

  SdkCameraUpdate newLatLng(LatLngSdk latLng);

  SdkCameraUpdate newLatLngBounds(LatLngBoundsSdk bounds, int padding);

  SdkCameraUpdate newLatLngBoundsRect(LatLngBoundsSdk bounds, int width, int height, int paddingLeft, int paddingTop);

  SdkCameraUpdate newLatLngZoom(LatLngSdk latLng, float zoom);

  SdkCameraUpdate zoomTo(float zoom);

  @Override
  MapSDKContext.MapSDK getMapSDK();

  @Override
  boolean isWebMapSdk();

  @Override
  boolean is2dMapSdk();

  @Override
  boolean is3dMapSdk();

  @Override
  boolean isGoogleMapSdk();

  @Override
  T getSDKNode();
}

/*
 * Carries the startup settings of a map view, namely initial camera, logo position, compass, scale
 * and zoom controls and each gesture, as getter and setter pairs. The setters return
 * MapOptions<T>, so calls can be chained, and RVMapView casts an options node to this type before
 * passing it to MapFactory.newMapView.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import app.map3.MapCameraPosition;

public interface MapOptions<T> extends MapSDKNode<T> {
    MapCameraPosition getCamera();

    int getLogoPosition();

    boolean getCompassEnabled();

    boolean getRotateGesturesEnabled();

    boolean getScaleControlsEnabled();

    boolean getScrollGesturesEnabled();

    boolean getTiltGesturesEnabled();

    boolean getZoomControlsEnabled();

    boolean getZoomGesturesEnabled();

    /**
     * A method rather than a constant, so each implementation supplies its own value for
     * logoPosition.
     */
    int LOGO_POSITION_BOTTOM_RIGHT();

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

    MapOptions<T> camera(MapCameraPosition camera);

    MapOptions<T> logoPosition(int position);

    MapOptions<T> compassEnabled(boolean enabled);

    MapOptions<T> rotateGesturesEnabled(boolean enabled);

    MapOptions<T> scaleControlsEnabled(boolean enabled);

    MapOptions<T> scrollGesturesEnabled(boolean enabled);

    MapOptions<T> tiltGesturesEnabled(boolean enabled);

    MapOptions<T> zoomControlsEnabled(boolean enabled);

    MapOptions<T> zoomGesturesEnabled(boolean enabled);


}

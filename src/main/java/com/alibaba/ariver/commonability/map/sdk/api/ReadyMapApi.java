/*
 * Extends MapApi with a readiness state: an implementation receives the SDK's map object through
 * onMapReady, reports the state through isMapReady, and lets a MapReadyCallback be registered.
 * Every other method re-declares a MapApi method, checked by @Override, so it adds no new
 * contract. Callers can therefore hold either type and call the same operations.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.util.Pair;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import java.util.List;

import app.map3.CircleOptions2;
import app.map3.CustomMapStyleOptions2;
import app.map3.GroundOverlayOptionsSdk;
import app.map3.GroundOverlaySdk;
import app.map3.LatLngBoundsSdk;
import app.map3.LatLngSdk;
import app.map3.MapCameraPosition;
import app.map3.MapOverlay;
import app.map3.MarkerOptionsSdk;
import app.map3.MarkerSdk;
import app.map3.MyLocationStyleNode;
import app.map3.PolygonNode;
import app.map3.PolygonOptionsNode;
import app.map3.PolylineNode;
import app.map3.PolylineOptionsNode;
import app.map3.TileOverlayNode;
import app.map3.TileOverlayOptionsNode;

public interface ReadyMapApi<T>
        extends MapApi<T> {

    /**
     * The callback receives the ReadyMapApi raw, so getSDKNode on it is typed Object for the
     * receiver.
     */
    interface MapReadyCallback {
        void onMapReady(ReadyMapApi mapApi);
    }

    /**
     * Takes the same T that getSDKNode returns, so the object handed in here is of the SDK node
     * type.
     */
    void onMapReady(T node);

    /**
     * Lets code check readiness directly, as an alternative to registering a MapReadyCallback.
     */
    boolean isMapReady();

    @Override
    Pair<Float, LatLngSdk> calculateZoomToSpanLevel(int width, int height, int paddingLeft,
                                                    int paddingTop, LatLngSdk northeast, LatLngSdk southwest);

    @Override
    void setOnMapClickListener(MapClickListener listener);

    @Override
    void setOnPOIClickListener(PoiClickListener listener);

    /**
     * Parameter names here differ from MapApi's, such as use for customEnable and level for
     * minZoomLevel; Java ignores parameter names when overriding, so MapApi's contract applies.
     */
    @Override
    void setMapCustomEnable(boolean use);

    @Override
    void setCustomMapStylePath(String path);

    @Override
    void setCustomMapStyleID(String styleID);

    @Override
    void setCustomMapStyle(CustomMapStyleOptions2 customMapStyleOptions);

    @Override
    void setCustomTextureResourcePath(String path);

    @Override
    void setCustomRender(CustomRenderer2 renderer);

    @Override
    void setRenderMode(int mode);


    @Override
    float getMinZoomLevel();

    @Override
    float getMaxZoomLevel();

    @Override
    void setMinZoomLevel(float level);

    @Override
    void setMaxZoomLevel(float level);

    @Override
    void setMapStatusLimits(LatLngBoundsSdk latLngBounds);

    @Override
    void setMapType(int mapType);

    @Override
    int getMapType();

    @Override
    void setTrafficEnabled(boolean enabled);


    @Override
    void moveCamera(SdkCameraUpdate cameraUpdate);

    @Override
    void animateCamera(SdkCameraUpdate cameraUpdate);

    /**
     * The parent calls this parameter durationMs; renaming it here does not change the unit the
     * contract uses.
     */
    @Override
    void animateCamera(SdkCameraUpdate cameraUpdate, long duration,
                       final AnimateCallback animateCallback);


    @Override
    void animateCamera(SdkCameraUpdate cameraUpdate, AnimateCallback callback);

    @Override
    void stopAnimation();


    @Override
    void setOnMapLoadedListener(MapLoadedListener listener);


    @Override
    void setMyLocationStyle(MyLocationStyleNode styleOptions);


    @Override
    void setMyLocationEnabled(boolean myLocationEnabled);

    @Override
    void setLocationSource(LocationSource2 source);

    @Override
    void setMyLocationType(int myLocationType);


    @Override
    void setOnCameraChangeListener(CameraChangeListener listener);

    @Override
    void setOnMarkerClickListener(MarkerClickListener listener);

    @Override
    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    @Override
    void setOnMarkerDragListener(MarkerDragListener listener);

    @Override
    void setOnInfoWindowClickListener(InfoWindowClickListener listener);


    /**
     * 添加点标记
     */
    @Override
    MarkerSdk addMarker(MarkerOptionsSdk markerOptionsSdk);

    /**
     * 添加圆覆盖物
     */
    @Override
    MapOverlay addCircle(CircleOptions2 circleOptions2);

    /**
     * 添加折线
     */
    @Override
    PolylineNode addPolyline(PolylineOptionsNode options);

    /**
     * 添加地形叠加层
     */
    @Override
    GroundOverlaySdk addGroundOverlay(GroundOverlayOptionsSdk groundOverlayOptions);

    /**
     * 添加瓦片覆盖物
     */
    @Override
    TileOverlayNode addTileOverlay(TileOverlayOptionsNode tileOverlayOptions);

    /**
     * 添加多边形覆盖物
     */
    @Override
    PolygonNode addPolygon(PolygonOptionsNode options);

    /**
     * 清除所有Marker等覆盖物
     */
    @Override
    void clear();

    /**
     * 显示或隐藏底图文字标注
     */
    @Override
    void showMapText(boolean show);

    @Override
    List<MarkerSdk> getMapScreenMarkers();


    /**
     * Not part of MapApi, so code that holds only a MapApi cannot register for readiness.
     */
    void setOnMapReadyCallback(MapReadyCallback callback);

    /**
     * 地图截屏请求
     */
    @Override
    void getMapScreenShot(ScreenShotCallback screenShotCallback);

    @Override
    UiSettingsApi getUiSettings();

    @Override
    Projection2 getProjection();

    @Override
    float getScalePerPixel();

    @Override
    void setPointToCenter(int x, int y);


    @Override
    MapCameraPosition getCameraPosition();

    /**
     * These MapSDKNode methods already reach ReadyMapApi through MapApi; re-declaring them here
     * changes nothing for implementers.
     */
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

    @Override
    int MAP_TYPE_NORMAL();

    @Override
    int MAP_TYPE_BUS();

    @Override
    int MAP_TYPE_SATELLITE();

    @Override
    int MAP_TYPE_NIGHT();

    @Override
    int MAP_TYPE_NAVI();

    @Override
    int LOCATION_TYPE_LOCATE();

}

/*
 * Declares the map controller that callers drive: camera moves built from SdkCameraUpdate, overlay
 * creation from option objects, custom styles and zoom limits, location display, and listener
 * registration for clicks, drags, camera changes and loading. Each listener is a nested
 * single-purpose interface passed to a matching setter. Results that need rendering, such as
 * screenshots and animation completion, come back through callbacks instead of return values. The
 * type parameter T is the underlying SDK's own map object, returned by getSDKNode.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Bitmap;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.util.Pair;
import android.view.View;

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
import app.map3.PoiNode;
import app.map3.PolygonNode;
import app.map3.PolygonOptionsNode;
import app.map3.PolylineNode;
import app.map3.PolylineOptionsNode;
import app.map3.TileOverlayNode;
import app.map3.TileOverlayOptionsNode;

/**
 * 地图主要操作接口
 */
public interface MapApi<T> extends MapSDKNode<T> {

    interface LocationListener2 {
        void onLocationChanged(Location paramLocation);
    }

    /**
     * Location input is pushed, not polled: activate receives the LocationListener2 that updates
     * go through, and deactivate takes no argument, so a source must keep that listener itself if
     * it needs it when stopping.
     */
    interface LocationSource2 {
        void activate(LocationListener2 listener);

        void deactivate();
    }

    interface CameraChangeListener {
        /**
         * 地图移动过程回调
         */
        void onCameraChange(MapCameraPosition cameraPosition);

        /**
         * 地图移动结束回调
         */
        void onCameraChangeFinish(MapCameraPosition cameraPosition);
    }

    /**
     * getMapScreenShot returns void, so the Bitmap is only delivered through this callback.
     */
    interface ScreenShotCallback {
        /**
         * 地图截屏回调
         */
        void onMapScreenShot(Bitmap bitmap);
    }

    /**
     * Passed to the two animateCamera overloads that take a callback; moveCamera and the
     * single-argument animateCamera give callers no completion signal.
     */
    interface AnimateCallback {
        void onCancel();

        void onFinish();
    }

    /**
     * Because it extends GLSurfaceView.Renderer, an implementation must also supply
     * onSurfaceCreated, onSurfaceChanged and onDrawFrame besides onMapReferenceChanged.
     */
    interface CustomRenderer2 extends GLSurfaceView.Renderer {

        void onMapReferenceChanged();

    }

    interface MapClickListener {
        /**
         * 点击地图底图
         */
        void onMapClick(LatLngSdk latLng);
    }

    interface MarkerDragListener {

        /**
         * 拖动结束
         */
        void onMarkerDragEnd(MarkerSdk marker);

        /**
         * 拖动中
         */
        void onMarkerDrag(MarkerSdk marker);

        /**
         * 开始拖动
         */
        void onMarkerDragStart(MarkerSdk marker);

    }

    interface PoiClickListener {
        /**
         * 点击地图底图上的poi图标
         */
        void onPOIClick(PoiNode poiNode);

    }

    interface InfoWindowAdapter {
        /**
         * 设置自定义infowindow外边框
         */
        View getInfoWindow(MarkerSdk marker);

        /**
         * 设置自定义infowindow内容区域
         */
        View getInfoContents(MarkerSdk marker);
    }

    interface InfoWindowClickListener {
        /**
         * 点击marker弹出气泡区域
         */
        void onInfoWindowClick(MarkerSdk marker);
    }

    interface MapLoadedListener {

        /**
         * 地图加载成功回调
         */
        void onMapLoaded();
    }

    interface MarkerClickListener {
        /**
         * 点击标记物产生的事件
         *
         * @param marker
         * @return true：事件被消耗，默认行为不起作用；false：事件没有消耗
         */
        boolean onMarkerClick(MarkerSdk marker);
    }

    /**
     * 根据参数构造目标比例尺，并获取生成的中心点
     *
     * @param paddingLeft 屏幕左边预留
     * @param paddingTop  屏幕顶部预留
     */
    Pair<Float, LatLngSdk> calculateZoomToSpanLevel(int width, int height, int paddingLeft,
                                                    int paddingTop, LatLngSdk northeast, LatLngSdk southwest);

    /**
     * Each set…Listener method takes a single listener object, so this interface offers no way to
     * register several listeners for the same event.
     */
    void setOnMapClickListener(MapClickListener listener);

    void setOnPOIClickListener(PoiClickListener listener);

    void setMapCustomEnable(boolean customEnable);

    void setCustomMapStylePath(String path);

    void setCustomMapStyleID(String styleID);

    void setCustomMapStyle(CustomMapStyleOptions2 customMapStyleOptions);

    void setCustomTextureResourcePath(String path);

    void setCustomRender(CustomRenderer2 renderer);

    /**
     * 设置渲染模式
     *
     * @param renderMode 绘制模式
     */
    void setRenderMode(int renderMode);

    float getMinZoomLevel();

    float getMaxZoomLevel();

    /**
     * 限制所能达到的Zoom最小级别
     */
    void setMinZoomLevel(float minZoomLevel);

    /**
     * 限制所能达到的Zoom最大级别
     */
    void setMaxZoomLevel(float maxZoomLevel);

    void setMapStatusLimits(LatLngBoundsSdk latLngBounds);

    void setMapType(int mapType);

    int getMapType();

    void setTrafficEnabled(boolean enabled);

    /**
     * Takes an SdkCameraUpdate from a CameraUpdates factory and applies it with no callback,
     * unlike the animateCamera overloads below.
     */
    void moveCamera(SdkCameraUpdate cameraUpdate);

    void animateCamera(SdkCameraUpdate cameraUpdate);

    /**
     * The longest overload adds a duration, in the unit its parameter name gives, and a callback;
     * the final modifier on an interface method parameter has no effect on implementations.
     */
    void animateCamera(SdkCameraUpdate cameraUpdate, long durationMs,
                       final AnimateCallback animateCallback);

    void animateCamera(SdkCameraUpdate cameraUpdate, AnimateCallback callback);

    void stopAnimation();

    void setOnMapLoadedListener(MapLoadedListener listener);

    void setMyLocationStyle(MyLocationStyleNode styleOptions);

    void setMyLocationEnabled(boolean myLocationEnabled);

    void setLocationSource(LocationSource2 source);

    void setMyLocationType(int myLocationType);

    void setOnCameraChangeListener(CameraChangeListener listener);

    void setOnMarkerClickListener(MarkerClickListener listener);

    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    void setOnMarkerDragListener(MarkerDragListener listener);

    void setOnInfoWindowClickListener(InfoWindowClickListener listener);

    /**
     * 添加点标记
     */
    MarkerSdk addMarker(MarkerOptionsSdk markerOptionsSdk);

    /**
     * 添加圆覆盖物
     */
    MapOverlay addCircle(CircleOptions2 circleOptions2);

    /**
     * 添加折线
     */
    PolylineNode addPolyline(PolylineOptionsNode options);

    /**
     * 添加地形叠加层
     */
    GroundOverlaySdk addGroundOverlay(GroundOverlayOptionsSdk groundOverlayOptions);

    /**
     * 添加瓦片覆盖物
     */
    TileOverlayNode addTileOverlay(TileOverlayOptionsNode tileOverlayOptions);

    /**
     * 添加多边形覆盖物
     */
    PolygonNode addPolygon(PolygonOptionsNode options);

    /**
     * 清除所有Marker等覆盖物
     */
    void clear();

    /**
     * 显示或隐藏底图文字标注
     */
    void showMapText(boolean show);

    List<MarkerSdk> getMapScreenMarkers();

    /**
     * 地图截屏请求
     */
    void getMapScreenShot(ScreenShotCallback screenShotCallback);

    UiSettingsApi getUiSettings();

    /**
     * Projection2 is returned without a type argument, so its getSDKNode yields Object to callers
     * of this method.
     */
    Projection2 getProjection();

    float getScalePerPixel();

    void setPointToCenter(int x, int y);

    /**
     * Returns the same MapCameraPosition type that CameraChangeListener receives while the camera
     * moves.
     */
    MapCameraPosition getCameraPosition();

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

    /**
     * Map and location types are methods rather than constants, so each SDK implementation returns
     * its own int values; by name they pair with setMapType, getMapType and setMyLocationType, and
     * a value from one implementation should not be assumed valid for another.
     */
    int MAP_TYPE_NORMAL();

    int MAP_TYPE_BUS();

    int MAP_TYPE_SATELLITE();

    int MAP_TYPE_NIGHT();

    int MAP_TYPE_NAVI();

    int LOCATION_TYPE_LOCATE();
}

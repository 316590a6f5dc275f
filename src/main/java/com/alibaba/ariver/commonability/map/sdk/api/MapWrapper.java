/*
 * Adapts whichever map SDK sits behind MapApi (held as sdkNode by the base class) to an API built
 * from wrapper types. Wrapper inputs such as options, bounds and camera updates are unwrapped with
 * getSDKNode() before they reach the SDK. SDK results such as markers, shapes, camera positions
 * and POIs are wrapped in new wrapper objects on the way back. Caller listeners are adapted into
 * the SDK's listener interfaces by anonymous classes that wrap each SDK argument, and passing null
 * clears the SDK listener. Some camera work is sent through a lazily built main-looper Handler
 * when isGoogleMapSdk() is true, and optional features are detected with instanceof checks on
 * sdkNode.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import map.sdk.MapSDKFactoryProvider;
import app.map3.CameraPosition2;
import app.map3.Circle2;
import app.map3.CircleOptionsWrapper;
import app.map3.CustomMapStyleOptionsWrapper;
import app.map3.GroundOverlayOptionsWrapper;
import app.map3.GroundOverlayWrapper;
import app.map3.LatLngBoundsWrapper;
import app.map3.LatLngSdk;
import app.map3.LatLngWrapper;
import app.map3.MapCameraPosition;
import app.map3.Marker2;
import app.map3.MarkerOptions2;
import app.map3.MarkerSdk;
import app.map3.MyLocationStyle2;
import app.map3.MyLocationStyleNode;
import app.map3.PoiItem2;
import app.map3.PoiNode;
import app.map3.Polygon2;
import app.map3.PolygonOptions2;
import app.map3.Polyline2;
import app.map3.PolylineOptions2;
import app.map3.TileOverlay2;
import app.map3.TileOverlayOptions2;
import app.map3.TileOverlayOptionsNode;

public class MapWrapper extends BaseMapWrapper<MapApi> {

    /**
     * Bound to the main Looper and shared by every post that moves work onto the main thread:
     * camera moves, camera animations and camera-change callbacks.
     */
    public Handler mainHandler;

    /**
     * Builds the handler on the first call and returns the same instance afterwards, so all posted
     * work goes to one main-thread queue in posting order.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    //region static method

    public interface OnMapReadyCallback {
        /**
         * Receives this wrapper, not the SDK map object, so callers work only with wrapper types.
         */
        void onMapReady(MapWrapper map);
    }

    /**
     * Looks up the factory chosen for this context and reads the constant from the factory's
     * static map. If the factory or its static map is null, it returns the fixed fallback 1
     * instead. The next four helpers work the same way, with fallbacks 2, 3, 4 and 5.
     */
    public static int MAP_TYPE_NORMAL(MapSDKContext context) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        MapApi map = mapFactory != null ? mapFactory.staticAMap() : null;
        if (map != null) {
            return map.MAP_TYPE_NORMAL();
        }
        //default
        return 1;
    }

    /**
     * Returns the SDK's satellite constant, or 2 when no factory or static map is available.
     */
    public static int MAP_TYPE_SATELLITE(MapSDKContext context) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        MapApi map = mapFactory != null ? mapFactory.staticAMap() : null;
        if (map != null) {
            return map.MAP_TYPE_SATELLITE();
        }
        return 2;
    }

    public static int MAP_TYPE_NIGHT(MapSDKContext context) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        MapApi map = mapFactory != null ? mapFactory.staticAMap() : null;
        if (map != null) {
            return map.MAP_TYPE_NIGHT();
        }
        return 3;
    }

    /**
     * Returns the SDK's navigation constant, or 4 when the factory or its static map is missing.
     */
    public static int MAP_TYPE_NAVI(MapSDKContext context) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        MapApi map = mapFactory != null ? mapFactory.staticAMap() : null;
        if (map != null) {
            return map.MAP_TYPE_NAVI();
        }
        return 4;
    }

    public static int MAP_TYPE_BUS(MapSDKContext context) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        MapApi map = mapFactory != null ? mapFactory.staticAMap() : null;
        if (map != null) {
            return map.MAP_TYPE_BUS();
        }
        return 5;
    }

    /**
     * Reads from the factory's static MyLocationStyleNode rather than a static map. A null factory
     * and a null style node both give the fallback 1.
     */
    public static int LOCATION_TYPE_LOCATE(MapSDKContext context) {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        if (mapFactory == null) {
            return 1;
        }
        MyLocationStyleNode myLocationStyleSdk = mapFactory.staticMyLocationStyle();
        if (myLocationStyleSdk == null) {
            return 1;
        }
        return myLocationStyleSdk.LOCATION_TYPE_LOCATE();
    }

    //endregion

    public UiSettingsWrapper uiSettings;
    /**
     * Filled in by getProjection on its first call and returned unchanged afterwards.
     */
    public Projection3 projection;

    /**
     * The same MapApi object is passed to the base constructor for both of its parameters. A null
     * SDK does not stop construction; it is only logged. Several methods below dereference sdkNode
     * without a null check, so they rely on it being non-null.
     */
    public MapWrapper(MapApi mapSdk) {
        super(mapSdk, mapSdk);
        if (sdkNode == null) {
            RVLogger.w("RVAMap", "sdk node is null");
        }
    }

    /**
     * 获得屏幕上所有的Marker.
     */
    public List<Marker2> getMapScreenMarkers() {
        // Returns an empty list, not null, when the SDK reports no markers. Each SDK marker gets a
        // new Marker2, so wrappers from separate calls are distinct objects even for the same
        // marker.
        List<Marker2> result = new ArrayList<>();
        List<MarkerSdk> nodes = sdkNode.getMapScreenMarkers();
        if (nodes != null) {
            for (MarkerSdk node : nodes) {
                Marker2 marker = new Marker2(node);
                result.add(marker);
            }
        }
        return result;
    }

    /**
     * Unwraps both corners, asks the SDK for a pair, then rebuilds the pair with its second
     * element wrapped in a LatLngWrapper. The first element is copied unchanged. The result is
     * null if sdkNode or either corner is null, or if the SDK returns no pair.
     */
    public Pair<Float, LatLngWrapper> calculateZoomToSpanLevel(int width, int height, int padding, int bottomPadding, LatLngWrapper southwestLa, LatLngWrapper northeast) {
        if (sdkNode != null && southwestLa != null && northeast != null) {
            Pair pair = sdkNode.calculateZoomToSpanLevel(width, height, padding, bottomPadding,
                    southwestLa.getSDKNode(), northeast.getSDKNode());
            if (pair != null) {
                LatLngWrapper latLng = new LatLngWrapper((LatLngSdk) pair.second);
                return new Pair(pair.first, latLng);
            }
        }
        return null;
    }

    /**
     * Falls back to 20.0 when there is no SDK node. getMinZoomLevel falls back to 3.0 in the same
     * way.
     */
    public float getMaxZoomLevel() {
        if (sdkNode != null) {
            return sdkNode.getMaxZoomLevel();
        }
        return 20.0F;
    }

    public float getMinZoomLevel() {
        if (sdkNode != null) {
            return sdkNode.getMinZoomLevel();
        }
        return 3.0F;
    }

    /**
     * Wraps the SDK's UI settings once and caches the wrapper. Later calls return that same
     * wrapper without asking the SDK again.
     */
    public UiSettingsWrapper getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new UiSettingsWrapper(sdkNode.getUiSettings());
        }
        return uiSettings;
    }

    /**
     * 地图加载是否完成
     *
     * @return 为true表示所有屏幕已经加载完成，否则为false.
     */
    public boolean isMapReady() {
        // Any node that is not a ReadyMapApi, including a null node, is reported as ready. For
        // such SDKs, setOnMapReadyCallback therefore fires at once.
        if (sdkNode instanceof ReadyMapApi) {
            return ((ReadyMapApi) sdkNode).isMapReady();
        } else {
            return true;
        }
    }

    public void setMaxZoomLevel(float maxZoomLevel) {
        if (sdkNode != null) {
            sdkNode.setMaxZoomLevel(maxZoomLevel);
        }
    }

    public void setMinZoomLevel(float minZoomLevel) {
        if (sdkNode != null) {
            sdkNode.setMinZoomLevel(minZoomLevel);
        }
    }

    /**
     * 获取屏幕快照.
     */
    public void getMapScreenShot(final OnMapScreenShotListener callback) {
        // A null listener is still forwarded to the SDK as null rather than skipped. Otherwise the
        // SDK's bitmap is passed to the caller unchanged.
        if (callback == null) {
            sdkNode.getMapScreenShot(null);
        } else {
            sdkNode.getMapScreenShot(new MapApi.ScreenShotCallback() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    callback.onMapScreenShot(bitmap);
                }
            });
        }
    }

    /**
     * A null callback clears the SDK's ready callback, but only on ReadyMapApi nodes. If
     * isMapReady() is already true, a non-null callback runs synchronously on the calling thread
     * before this method returns. Otherwise it is registered with the SDK and runs when the SDK
     * reports readiness.
     */
    public void setOnMapReadyCallback(final OnMapReadyCallback callback) {
        if (callback == null) {
            if (sdkNode instanceof ReadyMapApi) {
                ((ReadyMapApi) sdkNode).setOnMapReadyCallback(null);
            }
        } else {
            if (isMapReady()) {
                callback.onMapReady(MapWrapper.this);
            } else {
                if (sdkNode instanceof ReadyMapApi) {
                    ((ReadyMapApi) sdkNode).setOnMapReadyCallback(new ReadyMapApi.MapReadyCallback() {
                        @Override
                        public void onMapReady(ReadyMapApi map) {
                            // The SDK-side map argument is ignored, and this wrapper is handed
                            // over instead.
                            callback.onMapReady(MapWrapper.this);
                        }
                    });
                } else {
                    RVLogger.e("RVAMap", "setOnMapReadyCallback: can not set callback");
                }
            }
        }
    }

    public void setPointToCenter(int x, int y) {
        if (sdkNode != null) {
            sdkNode.setPointToCenter(x, y);
        }
    }

    /**
     * Null is passed through to the SDK, which clears the limits. Non-null bounds are unwrapped
     * first.
     */
    public void setMapStatusLimits(LatLngBoundsWrapper cameraBoundsWrapper) {
        if (cameraBoundsWrapper == null) {
            sdkNode.setMapStatusLimits(null);
        } else {
            sdkNode.setMapStatusLimits(cameraBoundsWrapper.getSDKNode());
        }
    }

    /**
     * Bridges listeners in both directions. When the SDK activates the source, its listener is
     * wrapped so the caller's source can push Location objects back into the SDK unchanged. A null
     * SDK listener is passed to the source as null, and deactivate is forwarded directly.
     */
    public void setLocationSource(final MapLocationSource source) {
        if (source == null) {
            sdkNode.setLocationSource(null);
        } else {
            sdkNode.setLocationSource(new MapApi.LocationSource2() {
                @Override
                public void activate(final MapApi.LocationListener2 listener) {
                    if (listener == null) {
                        source.activate(null);
                    } else {
                        source.activate(new MapLocationSource.LocationListener2() {
                            @Override
                            public void onLocationChanged(Location location) {
                                listener.onLocationChanged(location);
                            }
                        });
                    }
                }

                @Override
                public void deactivate() {
                    source.deactivate();
                }
            });
        }
    }

    /**
     * Null options return null without calling the SDK. Otherwise the SDK's circle is wrapped in a
     * new Circle2.
     */
    public Circle2 addCircle(CircleOptionsWrapper options) {
        if (options == null) {
            return null;
        }
        return new Circle2(sdkNode.addCircle(options.getSDKNode()));
    }

    /**
     * The renderer already has the SDK's CustomRenderer2 type, but it is wrapped in a new instance
     * that forwards all four GL callbacks unchanged. Null clears the renderer.
     */
    public void setCustomRender(final MapApi.CustomRenderer2 renderer) {
        if (renderer == null) {
            sdkNode.setCustomRender(null);
        } else {
            sdkNode.setCustomRender(new MapApi.CustomRenderer2() {
                @Override
                public void onDrawFrame(GL10 gl) {
                    renderer.onDrawFrame(gl);
                }

                @Override
                public void onMapReferenceChanged() {
                    renderer.onMapReferenceChanged();
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                    renderer.onSurfaceChanged(gl, width, height);
                }

                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    renderer.onSurfaceCreated(gl, config);
                }
            });
        }
    }

    /**
     * 设置个人位置样式.
     */
    public void setMyLocationStyle(MyLocationStyle2 myLocationStyle) {
        // A null style returns before the SDK is called, so the SDK is never asked to reset its
        // style from here.
        if (myLocationStyle == null) {
            return;
        }
        sdkNode.setMyLocationStyle(myLocationStyle.getSDKNode());
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public void setOnMyLocationButtonClickListener(final OnMyLocationButtonClickListener listener) {
        if (listener == null) {
            // On SDKs without MyLocationButtonApi both setting and clearing are silently skipped.
            if (sdkNode instanceof MyLocationButtonApi) {
                ((MyLocationButtonApi) sdkNode).setOnMyLocationButtonClickListener(null);
            }
        } else {
            // The caller's boolean answer is returned to the SDK unchanged.
            if (sdkNode instanceof MyLocationButtonApi) {
                ((MyLocationButtonApi) sdkNode).setOnMyLocationButtonClickListener(new MyLocationButtonApi.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        return listener.onMyLocationButtonClick();
                    }
                });
            }
        }
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker2 marker);

    }

    /**
     * Both methods receive a Marker2 built fresh for each SDK request.
     */
    public interface InfoWindowAdapter {

        View getInfoContents(Marker2 marker);

        View getInfoWindow(Marker2 marker);

    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker2 marker);

        void onMarkerDragEnd(Marker2 marker);

        void onMarkerDragStart(Marker2 marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker2 marker);
    }

    /**
     * Each SDK request wraps the SDK marker in a new Marker2. A null SDK marker returns a null
     * view without reaching the adapter.
     */
    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        if (adapter == null) {
            sdkNode.setInfoWindowAdapter(null);
        } else {
            sdkNode.setInfoWindowAdapter(new MapApi.InfoWindowAdapter() {
                @Override
                public View getInfoContents(MarkerSdk markerSdk) {
                    if (markerSdk == null) {
                        return null;
                    }
                    return adapter.getInfoContents(new Marker2(markerSdk));
                }

                @Override
                public View getInfoWindow(MarkerSdk markerSdk) {
                    if (markerSdk == null) {
                        return null;
                    }
                    return adapter.getInfoWindow(new Marker2(markerSdk));
                }
            });
        }
    }

    /**
     * Clicks with a null SDK marker are dropped and never reach the listener.
     */
    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        if (listener == null) {
            sdkNode.setOnInfoWindowClickListener(null);
        } else {
            sdkNode.setOnInfoWindowClickListener(new MapApi.InfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(MarkerSdk markerSdk) {
                    if (markerSdk == null) {
                        return;
                    }
                    listener.onInfoWindowClick(new Marker2(markerSdk));
                }
            });
        }
    }

    /**
     * A null SDK marker returns false without calling the listener. Otherwise the listener's
     * answer goes back to the SDK.
     */
    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        if (listener == null) {
            sdkNode.setOnMarkerClickListener(null);
        } else {
            sdkNode.setOnMarkerClickListener(new MapApi.MarkerClickListener() {
                @Override
                public boolean onMarkerClick(MarkerSdk markerSdk) {
                    if (markerSdk == null) {
                        return false;
                    }
                    return listener.onMarkerClick(new Marker2(markerSdk));
                }
            });
        }
    }

    /**
     * All three drag phases use the same guard: null SDK markers are dropped. Each event wraps the
     * marker anew, so start, drag and end for one marker deliver different Marker2 objects.
     */
    public void setOnMarkerDragListener(final OnMarkerDragListener listener) {
        if (listener == null) {
            sdkNode.setOnMarkerDragListener(null);
        } else {
            sdkNode.setOnMarkerDragListener(new MapApi.MarkerDragListener() {
                @Override
                public void onMarkerDrag(MarkerSdk markerSdk) {
                    if (markerSdk == null) {
                        return;
                    }
                    listener.onMarkerDrag(new Marker2(markerSdk));
                }

                @Override
                public void onMarkerDragEnd(MarkerSdk markerSdk) {
                    if (markerSdk == null) {
                        return;
                    }
                    listener.onMarkerDragEnd(new Marker2(markerSdk));
                }

                @Override
                public void onMarkerDragStart(MarkerSdk markerSdk) {
                    if (markerSdk == null) {
                        return;
                    }
                    listener.onMarkerDragStart(new Marker2(markerSdk));
                }
            });
        }
    }

    /**
     * Same pattern as addCircle: null options give null, and otherwise the SDK polygon is wrapped.
     */
    public Polygon2 addPolygon(PolygonOptions2 options) {
        if (options == null) {
            return null;
        }
        return new Polygon2(sdkNode.addPolygon(options.getSDKNode()));
    }

    /**
     * Null options give null without calling the SDK. Otherwise the SDK polyline is wrapped in a
     * new Polyline2.
     */
    public Polyline2 addPolyline(PolylineOptions2 options) {
        if (options == null) {
            return null;
        }
        return new Polyline2(sdkNode.addPolyline(options.getSDKNode()));
    }

    public interface OnPOIClickListener {

        void onPOIClick(PoiItem2 poiItem);

    }

    public interface OnMapLoadedListener {

        void onMapLoaded();

    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition2 cameraPosition2);

        void onCameraChangeFinish(CameraPosition2 cameraPosition2);
    }

    /**
     * When isGoogleMapSdk() is true, both callbacks are always posted to the main handler, even
     * from the main thread. They then run after the current message rather than inline. Otherwise
     * they are delivered synchronously on the thread the SDK calls from. Unlike the click and
     * marker listeners, a null SDK position is not dropped: it reaches the listener as null.
     */
    public void setOnCameraChangeListener(final OnCameraChangeListener listener) {
        if (listener == null) {
            sdkNode.setOnCameraChangeListener(null);
        } else {
            sdkNode.setOnCameraChangeListener(new MapApi.CameraChangeListener() {
                @Override
                public void onCameraChange(final MapCameraPosition cameraPosition) {
                    // The SDK position is captured as final and only wrapped inside the Runnable,
                    // so the CameraPosition2 is built on the main thread.
                    if (isGoogleMapSdk()) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                CameraPosition2 cameraPosition2 = null;
                                if (cameraPosition != null) {
                                    cameraPosition2 = new CameraPosition2(cameraPosition);
                                }
                                listener.onCameraChange(cameraPosition2);
                            }
                        });
                        return;
                    }
                    CameraPosition2 cameraPosition2 = null;
                    if (cameraPosition != null) {
                        cameraPosition2 = new CameraPosition2(cameraPosition);
                    }
                    listener.onCameraChange(cameraPosition2);
                }

                @Override
                public void onCameraChangeFinish(final MapCameraPosition cameraPosition) {
                    // Same routing as onCameraChange, so a change and its finish event are both
                    // queued in posting order on the main handler.
                    if (isGoogleMapSdk()) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                CameraPosition2 cameraPosition2 = null;
                                if (cameraPosition != null) {
                                    cameraPosition2 = new CameraPosition2(cameraPosition);
                                }
                                listener.onCameraChangeFinish(cameraPosition2);
                            }
                        });
                        return;
                    }

                    CameraPosition2 cameraPosition2 = null;
                    if (cameraPosition != null) {
                        cameraPosition2 = new CameraPosition2(cameraPosition);
                    }
                    listener.onCameraChangeFinish(cameraPosition2);
                }
            });
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLngWrapper latLng);
    }

    /**
     * Clicks without an SDK coordinate are dropped. Otherwise the coordinate is wrapped in a new
     * LatLngWrapper.
     */
    public void setOnMapClickListener(final OnMapClickListener listener) {
        if (listener == null) {
            sdkNode.setOnMapClickListener(null);
        } else {
            sdkNode.setOnMapClickListener(new MapApi.MapClickListener() {
                @Override
                public void onMapClick(LatLngSdk latLngSdk) {
                    if (latLngSdk == null) {
                        return;
                    }
                    listener.onMapClick(new LatLngWrapper(latLngSdk));
                }
            });
        }
    }

    /**
     * Null clears the SDK listener. Otherwise the load event is forwarded with no arguments to
     * convert.
     */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            sdkNode.setOnMapLoadedListener(null);
        } else {
            sdkNode.setOnMapLoadedListener(new MapApi.MapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /**
     * A null SDK POI is dropped. Otherwise the caller gets a new PoiItem2 wrapping it.
     */
    public void setOnPOIClickListener(final OnPOIClickListener listener) {
        if (listener == null) {
            sdkNode.setOnPOIClickListener(null);
        } else {
            sdkNode.setOnPOIClickListener(new MapApi.PoiClickListener() {
                @Override
                public void onPOIClick(PoiNode poiNode) {
                    if (poiNode == null) {
                        return;
                    }
                    listener.onPOIClick(new PoiItem2(poiNode));
                }
            });
        }
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    /**
     * 对地图进行操作.
     *
     * @param update 相机位置将会更新
     */
    public void animateCamera(CameraUpdate2 update) {
        // A null update is ignored. When isGoogleMapSdk() is true and the caller is off the main
        // thread, the SDK call is posted, so this method returns before the animation starts. On
        // the main thread, or for other SDKs, the SDK is called immediately.
        if (update == null) {
            return;
        }
        if (isGoogleMapSdk()) {
            if (ExecutorUtils.isMainThread()) {
                sdkNode.animateCamera(update.getSDKNode());
            } else {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        sdkNode.animateCamera(update.getSDKNode());
                    }
                });
            }
        } else {
            sdkNode.animateCamera(update.getSDKNode());
        }
    }

    /**
     * Same threading rule as the one-argument animateCamera: post only when isGoogleMapSdk() is
     * true and the caller is not on the main thread.
     */
    public void moveCamera(CameraUpdate2 update) {
        if (update == null) {
            return;
        }
        // the Google SDK requires camera changes on the main thread
        if (isGoogleMapSdk()) {
            if (ExecutorUtils.isMainThread()) {
                sdkNode.moveCamera(update.getSDKNode());
            } else {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        sdkNode.moveCamera(update.getSDKNode());
                    }
                });
            }
        } else {
            sdkNode.moveCamera(update.getSDKNode());
        }
    }

    /**
     * Unlike the one-argument overload, this one never switches threads, even when
     * isGoogleMapSdk() is true. The cast on null picks the SDK overload whose second parameter is
     * MapApi.AnimateCallback.
     */
    public final void animateCamera(CameraUpdate2 update, CancelableCallback callback) {
        if (update == null) {
            return;
        }
        if (callback == null) {
            sdkNode.animateCamera(update.getSDKNode(), (MapApi.AnimateCallback) null);
        } else {
            sdkNode.animateCamera(update.getSDKNode(), new MapApi.AnimateCallback() {
                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
        }
    }

    /**
     * Behaves like the two-argument overload, with duration passed to the SDK unchanged and no
     * main-thread routing. The extra long parameter already picks the SDK overload, so null needs
     * no cast here.
     */
    public final void animateCamera(CameraUpdate2 update, long duration, CancelableCallback callback) {
        if (update == null) {
            return;
        }
        if (callback == null) {
            sdkNode.animateCamera(update.getSDKNode(), duration, null);
        } else {
            sdkNode.animateCamera(update.getSDKNode(), duration, new MapApi.AnimateCallback() {
                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
        }
    }

    /**
     * 取消正在运行的所有动画效果.
     */
    public final void stopAnimation() {
        sdkNode.stopAnimation();
    }

    /**
     * The only add method that catches failures. Any Throwable from the SDK call or from building
     * the Marker2 is logged and becomes null, so callers must check for null even when the options
     * are non-null.
     */
    public final Marker2 addMarker(MarkerOptions2 options) {
        if (options == null) {
            return null;
        }
        try {
            return new Marker2(sdkNode.addMarker(options.getSDKNode()));
        } catch (Throwable e) {
            RVLogger.e("RVAMap", e);
            return null;
        }
    }

    /**
     * Null options give null. Otherwise the SDK tile overlay is wrapped, with no exception
     * handling, unlike addMarker.
     */
    public final TileOverlay2 addTileOverlay(TileOverlayOptions2 options) {
        if (options == null) {
            return null;
        }
        return new TileOverlay2(sdkNode.addTileOverlay(options.getSDKNode()));
    }

    /**
     * Null options give null. Otherwise the SDK ground overlay is wrapped in a new
     * GroundOverlayWrapper.
     */
    public final GroundOverlayWrapper addGroundOverlay(GroundOverlayOptionsWrapper options) {
        if (options == null) {
            return null;
        }
        return new GroundOverlayWrapper(sdkNode.addGroundOverlay(options.getSDKNode()));
    }

    /**
     * 删除所有的覆盖物（maker,circle,overlay,polyline等）.
     */
    public void clear() {
        sdkNode.clear();
    }

    /**
     * Wraps the SDK projection on the first call and reuses that wrapper afterwards.
     */
    public final Projection3 getProjection() {
        if (projection == null) {
            projection = new Projection3(sdkNode.getProjection());
        }
        return projection;
    }


    /**
     * Builds a new CameraPosition2 on every call, unlike the cached projection and UI settings.
     */
    public final CameraPosition2 getCameraPosition() {
        return new CameraPosition2(sdkNode.getCameraPosition());
    }

    public int getMapType() {
        return sdkNode.getMapType();
    }

    public float getScalePerPixel() {
        return sdkNode.getScalePerPixel();
    }

    /**
     * 加载自定义地图样式.
     */
    public void setCustomMapStyle(CustomMapStyleOptionsWrapper options) {
        // Options whose SDK node is null are ignored as well, so the SDK call below never gets null.
        if (options == null || options.getSDKNode() == null) {
            return;
        }
        sdkNode.setCustomMapStyle(options.getSDKNode());
    }

    /**
     * 自定义地图Id.
     */
    public void setCustomMapStyleID(String styleId) {
        // The id is forwarded as given, including null.
        sdkNode.setCustomMapStyleID(styleId);
    }

    /**
     * 设置自定义地图样式路径
     */
    public void setCustomMapStylePath(String path) {
        sdkNode.setCustomMapStylePath(path);
    }

    /**
     * 设置自定义纹理文件路径
     */
    public void setCustomTextureResourcePath(String path) {
        sdkNode.setCustomTextureResourcePath(path);
    }

    /**
     * 设置是否支持自定义地图样式.
     */
    public void setMapCustomEnable(boolean customEnable) {
        sdkNode.setMapCustomEnable(customEnable);
    }

    /**
     * 更改地图模式.
     *
     * @param mapType 地图模式，可选值:MAP_TYPE_NORMAL 普通地图, {@link #MAP_TYPE_NORMAL(MapSDKContext)}
     */
    public void setMapType(int mapType) {
        // The int is forwarded unchanged. Valid values are the SDK-specific ones returned by the
        // static MAP_TYPE_ helpers, which equal the 1 to 5 fallbacks only when no SDK constant is
        // found.
        sdkNode.setMapType(mapType);
    }

    /**
     * 是否显示定位小蓝点.
     */
    public void setMyLocationEnabled(boolean isEnable) {
        sdkNode.setMyLocationEnabled(isEnable);
    }

    /**
     * 设置定位的类型.
     *
     * @param type 可选值:{@link #LOCATION_TYPE_LOCATE(MapSDKContext)}
     */
    public void setMyLocationType(int type) {
        // The value is forwarded unchanged. LOCATION_TYPE_LOCATE gives the SDK's own constant, or
        // 1 when the factory or its style node is missing.
        sdkNode.setMyLocationType(type);
    }

    /**
     * 设置地图渲染模式.
     */
    public void setRenderMode(int renderMode) {
        // The render mode value is passed straight to the SDK, with no checking or translation
        // here.
        sdkNode.setRenderMode(renderMode);
    }

    public void setTrafficEnabled(boolean isEnable) {
        sdkNode.setTrafficEnabled(isEnable);
    }

    /**
     * 隐藏地图中的地图文字信息的显示.
     *
     * @param showMapText true：显示地图文字信息；false：不显示地图文字信息。
     */
    public void showMapText(boolean showMapText) {
        // Passing true shows map text and false hides it. The flag goes to the SDK unchanged.
        sdkNode.showMapText(showMapText);
    }

}

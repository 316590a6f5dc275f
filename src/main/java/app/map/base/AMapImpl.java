/*
 * Implements MapApi on top of the AMap 3D SDK by forwarding each call to o and converting types in
 * both directions. Going in, each wrapper argument is unwrapped with getSDKNode and checked with
 * instanceof before the SDK call. Coming out, SDK results such as markers, camera positions,
 * projections and points are wrapped in adapter classes, with a new adapter created on each return
 * or event; the UI settings are the exception, since they are cached in uiSettings. Listener
 * setters wrap the app-level listener in an anonymous SDK listener that converts every event
 * argument, and pass null straight through so the SDK side is cleared. Custom style objects are
 * not applied through o here but through a style setter looked up from MapSDKFactories.
 */
package app.map.base;

import app.map.adapter.CameraPositionWrapper;
import app.map.adapter.CircleWrapper;
import app.map.adapter.GroundOverlayWrapper;
import app.map.adapter.LatLngWrapper;
import app.map.adapter.MarkerAdapter;
import app.map.adapter.PoiAdapter;
import app.map.adapter.PolygonAdapter;
import app.map.adapter.PolylineAdapter;
import app.map.adapter.TileOverlayAdapter;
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
import app.map.MapStyleSetter;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;
import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.Projection2;
import com.alibaba.ariver.commonability.map.sdk.api.SdkCameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.UiSettingsApi;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import mapsdk.MapSDKFactories;

/**
 * Adapts an AMap to the MapApi interface. Every method skips the SDK call when o is null. Option
 * arguments are unwrapped through getSDKNode, and they are ignored when the node is not the
 * matching AMap type.
 */
public class AMapImpl extends AMapSdkWrapper<AMap> implements MapApi<AMap> {
    // Map type values as used by the AMap 3D SDK
    @Override
    public int MAP_TYPE_NORMAL() { return 1; }
    @Override
    public int MAP_TYPE_SATELLITE() { return 2; }
    @Override
    public int MAP_TYPE_NIGHT() { return 3; }
    @Override
    public int MAP_TYPE_NAVI() { return 4; }
    @Override
    public int MAP_TYPE_BUS() { return 5; }
    /**
     * LOCATION_TYPE_LOCATE shares the value 1 with MAP_TYPE_NORMAL, but the two feed different
     * setters (setMyLocationType versus setMapType), so neither value means anything to the other
     * setter.
     */
    @Override
    public int LOCATION_TYPE_LOCATE() { return 1; }

    /**
     * Returns null in three cases: o or options is null, the options node is not an AMap
     * CircleOptions, or the SDK returned no circle. Callers must null-check the result rather than
     * assume the circle was drawn.
     */
    @Override
    public MapOverlay addCircle(CircleOptions2 options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof CircleOptions) {
                com.amap.api.maps.model.Circle circle = o.addCircle((CircleOptions) sdkNode);
                if (circle != null) {
                    return new CircleWrapper(circle);
                }
            }
        }
        return null;
    }

    /**
     * Same unwrap, type-check and wrap sequence as addCircle, so it also returns null when the
     * options carry a node that is not an AMap GroundOverlayOptions.
     */
    @Override
    public GroundOverlaySdk addGroundOverlay(GroundOverlayOptionsSdk options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof GroundOverlayOptions) {
                com.amap.api.maps.model.GroundOverlay groundOverlay = o.addGroundOverlay((GroundOverlayOptions) sdkNode);
                if (groundOverlay != null) {
                    return new GroundOverlayWrapper(groundOverlay);
                }
            }
        }
        return null;
    }

    /**
     * Each call returns a new MarkerAdapter, so the adapter from addMarker, the ones from
     * getMapScreenMarkers and the ones passed to the marker listeners are different objects even
     * when they wrap the same SDK marker; compare them by reference only with that in mind.
     */
    @Override
    public MarkerSdk addMarker(MarkerOptionsSdk options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof MarkerOptions) {
                com.amap.api.maps.model.Marker marker = o.addMarker((MarkerOptions) sdkNode);
                if (marker != null) {
                    return new MarkerAdapter(marker);
                }
            }
        }
        return null;
    }

    /**
     * Polygons, polylines and tile overlays below follow the same checks; an options node of the
     * wrong type is dropped without any log or exception and only the null result shows it.
     */
    @Override
    public PolygonNode addPolygon(PolygonOptionsNode options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof PolygonOptions) {
                com.amap.api.maps.model.Polygon polygon = o.addPolygon((PolygonOptions) sdkNode);
                if (polygon != null) {
                    return new PolygonAdapter(polygon);
                }
            }
        }
        return null;
    }

    @Override
    public PolylineNode addPolyline(PolylineOptionsNode options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof PolylineOptions) {
                com.amap.api.maps.model.Polyline polyline = o.addPolyline((PolylineOptions) sdkNode);
                if (polyline != null) {
                    return new PolylineAdapter(polyline);
                }
            }
        }
        return null;
    }

    @Override
    public TileOverlayNode addTileOverlay(TileOverlayOptionsNode options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof TileOverlayOptions) {
                com.amap.api.maps.model.TileOverlay overlay = o.addTileOverlay((TileOverlayOptions)sdkNode);
                if (overlay != null) {
                    return new TileOverlayAdapter(overlay);
                }
            }
        }
        return null;
    }

    /**
     * Starts the animation with neither a duration nor a completion callback; the two overloads at
     * the end of the class take those. A node that is not an AMap CameraUpdate is ignored and the
     * camera does not move.
     */
    @Override
    public void animateCamera(SdkCameraUpdate options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof CameraUpdate) {
                o.animateCamera((CameraUpdate) sdkNode);
            }
        }
    }

    /**
     * Both corner points must unwrap to AMap LatLng, otherwise null is returned. The SDK pair's
     * Float zoom level is copied as is while its LatLng is wrapped in a LatLngWrapper; a pair
     * whose second element is null is treated as no result, so callers never get a pair with a
     * null point. The four int arguments reach the SDK in the same order they arrive.
     */
    @Override
    public Pair<Float, LatLngSdk> calculateZoomToSpanLevel(int targetBoundWidth, int targetBoundHeight, int paddingLeftSlide, int paddingRightSlide, LatLngSdk southwestPointSdk, LatLngSdk northeastPointSdk) {
        if (o != null && southwestPointSdk != null && northeastPointSdk != null) {
            Object sdkNode1 = southwestPointSdk.getSDKNode();
            Object sdkNode2 = northeastPointSdk.getSDKNode();
            if (sdkNode1 instanceof LatLng && sdkNode2 instanceof LatLng) {
                Pair<Float, LatLng> pair = o.calculateZoomToSpanLevel(targetBoundWidth, targetBoundHeight, paddingLeftSlide, paddingRightSlide, (LatLng) sdkNode1, (LatLng) sdkNode2);
                if (pair != null && pair.second != null) {
                    return new Pair<>(pair.first, new LatLngWrapper(pair.second));
                }
            }
        }
        return null;
    }

    /**
     * Nothing cached in this class is reset by clear; uiSettings keeps its value afterwards.
     */
    @Override
    public void clear() {
        if (o != null) {
            o.clear();
        }
    }

    /**
     * A new CameraPositionWrapper is built on each call; null when o is null or the SDK reports no
     * position.
     */
    @Override
    public MapCameraPosition getCameraPosition() {
        if (o != null) {
            CameraPosition cameraPosition = o.getCameraPosition();
            if (cameraPosition != null) {
                return new CameraPositionWrapper(cameraPosition);
            }
        }
        return null;
    }

    /**
     * Two empty cases differ: null when o is null, but an empty list when the SDK returns null.
     * Null entries in the SDK list are dropped, so SDK markers [m1, null, m2] give a result of two
     * adapters.
     */
    @Override
    public List<MarkerSdk> getMapScreenMarkers() {
        if (o != null) {
            List<MarkerSdk> result = new ArrayList<>();
            List<com.amap.api.maps.model.Marker> list = o.getMapScreenMarkers();
            if (list != null) {
                for (com.amap.api.maps.model.Marker marker : list) {
                    if (marker != null) {
                        result.add(new MarkerAdapter(marker));
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * A null callback is handed on as a null listener. Otherwise both screenshot overloads are
     * relayed, the two-argument one without its status.
     */
    @Override
    public void getMapScreenShot(MapApi.ScreenShotCallback callback) {
        if (o != null) {
            if (callback == null) {
                // Passing null here hands the SDK no listener at all, instead of a listener that
                // forwards to nothing.
                o.getMapScreenShot(null);
            } else {
                o.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        callback.onMapScreenShot(bitmap);
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        callback.onMapScreenShot(bitmap);
                    }
                });
            }
        }
    }

    /**
     * Returns 0 when o is null, which is none of the MAP_TYPE values 1 to 5 above, so a caller can
     * tell this case from any real map type.
     */
    @Override
    public int getMapType() {
        if (o != null) {
            return o.getMapType();
        }
        return 0;
    }

    /**
     * The fallbacks without o are 20 here and 3 in getMinZoomLevel; they are fixed values in this
     * code, not read from any map.
     */
    @Override
    public float getMaxZoomLevel() {
        if (o != null) {
            return o.getMaxZoomLevel();
        }
        return 20.0F;
    }

    @Override
    public float getMinZoomLevel() {
        if (o != null) {
            return o.getMinZoomLevel();
        }
        return 3.0F;
    }

    /**
     * A new ProjectionImpl is built on each call around the projection the SDK returns at that
     * moment, so a caller that keeps one does not get later projections.
     */
    @Override
    public Projection2 getProjection() {
        if (o != null) {
            com.amap.api.maps.Projection projection = o.getProjection();
            if (projection != null) {
                return new ProjectionImpl(projection);
            }
        }
        return null;
    }

    /**
     * Returns 0 without o; a caller that divides by the result must handle 0.
     */
    @Override
    public float getScalePerPixel() {
        if (o != null) {
            return o.getScalePerPixel();
        }
        return 0;
    }

    // Created once on first access and reused afterwards
    @Override
    public UiSettingsApi getUiSettings() {
        // When o is null or the SDK returns no settings, nothing is cached and null is returned,
        // so a later call tries again. Because uiSettings is a public field, a non-null value
        // assigned from outside is returned as is, without asking o.
        if (uiSettings == null) {
            if (o != null) {
                com.amap.api.maps.UiSettings settings = o.getUiSettings();
                if (settings != null) {
                    uiSettings = new UiSettingsImpl(settings);
                }
            }
        }
        return uiSettings;
    }

    /**
     * Same check as animateCamera, but the camera jumps through the SDK moveCamera call instead of
     * animating.
     */
    @Override
    public void moveCamera(SdkCameraUpdate options) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof CameraUpdate) {
                o.moveCamera((CameraUpdate) sdkNode);
            }
        }
    }

    /**
     * Unlike the other methods this one does not test o: it fetches the V7 factory from
     * MapSDKFactories and hands this wrapper plus the style to that factory's MapStyleSetter, so
     * nothing happens when the factory or its setter is absent. CustomStyleInvoker in this package
     * implements MapStyleSetter and reads the map back out through getSDKNode.
     */
    @Override
    public void setCustomMapStyle(CustomMapStyleOptions2 customMapStyle) {
        IAMap3DSDKFactoryV7 aMap3DSDKFactoryV7 = MapSDKFactories.INSTANCE.aMap3DSDKFactoryV7.get();
        if (aMap3DSDKFactoryV7 != null) {
            MapStyleSetter mapInvoker = aMap3DSDKFactoryV7.getMapInvoker();
            if (mapInvoker != null) {
                mapInvoker.setCustomMapStyle(this, customMapStyle);
            }
        }
    }

    /**
     * The style ID here and the path below reach the SDK unchecked; null or empty strings are
     * passed on as given.
     */
    @Override
    public void setCustomMapStyleID(String styleId) {
        if (o != null) {
            o.setCustomMapStyleID(styleId);
        }
    }

    @Override
    public void setCustomMapStylePath(String path) {
        if (o != null) {
            o.setCustomMapStylePath(path);
        }
    }

    @Override
    public void setCustomRender(MapApi.CustomRenderer2 render) {
        if (o != null) {
            if (render == null) {
                o.setCustomRenderer(null);
            } else {
                // All four GL callbacks are forwarded as direct calls on the thread the SDK uses,
                // and the GL10 and EGLConfig objects are handed over without wrapping.
                o.setCustomRenderer(new com.amap.api.maps.CustomRenderer() {
                    @Override
                    public void onDrawFrame(GL10 gl) {
                        render.onDrawFrame(gl);
                    }

                    @Override
                    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                        render.onSurfaceCreated(gl, config);
                    }

                    @Override
                    public void onSurfaceChanged(GL10 gl, int width, int height) {
                        render.onSurfaceChanged(gl, width, height);
                    }

                    // The SDK method is spelled OnMapReferencechanged; it maps to the app
                    // renderer's onMapReferenceChanged.
                    @Override
                    public void OnMapReferencechanged() {
                        render.onMapReferenceChanged();
                    }
                });
            }
        }
    }

    @Override
    public void setCustomTextureResourcePath(String path) {
        if (o != null) {
            o.setCustomTextureResourcePath(path);
        }
    }

    @Override
    public void setInfoWindowAdapter(MapApi.InfoWindowAdapter adapter) {
        if (o != null) {
            if (adapter == null) {
                o.setInfoWindowAdapter(null);
            } else {
                // Each SDK request builds a new MarkerAdapter before asking the app adapter. A
                // null SDK marker is passed on as null rather than skipped, so the app adapter
                // must accept a null marker. The returned View goes back to the SDK unchanged.
                o.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(com.amap.api.maps.model.Marker marker) {
                        MarkerSdk markerSdk = null;
                        if (marker != null) {
                            markerSdk = new MarkerAdapter(marker);
                        }
                        return adapter.getInfoWindow(markerSdk);
                    }

                    @Override
                    public View getInfoContents(com.amap.api.maps.model.Marker marker) {
                        MarkerSdk markerSdk = null;
                        if (marker != null) {
                            markerSdk = new MarkerAdapter(marker);
                        }
                        return adapter.getInfoContents(markerSdk);
                    }
                });
            }
        }
    }

    @Override
    public void setLocationSource(MapApi.LocationSource2 locationSource) {
        if (o != null) {
            if (locationSource == null) {
                o.setLocationSource(null);
            } else {
                o.setLocationSource(new LocationSource() {
                    @Override
                    public void activate(OnLocationChangedListener onLocationChangedListener) {
                        // A new lambda is handed to the app source on each activate. It forwards
                        // locations to the listener captured from that activate call and drops
                        // them when the SDK supplied a null listener; location objects are not
                        // converted.
                        locationSource.activate(location -> {
                            if (onLocationChangedListener != null) {
                                onLocationChangedListener.onLocationChanged(location);
                            }
                        });
                    }

                    @Override
                    public void deactivate() {
                        locationSource.deactivate();
                    }
                });
            }
        }
    }

    @Override
    public void setMapCustomEnable(boolean enable) {
        if (o != null) {
            o.setMapCustomEnable(enable);
        }
    }

    /**
     * A null argument clears the limits in the SDK, whereas a non-null bounds object whose node is
     * not an AMap LatLngBounds leaves the current limits untouched.
     */
    @Override
    public void setMapStatusLimits(LatLngBoundsSdk latLngBoundsSdk) {
        if (o != null) {
            if (latLngBoundsSdk == null) {
                o.setMapStatusLimits(null);
            } else {
                Object sdkNode = latLngBoundsSdk.getSDKNode();
                if (sdkNode instanceof LatLngBounds) {
                    o.setMapStatusLimits((LatLngBounds) sdkNode);
                }
            }
        }
    }

    /**
     * The int is passed as is, with no range check; values such as MAP_TYPE_NORMAL through
     * MAP_TYPE_BUS (1 to 5) from this class are the ones meant for it.
     */
    @Override
    public void setMapType(int type) {
        if (o != null) {
            o.setMapType(type);
        }
    }

    /**
     * Neither zoom setter compares the maximum with the minimum or with the fallback values 20 and
     * 3 that the getters use.
     */
    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        if (o != null) {
            o.setMaxZoomLevel(maxZoomLevel);
        }
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        if (o != null) {
            o.setMinZoomLevel(minZoomLevel);
        }
    }

    @Override
    public void setMyLocationEnabled(boolean enable) {
        if (o != null) {
            o.setMyLocationEnabled(enable);
        }
    }

    /**
     * Unlike setMapStatusLimits, a null style clears nothing: the call is simply skipped and the
     * current style stays.
     */
    @Override
    public void setMyLocationStyle(MyLocationStyleNode myLocationStyle) {
        if (o != null && myLocationStyle != null) {
            Object sdkNode = myLocationStyle.getSDKNode();
            if (sdkNode instanceof MyLocationStyle) {
                o.setMyLocationStyle((MyLocationStyle) sdkNode);
            }
        }
    }

    /**
     * The int is not validated; LOCATION_TYPE_LOCATE above supplies the value 1 for it.
     */
    @Override
    public void setMyLocationType(int type) {
        if (o != null) {
            o.setMyLocationType(type);
        }
    }

    @Override
    public void setOnCameraChangeListener(MapApi.CameraChangeListener listener) {
        if (o != null) {
            if (listener == null) {
                o.setOnCameraChangeListener(null);
            } else {
                // Both camera events convert the position the same way, with a new
                // CameraPositionWrapper per event; a null position reaches the listener as null,
                // not as a skipped event.
                o.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        MapCameraPosition mapCameraPosition = null;
                        if (cameraPosition != null) {
                            mapCameraPosition = new CameraPositionWrapper(cameraPosition);
                        }
                        listener.onCameraChange(mapCameraPosition);
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        MapCameraPosition mapCameraPosition = null;
                        if (cameraPosition != null) {
                            mapCameraPosition = new CameraPositionWrapper(cameraPosition);
                        }
                        listener.onCameraChangeFinish(mapCameraPosition);
                    }
                });
            }
        }
    }

    @Override
    public void setOnInfoWindowClickListener(MapApi.InfoWindowClickListener listener) {
        if (o != null) {
            if (listener == null) {
                o.setOnInfoWindowClickListener(null);
            } else {
                // As with the other marker listeners, the clicked marker arrives as a new
                // MarkerAdapter, or null when the SDK passes none.
                o.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(com.amap.api.maps.model.Marker marker) {
                        MarkerSdk markerSdk = null;
                        if (marker != null) {
                            markerSdk = new MarkerAdapter(marker);
                        }
                        listener.onInfoWindowClick(markerSdk);
                    }
                });
            }
        }
    }

    @Override
    public void setOnMapClickListener(MapApi.MapClickListener listener) {
        if (o != null) {
            if (listener == null) {
                o.setOnMapClickListener(null);
            } else {
                // Map clicks deliver a new LatLngWrapper, or null when the SDK reports no point.
                o.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        LatLngSdk latLngSdk = null;
                        if (latLng != null) {
                            latLngSdk = new LatLngWrapper(latLng);
                        }
                        listener.onMapClick(latLngSdk);
                    }
                });
            }
        }
    }

    @Override
    public void setOnMapLoadedListener(MapApi.MapLoadedListener listener) {
        if (o != null) {
            if (listener == null) {
                o.setOnMapLoadedListener(null);
            } else {
                // No argument to convert here, so the SDK event is relayed directly.
                o.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                    @Override
                    public void onMapLoaded() {
                        listener.onMapLoaded();
                    }
                });
            }
        }
    }

    @Override
    public void setOnMarkerClickListener(MapApi.MarkerClickListener listener) {
        if (o != null) {
            if (listener == null) {
                o.setOnMarkerClickListener(null);
            } else {
                o.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(com.amap.api.maps.model.Marker marker) {
                        MarkerSdk markerSdk = null;
                        if (marker != null) {
                            markerSdk = new MarkerAdapter(marker);
                        }
                        // Whatever boolean the app listener returns is what the SDK receives, so
                        // the app side decides the click result.
                        return listener.onMarkerClick(markerSdk);
                    }
                });
            }
        }
    }

    @Override
    public void setOnMarkerDragListener(MapApi.MarkerDragListener listener) {
        if (o != null) {
            if (listener == null) {
                o.setOnMarkerDragListener(null);
            } else {
                // Each of the three drag phases wraps the marker separately, so the start, drag
                // and end events for one marker arrive as three different MarkerAdapter objects.
                o.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDrag(com.amap.api.maps.model.Marker marker) {
                        MarkerSdk markerSdk = null;
                        if (marker != null) {
                            markerSdk = new MarkerAdapter(marker);
                        }
                        listener.onMarkerDrag(markerSdk);
                    }

                    @Override
                    public void onMarkerDragEnd(com.amap.api.maps.model.Marker marker) {
                        MarkerSdk markerSdk = null;
                        if (marker != null) {
                            markerSdk = new MarkerAdapter(marker);
                        }
                        listener.onMarkerDragEnd(markerSdk);
                    }

                    @Override
                    public void onMarkerDragStart(com.amap.api.maps.model.Marker marker) {
                        MarkerSdk markerSdk = null;
                        if (marker != null) {
                            markerSdk = new MarkerAdapter(marker);
                        }
                        listener.onMarkerDragStart(markerSdk);
                    }
                });
            }
        }
    }

    /**
     * The Poi is wrapped in a PoiAdapter, like markers and points.
     */
    @Override
    public void setOnPOIClickListener(MapApi.PoiClickListener listener) {
        if (o != null) {
            if (listener == null) {
                o.setOnPOIClickListener(null);
            } else {
                o.setOnPOIClickListener(new AMap.OnPOIClickListener() {
                    @Override
                    public void onPOIClick(Poi poi) {
                        // Unlike the marker and point listeners, poi is not null-checked before
                        // wrapping, so a null Poi from the SDK still yields a PoiAdapter.
                        listener.onPOIClick(new PoiAdapter(poi));
                    }

                });
            }
        }
    }

    /**
     * x and y are forwarded without any bounds check.
     */
    @Override
    public void setPointToCenter(int x, int y) {
        if (o != null) {
            o.setPointToCenter(x, y);
        }
    }

    /**
     * mode is forwarded unchecked; the SDK alone decides what each value means.
     */
    @Override
    public void setRenderMode(int mode) {
        if (o != null) {
            o.setRenderMode(mode);
        }
    }

    @Override
    public void setTrafficEnabled(boolean enable) {
        if (o != null) {
            o.setTrafficEnabled(enable);
        }
    }

    @Override
    public void showMapText(boolean visible) {
        if (o != null) {
            o.showMapText(visible);
        }
    }

    /**
     * Acts on an animation started by any of the animateCamera overloads; whether their callbacks
     * then get onCancel is up to the SDK.
     */
    @Override
    public void stopAnimation() {
        if (o != null) {
            o.stopAnimation();
        }
    }

    /**
     * The callback adapter is created only for a non-null callback, so otherwise the SDK receives
     * a null CancelableCallback. onFinish and onCancel are forwarded one to one.
     */
    @Override
    public void animateCamera(SdkCameraUpdate options,
            MapApi.AnimateCallback callback) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof CameraUpdate) {
                AMap.CancelableCallback cancelableCallback = null;
                if (callback != null) {
                    cancelableCallback = new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            callback.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    };
                }
                o.animateCamera((CameraUpdate) sdkNode, cancelableCallback);
            }
        }
    }

    /**
     * Same as the previous overload plus durationMs, which is forwarded without validation, so 0
     * or negative values reach the SDK as given.
     */
    @Override
    public void animateCamera(SdkCameraUpdate options, long durationMs,
            MapApi.AnimateCallback callback) {
        if (o != null && options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof CameraUpdate) {
                AMap.CancelableCallback cancelableCallback = null;
                if (callback != null) {
                    cancelableCallback = new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            callback.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    };
                }
                o.animateCamera((CameraUpdate) sdkNode, durationMs, cancelableCallback);
            }
        }
    }

    /**
     * Cache filled lazily by getUiSettings; any non-null value here, however it was set, is what
     * getUiSettings returns.
     */
    public UiSettingsImpl uiSettings;

    /**
     * Passes aMap to AMapSdkWrapper, which keeps it in sdkObject and hands it to its own base
     * tagged as AMap3D.
     */
    public AMapImpl(AMap aMap) {
        super(aMap);
    }
}

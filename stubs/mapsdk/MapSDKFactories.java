// Stand-in for the mini-app engine's map SDK registry (com.alibaba.ariver map ability): one factory holder per
// map SDK. Only the 3D map SDK is present, as a plain factory: coordinates, bounds, camera positions and moves, and
// line distances, map views whose map is a PlainMap (no renderer: circles and markers are only kept, marker animations end at once; the other overlays and helpers it would make are
// absent and come back null); the other SDKs are not bundled and give null.
package mapsdk;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.map.api.log.RVMapSpmTracker;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdates;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.MapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.MapViewApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapsInitializerApi;
import com.alibaba.ariver.commonability.map.sdk.api.SupportMapFragmentApi;
import com.alibaba.ariver.commonability.map.sdk.api.TextureMapViewApi;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import animation.AnimationSet2;
import animation.ScaleAnimation2;
import animation.TranslateAnimation2;
import app.map3.BitmapDescriptorFactory2;
import app.map3.CircleOptions2;
import app.map3.CustomMapStyleOptions2;
import app.map3.GroundOverlayOptionsSdk;
import app.map3.LatLngBoundsSdk;
import app.map3.LatLngSdk;
import app.map3.MapCameraPosition;
import app.map3.MarkerOptionsSdk;
import app.map3.MyLocationStyleNode;
import app.map3.PolygonOptionsNode;
import app.map3.PolylineOptionsNode;
import app.map3.TileOverlayOptionsNode;
import projection.MapProjection;

/**
 * Hands out one map factory per map SDK through a single shared INSTANCE; only the 3D slot holds a
 * factory, a PlainFactory whose coordinates, bounds, camera positions, camera updates, distance
 * helper and map views are plain objects that carry the same SDK tag through Node. The other
 * factory slots hold null, and each Holder returns its fixed value whatever create is. The
 * proxy-backed holders keep nothing and ask RVProxy again on every get.
 */
public class MapSDKFactories {
    public static final MapSDKFactories INSTANCE = new MapSDKFactories();

    public final Holder<MapFactory> aMap3DSDKFactory = new Holder<>(new PlainFactory(MapSDKContext.MapSDK.AMap3D));
    public final Holder<MapFactory> aMap2DSDKFactory = new Holder<>(null);
    public final Holder<MapFactory> googleSDKFactory = new Holder<>(null);
    public final Holder<MapFactory> webMapSDKFactory = new Holder<>(null);
    // Optional SDK parts and container services, looked up in the container's proxy registry when asked
    // for (null when none is registered and no default implementation is present).
    public final Holder<IAMap3DSDKFactoryV7> aMap3DSDKFactoryV7 = new ProxyHolder<>(IAMap3DSDKFactoryV7.class);
    public final Holder<ILimitedMapSDKFactory> limitedMapSDKFactory = new ProxyHolder<>(ILimitedMapSDKFactory.class);
    public final Holder<IMapBoxSDKFactory> mapBoxSDKFactory = new ProxyHolder<>(IMapBoxSDKFactory.class);
    public final Holder<RVConfigService> configService = new ProxyHolder<>(RVConfigService.class);
    public final Holder<RVMapSpmTracker> mapSpmTracker = new ProxyHolder<>(RVMapSpmTracker.class);
    public final Holder<RVMonitor> monitor = new ProxyHolder<>(RVMonitor.class);
    public final Holder<AppManager> appManager = new ProxyHolder<>(AppManager.class);

    public static class Holder<T> {
        private final T value;

        Holder(T value) {
            this.value = value;
        }

        public T get(boolean create) {
            return value;
        }

        public T get() {
            return get(true);
        }
    }

    static class ProxyHolder<T extends Proxiable> extends Holder<T> {
        private final Class<T> type;

        ProxyHolder(Class<T> type) {
            super(null);
            this.type = type;
        }

        @Override
        public T get(boolean create) {
            return RVProxy.get(type, true);
        }
    }

    static class Node implements MapSDKContext {
        final MapSDK sdk;

        Node(MapSDK sdk) {
            this.sdk = sdk;
        }

        public MapSDK getMapSDK() {
            return sdk;
        }

        public boolean is2dMapSdk() {
            return sdk == MapSDK.AMap2D;
        }

        public boolean is3dMapSdk() {
            return sdk == MapSDK.AMap3D;
        }

        public boolean isGoogleMapSdk() {
            return sdk == MapSDK.Google;
        }

        public boolean isWebMapSdk() {
            return sdk == MapSDK.WebMap;
        }
    }

    static class PlainLatLng extends Node implements LatLngSdk<PlainLatLng> {
        final double latitude;
        final double longitude;

        PlainLatLng(MapSDK sdk, double latitude, double longitude) {
            super(sdk);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double latitude() {
            return latitude;
        }

        public double longitude() {
            return longitude;
        }

        public PlainLatLng getSDKNode() {
            return this;
        }
    }

    /** The smallest latitude/longitude box holding every included point. */
    static class PlainBounds extends Node implements LatLngBoundsSdk<PlainBounds>, LatLngBoundsSdk.Builder<PlainBounds> {
        private LatLngSdk northeast;
        private LatLngSdk southwest;

        PlainBounds(MapSDK sdk) {
            super(sdk);
        }

        public PlainBounds include(LatLngSdk latLng) {
            if (northeast == null) {
                northeast = southwest = latLng;
            } else {
                northeast = new PlainLatLng(sdk, Math.max(northeast.latitude(), latLng.latitude()), Math.max(northeast.longitude(), latLng.longitude()));
                southwest = new PlainLatLng(sdk, Math.min(southwest.latitude(), latLng.latitude()), Math.min(southwest.longitude(), latLng.longitude()));
            }
            return this;
        }

        public LatLngBoundsSdk build() {
            return northeast != null ? this : null;
        }

        public LatLngSdk northeast() {
            return northeast;
        }

        public LatLngSdk southwest() {
            return southwest;
        }

        public PlainBounds getSDKNode() {
            return this;
        }
    }

    static class PlainCameraPosition extends Node implements MapCameraPosition<PlainCameraPosition> {
        final LatLngSdk target;
        final float zoom;
        final float tilt;
        final float bearing;

        PlainCameraPosition(MapSDK sdk, LatLngSdk target, float zoom, float tilt, float bearing) {
            super(sdk);
            this.target = target;
            this.zoom = zoom;
            this.tilt = tilt;
            this.bearing = bearing;
        }

        public float bearing() {
            return bearing;
        }

        public boolean isAbroad() {
            return false;
        }

        public LatLngSdk target() {
            return target;
        }

        public float tilt() {
            return tilt;
        }

        public float zoom() {
            return zoom;
        }

        public PlainCameraPosition getSDKNode() {
            return this;
        }
    }

    /** Great-circle distance between two coordinates (the map vendor SDK stand-in's formula). */
    static class PlainUtils extends Node implements MapUtils<PlainUtils> {
        PlainUtils(MapSDK sdk) {
            super(sdk);
        }

        public float calculateLineDistance(LatLngSdk latLng1, LatLngSdk latLng2) {
            return AMapUtils.calculateLineDistance(new LatLng(latLng1.latitude(), latLng1.longitude()),
                    new LatLng(latLng2.latitude(), latLng2.longitude()));
        }

        public PlainUtils getSDKNode() {
            return this;
        }
    }

    static class PlainFactory implements MapFactory {
        final MapSDKContext.MapSDK sdk;

        PlainFactory(MapSDKContext.MapSDK sdk) {
            this.sdk = sdk;
        }

        public LatLngSdk newLatLng(double latitude, double longitude) {
            return new PlainLatLng(sdk, latitude, longitude);
        }

        public MapCameraPosition newCameraPosition(LatLngSdk target, float zoom, float tilt, float bearing) {
            return new PlainCameraPosition(sdk, target, zoom, tilt, bearing);
        }

        public MapsInitializerApi staticMapsInitializer() { return null; }
        public MapApi staticAMap() { return new PlainMap(sdk); }
        public MyLocationStyleNode newMyLocationStyle() { return null; }
        public MyLocationStyleNode staticMyLocationStyle() { return null; }
        public MarkerOptionsSdk newMarkerOptions() { return new PlainMarker.Options(sdk); }
        public PolylineOptionsNode newPolylineOptions() { return null; }
        public BitmapDescriptorFactory2 staticBitmapDescriptorFactory() { return null; }
        public GroundOverlayOptionsSdk newGroundOverlayOptions() { return null; }
        public TileOverlayOptionsNode newTileOverlayOptions() { return null; }
        public PolygonOptionsNode newPolygonOptions() { return null; }
        public MapUtils staticAMapUtils() { return new PlainUtils(sdk); }
        public MapOptions newAMapOptions() { return null; }
        public MapOptions staticAMapOptions() { return null; }
        public LatLngBoundsSdk.Builder newLatLngBoundsBuilder() { return new PlainBounds(sdk); }
        public CameraUpdates staticCameraUpdateFactory() { return new PlainMap.Updates(sdk); }
        public CustomMapStyleOptions2 newCustomMapStyleOptions() { return null; }
        public MapProjection staticMapProjection() { return null; }
        public CircleOptions2 newCircleOptions() { return new PlainMap.Circle(sdk); }
        public AnimationSet2 newAnimationSet(boolean shareInterpolator) { return new PlainMarker.Set(sdk, shareInterpolator); }
        public ScaleAnimation2 newScaleAnimation(float fromX, float toX, float fromY, float toY) { return new PlainMarker.Scale(sdk, fromX, toX, fromY, toY); }
        public TranslateAnimation2 newTranslateAnimation(LatLngSdk latLngSdk) { return new PlainMarker.Translate(sdk, latLngSdk); }
        public MapViewApi newMapView(Context context) { return new PlainMap.View(sdk, context); }
        public MapViewApi newMapView(Context context, AttributeSet attributeSet) { return new PlainMap.View(sdk, context); }
        public MapViewApi newMapView(Context context, AttributeSet attrs, int defStyle) { return new PlainMap.View(sdk, context); }
        /**
         * The options are ignored, so the map starts at PlainMap's defaults; AMap's MapView takes
         * its initial camera and settings from the AMapOptions given here.
         */
        public MapViewApi newMapView(Context context, MapOptions aMapOptions) { return new PlainMap.View(sdk, context); }
        public SupportMapFragmentApi newSupportMapFragment() { return null; }
        public SupportMapFragmentApi newSupportMapFragment(MapOptions aMapOptions) { return null; }
        public TextureMapViewApi newTextureMapView(Context context) { return new PlainMap.View(sdk, context); }
        public TextureMapViewApi newTextureMapView(Context context, AttributeSet attributeSet) { return new PlainMap.View(sdk, context); }
        public TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs, int defStyle) { return new PlainMap.View(sdk, context); }
        public TextureMapViewApi newTextureMapView(Context context, MapOptions aMapOptions) { return new PlainMap.View(sdk, context); }
    }
}

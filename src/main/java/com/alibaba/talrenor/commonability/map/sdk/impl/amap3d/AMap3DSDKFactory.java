/*
 * Supplies the AMap 3D implementations behind IAMap3DSDKFactory. Each newX method builds a fresh
 * wrapper or adapter around an SDK object. Each staticX method returns one helper that is created
 * on first use, kept in a field and reused for the life of this factory instance. The static
 * helpers mostly get a null argument, so they wrap no particular map. Custom map style options are
 * not built here; they come from the V7 factory registered in MapSDKFactories, which may be
 * absent.
 */
package com.alibaba.talrenor.commonability.map.sdk.impl.amap3d;

import app.map.adapter.CameraPositionWrapper;
import app.map.adapter.CircleOptionsWrapper;
import app.map.adapter.GroundOverlayOptionsWrapper;
import app.map.adapter.LatLngBoundsBuilderWrapper;
import app.map.adapter.LatLngWrapper;
import app.map.adapter.MapBitmapFactory;
import app.map.adapter.MarkerOptionsAdapter;
import app.map.adapter.MyLocationStyleAdapter;
import app.map.adapter.PolygonOptionsAdapter;
import app.map.adapter.PolylineOptionsAdapter;
import app.map.adapter.TileOverlayOptionsAdapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;
import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdates;
import com.alibaba.ariver.commonability.map.sdk.api.MapViewApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapsInitializerApi;
import com.alibaba.ariver.commonability.map.sdk.api.TextureMapViewApi;
import com.alibaba.ariver.commonability.map.sdk.api.SupportMapFragmentApi;

import mapsdk.MapSDKFactories;

import projection.MapProjection;
import projector.MapProjectionImpl;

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

import app.map.base.AMapImpl;
import app.map.base.AMapOptionsImpl;
import app.map.base.AMapUtilsImpl;
import app.map.base.CameraFactoryImpl;
import app.map.base.MapFragmentImpl;
import app.map.base.MapsInitializerImpl;

import app.mapanimation.AnimationSetWrapper;
import app.mapanimation.ScaleAnimationWrapper;
import app.mapanimation.TranslateAnimationWrapper;

@Keep
public class AMap3DSDKFactory implements IAMap3DSDKFactory {

    @Override
    public CustomMapStyleOptions2 newCustomMapStyleOptions() {
        // The V7 factory is looked up on every call rather than cached, so a factory registered
        // later is picked up.
        IAMap3DSDKFactoryV7 sdkFactoryV7 = MapSDKFactories.INSTANCE.aMap3DSDKFactoryV7.get();
        if (sdkFactoryV7 != null) {
            return sdkFactoryV7.newCustomMapStyleOptions();
        }
        // With no V7 factory registered, callers get null instead of style options and must handle
        // that case.
        return null;
    }

    /**
     * The options must be non-null, because the MapViewImpl constructor reads their SDK node
     * straight away.
     */
    @Override
    public MapViewApi newMapView(Context context, MapOptions options) {
        return new MapViewImpl(context, options);
    }

    @Override
    public SupportMapFragmentApi newSupportMapFragment() {
        // Built with default settings. It is also the fallback when
        // newSupportMapFragment(MapOptions) receives null.
        return new MapFragmentImpl();
    }

    @Override
    public TextureMapViewApi newTextureMapView(Context context) {
        return new TextureMapViewImpl(context);
    }

    /**
     * Cache for staticAMap, which stays null until the first call.
     */
    private MapApi mGlobalAMap;

    @Override
    public MapApi staticAMap() {
        // The object is created on the first call, and later calls on this factory return the same
        // instance. Every static accessor below follows this same pattern with its own field.
        if (mGlobalAMap == null) {
            // Wraps a null SDK map, so this instance is not tied to any view. The getMap methods
            // of the view classes build their own map-backed instances instead.
            mGlobalAMap = new AMapImpl(null);
        }
        return mGlobalAMap;
    }

    private MapOptions mGlobalAMapOptions;

    @Override
    public MapOptions staticAMapOptions() {
        if (mGlobalAMapOptions == null) {
            // This shared object is separate from the new options objects returned by
            // newAMapOptions.
            mGlobalAMapOptions = new AMapOptionsImpl(null);
        }
        return mGlobalAMapOptions;
    }

    private MapUtils mGlobalAMapUtils;

    @Override
    public MapUtils staticAMapUtils() {
        if (mGlobalAMapUtils == null) {
            mGlobalAMapUtils = new AMapUtilsImpl(null);
        }
        return mGlobalAMapUtils;
    }

    private BitmapDescriptorFactory2 mGlobalBitmapDescriptorFactory;

    @Override
    public BitmapDescriptorFactory2 staticBitmapDescriptorFactory() {
        if (mGlobalBitmapDescriptorFactory == null) {
            mGlobalBitmapDescriptorFactory = new MapBitmapFactory(null);
        }
        return mGlobalBitmapDescriptorFactory;
    }

    private CameraUpdates mGlobalCameraUpdateFactory;

    @Override
    public CameraUpdates staticCameraUpdateFactory() {
        if (mGlobalCameraUpdateFactory == null) {
            mGlobalCameraUpdateFactory = new CameraFactoryImpl(null);
        }
        return mGlobalCameraUpdateFactory;
    }

    private MapProjection mGlobalMapProjection;

    @Override
    public MapProjection staticMapProjection() {
        if (mGlobalMapProjection == null) {
            mGlobalMapProjection = new MapProjectionImpl(null);
        }
        return mGlobalMapProjection;
    }

    private MapsInitializerApi mGlobalMapsInitializer;

    @Override
    public MapsInitializerApi staticMapsInitializer() {
        if (mGlobalMapsInitializer == null) {
            // Unlike the other static helpers, the initializer is built with no argument.
            mGlobalMapsInitializer = new MapsInitializerImpl();
        }
        return mGlobalMapsInitializer;
    }

    private MyLocationStyleNode mGlobalMyLocationStyle;

    @Override
    public MyLocationStyleNode staticMyLocationStyle() {
        if (mGlobalMyLocationStyle == null) {
            // Every caller of staticMyLocationStyle gets this same object. newMyLocationStyle
            // returns a new one on each call.
            mGlobalMyLocationStyle = new MyLocationStyleAdapter(null);
        }
        return mGlobalMyLocationStyle;
    }

    @Override
    public MapViewApi newMapView(Context context) {
        return new MapViewImpl(context);
    }

    @Override
    public SupportMapFragmentApi newSupportMapFragment(MapOptions mapOptions) {
        // Null options fall back to the default fragment instead of being passed to
        // MapFragmentImpl.
        if (mapOptions != null) {
            return new MapFragmentImpl(mapOptions);
        } else {
            return newSupportMapFragment();
        }
    }

    @Override
    public TextureMapViewApi newTextureMapView(Context context, AttributeSet attributeSet) {
        return new TextureMapViewImpl(context, attributeSet);
    }

    @Override
    public MapViewApi newMapView(Context context, AttributeSet attributeSet) {
        return new MapViewImpl(context, attributeSet);
    }

    @Override
    public TextureMapViewApi newTextureMapView(Context context, AttributeSet attributeSet, int i) {
        // The context, attribute set and int are handed to the TextureMapView constructor
        // unchanged and in this order.
        return new TextureMapViewImpl(context, attributeSet, i);
    }

    @Override
    public MapViewApi newMapView(Context context, AttributeSet attributeSet, int i) {
        return new MapViewImpl(context, attributeSet, i);
    }

    @Override
    public TextureMapViewApi newTextureMapView(Context context, MapOptions mapOptions) {
        // As with newMapView, the options must be non-null, since their SDK node is read during
        // construction.
        return new TextureMapViewImpl(context, mapOptions);
    }

    @Override
    public MapOptions newAMapOptions() {
        // Returns a new options object on each call, built with the no-argument constructor rather
        // than a null SDK node.
        return new AMapOptionsImpl();
    }

    @Override
    public AnimationSet2 newAnimationSet(boolean shareInterpolator) {
        // The flag is passed through to the wrapper as is.
        return new AnimationSetWrapper(shareInterpolator);
    }

    @Override
    public MapCameraPosition newCameraPosition(LatLngSdk latLngSdk, float zoom, float tilt, float bearing) {
        // The values are kept in the order zoom, tilt, bearing, so callers must not swap tilt and
        // bearing.
        return new CameraPositionWrapper(latLngSdk, zoom, tilt, bearing);
    }

    @Override
    public CircleOptions2 newCircleOptions() {
        return new CircleOptionsWrapper();
    }

    @Override
    public GroundOverlayOptionsSdk newGroundOverlayOptions() {
        return new GroundOverlayOptionsWrapper();
    }

    @Override
    public LatLngSdk newLatLng(double latitude, double longitude) {
        // Latitude comes first, then longitude. For example, newLatLng(39.9, 116.4) gives latitude
        // 39.9.
        return new LatLngWrapper(latitude, longitude);
    }

    @Override
    public LatLngBoundsSdk.Builder newLatLngBoundsBuilder() {
        return new LatLngBoundsBuilderWrapper();
    }

    @Override
    public MarkerOptionsSdk newMarkerOptions() {
        return new MarkerOptionsAdapter();
    }

    @Override
    public MyLocationStyleNode newMyLocationStyle() {
        return new MyLocationStyleAdapter();
    }

    @Override
    public PolygonOptionsNode newPolygonOptions() {
        return new PolygonOptionsAdapter();
    }

    @Override
    public PolylineOptionsNode newPolylineOptions() {
        return new PolylineOptionsAdapter();
    }

    @Override
    public ScaleAnimation2 newScaleAnimation(float fromX, float toX, float fromY, float toY) {
        // The per-axis from and to scale factors are forwarded in the order fromX, toX, fromY,
        // toY. Note that this order differs from x-then-y pairs.
        return new ScaleAnimationWrapper(fromX, toX, fromY, toY);
    }

    @Override
    public TileOverlayOptionsNode newTileOverlayOptions() {
        return new TileOverlayOptionsAdapter();
    }

    @Override
    public TranslateAnimation2 newTranslateAnimation(LatLngSdk latLngSdk) {
        // The given position becomes the target of the translate animation.
        return new TranslateAnimationWrapper(latLngSdk);
    }
}

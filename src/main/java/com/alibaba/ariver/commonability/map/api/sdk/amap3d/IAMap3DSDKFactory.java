/*
 * Declares a factory with the same method names, parameters and return types as the 2D factory
 * interface, handing out map views, texture views, fragments, style and overlay options,
 * coordinates, camera values and animations through shared wrapper types. Because the signatures
 * match, code written against one reads the same against the other, yet the two are distinct
 * interfaces and an object satisfies both only if its class implements both. Context and
 * AttributeSet are the only Android types in the signatures.
 */
package com.alibaba.ariver.commonability.map.api.sdk.amap3d;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.TextureMapViewApi;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import animation.TranslateAnimation2;

import app.map3.MapCameraPosition;
import app.map3.CircleOptions2;
import app.map3.CustomMapStyleOptions2;
import app.map3.GroundOverlayOptionsSdk;
import app.map3.LatLngSdk;
import app.map3.LatLngBoundsSdk;
import app.map3.MarkerOptionsSdk;
import app.map3.MyLocationStyleNode;
import app.map3.PolygonOptionsNode;
import app.map3.PolylineOptionsNode;
import app.map3.TileOverlayOptionsNode;
import app.map3.BitmapDescriptorFactory2;
import animation.AnimationSet2;
import animation.ScaleAnimation2;
import projection.MapProjection;
import com.alibaba.ariver.commonability.map.sdk.api.MapViewApi;
import com.alibaba.ariver.commonability.map.sdk.api.SupportMapFragmentApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdates;
import com.alibaba.ariver.commonability.map.sdk.api.MapsInitializerApi;

/**
 * The implementing class is named by a string, not a class literal, so nothing checks at compile
 * time that the named class exists or implements this interface.
 */
@DefaultImpl("com.alibaba.talrenor.commonability.map.sdk.impl.amap3d.AMap3DSDKFactory")
public interface IAMap3DSDKFactory extends MapFactory, Proxiable {

    public MapOptions newAMapOptions();

    /**
     * newMapView accepts a context alone, a context with MapOptions, a context with XML
     * attributes, or attributes plus a default style, the last two matching Android's View
     * constructor arguments.
     */
    public MapViewApi newMapView(Context context);

    public MapViewApi newMapView(Context context,  MapOptions options);

    public MapViewApi newMapView(Context context, AttributeSet attrs);

    public MapViewApi newMapView(Context context, AttributeSet attrs, int defStyle);

    /**
     * Texture views take the same four argument shapes as newMapView but come back as
     * TextureMapViewApi.
     */
    public TextureMapViewApi newTextureMapView(Context context);

    public TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs);

    public TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs, int defStyle);

    public TextureMapViewApi newTextureMapView(Context context, MapOptions options);

    public MapUtils staticAMapUtils();
    /**
     * Two static-prefixed accessors sit between a utils accessor and the camera update factory
     * accessor; none of the three takes arguments.
     */
    public MapApi staticAMap();
    public CameraUpdates staticCameraUpdateFactory();

    public SupportMapFragmentApi newSupportMapFragment();

    public SupportMapFragmentApi newSupportMapFragment( MapOptions options);

    public MyLocationStyleNode newMyLocationStyle();
    public MapsInitializerApi staticMapsInitializer();

    public MapOptions staticAMapOptions();

    public BitmapDescriptorFactory2 staticBitmapDescriptorFactory();
    public MapProjection staticMapProjection();

    /**
     * Parameter order is latitude then longitude, both doubles.
     */
    public LatLngSdk newLatLng(double latitude, double longitude);

    /**
     * The camera takes a target point, then zoom, tilt and bearing as three floats whose order
     * must be kept.
     */
    public MapCameraPosition newCameraPosition(LatLngSdk target, float zoom, float tilt, float bearing);

    public MarkerOptionsSdk newMarkerOptions();

    /**
     * The result is a builder nested in LatLngBoundsSdk rather than a bounds object.
     */
    public LatLngBoundsSdk.Builder newLatLngBoundsBuilder();

    public PolylineOptionsNode newPolylineOptions();

    public MyLocationStyleNode staticMyLocationStyle();

    public CircleOptions2 newCircleOptions();

    public GroundOverlayOptionsSdk newGroundOverlayOptions();

    public TileOverlayOptionsNode newTileOverlayOptions();

    public CustomMapStyleOptions2 newCustomMapStyleOptions();

    public AnimationSet2 newAnimationSet(boolean shareInterpolator);

    /**
     * Scale arguments are ordered per axis: fromX, toX, then fromY, toY.
     */
    public ScaleAnimation2 newScaleAnimation(float fromX, float toX, float fromY, float toY);

    /**
     * Takes a target point only; the animation has no explicit start parameter.
     */
    public TranslateAnimation2 newTranslateAnimation(LatLngSdk target);

    public PolygonOptionsNode newPolygonOptions();

   
}

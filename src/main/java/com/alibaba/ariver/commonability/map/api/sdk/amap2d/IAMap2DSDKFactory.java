/*
 * Declares a factory whose signatures use only the sdk.api interfaces, the app.map3, animation and
 * projection wrapper types, and Android's Context and AttributeSet, so callers can build views,
 * fragments, options, geometry values and animations without importing any underlying map library
 * class. View and fragment methods come in overloads that differ only in how construction input is
 * given, while value methods take plain numbers or an LatLngSdk. Several pairs share a return
 * type, such as newMyLocationStyle with staticMyLocationStyle and newAMapOptions with
 * staticAMapOptions, so the method name is the only thing that tells them apart.
 */
package com.alibaba.ariver.commonability.map.api.sdk.amap2d;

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
 * The implementation is given as a fully qualified class name string rather than a class literal,
 * so moving or renaming that class does not break compilation here and the string must be kept in
 * step by hand.
 */
@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.amap2d.AMap2DSDKFactory")
public interface IAMap2DSDKFactory extends MapFactory, Proxiable {

    public MapOptions newAMapOptions();

    /**
     * The newMapView overloads follow the Android View constructor shapes: context alone, context
     * with XML attributes, and context with attributes and a default style, plus one taking
     * MapOptions in place of attributes.
     */
    public MapViewApi newMapView(Context context);



    public MapViewApi newMapView(Context context,  MapOptions options);

    public MapViewApi   newMapView(Context context, AttributeSet attrs);



    public MapViewApi newMapView(Context context, AttributeSet attrs, int defStyle);

    /**
     * These overloads repeat newMapView's argument lists but return TextureMapViewApi, a separate
     * type, so switching a caller between the two kinds of view changes its declared type.
     */
    public TextureMapViewApi newTextureMapView(Context context);

    public TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs);

    public TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs, int defStyle);

    public TextureMapViewApi newTextureMapView(Context context, MapOptions options);

    public MapUtils staticAMapUtils();

    public MapApi staticAMap();

    public CameraUpdates staticCameraUpdateFactory();

    public SupportMapFragmentApi newSupportMapFragment();


   
    public SupportMapFragmentApi newSupportMapFragment( MapOptions options);



    public MyLocationStyleNode newMyLocationStyle();

    public MapsInitializerApi staticMapsInitializer();


    public MapOptions staticAMapOptions();



    public BitmapDescriptorFactory2 staticBitmapDescriptorFactory();



    /**
     * Latitude comes first, then longitude; both are plain doubles, so a swapped pair still
     * compiles.
     */
    public LatLngSdk newLatLng(double latitude, double longitude);



    /**
     * Zoom, tilt and bearing are all floats in that order, so argument position is the only thing
     * keeping them apart.
     */
    public MapCameraPosition newCameraPosition(LatLngSdk target, float zoom, float tilt, float bearing);



    public MarkerOptionsSdk newMarkerOptions();



    /**
     * Returns the nested LatLngBoundsSdk.Builder type, not a finished bounds value.
     */
    public LatLngBoundsSdk.Builder newLatLngBoundsBuilder();



    public PolylineOptionsNode newPolylineOptions();



    public MyLocationStyleNode staticMyLocationStyle();



    public CircleOptions2 newCircleOptions();



    public GroundOverlayOptionsSdk newGroundOverlayOptions();

    public MapProjection staticMapProjection();

    public TileOverlayOptionsNode newTileOverlayOptions();



    public PolygonOptionsNode newPolygonOptions();

    public CustomMapStyleOptions2 newCustomMapStyleOptions();



    public AnimationSet2 newAnimationSet(boolean shareInterpolator);

    /**
     * Arguments run fromX, toX, fromY, toY, grouped by axis rather than by start and end.
     */
    public ScaleAnimation2 newScaleAnimation(float fromX, float toX, float fromY, float toY);

    /**
     * Only the destination point is passed; there is no parameter for a starting point.
     */
    public TranslateAnimation2 newTranslateAnimation(LatLngSdk target);

   
}

/*
 * Declares another factory with the same method set as the 2D and 3D factory interfaces, returning
 * the shared sdk.api, app.map3, animation and projection types. Its method names keep the AMap
 * prefix, such as newAMapOptions and staticAMapUtils, so callers use those names here too. Views
 * and fragments are built from a Context plus optional MapOptions or XML attributes, and plain
 * values such as coordinates and camera positions from numbers.
 */
package com.alibaba.ariver.commonability.map.api.sdk.google;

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
 * The implementation is named by its full class name in a string, so that class need not be on
 * this module's compile classpath, and a rename there is not caught here.
 */
@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleSDKFactory")
public interface IGoogleSDKFactory extends MapFactory, Proxiable {

    MapOptions newAMapOptions();

    /**
     * The MapOptions overload supplies settings in code, while the AttributeSet overloads take
     * them from a layout, following Android View constructors.
     */
    MapViewApi newMapView(Context context);


    MapViewApi newMapView(Context context, MapOptions options);

    MapViewApi newMapView(Context context, AttributeSet attrs);


    MapViewApi newMapView(Context context, AttributeSet attrs, int defStyle);

    /**
     * Returns TextureMapViewApi, not MapViewApi, using the same four argument shapes as
     * newMapView.
     */
    TextureMapViewApi newTextureMapView(Context context);

    TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs);

    TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs, int defStyle);

    TextureMapViewApi newTextureMapView(Context context, MapOptions options);

    MapUtils staticAMapUtils();

    MapApi staticAMap();

    CameraUpdates staticCameraUpdateFactory();

    /**
     * Fragments can be created with no arguments or with MapOptions; there is no Context
     * parameter.
     */
    SupportMapFragmentApi newSupportMapFragment();

    SupportMapFragmentApi newSupportMapFragment(MapOptions options);


    MyLocationStyleNode newMyLocationStyle();

    MapsInitializerApi staticMapsInitializer();


    MapOptions staticAMapOptions();


    BitmapDescriptorFactory2 staticBitmapDescriptorFactory();

    MapProjection staticMapProjection();

    /**
     * Takes latitude before longitude; both are doubles, so the compiler cannot catch a swapped
     * pair.
     */
    LatLngSdk newLatLng(double latitude, double longitude);


    /**
     * Zoom, tilt and bearing are consecutive floats, so only argument order separates them.
     */
    MapCameraPosition newCameraPosition(LatLngSdk target, float zoom, float tilt, float bearing);

    MarkerOptionsSdk newMarkerOptions();

    /**
     * Hands back LatLngBoundsSdk.Builder, the nested builder type.
     */
    LatLngBoundsSdk.Builder newLatLngBoundsBuilder();

    PolylineOptionsNode newPolylineOptions();


    MyLocationStyleNode staticMyLocationStyle();

    CircleOptions2 newCircleOptions();

    GroundOverlayOptionsSdk newGroundOverlayOptions();

    TileOverlayOptionsNode newTileOverlayOptions();


    PolygonOptionsNode newPolygonOptions();

    CustomMapStyleOptions2 newCustomMapStyleOptions();

    /**
     * The boolean is passed as shareInterpolator; no other setting is taken here.
     */
    AnimationSet2 newAnimationSet(boolean shareInterpolator);

    ScaleAnimation2 newScaleAnimation(float fromX, float toX, float fromY, float toY);

    /**
     * Only the target LatLngSdk is given; no origin is passed.
     */
    TranslateAnimation2 newTranslateAnimation(LatLngSdk target);

}

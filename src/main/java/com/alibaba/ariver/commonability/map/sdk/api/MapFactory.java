/*
 * Creates the SDK-specific map objects behind one interface, so callers choose an implementation
 * once and build views, options, coordinates, camera updates, animations and helpers from it.
 * RVMapView and RVTextureMapView obtain a MapFactory from MapSDKFactoryProvider for their own
 * context and call newMapView or newTextureMapView. MapApi, MapOptions, MapUtils and CameraUpdates
 * are returned without type arguments, so their SDK node types are lost at this boundary.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;

import animation.AnimationSet2;
import animation.ScaleAnimation2;
import animation.TranslateAnimation2;
import projection.MapProjection;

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

public interface MapFactory {
    MapsInitializerApi staticMapsInitializer();

    MapApi staticAMap();

    MyLocationStyleNode newMyLocationStyle();

    MyLocationStyleNode staticMyLocationStyle();

    MarkerOptionsSdk newMarkerOptions();

    PolylineOptionsNode newPolylineOptions();

    BitmapDescriptorFactory2 staticBitmapDescriptorFactory();

    GroundOverlayOptionsSdk newGroundOverlayOptions();

    TileOverlayOptionsNode newTileOverlayOptions();

    PolygonOptionsNode newPolygonOptions();

    MapUtils staticAMapUtils();

    MapOptions newAMapOptions();

    MapOptions staticAMapOptions();

    /**
     * Latitude comes first: newLatLng(39.9, 116.4) and newLatLng(116.4, 39.9) are different
     * points, and the signature cannot catch a swap.
     */
    LatLngSdk newLatLng(double lat, double lng);

    LatLngBoundsSdk.Builder newLatLngBoundsBuilder();

    /**
     * Argument order is position, zoom, tilt, bearing; the last three are all floats, so swapping
     * them still compiles.
     */
    MapCameraPosition newCameraPosition(LatLngSdk latLng, float zoom, float tilt, float bearing);

    CameraUpdates staticCameraUpdateFactory();

    CustomMapStyleOptions2 newCustomMapStyleOptions();

    MapProjection staticMapProjection();

    CircleOptions2 newCircleOptions();

    AnimationSet2 newAnimationSet(boolean shareInterpolator);

    ScaleAnimation2 newScaleAnimation(float fromX, float toX, float fromY, float toY);

    TranslateAnimation2 newTranslateAnimation(LatLngSdk latLngSdk);

    /**
     * The four newMapView overloads mirror the Android View constructors plus one taking
     * MapOptions; RVMapView picks among them by whether options, attrs and a nonzero defStyle are
     * present.
     */
    MapViewApi newMapView(Context context);

    MapViewApi newMapView(Context context, AttributeSet attributeSet);

    MapViewApi newMapView(Context context, AttributeSet attrs, int defStyle);

    MapViewApi newMapView(Context context, MapOptions aMapOptions);

    SupportMapFragmentApi newSupportMapFragment();

    SupportMapFragmentApi newSupportMapFragment(MapOptions aMapOptions);

    TextureMapViewApi newTextureMapView(Context context);

    TextureMapViewApi newTextureMapView(Context context, AttributeSet attributeSet);

    TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs, int defStyle);

    TextureMapViewApi newTextureMapView(Context context, MapOptions aMapOptions);
}

/*
 * Declares the one factory through which callers get the map objects they need. AMap model and
 * option types such as LatLng, MarkerOptions and CameraPosition are returned directly. Map views,
 * texture map views, support map fragments, the camera-update factory and the maps initializer
 * come back as wrapper interfaces, and each of those wrappers exposes its SDK object through
 * getSDKNode. Callers therefore depend on this factory rather than on SDK constructors. It also
 * builds marker animation objects: sets, translations and scales.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;

import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import projection.MapProjection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;

public interface MapSDKFactory {
    /**
     * Latitude comes before longitude, matching the order in which LatLng is built.
     */
    LatLng newLatLng(double latitude,double longitude);
    //LatLngBounds
    LatLngBounds.Builder newLatLngBoundsBuilder();
    //CameraUpdateFactory
    CameraUpdateApi staticCameraUpdateFactory();

    //CameraPosition
    CameraPosition newCameraPosition(LatLng latLng, float zoom, float tilt, float bearing);
    //AMapOptions
    AMapOptions newAMapOptions();
    AMapOptions staticAMapOptions();

    //AMap
    AMap staticAMap();
    //AMapUtils
    AMapUtils staticAMapUtils();
    //BitmapDescriptorFactory
    BitmapDescriptorFactory staticBitmapDescriptorFactory();
    //CircleOptions
    CircleOptions newCircleOptions();
    //GroundOverlayOptions
    GroundOverlayOptions newGroundOverlayOptions();
    //MapView
    MapViewApi newMapView(Context context);
    /**
     * The Context, AttributeSet and defStyle overloads follow the shape of Android View
     * constructors, for creation in code or from XML attributes. The AMapOptions form sets up the
     * map when the view is created.
     */
    MapViewApi newMapView(Context context, AttributeSet attrs);
    MapViewApi newMapView(Context context, AttributeSet attrs,int defStyle);
    MapViewApi newMapView(Context context, AMapOptions aMapOptions);
    //MapsInitializer
    MapsInitializerApi staticMapsInitializer();
    //MarkerOptions
    MarkerOptions newMarkerOptions();
    //MyLocationStyle
    MyLocationStyle newMyLocationStyle();
    MyLocationStyle staticMyLocationStyle();
    //未实现MyLocationButton
    //PolygonOptions
    PolygonOptions newPolygonOptions();
    //PolylineOptions
    PolylineOptions newPolylineOptions();

    //TextureMapView
    TextureMapViewApi newTextureMapView(Context context);
    /**
     * These are the same overloads as newMapView, but they return the texture-backed wrapper.
     */
    TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs);
    TextureMapViewApi newTextureMapView(Context context, AttributeSet attrs, int defStyle);
    TextureMapViewApi newTextureMapView(Context context, AMapOptions aMapOptions);
    //TileOverlayOptions
    TileOverlayOptions newTileOverlayOptions();
    //SupportMapFragment
    SupportMapFragmentApi newSupportMapFragment();
    /**
     * The AMapOptions are passed in so that the fragment's map starts with those settings.
     */
    SupportMapFragmentApi newSupportMapFragment(AMapOptions aMapOptions);

    //未实现WeightedLatLng

    //CustomMapStyleOptions
    CustomMapStyleOptions newCustomMapStyleOptions();


    //MapProjection
    MapProjection staticMapProjection();

    /**
     * Anim
     */

    AnimationSet newAnimationSet(boolean shareInterpolator);

    /**
     * Only the target LatLng is passed here.
     */
    TranslateAnimation newTranslateAnimation(LatLng latLng);

    /**
     * Takes the start and end scale factors, first for x and then for y.
     */
    ScaleAnimation newScaleAnimation(float fromX, float toX, float fromY, float toY);
}

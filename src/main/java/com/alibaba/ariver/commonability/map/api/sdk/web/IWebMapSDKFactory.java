/*
 * Declares the web variant of the map factory, and every method in it overrides a member of
 * MapFactory, so code that holds a MapFactory can be given this type unchanged. Methods prefixed
 * static return helper and accessor objects, such as utilities, camera updates, projection,
 * initializer and bitmap descriptors. Methods prefixed new build views, fragments, coordinates,
 * overlay options and marker animations.
 */
package com.alibaba.ariver.commonability.map.api.sdk.web;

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

/**
 * The value is a plain string naming the implementing class, not a class reference, so moving or
 * renaming that class needs this string updated by hand because the compiler will not catch it.
 */
@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.web.WebMapSDKFactory")
public interface IWebMapSDKFactory extends MapFactory, Proxiable {

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.MapUtils staticAMapUtils();

	@Override
	public MyLocationStyleNode staticMyLocationStyle();

	@Override
	public MapApi staticAMap();

	@Override
	public MapOptions staticAMapOptions();

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.CameraUpdates staticCameraUpdateFactory();

	@Override
	public projection.MapProjection staticMapProjection();

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.MapsInitializerApi staticMapsInitializer();

	@Override
	public app.map3.BitmapDescriptorFactory2 staticBitmapDescriptorFactory();

	/**
	 * The four newMapView overloads differ only in how the view is set up: by context alone, by an
	 * AttributeSet with an optional int, or by a MapOptions object.
	 */
	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.MapViewApi newMapView(Context context);

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.MapViewApi newMapView(Context context, AttributeSet attributeSet);

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.MapViewApi newMapView(Context context, AttributeSet attributeSet,
			int i);

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.MapViewApi newMapView(Context context, MapOptions mapOptions);

	/**
	 * The texture view factories mirror the newMapView overloads one for one, so a change to one
	 * group usually needs the same change in the other.
	 */
	@Override
	public TextureMapViewApi newTextureMapView(Context context);

	@Override
	public TextureMapViewApi newTextureMapView(Context context, AttributeSet attributeSet);

	@Override
	public TextureMapViewApi newTextureMapView(Context context, AttributeSet attributeSet, int i);

	@Override
	public TextureMapViewApi newTextureMapView(Context context, MapOptions mapOptions);

	/**
	 * Latitude comes before longitude, and both are double, so swapped arguments still compile and
	 * place the point elsewhere.
	 */
	@Override
	public LatLngSdk newLatLng(double latitude, double longitude);

	@Override
	public LatLngBoundsSdk.Builder newLatLngBoundsBuilder();

	@Override
	public MyLocationStyleNode newMyLocationStyle();

	@Override
	public MapOptions newAMapOptions();

	/**
	 * Zoom, tilt and bearing are all float, so any mix-up of their order compiles without
	 * complaint.
	 */
	@Override
	public MapCameraPosition newCameraPosition(LatLngSdk target, float zoom, float tilt, float bearing);

	@Override
	public CustomMapStyleOptions2 newCustomMapStyleOptions();

	@Override
	public CircleOptions2 newCircleOptions();

	@Override
	public GroundOverlayOptionsSdk newGroundOverlayOptions();

	@Override
	public MarkerOptionsSdk newMarkerOptions();

	@Override
	public PolygonOptionsNode newPolygonOptions();

	@Override
	public PolylineOptionsNode newPolylineOptions();

	@Override
	public TileOverlayOptionsNode newTileOverlayOptions();

	@Override
	public animation.AnimationSet2 newAnimationSet(boolean shareInterpolator);

	/**
	 * The arguments run fromX, toX, fromY, toY, so they are pairs per axis, not x and y pairs.
	 */
	@Override
	public animation.ScaleAnimation2 newScaleAnimation(float fromX, float toX, float fromY, float toY);

	@Override
	public TranslateAnimation2 newTranslateAnimation(LatLngSdk target);

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.SupportMapFragmentApi newSupportMapFragment();

	@Override
	public com.alibaba.ariver.commonability.map.sdk.api.SupportMapFragmentApi newSupportMapFragment(MapOptions mapOptions);
}

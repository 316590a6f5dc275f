package com.alibaba.talrenor.commonability.map.sdk.impl.amap3d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapOptions;
import com.alibaba.talrenor.commonability.map.sdk.api.TextureMapView2;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;

import invoker.TextureMapViewInvoker;

import app.map.base.AMapImpl;
import app.map.base.AMapSdkWrapper;

import sdk.MapSDKFactories;

/**
 * Adapts an AMap TextureMapView to TextureMapView2. The inherited mapView field holds the SDK view
 * built in each constructor.
 */
public class TextureMapViewImpl extends AMapSdkWrapper<TextureMapView> implements TextureMapView2<TextureMapView> {
    /**
     * mapOptions must not be null. Its SDK node is handed straight to the TextureMapView
     * constructor.
     */
    public TextureMapViewImpl(Context context, MapOptions<AMapOptions> mapOptions) {
        super(new TextureMapView(context, mapOptions.getSDKNode()));
    }

    public TextureMapViewImpl(Context context) {
        super(new TextureMapView(context));
    }

    public TextureMapViewImpl(Context context, AttributeSet attributeSet) {
        super(new TextureMapView(context, attributeSet));
    }

    public TextureMapViewImpl(Context context, AttributeSet attributeSet, int i) {
        super(new TextureMapView(context, attributeSet, i));
    }

    public MapApi map;

    /**
     * The first call wraps the SDK map, and later calls return that same wrapper. Because map is
     * public, assigning it replaces the cached wrapper.
     */
    @Override
    public MapApi getMap() {
        if (map==null){
            map = new AMapImpl(mapView.getMap());
        }
        return map;
    }

    /**
     * Lifecycle calls are forwarded unchanged to the SDK view.
     */
    @Override
    public void onCreate(Bundle bundle) {
        mapView.onCreate(bundle);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    /**
     * This only has an effect when a MapBox factory with a texture-view invoker is registered.
     * Otherwise the call is silently ignored. It uses the texture invoker, not the map-view one,
     * and passes this wrapper.
     */
    @Override
    public void loadWorldVectorMap(boolean enable) {
        IMapBoxSDKFactory mapBoxSDKFactory = MapSDKFactories.INSTANCE.mapBoxSDKFactory.get();
        if (mapBoxSDKFactory != null) {
            TextureMapViewInvoker invoker = mapBoxSDKFactory.getTextureMapViewInvoker();
            if (invoker != null) {
                invoker.loadWorldVectorMap(this, enable);
            }
        }
    }

    /**
     * Children are attached to the SDK view itself, so the counts and indexes below include views
     * the SDK adds on its own.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        mapView.addView(child,params);
    }

    @Override
    public void removeView(View child) {
        mapView.removeView(child);
    }

    @Override
    public int getChildCount() {
        return mapView.getChildCount();
    }

    @Override
    public View getChildAt(int i) {
        return mapView.getChildAt(i);
    }
}

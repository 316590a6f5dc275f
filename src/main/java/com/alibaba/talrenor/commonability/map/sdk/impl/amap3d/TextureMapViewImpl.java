/*
 * Wraps an AMap TextureMapView so that callers can drive it through TextureMapViewApi. It mirrors
 * MapViewImpl but builds a texture-based SDK view in each constructor, kept in the inherited
 * sdkObject field. Lifecycle calls and child view management are forwarded to that view unchanged.
 * getMap caches one map wrapper per view, and world vector map loading goes to a texture-specific
 * invoker from the MapBox factory.
 */
package com.alibaba.talrenor.commonability.map.sdk.impl.amap3d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.TextureMapViewApi;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;

import mapbox.TextureMapViewInvoker;

import app.map.base.AMapImpl;
import app.map.base.AMapSdkWrapper;

import mapsdk.MapSDKFactories;

/**
 * Adapts an AMap TextureMapView to TextureMapViewApi. The inherited sdkObject field holds the SDK view
 * built in each constructor.
 */
public class TextureMapViewImpl extends AMapSdkWrapper<TextureMapView> implements TextureMapViewApi<TextureMapView> {
    /**
     * mapOptions must be non-null, because its SDK node is read before the view is built. A null
     * value throws NullPointerException.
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
        // The int is passed to the TextureMapView constructor unchanged, right after the attribute
        // set.
        super(new TextureMapView(context, attributeSet, i));
    }

    /**
     * Holds the cached AMapImpl for getMap. Because the field is public, outside code can also
     * read or replace it.
     */
    public MapApi map;

    @Override
    public MapApi getMap() {
        // Built on first use from this view's own map and reused afterwards, so every caller
        // shares one map wrapper per view.
        if (map==null){
            map = new AMapImpl(sdkObject.getMap());
        }
        return map;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This call and the other lifecycle calls below go straight to the SDK view with no extra
        // state kept here.
        sdkObject.onCreate(bundle);
    }

    @Override
    public void onResume() {
        sdkObject.onResume();
    }

    @Override
    public void onPause() {
        sdkObject.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        sdkObject.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        sdkObject.onDestroy();
    }

    @Override
    public View getMapView() {
        // Returns the SDK view itself for placing in a layout.
        return sdkObject;
    }

    @Override
    public void loadWorldVectorMap(boolean enable) {
        IMapBoxSDKFactory mapBoxSDKFactory = MapSDKFactories.INSTANCE.mapBoxSDKFactory.get();
        if (mapBoxSDKFactory != null) {
            // The texture invoker is requested here, not the MapView invoker. If the MapBox
            // factory or the invoker is missing, the call does nothing.
            TextureMapViewInvoker invoker = mapBoxSDKFactory.getTextureMapViewInvoker();
            if (invoker != null) {
                // The invoker receives this wrapper rather than the raw TextureMapView.
                invoker.loadWorldVectorMap(this, enable);
            }
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Children go into the SDK view, so the counts and indexes returned by getChildCount and
        // getChildAt are those of the SDK view.
        sdkObject.addView(child,params);
    }

    @Override
    public void removeView(View child) {
        sdkObject.removeView(child);
    }

    @Override
    public int getChildCount() {
        return sdkObject.getChildCount();
    }

    @Override
    public View getChildAt(int i) {
        return sdkObject.getChildAt(i);
    }
}

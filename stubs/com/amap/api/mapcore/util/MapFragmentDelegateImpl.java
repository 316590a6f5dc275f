// Stand-in for the map vendor's SDK (com.amap.api.mapcore.util.MapFragmentDelegateImpl): the map
// fragment's delegate; it shows a plain TextureMapView (no map engine) and passes the lifecycle on.
package com.amap.api.mapcore.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IFragmentDelegate;

public class MapFragmentDelegateImpl implements IFragmentDelegate {
    private final int type;
    private Context context;
    private AMapOptions options;
    private TextureMapView mapView;

    public MapFragmentDelegateImpl(int type) {
        this.type = type;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public IAMap getMap() {
        if (mapView == null) {
            return null;
        }
        return new IAMap() {
        };
    }

    @Override
    public void onInflate(Activity activity, AMapOptions options, Bundle savedInstanceState) {
        this.context = activity;
        this.options = options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null) {
            Context ctx = context != null ? context : inflater.getContext();
            mapView = new TextureMapView(ctx, options);
            mapView.onCreate(savedInstanceState);
        }
        return mapView;
    }

    @Override
    public void onResume() {
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public void setVisibility(int visibility) {
        if (mapView != null) mapView.setVisibility(visibility);
    }
}

/*
 * Redeclares each method that MapViewApi declares, with @Override, and adds none. A texture-backed
 * map view is therefore used exactly like MapViewApi, with the same lifecycle, map and child-view
 * calls.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public interface TextureMapViewApi<T> extends MapViewApi<T> {
    @Override
    MapApi getMap();

    @Override
    void onCreate(Bundle bundle);

    @Override
    void onResume();

    @Override
    void onPause();

    @Override
    void onSaveInstanceState(Bundle bundle);

    @Override
    void onDestroy();

    @Override
    View getMapView();

    @Override
    void addView(View view, ViewGroup.LayoutParams params);

    @Override
    View getChildAt(int index);

    @Override
    int getChildCount();

    @Override
    void removeView(View view);

    @Override
    void loadWorldVectorMap(boolean load);
}

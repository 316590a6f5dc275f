/*
 * Wraps a map view of SDK type T. The host's lifecycle callbacks are passed on from onCreate
 * through onDestroy, getMap returns the map wrapper, and the child-view methods let callers add,
 * read and remove views inside the map view.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public interface MapViewApi<T> extends MapSDKNode<T> {
    MapApi getMap();

    void onCreate(Bundle bundle);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle bundle);

    void onDestroy();

    View getMapView();

    void addView(View view, ViewGroup.LayoutParams params);

    View getChildAt(int index);

    int getChildCount();
    void removeView(View view);
    void loadWorldVectorMap(boolean load);
}

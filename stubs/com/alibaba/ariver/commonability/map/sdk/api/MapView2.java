// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): a map SDK's map view as the
// map layer sees it.
package com.alibaba.ariver.commonability.map.sdk.api;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public interface MapView2<T> extends MapSDKNode<T> {
    MapApi getMap();

    void onCreate(Bundle bundle);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle bundle);

    void onDestroy();

    View getMapView();

    void loadWorldVectorMap(boolean enable);

    void addView(View child, ViewGroup.LayoutParams params);

    void removeView(View child);

    int getChildCount();

    View getChildAt(int index);
}

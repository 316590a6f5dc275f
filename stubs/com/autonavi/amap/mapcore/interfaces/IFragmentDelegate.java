// Stand-in for the map vendor's SDK (com.autonavi.amap.mapcore.interfaces.IFragmentDelegate): the
// lifecycle a map fragment passes on to its delegate.
package com.autonavi.amap.mapcore.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;

public interface IFragmentDelegate {
    void setContext(Context context);

    IAMap getMap();

    void onInflate(Activity activity, AMapOptions options, Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroyView();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    void setVisibility(int visibility);
}

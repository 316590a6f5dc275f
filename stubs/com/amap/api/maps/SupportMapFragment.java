// Stand-in for the map vendor's SDK (com.amap.api.maps.SupportMapFragment): a fragment holding a MapView.
package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private AMapOptions options;
    private MapView mapView;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(AMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = options != null ? new MapView(inflater.getContext(), options) : new MapView(inflater.getContext());
        return mapView;
    }

    /** The fragment's map; null until its view was made. */
    public AMap getMap() {
        return mapView != null ? mapView.getMap() : null;
    }
}

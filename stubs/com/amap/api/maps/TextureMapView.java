// Stand-in for the map vendor's SDK (com.amap.api.maps.TextureMapView): the same plain map view as MapView,
// placed at the options' start camera.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextureMapView(Context context, AMapOptions options) {
        super(context);
        if (options != null && options.camera != null) {
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(options.camera));
        }
    }
}

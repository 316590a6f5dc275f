// Stand-in for the map vendor's SDK (com.amap.api.maps.MapView): a plain frame that hosts the map's
// info window; the lifecycle calls have no engine to drive.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plain frame that makes its map on the first getMap call.
 */
public class MapView extends FrameLayout {
    private AMap map;
    private View infoWindow;
    private AMapOptions options;

    public MapView(Context context, AMapOptions options) {
        super(context);
        this.options = options;
    }

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
            if (options != null) {
                options.applyTo(map);
            }
        }
        return map;
    }

    void showInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Empty here, unlike the SDK's MapView, whose lifecycle calls drive the map engine.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}

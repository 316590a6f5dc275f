// Stand-in for the map SDK's map delegate (obfuscated name b in com.amap.api.mapcore): there is no map
// engine (no tiles are drawn), so it keeps the render state, the my-location switch and last fix, and the
// key-check outcome that reaches its handler; touches are not consumed.
package com.amap.api.mapcore;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class b implements k {
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                Log.w("AMapDelegate", "map key check failed: " + msg.obj);
            }
        }
    };
    private boolean rendering;
    private boolean myLocationEnabled;
    private boolean verifying = true;
    private Location lastLocation;

    public b(View view, Context context, AttributeSet attrs) {
        this.view = view;
    }

    @Override
    public boolean a(MotionEvent event) {
        return false;
    }

    @Override
    public void f() {
        rendering = true;
    }

    @Override
    public void g() {
        rendering = false;
    }

    @Override
    public boolean y() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    @Override
    public void a(Location location) {
        lastLocation = location;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public Handler W() {
        return handler;
    }

    @Override
    public void f(boolean verifying) {
        this.verifying = verifying;
    }

    public boolean isRendering() {
        return rendering;
    }
}

// Stand-in for the map SDK's map-view delegate contract (obfuscated name k in com.amap.api.mapcore): the
// members the SDK's views call.
package com.amap.api.mapcore;

import android.location.Location;
import android.os.Handler;
import android.view.MotionEvent;

public interface k {
    boolean a(MotionEvent event);

    void f();

    void g();

    boolean y();

    void a(Location location);

    Handler W();

    void f(boolean verified);
}

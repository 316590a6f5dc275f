// Stand-in for the map SDK's location source (obfuscated name h in com.amap.api.maps) and its
// location-changed listener.
package com.amap.api.maps;

import android.location.Location;

public interface h {
    interface a_2 {
        void onLocationChanged(Location location);
    }
}
